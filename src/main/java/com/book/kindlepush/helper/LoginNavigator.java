/*
 * Opens the login screen from any context.
 */
package com.book.kindlepush.helper;

import android.content.Context;
import android.content.Intent;

import com.book.kindlepush.mine.controller.LoginActivity;

/**
 * 登录导航辅助类
 */
public class LoginNavigator {

    /**
     * 打开登录页面
     */
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The new-task flag lets a non-activity context, such as an application context, start the
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
