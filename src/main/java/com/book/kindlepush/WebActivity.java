/*
 * Opens one web page: it hosts a WebFagment in fragment_container and passes it the web_url extra
 * of the starting intent.
 */
package com.book.kindlepush;

import android.os.Bundle;

import com.book.kindlepush.common.base.BaseFragmentActivity;

/**
 * Shows the page of the "web_url" extra in a WebFagment.
 */
public class WebActivity extends BaseFragmentActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_common);
        WebFagment fragment = new WebFagment();
        // Set before the commit, because the fragment reads the url only when it builds its view.
        fragment.setUrl(getIntent().getStringExtra("web_url"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment).commit();
    }
}
