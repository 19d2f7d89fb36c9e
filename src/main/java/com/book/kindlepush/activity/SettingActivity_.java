/*
 * Extends SettingActivity to bind its version text and three click targets and to move loading
 * updates onto the main thread. onCreate makes its own notifier current, registers with it, runs
 * the parent onCreate, restores the previous notifier and sets the layout. The notification runs
 * onViewChanged. setLoading is posted to a main-looper Handler so it may be called from any
 * thread.
 */
package com.book.kindlepush.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper; setLoading posts through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        initInjection(savedInstanceState);
        
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(2130903047);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the super call, so the lookups in onViewChanged see the views that were
        // just set.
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
        // Each of the three listeners below is attached only when its id is found in the layout; a
        // missing version view leaves versionView null.
        versionView = ((TextView) finder.findViewById(2131361824));
        View view = finder.findViewById(2131361826);
        if (view!= null) {
            view.setOnClickListener(new SettingClearClickListener(this));
        }
        View view_ = finder.findViewById(2131361822);
        if (view_!= null) {
            view_.setOnClickListener(new SettingAboutClickListener(this));
        }
        View view__ = finder.findViewById(2131361825);
        if (view__!= null) {
            view__.setOnClickListener(new SettingUpdateClickListener(this));
        }
    }

    // Runs the inherited implementation on the main thread
    @Override
    public void setLoading(final boolean loading) {
        // The loading flag is captured as final and applied later on the UI thread, after this
        // method has returned.
        handler.post(new Runnable() {

            @Override
            public void run() {
                SettingActivity_.super.setLoading(loading);
            }
        });
    }

}
