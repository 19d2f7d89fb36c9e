/*
 * Extends BookDetailActivity to read a book id from the launching intent and to bind its views and
 * three click listeners. It also moves four UI updates onto the main thread. onCreate reads bookId
 * before the parent onCreate, then sets the layout, whose notification runs onViewChanged and ends
 * with initViews. refreshData, showError, showEmpty and setLoading are reposted to a main-looper
 * Handler, so callers on any thread reach the parent versions on the UI thread. A replacing intent
 * passed to setIntent re-reads the id.
 */
package com.book.kindlepush.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.book.kindlepush.view.HeadView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookDetailActivity_
    extends BookDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posted
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        initInjection(savedInstanceState);
        
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(2130903041);
    }

    /**
     * Static entry point that returns a new intent builder for starting this activity from the
     * given context.
     */
    public static BookDetailIntentBuilder intentBuilder(Context context) {
        return new BookDetailIntentBuilder(context);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        
        // Runs before super.onCreate, so bookId is already set when the parent's onCreate starts.
        loadBookId();
    }

    private void loadBookId() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        // With no extras, or no IKEY_BOOK_ID key, bookId keeps whatever value it had rather than
        // being cleared.
        if (extras_ != null) {
            if (extras_.containsKey("IKEY_BOOK_ID")) {
                bookId = extras_.getString("IKEY_BOOK_ID");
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
        titleView = ((TextView) finder.findViewById(2131361803));
        authorView = ((TextView) finder.findViewById(2131361802));
        buyButton = ((Button) finder.findViewById(2131361805));
        shareButton = ((Button) finder.findViewById(2131361806));
        headView = ((HeadView) finder.findViewById(2131361800));
        priceView = ((TextView) finder.findViewById(2131361807));
        descriptionView = ((TextView) finder.findViewById(2131361804));
        coverImage = ((ImageView) finder.findViewById(2131361801));
        // The buy and share buttons are looked up again as plain views to attach listeners; a null
        // result skips that listener.
        View view = finder.findViewById(2131361805);
        if (view!= null) {
            view.setOnClickListener(new BuyButtonClickListener(this));
        }
        View view_ = finder.findViewById(2131361806);
        if (view_!= null) {
            view_.setOnClickListener(new ShareButtonClickListener(this));
        }
        View view__ = finder.findViewById(2131361808);
        if (view__!= null) {
            view__.setOnClickListener(new BookContainerClickListener(this));
        }
        // Runs only after the fields and listeners above are in place.
        initViews();
    }

    // The overrides below run the inherited implementation on the main thread
    @Override
    public void refreshData() {
        // post always queues the call, even when already on the main thread, so this returns at
        // once and the parent refreshData runs later.
        handler.post(new Runnable() {

            @Override
            public void run() {
                BookDetailActivity_.super.refreshData();
            }
        });
    }

    @Override
    public void showError() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                BookDetailActivity_.super.showError();
            }
        });
    }

    @Override
    public void showEmpty() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                BookDetailActivity_.super.showEmpty();
            }
        });
    }

    @Override
    public void setLoading(final boolean loading) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // loading is final so the runnable can capture the value passed in.
                BookDetailActivity_.super.setLoading(loading);
            }
        });
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that the new intent's id replaces the old one; if the key is
        // missing, the previous bookId stays.
        loadBookId();
    }

}
