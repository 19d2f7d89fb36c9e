/*
 * Base fragment whose view is built once and then reused. The first onCreateView stores the
 * inflater and calls the subclass initView, which is expected to call inflate to create and bind
 * contentView. Later onCreateView calls skip initView and return the same stored view. Bindings
 * are released only in onDestroy, so they last as long as the fragment.
 */
package com.book.kindlepush.common.base;

import a.a.a.a.a_2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.common.utils.ButterKnifeHelper;

/**
 * 负责模板方法实现
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    private View contentView;
    protected boolean hasInflate = false;
    private LayoutInflater layoutInflater;
    protected SettingsStore settings;
    private LifecycleCallback lifecycleCallback;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        a_2.c(activity);

        settings = new SettingsStore(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // hasInflate stops the view from being rebuilt when onCreateView runs again. If initView
        // never calls inflate, this returns null.
        if (!hasInflate){
            hasInflate = true;
            layoutInflater = inflater;
            // 创建View并初始化
            initView(inflater, container, savedInstanceState);
            if (lifecycleCallback != null) {
                // 初始化数据
                lifecycleCallback.init();
                // 释放资源
                lifecycleCallback.release();
            }
        }
        return contentView;
    }
    
    public abstract void initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    /**
     * Works only after the first onCreateView has stored layoutInflater. The view is inflated
     * without a parent and becomes the one onCreateView returns.
     */
    public View inflate(int resId) {
        contentView = layoutInflater.inflate(resId, null, false);
        unbinder = ButterKnifeHelper.bindView(this, contentView, unbinder);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ButterKnifeHelper.unbind(unbinder);
    }
}
