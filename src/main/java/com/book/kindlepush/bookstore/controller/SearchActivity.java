/*
 * Searches books by title or author text and lists the results, opening a book's detail page on
 * tap. Typing schedules a search through searchHandler after a pause, while Enter and the search
 * button search at once. All three paths go through performSearch, which reads the field into
 * keyword and either calls searchBooks or clears everything. searchBooks replaces the whole list
 * with the server's answer for that keyword.
 */
package com.book.kindlepush.bookstore.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.adapter.SearchBookAdapter;
import com.book.kindlepush.common.base.BaseActivity;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.helper.BookNavigator;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private List<Book> books = new ArrayList<>();
    private SearchBookAdapter bookAdapter;
    /**
     * Set by performSearch just before searchBooks runs, which builds its URL from it.
     */
    private String keyword;
    @BindView(R.id.edit_search_content)
    EditText mEditContent;
    @BindView(R.id.list_search_book)
    ListView mListView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        initViews();
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Search 200 ms after the last edit
                searchHandler.removeMessages(0);
                // When the field is empty the queued search stays removed and none is scheduled.
                if (!TextUtils.isEmpty(mEditContent.getText().toString())) {
                    searchHandler.sendEmptyMessageDelayed(0, 200);
                }
            }
        });
    }

    /**
     * Handles message 0 from the text watcher; it passes false, so an empty field at that moment
     * is cleared quietly without the prompt toast.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            performSearch(false);
        }
    };

    public void initViews() {
        bookAdapter = new SearchBookAdapter(activity, books);
        mListView.setAdapter(bookAdapter);
        // Only the key down of Enter searches, so one press sends one request. Returning false
        // leaves the event to the EditText.
        mEditContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    performSearch(true);
                }
                return false;
            }
        });
    }

    public void searchBooks() {
        ApiClient.newInstance(activity).requestWithCallback(Method.GET, ApiUrls.getSearchUrl(keyword), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // mListView is nulled on unbind, so a response arriving after that is dropped.
                if (mListView != null) {
                    try {
                        // The response is a plain JSON array of Book; parse errors are caught and
                        // leave the current list as it is.
                        final List<Book> data = JsonUtils.fromJson(response, new TypeToken<List<Book>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each result set replaces the old one; a null parse result leaves
                                // the list empty.
                                books.clear();
                                if (data != null) {
                                    books.addAll(data);
                                }
                                bookAdapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(activity, message);
            }
        });
    }


    @OnItemClick(R.id.list_search_book)
    void itemClick(int pos) {
        // pos indexes books directly, since the adapter shows that same list in order.
        BookNavigator.openBookDetail(activity, books.get(pos).getId());
    }

    @OnClick(R.id.image_search_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.text_search)
    void clikSearch() {
        performSearch(true);
    }

    /**
     * show is true for explicit searches from Enter or the search button, so an empty field shows
     * a prompt; the delayed search passes false. In both cases an empty keyword empties the list
     * through clickClear.
     */
    void performSearch(boolean show) {
        if (mEditContent != null) {
            keyword = mEditContent.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                if (show) {
                    ToastUtil.show(activity, "请输入图书名称或者作者");
                }
                clickClear();
            } else {
                searchBooks();
            }
        }
    }

    @OnClick(R.id.btn_clear)
    void clickClear() {
        books.clear();
        bookAdapter.notifyDataSetChanged();
        // Setting the text fires the watcher's afterTextChanged, which removes any queued search
        // and, with the field empty, schedules none.
        mEditContent.setText(null);
    }

}
