/*
 * Shows a text body and a title passed in as the content and title intent extras. The body is set
 * as given, while the header title changes only when the title extra is non-empty, so otherwise
 * the header keeps its existing title.
 */
package com.book.kindlepush.bookstore.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.base.BaseActivity;
import com.book.kindlepush.view.HeadView;

public class TextActivity extends BaseActivity {
    @BindView(R.id.text_content)
    TextView mTextContent;
    String content;


    @BindView(R.id.head)
    HeadView head;
    String title;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_text);
        loadContent();
    }

    public void loadContent() {
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        mTextContent.setText(content);
        if (!TextUtils.isEmpty(title)) {
            head.setTitle(title);
        }
    }

}
