/*
 * Base for plain activities that runs a fixed onCreate sequence: create the SettingsStore,
 * register on the ActivityStack, let the subclass build its screen in initView, then run any
 * LifecycleCallback and finally a_2.c. Subclasses bind their views by calling setContentView from
 * initView, which attaches ButterKnife bindings. onDestroy undoes both the stack registration and
 * the binding.
 */
package com.book.kindlepush.common.base;

import a.a.a.a.a_2;

import android.app.Activity;
import android.os.Bundle;

import butterknife.Unbinder;

import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.common.utils.ButterKnifeHelper;

/**
 * 封装Activity常用流程
 */
public abstract class BaseActivity extends Activity {

    protected Activity activity;
    protected SettingsStore settings;
    protected ActivityStack activityStack;
    private LifecycleCallback lifecycleCallback;
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        settings = new SettingsStore(activity);

        activityStack = ActivityStack.getInstance();
        activityStack.push(activity);

        initView(savedInstanceState);
        if (lifecycleCallback != null) {
            lifecycleCallback.init();
            lifecycleCallback.release();
        }

        
        a_2.c(activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens here, so @BindView fields stay null until a subclass calls
        // setContentView.
        unbinder = ButterKnifeHelper.bindActivity(activity, unbinder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in onCreate. Without it the stack would keep a reference to this
        // destroyed activity.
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
