/*
 * Starts an activity by class from any Context, optionally adding extras and replacing the intent
 * flags.
 */
package com.book.kindlepush.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * activity启动器
 */
public class ActivityLauncher {
    
    public static void start(Context context, Class<?> clz) {
        // Null data and -1 flags mean no extras are added and setFlags is not called.
        start(context, clz, null, -1);
    }

    public static void start(Context context, Class<?> clz, Bundle data, int flags) {
        Intent intent = new Intent(context, clz);

        if (data != null) {
            intent.putExtras(data);
        }
        // -1 is the no-flags marker. setFlags replaces any flags already on the intent instead of
        // adding to them.
        if (flags != -1) {
            intent.setFlags(flags);
        }

        context.startActivity(intent);
    }
}
