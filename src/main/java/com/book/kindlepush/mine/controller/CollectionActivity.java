/*
 * Shows the user's collected books. Cached JSON is shown first, then a POST to the collection URL
 * replaces both the list and the cache. bookTimes is shared with the adapter and changed only on
 * the UI thread, while network callbacks may arrive on other threads. A 401 failure offers a login
 * dialog, and other failures show the error text as a toast. Swipe-to-refresh repeats the request.
 */
package com.book.kindlepush.mine.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.adapter.BookCollectionAdapter;
import com.book.kindlepush.bookstore.controller.BookDetailActivity;
import com.book.kindlepush.common.base.BaseActivity;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.BookTime;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.refresh.library.SwipyRefreshLayoutDirection;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.PromptDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.refreshlayout_collect) SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.list_collect_book) ListView mListView;
    private BookCollectionAdapter adapter;
    /**
     * The adapter reads this same list object. It is cleared and refilled, never reassigned, so
     * notifyDataSetChanged is enough to keep the adapter in step.
     */
    private List<BookTime> bookTimes = new ArrayList<BookTime>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection);

        setupViews();
    }

    public void setupViews() {
        adapter = new BookCollectionAdapter(activity, bookTimes);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener () {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // position indexes bookTimes directly, which holds because the adapter is built on
                // that same list.
                BookTime bookTime = bookTimes.get(position);
                Book book = bookTime.getBook();
                if (book != null) {
                    Intent intent = new Intent(activity, BookDetailActivity.class);
                    // The id is passed as a string; for example, id 42 becomes "42".
                    intent.putExtra("IKEY_BOOK_ID", "" + book.getId());
                    startActivity(intent);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction){
                refreshBooks();
            }
        });

        // 自动刷新
        setRefreshing(true);

        // 先展示缓存信息
        loadCachedBooks();

        // 再后台刷新数据
        refreshBooks();
    }

    void loadCachedBooks() {
        // getString returns null when nothing is cached, and parseBooks ignores null or empty
        // input.
        String cachedJSON = settings.getString("PKEY_COLLECT_BOOK_LIST");
        try {
            parseBooks(cachedJSON);
        } catch (Exception e) {
            e.printStackTrace();
            // Cached text that fails to parse is replaced by an empty string, so later starts skip
            // it.
            settings.putString("PKEY_COLLECT_BOOK_LIST", "");
        }
    }

    private void parseBooks(final String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        Type bookListType = new TypeToken<List<BookTime>>(){}.getType();
        // A null result leaves the current list untouched.
        final List<BookTime> books = JsonUtils.fromJson(json, bookListType);
        if (books != null) {
            // The list is replaced on the UI thread because the adapter reads it there. clear then
            // addAll swaps in the new entries before the adapter is notified.
            this.runOnUiThread(new Runnable () {

                @Override
                public void run() {
                    bookTimes.clear();
                    bookTimes.addAll(books);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void refreshBooks() {
        ApiClient.newInstance(activity).requestWithCallback(Method.POST,
                ApiUrls.getCollectUrl(), new ResponseCallback() {

                    @Override
                    public void onSuccess(String response) {
                        // The binding sets mListView to null on unbind. A null here means the
                        // activity has been destroyed, so the response is dropped.
                        if (mListView == null) {
                            return;
                        }

                        try {
                            parseBooks(response);
                            // The response is cached only after parseBooks returns without
                            // throwing, so the next start shows the same data first.
                            settings.putString("PKEY_COLLECT_BOOK_LIST", response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs even when parsing threw, so the spinner stops after any handled
                        // response.
                        setRefreshing(false);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                        // A 401 leads to the login prompt instead of a toast with the error body.
                        if (statusCode == 401) {
                            showLoginDialog();
                        } else {
                            ToastUtil.show(activity, errorResponse);
                        }

                        setRefreshing(false);
                    }
                });
    }

    void setRefreshing(final boolean refreshing) {
        this.runOnUiThread(new Runnable () {

            @Override
            public void run() {
                // mRefreshLayout is null once the views are unbound, so a late callback does
                // nothing.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(refreshing);
                }
            }
        });
    }

    void showLoginDialog() {
        this.runOnUiThread(new Runnable () {
            @Override
            public void run() {
                PromptDialog promptDialog = new PromptDialog(activity);
                promptDialog.setTitleText("提醒");
                promptDialog.setMessage("您还没有登录，无法查看，是否去登录");
                promptDialog.setCancelText("取消");
                promptDialog.setOkText("确定");
                promptDialog.setOkListener(new View.OnClickListener () {

                    @Override
                    public void onClick(View v) {
                        // Opens LoginActivity and leaves this screen beneath it.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                });
                promptDialog.show();
            }
        });
    }
}
