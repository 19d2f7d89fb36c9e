/*
 * Extends AboutActivity to bind its five text views before its own setup runs. onCreate makes its
 * own notifier current, registers with it, runs the parent onCreate, restores the previous
 * notifier and sets the layout. Each setContentView variant then notifies that notifier, so
 * onViewChanged looks up the views and calls initViews.
 */
package com.book.kindlepush.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_
    extends AboutActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        initInjection(savedInstanceState);
        
        super.onCreate(savedInstanceState);
        // Restoring here does not stop the lookup, because the setContentView overrides call the
        // injector field directly.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(2130903040);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means findViewById in onViewChanged sees the views that
        // were just set.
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
        titleView = ((TextView) finder.findViewById(2131361796));
        versionView = ((TextView) finder.findViewById(2131361798));
        copyrightView = ((TextView) finder.findViewById(2131361799));
        developerView = ((TextView) finder.findViewById(2131361797));
        descriptionView = ((TextView) finder.findViewById(2131361795));
        // Called only once all five fields are assigned; an id absent from the layout leaves that
        // field null.
        initViews();
    }

}
