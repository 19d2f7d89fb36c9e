/*
 * FragmentActivity counterpart of BaseActivity. onCreate calls a_2.c first, then creates the
 * SettingsStore, registers on the ActivityStack and hands off to the subclass initView, followed
 * by any LifecycleCallback. setContentView binds ButterKnife fields, and onDestroy removes the
 * activity from the stack and releases that binding.
 */
package com.book.kindlepush.common.base;

import a.a.a.a.a_2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.Unbinder;

import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.common.utils.ButterKnifeHelper;

/**
 * 封装FragmentActivity常用流程
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected Activity activity;
    protected SettingsStore settings;
    protected ActivityStack activityStack;
    private LifecycleCallback lifecycleCallback;

    /**
     * Package-private, unlike the protected fields above. It is assigned only in setContentView,
     * so it stays null if a subclass never calls that.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        
        a_2.c(activity);

        settings = new SettingsStore(activity);

        activityStack = ActivityStack.getInstance();
        activityStack.push(activity);

        // Subclasses call setContentView and add fragments here, so the activity is already
        // registered and settings is ready by this point.
        initView(savedInstanceState);

        if (lifecycleCallback != null) {
            lifecycleCallback.init();
            lifecycleCallback.release();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnifeHelper.bindActivity(activity, unbinder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStack.remove(activity);
        ButterKnifeHelper.unbind(unbinder);
    }
    
    @Override
    public void onResume() {
        super.onResume();

        a_2.a(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();

        a_2.b(this);
    }

    public abstract void initView(Bundle savedInstanceState);

}
