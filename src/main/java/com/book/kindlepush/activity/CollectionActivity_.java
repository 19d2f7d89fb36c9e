/*
 * Extends CollectionActivity to bind its refresh layout and list, wire item clicks, and move three
 * refresh callbacks onto the main thread. onCreate makes its own notifier current, registers with
 * it, runs the parent onCreate, restores the previous notifier and sets the layout. The resulting
 * notification runs onViewChanged, which ends with initViews. setRefreshing, onRefreshFailed and
 * onLoadMore are posted to a main-looper Handler, so they can be called from any thread.
 */
package com.book.kindlepush.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.book.kindlepush.refresh.library.SwipyRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectionActivity_
    extends CollectionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper; every override below posts through it so the parent code touches
     * views only on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        initInjection(savedInstanceState);
        
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(2130903043);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notification onViewChanged would never run and refreshLayout and listView
        // would stay null.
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
        refreshLayout = ((SwipyRefreshLayout) finder.findViewById(2131361811));
        listView = ((ListView) finder.findViewById(2131361812));
        // Same id as listView, looked up as an AdapterView so an item click listener can be set on
        // it.
        AdapterView<?> view = ((AdapterView<?> ) finder.findViewById(2131361812));
        if (view!= null) {
            view.setOnItemClickListener(new CollectionItemClickListener(this));
        }
        // Runs after both fields and the item listener are set.
        initViews();
    }

    // The overrides below run the inherited implementation on the main thread
    @Override
    public void setRefreshing(final boolean refreshing) {
        // The call is queued rather than run inline, so the refresh state changes after this
        // method returns, even on the main thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                CollectionActivity_.super.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefreshFailed() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                CollectionActivity_.super.onRefreshFailed();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Deferred like the others, so a caller off the main thread can request more items and the
        // parent still runs on the UI thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                CollectionActivity_.super.onLoadMore();
            }
        });
    }

}
