/*
 * Answers login and membership questions from values kept in SettingsStore. A non-empty token
 * means logged in, and the cached user is parsed from its stored JSON. Membership requires a
 * login, a cached user and a non-null expiration.
 */
package com.book.kindlepush.helper;

import android.content.Context;
import android.text.TextUtils;

import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.model.User;

/**
 * 登录状态检查辅助类
 */
public class LoginHelper {

    /**
     * 检查用户是否已登录
     */
    public static boolean isLoggedIn(Context context) {
        SettingsStore store = new SettingsStore(context);
        String token = store.getString("PKEY_LOGIN_TOKEN");
        return !TextUtils.isEmpty(token);
    }

    /**
     * 获取缓存的用户信息
     */
    public static User getCachedUser(Context context) {
        SettingsStore store = new SettingsStore(context);
        String json = store.getString("PKEY_USER_INFO");
        // A blank entry gives null without parsing, and malformed JSON also gives null through
        // JsonUtils.
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, User.class);
    }

    /**
     * 检查用户是否有有效的会员
     */
    public static boolean isMembershipValid(Context context) {
        // Checking the token first means a cached user left over without a token never counts.
        if (!isLoggedIn(context)) {
            return false;
        }
        User user = getCachedUser(context);
        if (user == null || user.getExpiration() == null) {
            return false;
        }
        // 检查用户的expiration字段是否为非null，而不是检查日期是否过期
        return true;
    }
}
