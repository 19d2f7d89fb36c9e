/*
 * "My" tab that shows the login state, cached user details and VIP status, plus a menu of account
 * pages. onResume chooses between the login prompt and the user panel, and when logged in it fills
 * the panel from the cached user and runs a silent VIP check. checkVip posts to the user endpoint,
 * stores the raw response under "PKEY_USER_INFO" in settings, then redraws the labels through
 * refreshUserInfo. UI changes are posted with runOnUiThread, so request callbacks may call them
 * from any thread. The new-version mark is set in initView from UpgradeHelper.
 */
package com.book.kindlepush.tab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.helper.DateFormatter;
import com.book.kindlepush.helper.LoginHelper;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.mine.controller.CollectionActivity;
import com.book.kindlepush.mine.controller.LoginActivity;
import com.book.kindlepush.mine.controller.PushRecordActivity;
import com.book.kindlepush.mine.controller.SettingActivity;
import com.book.kindlepush.mine.controller.VipListActivity;
import com.book.kindlepush.model.User;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.update.UpgradeHelper;
import com.book.kindlepush.view.LoadingDialog;

import online.config.remote.params.OnlineConfig;

public class TabMineFragment extends BaseFragment {

    @BindView(R.id.text_version_new)
    TextView mTextNew;
    @BindView(R.id.tv_unlogin)
    TextView tv_unlogin;
    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.text_vip)
    TextView text_vip;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;

    /**
     * Created in initView and shown only by a user-triggered VIP check, and hideLoading dismisses
     * it.
     */
    LoadingDialog loadingDialog;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.tab_mine_fragment);

        loadingDialog = LoadingDialog.create(activity);
        // The new-version mark is decided when the view is built, and refreshVersionTip is public
        // so it can be called again.
        refreshVersionTip();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so a login or logout made in another screen shows
        // up on return.
        if (LoginHelper.isLoggedIn(activity)) {
            tv_unlogin.setVisibility(View.GONE);
            ll_user_info.setVisibility(View.VISIBLE);
            refreshUserInfo();
            // Passing false keeps the check silent, with no dialog and no membership toast, only a
            // refresh of the labels.
            checkVip(false);
        } else {
            tv_unlogin.setVisibility(View.VISIBLE);
            ll_user_info.setVisibility(View.GONE);

            // The logged-out state resets the VIP label to its sign-up prompt, because
            // refreshUserInfo rewrites that label only when an expiration is present.
            text_vip.setText("开通会员");
        }
    }

    public void refreshUserInfo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User user = LoginHelper.getCachedUser(activity);
                // Skipped once the bindings are cleared, since the text views are then null.
                if (user != null && tv_nike_name != null) {
                    tv_nike_name.setText("昵称：" +user.getNickName());
                    tv_user.setText("账号：" +user.getUsername());
                    if (user.getExpiration() != null) {
                        // Without an expiration the VIP label keeps whatever text it already had.
                        text_vip.setText("尊敬的会员，" + DateFormatter.formatDate(user.getExpiration()) + "会员到期");
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_user_status, R.id.layout_version, R.id.text_check_vip, R.id.text_setting, R.id.text_collect, R.id.text_read_activity, R.id.text_vip, R.id.text_push_record})
    void clickItem(View view) {
        switch (view.getId()) {
            case R.id.rl_user_status:
                startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.layout_version:
                UpgradeHelper.checkUpgrade();
                break;
            case R.id.text_check_vip:
                checkVip(true);
                break;
            case R.id.text_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.text_collect:
                // Collection and push records need a login, and without one the tap opens the
                // login page instead. The user-status row always opens the login page.
                if (LoginHelper.isLoggedIn(activity)) {
                    startActivity(new Intent(activity, CollectionActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.text_push_record:
                if (LoginHelper.isLoggedIn(activity)) {
                    startActivity(new Intent(activity, PushRecordActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.text_read_activity:
                // Same remote override and built-in fallback as the reading-club link on the home
                // tab.
                String read_url = OnlineConfig.getParam(activity, "read_url");
                if (TextUtils.isEmpty(read_url))
                    read_url = "http://www.readingclub.example/main/activity";

                Intent intentActivity = new Intent(activity, WebActivity.class);
                intentActivity.putExtra("web_url", read_url);
                startActivity(intentActivity);
                break;
            case R.id.text_vip:
                startActivity(new Intent(activity, VipListActivity.class));
                break;
        }
    }

    /**
     * Passing true marks a user-triggered check that shows the dialog first and then reports
     * membership by toast. For example, a cached user with an expiration date gets the member
     * toast, one without it gets the prompt to sign up, and a null cached user gets no toast.
     */
    public void checkVip(final boolean showLoading) {
        if (showLoading) {
            loadingDialog.setMessage(activity, R.string.default_loading);
            loadingDialog.show();
        }
        ApiClient.newInstance(activity)
                .requestWithCallback(Method.POST, ApiUrls.getUserUrl(), new ResponseCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        hideLoading();
                        try {
                            // The raw body is saved before the toast logic and refreshUserInfo
                            // read the cached user.
                            settings.putString("PKEY_USER_INFO", responseBody);

                            if (showLoading) {
                                User user = LoginHelper.getCachedUser(activity);
                                if (user != null) {
                                    if (user.getExpiration() != null) {
                                        ToastUtil.show(activity, "哇偶，你是会员呦!");
                                    } else {
                                        ToastUtil.show(activity, "你还不是会员呦，赶紧去开通吧");
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A failure while storing or reading is only logged, and
                            // refreshUserInfo still runs after it.
                            e.printStackTrace();
                        }
                        refreshUserInfo();
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        // On failure the stored user info is left unchanged and the labels are not
                        // redrawn.
                        hideLoading();
                        ToastUtil.show(activity, errorMessage);
                    }
                });
    }

    void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isShowing check makes this a no-op after a silent check, where the dialog
                // was never shown.
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }

    public void refreshVersionTip() {
        showVersionNew(UpgradeHelper.hasUpgrade());
    }

    void showVersionNew(final boolean visible) {
        // Skipped once the bindings are cleared, and the visibility change itself is posted to the
        // UI thread.
        if (mTextNew != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visible)
                        mTextNew.setVisibility(View.VISIBLE);
                    else
                        mTextNew.setVisibility(View.GONE);
                }
            });
        }
    }
}
