/*
 * Extends TextActivity to read a text value from the launching intent and bind the view that shows
 * it. onCreate reads content before the parent onCreate, then sets the layout, whose notification
 * runs onViewChanged to bind contentView and call initViews. setIntent re-reads content from a
 * replacing intent.
 */
package com.book.kindlepush.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TextActivity_
    extends TextActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        initInjection(savedInstanceState);
        
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(2130903048);
    }

    /**
     * Static entry point that returns a new intent builder for starting this activity from the
     * given context.
     */
    public static TextIntentBuilder intentBuilder(Context context) {
        return new TextIntentBuilder(context);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        
        // Runs before super.onCreate, so content is already set when the parent's onCreate starts.
        loadContent();
    }

    private void loadContent() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        // With no extras, or no content key, the field keeps its current value rather than being
        // cleared.
        if (extras_ != null) {
            if (extras_.containsKey("content")) {
                content = extras_.getString("content");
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
        contentView = ((TextView) finder.findViewById(2131361827));
        // initViews runs after contentView is assigned, so it can show content.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the field is refreshed; nothing here re-runs initViews for the new value.
        loadContent();
    }

}
