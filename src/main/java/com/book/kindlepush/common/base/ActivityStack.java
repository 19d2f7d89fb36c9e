/*
 * Holds one process-wide list of live activities, created lazily on the first getInstance call.
 * The base activity classes add themselves in onCreate, so the list order is creation order.
 */
package com.book.kindlepush.common.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 活动栈，Activity基类自动加入到该栈
 */
public class ActivityStack {
    private static ActivityStack instance;
    /**
     * remove drops only the first matching entry. A LinkedList keeps insertion order and can hold
     * the same activity twice.
     */
    private List<Activity> activities = new LinkedList<Activity>();
    
    private ActivityStack() {};

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        // The base activities remove themselves again in onDestroy.
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
