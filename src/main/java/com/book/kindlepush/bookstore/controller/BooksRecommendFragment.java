/*
 * Shows a list of recommended books, filled first from a saved JSON copy and then from the server,
 * and opens a book's detail page on tap. initViews gives the adapter the shared books list,
 * applies the cache, then starts a request while a loading dialog and the refresh spinner show.
 * Each server response goes through applyBookList, which replaces or appends items on the UI
 * thread. Only replacing loads are written back under the settings key that loadCachedBooks reads.
 */
package com.book.kindlepush.bookstore.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.adapter.BookCardAdapter;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.helper.BookNavigator;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.refresh.library.SwipyRefreshLayoutDirection;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.LoadingDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BooksRecommendFragment extends BaseFragment {

    /**
     * Backing list shared with bookAdapter; it is changed only inside the UI-thread runnable of
     * applyBookList, and each change is followed by notifyDataSetChanged.
     */
    private List<Book> books = new ArrayList<>();
    private BookCardAdapter bookAdapter;
    @BindView(R.id.refreshlayout_recommend)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.list_recommend_book)
    ListView mListView;
    /**
     * Created in initViews before the first request; both callbacks in loadBooks do their work
     * only while it is set.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.fragment_books_recommend);
        initViews();
    }

    /**
     * Order matters: the adapter must exist before loadCachedBooks because applyBookList notifies
     * it, and the dialog must be created before loadBooks because the callbacks check it.
     */
    void initViews() {
        bookAdapter = new BookCardAdapter(activity, books);
        mListView.setAdapter(bookAdapter);
        loadCachedBooks();
        setRefreshing(true);
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        loadBooks(false);

        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the bottom appends the response to the current books; any other
                // direction reloads and replaces them.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadBooks(true);
                } else {
                    loadBooks(false);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes books directly, since the adapter shows that same
                // list in order.
                BookNavigator.openBookDetail(activity, books.get(i).getId());
            }
        });
    }

    // Shows the last cached list; a broken cache entry is cleared
    void loadCachedBooks() {
        String data = settings.getString("PKEY_RECOMMADN_BOOK_LIST");
        try {
            applyBookList(data, false);
        } catch (Exception e) {
            e.printStackTrace();
            settings.putString("PKEY_RECOMMADN_BOOK_LIST", "");
        }
    }

    /**
     * Parses data as a JSON array of Book; empty or null data changes nothing. On the UI thread a
     * normal load clears the list first, while a load-more keeps it and adds to the end. A null
     * parse result leaves the list empty after a clear, or unchanged after a load-more. Exceptions
     * from the parse are not caught here; both callers catch them.
     */
    void applyBookList(String data, boolean fromLoadMore) {

        if (!TextUtils.isEmpty(data)) {
            final List<Book> list = JsonUtils.fromJson(data, new TypeToken<List<Book>>() {
            }.getType());

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!fromLoadMore) {
                        books.clear();
                    }
                    if (list != null) {
                        books.addAll(list);
                    }
                    bookAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    void loadBooks(final boolean fromLoadMore) {

        ApiClient.newInstance(activity)
                .requestWithCallback(Method.GET, ApiUrls.getGoodUrl(), new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A null dialog skips the whole handler, including stopping the spinner.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            try {
                                // The cache write follows the apply in the same try, so a response
                                // that fails to parse is not saved and the previous cache stays.
                                // Load-more responses are never cached, so the cache holds only a
                                // replacing load.
                                applyBookList(response, fromLoadMore);
                                if (!fromLoadMore) {
                                    settings.putString("PKEY_RECOMMADN_BOOK_LIST", response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            ToastUtil.show(activity, message);
                            setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Posts to the UI thread so the request callbacks can call it from any thread; the null check
     * skips the call once unbind has cleared mRefreshLayout.
     */
    void setRefreshing(final boolean refreshing) {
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
