/*
 * Application entry point, which turns ButterKnifeHelper debug output off once at process start.
 */
package com.book.kindlepush.common.base;

import android.app.Application;

import com.book.kindlepush.common.utils.ButterKnifeHelper;

/**
 * 负责对象初始化
 */
public class BaseApplication extends Application {
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        ButterKnifeHelper.setDebug(false);
    }

}
