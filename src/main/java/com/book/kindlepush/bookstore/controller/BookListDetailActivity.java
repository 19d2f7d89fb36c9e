/*
 * Shows the books of a single book list, identified by an id and a title from the launching
 * intent. initView reads the extras and sets the header, and setupViews wires the adapter and
 * listeners and starts the first load. loadBookList fetches the whole list in one request and
 * replaces the shown books on the UI thread. There is no paging, so every refresh reloads the same
 * list.
 */
package com.book.kindlepush.bookstore.controller;

import android.os.Bundle;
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
import com.book.kindlepush.model.BookList;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.refresh.library.SwipyRefreshLayoutDirection;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.HeadView;
import com.book.kindlepush.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单详情
 */

public class BookListDetailActivity extends BaseActivity {
    @BindView(R.id.refreshlayout_recommend) SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.list_recommend_book) ListView mListView;
    @BindView(R.id.head) HeadView head;

    /**
     * Passed to ApiUrls.getBookListUrl to build the request address.
     */
    private String bookListId;
    private BookCardAdapter bookAdapter;
    private List<Book> books = new ArrayList<>();
    private String bookListTitle;
    private LoadingDialog loadingDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_list_detail);

        bookListId = getIntent().getStringExtra("IKEY_BOOK_LIST_ID");
        bookListTitle = getIntent().getStringExtra("IKEY_BOOK_LIST_TITLE");
        // The title is set as given, with no empty check, unlike the paged list screen.
        head.setTitle(bookListTitle);

        setupViews();
    }

    void setupViews() {
        // books is shared with the adapter; it is changed and notifyDataSetChanged is called to
        // update the view.
        bookAdapter = new BookCardAdapter(activity, books);
        mListView.setAdapter(bookAdapter);

        // Both the pull spinner and the loading dialog are shown for the first load.
        showRefreshing(true);
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        loadBookList();

        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pull direction is ignored: a top or bottom pull reloads the same full list.
                loadBookList();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookNavigator.openBookDetail(activity, books.get(position).getId());
            }
        });
    }

    void loadBookList() {
        String url = ApiUrls.getBookListUrl(bookListId);
        ApiClient apiClient = ApiClient.newInstance(activity);
        apiClient.requestWithCallback(Method.GET, url, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Handling runs only when loadingDialog is set, which setupViews does before the
                // first request.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    final BookList bookList = JsonUtils.fromJson(result, BookList.class);
                    // A response that fails to parse, or has no book list, keeps the books already
                    // shown; the spinner is still stopped below.
                    if (bookList != null && bookList.getBookList() != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing and refilling happen in one posted task, so the adapter
                                // never sees a half-updated list.
                                books.clear();
                                books.addAll(bookList.getBookList());
                                bookAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    showRefreshing(false);
                }
            }

            @Override
            public void onFailure(int errorNo, String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    // On failure the current list stays as it was, and only the error text is
                    // shown.
                    ToastUtil.show(activity, err);
                    showRefreshing(false);
                }
            }
        });
    }

    /**
     * Posts the spinner change to the UI thread; the null check skips it after the views are
     * unbound.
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
