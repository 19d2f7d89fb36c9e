/*
 * Tests the logged-in view of the login screen. It first shows the user cached under
 * PKEY_USER_INFO, replaces it with the fetched user and writes that user back. Logout clears the
 * token and closes the screen. The second test edits the push mail in a dialog. The dialog stays
 * open on empty input, and a valid address is sent to the server, shown on screen and stored in
 * the cache.
 */
package com.book.kindlepush.mine.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.tab.TabMineFragmentTest;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginSuccessFragmentTest extends AppTestBase {

    private String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCachedThenFetchedUserAndLogoutClearsSettings() {
        login();
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        // The cached user has an old nickname and push mail, so the change after the fetch can be
        // seen.
        settings.putString("PKEY_USER_INFO", "{\"nickName\":\"旧名\",\"username\":\"reader\",\"pushMail\":\"old@x.example\"}");
        LoginActivity activity;
        synchronized (backend) { // the stand-in answers once the cached user is shown
            activity = LoginFragmentTest.openLogin(TabMineFragmentTest.openMine());
            assertEquals("昵称:旧名", text(activity, R.id.text_nickname));
        }
        // The fetched user replaces the cached nickname, account and push mail.
        waitFor(() -> text(activity, R.id.text_nickname).equals("昵称:书虫小读"));
        assertEquals("账号:reader", text(activity, R.id.text_user));
        assertEquals("推送邮箱:reader@kindle.example", text(activity, R.id.text_push_email));
        // The fetched user is also written back to the cache.
        waitFor(() -> settings.getString("PKEY_USER_INFO").contains("书虫小读"));

        // Logout toasts, finishes the screen and removes the stored token.
        click(activity.findViewById(R.id.btn_logout));
        LoginFragmentTest.waitForToast("已退出登录");
        assertTrue(activity.isFinishing());
        assertNull(settings.getString("PKEY_LOGIN_TOKEN"));
    }

    @Test
    public void pushMailEditKeepsDialogOpenWhenEmptyAndSendsAnAddress() {
        login();
        View mine = TabMineFragmentTest.openMine();
        // the Mine tab's silent check has cached the user before the edit
        waitFor(() -> ((TextView) mine.findViewById(R.id.tv_user)).length() > 0);
        LoginActivity activity = LoginFragmentTest.openLogin(mine);
        waitFor(() -> text(activity, R.id.text_push_email).equals("推送邮箱:reader@kindle.example"));

        click(activity.findViewById(R.id.text_push_email));
        // The dialog's custom view is a single EditText, filled with the current push mail.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals("reader@kindle.example", edit.getText().toString());
        edit.setText("");
        // With the field empty, the positive button only toasts, and the dialog stays open.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        LoginFragmentTest.waitForToast("请输入推送邮箱");
        assertTrue(dialog.isShowing());

        edit.setText("new@kindle.example");
        // A non-empty address is sent; after success the dialog closes and the screen shows the
        // new mail.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        LoginFragmentTest.waitForToast("修改成功");
        waitFor(() -> text(activity, R.id.text_push_email).equals("推送邮箱:new@kindle.example"));
        assertFalse(dialog.isShowing());
        assertTrue(new SettingsStore(activity).getString("PKEY_USER_INFO").contains("\"pushMail\":\"new@kindle.example\""));
        // Fetching the user again from the server shows that the change reached the server, not
        // only the cache.
        assertTrue(call(Method.POST, ApiUrls.getUserUrl(), null).contains("\"pushMail\":\"new@kindle.example\""));
    }
}
