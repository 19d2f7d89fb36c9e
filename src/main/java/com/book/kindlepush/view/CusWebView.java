/*
 * A WebView whose every constructor applies one fixed set of settings: UTF-8 default text, a wide
 * viewport with overview mode, JavaScript, DOM storage and database, built-in zoom, file access
 * and no caching. It also installs a client that keeps followed links inside this view.
 */
package com.book.kindlepush.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CusWebView extends WebView {
    public CusWebView(Context context) {
        super(context);
        initSettings();
    }

    public CusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CusWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    @TargetApi(21)
    public CusWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings();
    }

    /**
     * Runs in each constructor after super, so every creation path gets the same settings.
     */
    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setDefaultTextEncodingName("utf-8"); //设置网页编码
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // Scripts may run, but they cannot open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // LOAD_NO_CACHE loads each page from the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the new URL in this same view and returns true, so the URL is not handed
                // to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onFormResubmission(WebView view,
                                           Message dontResend, Message resend) {
                // Sending resend posts the form data again on reload without asking the user,
                // whereas the default behaviour does not resend.
                resend.sendToTarget();
            }

        });
    }
}
