/*
 * Gives every Robolectric test a fresh local BackendServer and points the api.baseUrl system
 * property at it. It also provides helpers that drive asynchronous app code from the test thread:
 * waitFor idles the main looper until a condition holds, click idles after a click, and login and
 * call talk to the server directly with the stored token. Tests call login before any call that
 * needs a signed-in user.
 */
package com.book.kindlepush;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.OkHttpExecutor;
import com.book.kindlepush.request.RequestData;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against a fresh backend stand-in on 127.0.0.1, the base url pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaced before every test and stopped after it, so no server state carries from one test to
     * the next.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        // Set after the server starts, because the url comes from the running instance.
        System.setProperty("api.baseUrl", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so nothing after the test reaches a server that has stopped.
        System.clearProperty("api.baseUrl");
    }

    /** Requests run on ApiClient's threads and post back: idles the main looper until cond. */
    public static void waitFor(BooleanSupplier cond) {
        // A 10-second deadline for the whole wait.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles first in every round, so results posted back from worker threads run before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which is what ends the loop on timeout.
                fail("timed out");
            }
            try {
                // Gives the request threads time to work between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** ButterKnife's click listeners take the next click only once the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toastAfterWait() {
        // Any toast satisfies the wait, so callers reset ShadowToast first to keep an older toast
        // from counting.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted() {
        // Takes the next recorded start off Robolectric's queue, so each started intent is
        // returned once; null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in on the stand-in and keeps the token where LoginFragment keeps it. */
    protected void login() {
        Map<String, String> form = new HashMap<>();
        form.put("username", "reader");
        form.put("password", "secret123");
        // The token is whatever JsonUtils.getErrorMessage pulls out of the login reply; it is
        // stored under the key the app reads.
        new SettingsStore(RuntimeEnvironment.getApplication()).putString("PKEY_LOGIN_TOKEN",
                JsonUtils.getErrorMessage(call(Method.POST, ApiUrls.getLoginUrl(), form)));
    }

    /** A request straight to the stand-in, with the stored token as the app sends it. */
    protected String call(Method method, String url, Map<String, String> form) {
        // Runs synchronously on the test thread through OkHttpExecutor, so no waitFor is needed
        // after it.
        RequestData request = new RequestData();
        request.setMethod(method);
        request.setUrl(url);
        request.setValuePair(form);
        // Headers come from ApiClient, so after login() the request carries the stored token as
        // the app's own requests do.
        request.setHeads(new ApiClient(RuntimeEnvironment.getApplication()).getAuthHeaders());
        return new OkHttpExecutor().execute(request).getResult();
    }
}
