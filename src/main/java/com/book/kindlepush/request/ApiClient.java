/*
 * Runs the app's HTTP calls off the main thread. sendRequest queues work on a shared pool and
 * checks connectivity first. It attaches the stored login token as an "auth" header, passes a
 * RequestData to an OkHttpExecutor and reports the ResponseData through a ResponseCallback.
 * Callbacks fire on the pool thread, so callers must switch to the UI thread themselves.
 */
package com.book.kindlepush.request;

import android.content.Context;
import android.text.TextUtils;

import com.book.kindlepush.R;
import com.book.kindlepush.common.util.Logger;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.helper.LoginNavigator;
import com.book.kindlepush.helper.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiClient {

    private RequestExecutor executor;
    private Context context;
    private SettingsStore preferences;
    /**
     * When true, a 401 opens the login screen after the callback has run; the one-argument
     * constructor leaves it false.
     */
    private boolean logoutOn401;

    /**
     * Shared by every ApiClient, so at most three requests run at once across the app and the rest
     * wait in the pool's queue.
     */
    public static ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public ApiClient(Context context) {
        this.context = context.getApplicationContext();
        executor = new OkHttpExecutor();
        preferences = new SettingsStore(context);
    }

    public ApiClient(Context context, boolean logoutOn401) {
        this.context = context.getApplicationContext();
        executor = new OkHttpExecutor();
        preferences = new SettingsStore(context);
        this.logoutOn401 = logoutOn401;
    }

    public static ApiClient newInstance(Context context) {
        return new ApiClient(context);
    }

    public static ApiClient newInstance(Context context, boolean logoutOn401) {
        return new ApiClient(context, logoutOn401);
    }

    public void requestWithCallback(Method method, String url, ResponseCallback callback) {
        sendRequest(method, url, null, null, callback);
    }

    public void requestWithParams(Method method, String url, Map<String, String> params, ResponseCallback callback) {
        sendRequest(method, url, null, params, callback);
    }

    /**
     * jsonData wins over params; params are used only when jsonData is null or empty. This method
     * returns at once, and the request and callback happen later on a pool thread.
     */
    public void sendRequest(final Method method, final String url, final String jsonData, final Map<String, String> params, final ResponseCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {

                if (context != null) {
                    // When offline, the callback gets code -1 with the network_error string and no
                    // request is sent.
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        if (callback != null) {
                            callback.onFailure(-1, context.getString(R.string.network_error));
                        }
                        return;
                    }
                } else {
                    return;
                }

                RequestData requestData = new RequestData();
                // Headers are read for each request, so a token saved after this client was built
                // is still sent.
                requestData.setHeads(getAuthHeaders());
                requestData.setMethod(method);
                requestData.setUrl(url);
                if (!TextUtils.isEmpty(jsonData)) {
                    requestData.setJsonData(jsonData);
                } else if (params != null) {
                    requestData.setValuePair(params);
                }

                // headers and body may carry the login token or credentials, so only method and url are logged
                Logger.info("request--> : " + requestData.getMethod() + " " + requestData.getUrl());

                // Blocks this pool thread until the call ends, and uses the returned ResponseData
                // without a null check.
                ResponseData responseData = executor.execute(requestData);
                Logger.info("result--> : " + responseData.toString());

                if (context == null) {
                    Logger.warn("context is null");
                    return;
                }
                if (callback != null) {
                    String result = responseData.getResult();
                    if (responseData.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        // Code is the HTTP status, or 0 when no response arrived; JsonUtils
                        // extracts the message from the body.
                        callback.onFailure(responseData.getCode(), JsonUtils.getErrorMessage(result));
                    }

                }

                // Runs after the callback, so the caller sees the failure before login opens.
                if (logoutOn401 && responseData.getCode() == 401) {
                    LoginNavigator.openLogin(context);
                }
            }
        });
    }

    /**
     * Builds a new map on every call, and leaves it empty when no token is stored so the request
     * goes out without an auth header.
     */
    public Map<String, String> getAuthHeaders() {
        String auth = preferences.getString("PKEY_LOGIN_TOKEN");
        Map<String, String> heads = new HashMap<>();
        if (!TextUtils.isEmpty(auth)) {
            heads.put("auth", auth);
        }
        return heads;
    }
}
