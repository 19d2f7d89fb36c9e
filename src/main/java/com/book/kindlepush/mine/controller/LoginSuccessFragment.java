/*
 * Shows the logged-in user's nickname, account and push mail, first from the JSON cached under
 * PKEY_USER_INFO and then from a fresh user-info request; applyUserInfo parses both into the user
 * field. Tapping the push mail label opens a dialog whose confirm button posts a new address; on
 * success the user, the label and the cache are updated together. The logout button calls
 * AppInitializer.initApp, shows a toast and finishes the activity.
 */
package com.book.kindlepush.mine.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.kindlepush.R;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.model.User;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.startup.AppInitializer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LoginSuccessFragment extends BaseFragment {

	@BindView(R.id.text_nickname) TextView mTextNickName;
	@BindView(R.id.text_user) TextView mTextUser;
	@BindView(R.id.text_push_email) TextView mTextPushEmail;

	/**
	 * Stays null until a non-empty cached or fetched JSON string is parsed; refreshUserView and
	 * changePushMail read it.
	 */
	private User user;

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflate(R.layout.fragment_login_success);
		// The cached copy is shown at once, and the request's result replaces it when it arrives.
		loadCachedUser();
		fetchUserInfo();
	}

	@OnClick({
			R.id.btn_logout,
			R.id.text_push_email})
	void logout(View view) {
		switch (view.getId()) {
			case R.id.btn_logout: {
				AppInitializer.initApp(activity);
				ToastUtil.show(activity, R.string.logout_success);
				activity.finish();
			}
				break;
			case R.id.text_push_email: {
				final EditText pushEmailEdit = new EditText(activity);
				pushEmailEdit.setText(mTextPushEmail.getText().toString().substring(5).trim());
				pushEmailEdit.setSelection(pushEmailEdit.getText().length());

				new AlertDialog.Builder(activity)
						.setTitle("修改推送邮箱")
						.setView(pushEmailEdit)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Sets Dialog's private mShowing flag, reached through the
								// AlertDialog's superclass, to true so the dialog closes as usual;
								// a reflection failure is only printed.
								try {
									Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
									field.setAccessible(true);
									// 将mShowing设为true，允许对话框正常关闭
									field.set(dialog, true);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						})
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
									field.setAccessible(true);

									String pushMail = pushEmailEdit.getText().toString();
									// An empty entry sets mShowing to false so the dialog stays
									// open for another try; otherwise the flag goes back to true,
									// the dialog closes and the request is sent.
									if (TextUtils.isEmpty(pushMail)) {
										ToastUtil.show(activity, "请输入推送邮箱");
										field.set(dialog, false);
									} else {
										field.set(dialog, true);
										changePushMail(pushMail);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).create().show();

			}
				break;
		}
	}

	public void fetchUserInfo() {
		ApiClient.newInstance(activity).requestWithCallback(Method.POST, ApiUrls.getUserUrl(), new ResponseCallback() {
			@Override
			public void onSuccess(String httpResponse) {
				try {
					applyUserInfo(httpResponse);
					// The cache is written only after applyUserInfo returns, so a response that
					// throws during parsing leaves the previous cached value in place.
					settings.putString("PKEY_USER_INFO", httpResponse);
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

	public void changePushMail(final String pushMail) {
		Map<String, String> params = new HashMap<>();
		params.put("pushMail", pushMail);
		ApiClient.newInstance(activity).requestWithParams(
				Method.POST, ApiUrls.getEditPushMailUrl(), params, new ResponseCallback() {
			@Override
			public void onSuccess(String data) {
				ToastUtil.show(activity, "修改成功");
				// The model field, the label and the cached user change together on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						user.setPushMail(pushMail);
						// The label is gone once the bindings are cleared; the user is still saved.
						if (mTextPushEmail != null) {
							mTextPushEmail.setText("推送邮箱:" + pushMail);
						}
						String userString = JsonUtils.toJson(user);
						settings.putString("PKEY_USER_INFO", userString);
					}
				});
			}

			@Override
			public void onFailure(int code, String error) {
				ToastUtil.show(activity, error);
			}
		});
	}

	/**
	 * A null mTextNickName means the bindings have been cleared; that case and a null user both
	 * end in the failure toast.
	 */
	void refreshUserView() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (user != null && mTextNickName != null) {
					mTextNickName.setText("昵称:" + user.getNickName());
					mTextUser.setText("账号:" + user.getUsername());
					mTextPushEmail.setText("推送邮箱:" + user.getPushMail());
				} else {
					ToastUtil.show(activity, "获取用户信息失败");
				}
			}
		});
	}

	void loadCachedUser() {
		String userString = settings.getString("PKEY_USER_INFO");
		try {
			applyUserInfo(userString);
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing an entry that failed to parse makes the next load skip it, because
			// applyUserInfo ignores an empty string.
			settings.putString("PKEY_USER_INFO", "");
		}
	}

	/**
	 * Leaves user unchanged for null or empty input; otherwise it replaces user with the parsed
	 * object and refreshes the labels.
	 */
	private void applyUserInfo(String userString) {
		if (!TextUtils.isEmpty(userString)) {
			user = JsonUtils.fromJson(userString, User.class);
			refreshUserView();
		}
	}
}
