/*
 * Shows toasts from any thread by posting to the main looper, and reuses one static Toast so that
 * a new message replaces the visible one.
 */
package com.book.kindlepush.common.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 展示Toast提示信息
 */
public class ToastUtil {

    // 防止toast重复
    private static Toast toast;

    public static void show(final Context context, int resId) {
        // Resolves the string resource through the passed context, then hands off to the
        // three-argument show with LENGTH_SHORT.
        show(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final CharSequence msg,
            final int duration) {
        // Null or empty text only logs a warning, and no toast is shown.
        if (TextUtils.isEmpty(msg)) {
            Logger.warn("Toast content is null");
            return;
        }

        if (context == null) {
            Logger.warn("Toast context is null");
            return;
        }

        // Posting to the main looper lets callers on background threads, such as network
        // callbacks, show a toast. The toast appears later, not before this method returns.
        Handler mainHandler = new Handler(context.getMainLooper());
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // One Toast is reused, so a new message replaces the visible one instead of
                // queueing behind it. It holds the application context, not the caller's.
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), msg, duration);
                } else {
                    toast.setText(msg);
                    toast.setDuration(duration);
                }

                toast.show();
            }
        });
    }

}
