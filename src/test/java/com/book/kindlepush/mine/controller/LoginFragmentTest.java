/*
 * Tests the login screen opened from the Mine tab's user row. It checks the order of form checks,
 * that a server rejection keeps the screen open, and that a good login stores a 32-character token
 * and then the user info before closing. It also checks that the register and forgot-password
 * buttons open WebActivity with their URLs. openLogin and waitForToast are shared with the
 * logged-in tests.
 */
package com.book.kindlepush.mine.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.tab.TabMineFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginFragmentTest extends AppTestBase {

    /** The login screen as the Mine tab's user row opens it. */
    static LoginActivity openLogin(View mine) {
        click(mine.findViewById(R.id.rl_user_status));
        return Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so the wait ends once that toast has the given text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginChecksInputToastsServerErrorThenStoresTokenAndUserAndCloses() {
        LoginActivity activity = openLogin(TabMineFragmentTest.openMine());
        EditText user = (EditText) activity.findViewById(R.id.edit_user);
        EditText password = (EditText) activity.findViewById(R.id.edit_password);
        ShadowDialog.reset(); // the home section's loading dialog

        // Both fields are empty, so the user name check fails first.
        click(activity.findViewById(R.id.btn_login));
        waitForToast("请输入用户名");
        user.setText("reader");
        click(activity.findViewById(R.id.btn_login));
        waitForToast("请输入密码");
        // Neither rejected form showed a loading dialog, because the dialog list was reset before.
        assertNull("no loading dialog for a rejected form", ShadowDialog.getLatestDialog());

        password.setText("wrong");
        click(activity.findViewById(R.id.btn_login));
        waitForToast("用户名或密码错误");
        // The loading dialog shown for the rejected request is closed after the error toast.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        password.setText("secret123");
        click(activity.findViewById(R.id.btn_login));
        // The screen finishes on success before the success toast is checked.
        waitFor(activity::isFinishing);
        waitForToast("登录成功");
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        // The stored token is 32 characters long.
        assertEquals(32, settings.getString("PKEY_LOGIN_TOKEN").length());
        // The user info is stored later than the token, so it needs its own wait.
        waitFor(() -> settings.getString("PKEY_USER_INFO") != null);
        assertTrue(settings.getString("PKEY_USER_INFO").contains("\"nickName\":\"书虫小读\""));
    }

    @Test
    public void registerAndForgetOpenTheirPages() {
        LoginActivity activity = openLogin(TabMineFragmentTest.openMine());
        click(activity.findViewById(R.id.btn_login_register));
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The register page's URL is passed in the web_url extra.
        assertEquals("http://www.readerportal.example/user/reg", intent.getStringExtra("web_url"));
        click(activity.findViewById(R.id.btn_login_forget_pwd));
        assertEquals("http://www.readerportal.example/user/forget", nextStarted().getStringExtra("web_url"));
    }
}
