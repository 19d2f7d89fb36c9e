/*
 * Builds a head bar and a CusWebView from fragment_web and loads the url given through setUrl into
 * the web view.
 */
package com.book.kindlepush;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.view.CusWebView;
import com.book.kindlepush.view.HeadView;

/**
 * Shows one web page under a head bar. setUrl must be called before initView, which loads it.
 */
public class WebFagment extends BaseFragment {

    protected HeadView mHeadView;
    protected CusWebView mWebView;
    /**
     * Held only in this field and read once in initView; it is null if setUrl was never called.
     */
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(R.layout.fragment_web);
        mHeadView = (HeadView) view.findViewById(R.id.head);
        mWebView = (CusWebView) view.findViewById(R.id.web_view);
        // The url is read only here, so a setUrl call after the view exists does not change the
        // page.
        mWebView.loadUrl(url);
    }
}
