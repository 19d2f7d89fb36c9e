/*
 * Extends MainActivity to fill its menu titles and drawer view fields and to attach two click
 * listeners. onCreate makes its own OnViewChangedNotifier current and registers with it. It then
 * loads menuTitles, runs the parent onCreate, restores the previous notifier and sets the layout.
 * Every setContentView variant notifies that notifier once the content is in place, which runs
 * onViewChanged to look up the views, attach the listeners and finally call initViews. Below API 5
 * the back key is also routed to onBackPressed by hand.
 */
package com.book.kindlepush;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate; notifyViewChanged on it is what triggers
     * onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current only for the injection step, so the registration in initInjection lands on
        // this activity's notifier; the old one is put back right after the parent onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        
        initInjection(savedInstanceState);
        
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(2130903045);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // menuTitles is filled here, before super.onCreate, so the parent's onCreate already sees
        // it.
        menuTitles = getResources().getStringArray(2130903045 == 0 ? 0 : 2131230720);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        drawerContainer = ((LinearLayout) finder.findViewById(2131361815));
        avatarImage = ((ImageView) finder.findViewById(2131361898));
        logoImage = ((ImageView) finder.findViewById(2131361899));
        drawerListView = ((ListView) finder.findViewById(2131361816));
        drawerLayout = ((DrawerLayout) finder.findViewById(2131361813));
        View view_d = finder.findViewById(2131361857);
        if (view_d!= null) {
            view_d.setOnClickListener(new HomeClickListener(this));
        }
        View view_p = finder.findViewById(2131361860);
        if (view_p!= null) {
            view_p.setOnClickListener(new ProfileClickListener(this));
        }
        // Runs last, after every field above is assigned; an id missing from the layout leaves its
        // field null and skips its listener.
        initViews();
    }

}
