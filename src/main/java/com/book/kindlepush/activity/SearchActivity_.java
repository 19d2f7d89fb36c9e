/*
 * Extends SearchActivity to bind the keyword input and result list and attach three click
 * listeners, an item click listener and a text watcher. onCreate makes its own notifier current,
 * registers with it, runs the parent onCreate, restores the previous notifier and sets the layout.
 * The notification runs onViewChanged, which ends with initViews. refreshResults is posted to a
 * main-looper Handler, so a caller on any thread reaches the parent version on the UI thread.
 */
package com.book.kindlepush.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so refreshResults runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        initInjection(savedInstanceState);
        
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(2130903046);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, where all fields and listeners are set.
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
        keywordInput = ((EditText) finder.findViewById(2131361818));
        resultList = ((ListView) finder.findViewById(2131361821));
        View view = finder.findViewById(2131361819);
        if (view!= null) {
            view.setOnClickListener(new SearchDeleteClickListener(this));
        }
        View view_ = finder.findViewById(2131361820);
        if (view_!= null) {
            view_.setOnClickListener(new SearchClearClickListener(this));
        }
        View view__ = finder.findViewById(2131361817);
        if (view__!= null) {
            view__.setOnClickListener(new SearchCloseClickListener(this));
        }
        // Same view as resultList, taken as an AdapterView so item clicks can be handled.
        AdapterView<?> view___ = ((AdapterView<?> ) finder.findViewById(2131361821));
        if (view___!= null) {
            view___.setOnItemClickListener(new SearchResultItemClickListener(this));
        }
        // The keyword input is looked up again as a TextView; the watcher receives both this
        // activity and that view, and is skipped if the view is absent.
        TextView textView_ = ((TextView) finder.findViewById(2131361818));
        if (textView_!= null) {
            textView_.addTextChangedListener(new SearchKeywordWatcher(this, textView_));
        }
        // Runs only after every listener above is attached.
        initViews();
    }

    // Runs the inherited implementation on the main thread
    @Override
    public void refreshResults() {
        // Queued even from the main thread, so the results update after this method returns.
        handler.post(new Runnable() {

            @Override
            public void run() {
                SearchActivity_.super.refreshResults();
            }
        });
    }

}
