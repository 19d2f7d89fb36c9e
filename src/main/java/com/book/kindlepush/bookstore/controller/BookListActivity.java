/*
 * Shows a paged list of books fetched from a URL passed in by the launching intent, with
 * pull-to-refresh at the top and load-more at the bottom. setupViews reads the intent, wires the
 * adapter and listeners, and starts the first load. loadBooks requests one page, parseBookList
 * turns the JSON into books and updates the shared list on the UI thread, and showRefreshing stops
 * the spinner. pageNumber is the state shared by the refresh listener and the request callbacks.
 */
package com.book.kindlepush.bookstore.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.adapter.BookCardAdapter;
import com.book.kindlepush.common.base.BaseActivity;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.helper.BookNavigator;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.BookListInfo;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.refresh.library.SwipyRefreshLayoutDirection;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.HeadView;
import com.book.kindlepush.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BookListActivity extends BaseActivity {
    @BindView(R.id.refreshlayout_recommend) SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.list_recommend_book) ListView mListView;
    @BindView(R.id.head) HeadView headView;

    /**
     * Base address from the intent; loadBooks appends the page number to it as plain text.
     */
    private String bookListUrl;
    private BookCardAdapter bookAdapter;
    private List<Book> books = new ArrayList<>();
    /**
     * The page last requested, counting from 1; a bottom pull raises it before loading and a
     * failed request lowers it again.
     */
    private int pageNumber = 1;
    private LoadingDialog loadingDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_list);
        setupViews();
    }

    void setupViews() {
        // A missing or empty title leaves the header's own title unchanged.
        String headTitle = getIntent().getStringExtra(
                "IKEY_BOOK_LIST_TITLE");
        bookListUrl = getIntent().getStringExtra("IKEY_BOOK_LIST_URL");

        if (!TextUtils.isEmpty(headTitle)) {
            headView.setTitle(headTitle);
        }

        // The adapter is given the books list object itself, so changing books and then calling
        // notifyDataSetChanged is how the screen gets updated.
        bookAdapter = new BookCardAdapter(activity, books);
        mListView.setAdapter(bookAdapter);

        // The dialog is shown only here for the first load, but every later response also calls
        // dismiss on it.
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        loadBooks(false);

        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A bottom pull fetches the next page and appends it; any other direction goes
                // back to page 1 and replaces the whole list.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    pageNumber++;
                    ToastUtil.show(activity, "正在加载更多");
                    loadBooks(true);
                } else {
                    pageNumber = 1;
                    loadBooks(false);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes books directly because the adapter shows that list in the same
                // order.
                BookNavigator.openBookDetail(activity, books.get(position).getId());
            }
        });
    }

    /**
     * An empty or unparsable result changes nothing. A parsed result with no book list still
     * clears the screen when append is false.
     */
    void parseBookList(String result, final boolean append) {
        if (!TextUtils.isEmpty(result)) {
            BookListInfo bookListInfo = JsonUtils.fromJson(result, BookListInfo.class);
            if (bookListInfo != null) {
                final List<Book> infoBooks = bookListInfo.getBookList();
                // The list change and the notify call are posted together to the UI thread, so the
                // adapter's list only changes there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!append) {
                            books.clear();
                        }
                        if (infoBooks != null) {
                            books.addAll(infoBooks);
                        }
                        bookAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    void loadBooks(final boolean append) {
        // The page number is appended as text: a base ending in "page=" with pageNumber 3 gives a
        // URL ending in "page=3".
        String url = bookListUrl + pageNumber;
        ApiClient apiClient = ApiClient.newInstance(activity);
        apiClient.requestWithCallback(Method.GET, url, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Responses are processed only when loadingDialog is set, which setupViews does
                // before the first request.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    parseBookList(result, append);
                    showRefreshing(false);
                }
            }

            @Override
            public void onFailure(int errorNo, String err) {
                if (loadingDialog != null) {
                    // Undoes the advance made by a bottom pull so the next attempt asks for the
                    // same page. For example, a failed load of page 2 sets pageNumber back to 1;
                    // page 1 is never lowered.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    loadingDialog.dismiss();
                    ToastUtil.show(activity, err);
                    showRefreshing(false);
                }
            }
        });
    }

    /**
     * Can be called from any thread. The null check skips the update once the bound layout has
     * been cleared.
     */
    void showRefreshing(final boolean refreshing) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(refreshing);
                }
            }
        });
    }
}
