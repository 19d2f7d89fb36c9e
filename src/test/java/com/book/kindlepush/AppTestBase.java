package com.book.kindlepush;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.OkHttpExecutor;
import com.book.kindlepush.request.RequestData;
import com.book.kindlepush.request.ResponseData;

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

    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty("api.baseUrl", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.baseUrl");
    }

    /** Requests run on ApiClient's threads and post back: idles the main looper until cond. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toastAfterWait() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in on the stand-in and keeps the token where LoginFragment keeps it. */
    protected void login() {
        Map<String, String> form = new HashMap<>();
        form.put("username", "reader");
        form.put("password", "secret123");
        RequestData request = new RequestData();
        request.setMethod(Method.POST);
        request.setUrl(ApiUrls.getLoginUrl());
        request.setValuePair(form);
        ResponseData response = new OkHttpExecutor().execute2(request);
        new SettingsStore(RuntimeEnvironment.getApplication())
                .putString("PKEY_LOGIN_TOKEN", JsonUtils.getErrorMessage(response.getResult()));
    }
}
