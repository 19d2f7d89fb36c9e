/*
 * Called on a pool thread; onFailure gets -1 when offline, 0 when no response arrived, otherwise
 * the HTTP status.
 */
package com.book.kindlepush.request;

public interface ResponseCallback {
    void onSuccess(String result);

    void onFailure(int code, String msg);
}
