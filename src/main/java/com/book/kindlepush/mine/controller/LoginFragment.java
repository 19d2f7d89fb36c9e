/*
 * Collects a username and password, checks that both are non-empty, then posts them to the login
 * URL while a loading dialog shows. On success it caches a value read from the response under
 * PKEY_LOGIN_TOKEN, starts a second request that caches the user info JSON under PKEY_USER_INFO,
 * and finishes the hosting activity. On failure it toasts the error and closes the dialog. The
 * register and forgot-password buttons instead open WebActivity on a web page.
 */
package com.book.kindlepush.mine.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import analytics.event.tracking.core.EventTracker;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment {

    /**
     * Set by LoginFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.edit_user) EditText mEditUser;
    @BindView(R.id.edit_password) EditText mEditPassword;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.fragment_login);
        mEditUser.setFocusable(true);
        mEditUser.setFocusableInTouchMode(true);
        // Focus starts on the username field, so typing goes there first.
        mEditUser.requestFocus();
    }

    /**
     * Each of the three buttons reaches this method through LoginFragment_ViewBinding; the view id
     * picks the branch, and every branch logs an EventTracker event first.
     */
    @OnClick({
            R.id.btn_login,
            R.id.btn_login_forget_pwd,
            R.id.btn_login_register})
    void onClickItem(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                EventTracker.onEvent(activity, "login");
                String username = mEditUser.getText().toString();
                String password = mEditPassword.getText().toString();
                // The dialog is shown only after validation passes, because it is performLogin's
                // callbacks that close it again.
                if (checkLoginInput(username, password)) {
                    LoadingDialog.createAndShow(activity, getString(R.string.login_loading));
                    performLogin(username, password);
                }
            }
                break;
            case R.id.btn_login_register: {
                EventTracker.onEvent(activity, "reg");
                // The page URL reaches WebActivity under the web_url extra; the forgot-password
                // branch below does the same with another page.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "http://www.readerportal.example/user/reg");
                startActivity(intent);
            }
                break;
            case R.id.btn_login_forget_pwd: {
                EventTracker.onEvent(activity, "forget_pwd");
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "http://www.readerportal.example/user/forget");
                startActivity(intent);
            }
                break;
        }
    }

    /**
     * The username is checked before the password, so with both empty only the username toast
     * appears. A value of only spaces counts as filled, because TextUtils.isEmpty tests just for
     * null and zero length.
     */
    boolean checkLoginInput(String username, String password) {
        boolean canLogin = false;
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(activity, getString(R.string.login_user_null));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(activity, getString(R.string.login_password_null));
        } else {
            canLogin = true;
        }
        return canLogin;
    }

    /**
     * Posts both fields as form parameters; whichever callback method runs, it closes the loading
     * dialog that onClickItem opened.
     */
    void performLogin(String username, String password) {
        String url = ApiUrls.getLoginUrl();
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        ApiClient.newInstance(activity).requestWithParams(Method.POST, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The value stored is whatever JsonUtils.getErrorMessage extracts from the
                // response; VipListActivity later reads this key to build its pay URL.
                settings.putString("PKEY_LOGIN_TOKEN", JsonUtils.getErrorMessage(response));
                // proceed to fetch user info
                fetchUserInfo();
                // Blocks the thread running this callback for 200 ms; the fetchUserInfo request
                // above completes through its own callback and is not waited on here.
                SystemClock.sleep(200);
                ToastUtil.show(activity, "登录成功");
                dismissLoading();
                activity.finish();
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.show(activity, error);
                dismissLoading();
            }
        });
    }

    /**
     * Caches the raw user JSON under PKEY_USER_INFO, the key that
     * LoginSuccessFragment.loadCachedUser reads; a failed request only shows a toast and leaves
     * the cache as it was.
     */
    public void fetchUserInfo() {
        ApiClient.newInstance(activity).requestWithCallback(Method.POST, ApiUrls.getUserUrl(), new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    settings.putString("PKEY_USER_INFO", data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.show(activity, error);
            }
        });
    }

    /**
     * Closes the dialog through LoadingDialog's static method, posted to the UI thread, so the
     * request callbacks can call this wherever they run.
     */
    void dismissLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // If no view has focus, getCurrentFocus returns null; the exception this causes is
        // swallowed along with any other, so hiding the keyboard cannot abort onPause.
        try {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignore) {
        }
    }
}
