/*
 * Reports whether the device has an active network that is currently connected, using
 * ConnectivityManager.
 */
package com.book.kindlepush.helper;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 网络连接工具类
 */
public class NetworkUtils {

    /**
     * 检查网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network, the result is false before isConnected is reached.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
