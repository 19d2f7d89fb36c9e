/*
 * Extends WebActivity to read a URL from the launching intent and bind its header, progress bar
 * and web view. onCreate reads url before the parent onCreate, then sets the layout, whose
 * notification runs onViewChanged to bind the three views and call initViews. setIntent re-reads
 * url from a replacing intent.
 */
package com.book.kindlepush.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.book.kindlepush.view.HeadView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebActivity_
    extends WebActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        initInjection(savedInstanceState);
        
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(2130903049);
    }

    /**
     * Static entry point that returns a new intent builder for starting this activity from the
     * given context.
     */
    public static WebIntentBuilder intentBuilder(Context context) {
        return new WebIntentBuilder(context);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        
        // Runs before super.onCreate, so url is already set when the parent's onCreate starts.
        loadUrl();
    }

    private void loadUrl() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        // With no extras, or no web_url key, url keeps its current value instead of becoming null.
        if (extras_ != null) {
            if (extras_.containsKey("web_url")) {
                url = extras_.getString("web_url");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        headView = ((HeadView) finder.findViewById(2131361828));
        progressBar = ((ProgressBar) finder.findViewById(2131361829));
        webView = ((WebView) finder.findViewById(2131361830));
        // initViews runs after all three views are assigned and after url was read in onCreate.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the url field is updated; the page already in webView is not reloaded here.
        loadUrl();
    }

}
