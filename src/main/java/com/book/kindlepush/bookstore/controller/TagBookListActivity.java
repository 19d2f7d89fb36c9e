/*
 * Lists books for one tag, given by the book_tag intent extra, with paged loading and a tap that
 * opens a book's detail page. page holds the page number put into each request URL: a top pull
 * resets it to 1 and replaces the list, a bottom pull advances it and appends. onNewIntent
 * switches this same activity to a new tag and reloads from page 1. Responses are JSON objects
 * whose resData field holds the books.
 */
package com.book.kindlepush.bookstore.controller;

import android.content.Intent;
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
import com.book.kindlepush.model.BaseModel;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.refresh.library.SwipyRefreshLayoutDirection;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.HeadView;
import com.book.kindlepush.view.LoadingDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TagBookListActivity extends BaseActivity {
    @BindView(R.id.list_book)
    ListView mList;
    @BindView(R.id.refreshlayout_recommend)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.head)
    HeadView headView;
    private List<Book> books = new ArrayList<>();
    private BookCardAdapter bookAdapter;
    private LoadingDialog loadingDialog;
    private String tag;
    /**
     * Read by loadBooks when it builds the URL, so it must be set before each call; it starts at 1
     * and never drops below 1.
     */
    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_list_tag);
        initViews();
    }

    void initViews() {
        // With no extra, tag is null and the header keeps its own title, but the request is still
        // sent with that tag.
        tag = this.getIntent().getStringExtra("book_tag");
        if (!TextUtils.isEmpty(tag)) {
            headView.setTitle(tag);
        }
        bookAdapter = new BookCardAdapter(activity, books);
        mList.setAdapter(bookAdapter);
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        loadBooks(tag, false);
        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // For example, on page 2 a bottom pull requests page 3 and adds its books after
                // the current ones, while a top pull requests page 1 and replaces them.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    page++;
                    ToastUtil.show(activity, "正在加载更多");
                    loadBooks(tag, true);
                } else {
                    page = 1;
                    loadBooks(tag, false);
                }
            }
        });

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BookNavigator.openBookDetail(activity, books.get(i).getId());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // No loading dialog is shown for this reload; the callbacks only dismiss the one created
        // in initViews.
        super.onNewIntent(intent);
        String newTag = intent.getStringExtra("book_tag");
        // tag is replaced before loading so later pulls use the new tag, and page is reset so the
        // request asks for the first page.
        tag = newTag;
        page = 1;
        if (!TextUtils.isEmpty(newTag)) {
            headView.setTitle(newTag);
        }
        loadBooks(newTag, false);
    }


    /**
     * Parses data as a BaseModel wrapping the book list and applies resData on the UI thread: a
     * normal load clears first, a load-more appends. Empty data or a null model changes nothing,
     * and a null resData after a clear leaves the list empty. No parse exception is caught here.
     */
    void applyBookList(String data, final boolean fromLoadMore) {

        if (!TextUtils.isEmpty(data)) {
            BaseModel<List<Book>> model = JsonUtils.fromJson(data, new TypeToken<BaseModel<List<Book>>>() {
            }.getType());
            if (model != null) {
                final List<Book> list = model.resData;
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
    }

    void loadBooks(final String tag, final boolean fromLoadMore) {
        ApiClient.newInstance(activity)
                .requestWithCallback(Method.GET, ApiUrls.getTagsUrl(tag,page), new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            applyBookList(response, fromLoadMore);
                            setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Success and failure both do nothing while the dialog is null, including
                        // stopping the spinner.
                        if (loadingDialog != null) {
                            // Undo the page step of a failed load
                            if(page>1){
                                // For example, a failed bottom pull from page 3 to 4 sets page
                                // back to 3, so the next bottom pull asks for page 4 again; a
                                // failed top pull leaves page at 1.
                                page--;
                            }
                            loadingDialog.dismiss();
                            ToastUtil.show(activity, message);
                            setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Posts to the UI thread so the request callbacks can call it from any thread; skips the call
     * once unbind has cleared mRefreshLayout.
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
