/*
 * Shows a paged list of book lists with pull-to-refresh and load-more, and opens a detail screen
 * for a tapped entry. initView builds the adapter over books, shows a loading dialog and fetches
 * the first page. Both refresh gestures go through loadBooks, whose callback fills books, notifies
 * the adapter and ends the gesture through finishRefresh. The page counter is the state these
 * calls share.
 */
package com.book.kindlepush.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.adapter.BookListAdapter;
import com.book.kindlepush.bookstore.controller.BookListDetailActivity;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.model.BookList;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TabReadBookListFragment extends BaseFragment {
    private LoadingDialog loadingDialog;

    private BookListAdapter bookAdapter;
    /**
     * Backing data for the list: a first-page load replaces its contents and a load-more appends
     * to them.
     */
    private List<BookList> books = new ArrayList<>();
    /**
     * Next page number to request. It is reset to 1 for a fresh load and advanced after each
     * successful response, so the first load asks for page 1 and the following load-mores ask for
     * 2, 3 and so on.
     */
    private double page = 1;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_book)
    ListView mListView;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.tab_book_list_fragment);

        bookAdapter = new BookListAdapter(activity, books);
        mListView.setAdapter(bookAdapter);
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        // Fetches the first page right away; either callback branch dismisses the dialog shown
        // above.
        loadBooks(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadBooks(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadBooks(true);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(activity, BookListDetailActivity.class);
                // Position indexes books directly, so the tapped row must line up with that list;
                // the id and title travel to the detail screen as extras under these keys.
                it.putExtra("IKEY_BOOK_LIST_ID", books.get(position).getId());
                it.putExtra("IKEY_BOOK_LIST_TITLE", books.get(position).getTitle());
                activity.startActivity(it);
            }
        });
    }

    /**
     * Requests one page and merges it into books. With loadMore false it restarts from page 1 and
     * replaces the list; with true it appends the next page.
     */
    void loadBooks(final boolean loadMore) {
        if (!loadMore) {
            page = 1;
        }
        ApiClient.newInstance(activity).requestWithCallback(Method.GET, ApiUrls.getBookListPageUrl(page), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                // Both callbacks act only while loadingDialog is set. Here page is advanced before
                // parsing, so the counter moves on even when the body yields no books.
                if (loadingDialog != null) {
                    page++;
                    loadingDialog.dismiss();
                    final List<BookList> list = JsonUtils.fromJson(response, new TypeToken<List<BookList>>() {
                    }.getType());

                    // Changes to the list and the adapter are posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMore) {
                                // On load-more, an empty or unparsed page leaves the list
                                // untouched and only shows a toast saying there is no more. A
                                // fresh load clears the list first, so an empty result leaves the
                                // list empty.
                                if (list == null || list.isEmpty()) {
                                    ToastUtil.show(activity, "已经没有更多了");

                                    return;
                                }
                            } else {
                                books.clear();
                            }

                            if (list != null) {
                                books.addAll(list);
                            }
                            bookAdapter.notifyDataSetChanged();
                        }
                    });
                    // Ends the spinner of whichever gesture started this request.
                    finishRefresh(loadMore);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    ToastUtil.show(activity, msg);
                    finishRefresh(loadMore);
                }
            }
        });
    }

    /**
     * Stops the matching indicator on the UI thread: refreshing for a fresh load, load-more
     * otherwise. mRefreshLayout is checked because unbinding sets it to null.
     */
    void finishRefresh(final boolean loadMore) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    if (!loadMore) {
                        mRefreshLayout.finishRefreshing();
                    } else {
                        mRefreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

}
