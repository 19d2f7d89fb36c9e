/*
 * Shows the user's book push history, first from a cached JSON string and then from the server.
 * parseRecords reads a JSON array of push entries into records, then copies them into
 * displayedRecords on the UI thread; the adapter only ever sees displayedRecords. Each successful
 * fetch stores the raw response in settings for the next launch. A pull refresh repeats the fetch
 * and asks the user to log in if the server replies 401, while the startup fetch only shows a
 * toast.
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
import com.book.kindlepush.bookstore.adapter.BookRecordAdapter;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.helper.BookNavigator;
import com.book.kindlepush.helper.LoginNavigator;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.BookRecord;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.refresh.library.SwipyRefreshLayoutDirection;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BooksPushRecordFragment extends BaseFragment{
    @BindView(R.id.refreshlayout_push) SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.list_books) ListView mListView;

    /**
     * Adapter bound to displayedRecords, not records.
     */
    BookRecordAdapter recordAdapter;
    /**
     * Buffer filled by parseRecords on the calling thread before its contents are copied for
     * display.
     */
    private List<BookRecord> records = new ArrayList<>();
    /**
     * The adapter's own list; it is changed only inside the UI-thread task in parseRecords.
     */
    private List<BookRecord> displayedRecords = new ArrayList<>();

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.fragment_books_push_record);
        setupViews();
    }

    public void setupViews() {
        recordAdapter = new BookRecordAdapter(activity, displayedRecords);
        mListView.setAdapter(recordAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pull refreshes pass true, so a 401 here opens the login prompt.
                fetchRecords(true);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // displayedRecords is used because it is the list the adapter is showing.
                Book book = displayedRecords.get(position).getBook();
                if (book != null) {
                    BookNavigator.openBookDetail(activity, book.getId());
                }
            }
        });

        // Cached records are shown straight away; the fetch started next replaces them when it
        // succeeds.
        showRefreshing(true);
        loadCachedRecords();
        // false makes a 401 at startup show a toast instead of the login prompt.
        fetchRecords(false);
    }

    void loadCachedRecords() {
        String result = settings.getString("PKEY_PUSH_RECORD_LIST");
        try {
            // Any exception that escapes parseRecords wipes the cache, so the next start does not
            // fail on the same data.
            parseRecords(result);
        } catch (Exception e) {
            e.printStackTrace();
            settings.putString("PKEY_PUSH_RECORD_LIST", "");
        }
    }

    /**
     * Expects an array of objects, each with a long pushDate and a book object holding id, name,
     * author and tags strings. An empty result returns without changing anything.
     */
    private void parseRecords(String result) {
        if (!TextUtils.isEmpty(result)) {
            // records is cleared before parsing, so even a malformed response replaces what was
            // shown.
            records.clear();
            try {
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    BookRecord record = new BookRecord();
                    record.setPushDate(object.getLong("pushDate"));

                    JSONObject bookObject = object.getJSONObject("book");
                    String id = bookObject.getString("id");
                    String name = bookObject.getString("name");
                    String author = bookObject.getString("author");
                    String tags = bookObject.getString("tags");
                    Book book = new Book();
                    book.setId(id);
                    book.setName(name);
                    book.setAuthor(author);
                    book.setTags(tags);

                    record.setBook(book);
                    records.add(record);
                }
            } catch (JSONException e) {
                // keep the records parsed so far
            }
            // Copying into displayedRecords on the UI thread keeps the adapter's list from
            // changing while it draws.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    displayedRecords.clear();
                    if (records!= null) {
                        displayedRecords.addAll(records);
                    }
                    recordAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void fetchRecords(final boolean needLogin) {
        // The push history is requested with POST.
        String url = ApiUrls.getAuthPushUrl();
        ApiClient apiClient = ApiClient.newInstance(activity);
        apiClient.requestWithCallback(Method.POST, url, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    parseRecords(result);
                    // The response is cached only after parsing returns without an exception
                    // escaping.
                    settings.putString("PKEY_PUSH_RECORD_LIST", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showRefreshing(false);
            }

            @Override
            public void onFailure(int errorNo, String err) {
                // needLogin separates a user pull from the automatic startup fetch.
                if (needLogin && errorNo == 401) {
                    // 401 means not logged in, so offer to log in
                    showLoginPrompt();
                } else {
                    ToastUtil.show(activity, err);
                }
                showRefreshing(false);
            }
        });
    }

    /**
     * Built on the UI thread because callers may run on another thread. Pressing OK opens the
     * login screen.
     */
    void showLoginPrompt() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PromptDialog dialog = new PromptDialog(activity);
                dialog.setTitleText("提醒");
                dialog.setMessage("您还没有登录，无法查看，是否去登录");
                dialog.setCancelText("取消");
                dialog.setOkText("确定");
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginNavigator.openLogin(activity);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Safe to call after unbinding because the null check skips the update when mRefreshLayout is
     * gone.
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
