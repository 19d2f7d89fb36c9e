/*
 * Tests the Mine section, reached by tapping the profile view on a launched main screen; openMine
 * is also used by the settings and membership tests. Logged out, every row that needs an account
 * leads to login, while settings, membership and the club page open directly. Logged in, the
 * user's names, the membership check and the expiry line come from the backend. Two tests keep the
 * ActivityController so they can pause, resume or destroy the screen and see how the section
 * reacts.
 */
package com.book.kindlepush.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.mine.controller.CollectionActivity;
import com.book.kindlepush.mine.controller.LoginActivity;
import com.book.kindlepush.mine.controller.PushRecordActivity;
import com.book.kindlepush.mine.controller.SettingActivity;
import com.book.kindlepush.mine.controller.VipListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class TabMineFragmentTest extends AppTestBase {

    private View mine;

    /** Shows the Mine section of a launched app through the profile click. */
    public static View openMine(ActivityController<MainActivity_> main) {
        // Taking the controller lets a caller keep it for later lifecycle steps; the no-argument
        // overload builds and sets up a fresh one.
        click(main.get().findViewById(R.id.profile));
        return MainActivityTest.shownSection(main.get()).getView();
    }

    public static View openMine() {
        return openMine(Robolectric.buildActivity(MainActivity_.class).setup());
    }

    private String clickOpens(int id) {
        click(mine.findViewById(id));
        return nextStarted().getComponent().getClassName();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private void checkVip(String toast) {
        // Clearing earlier toasts first means the toast compared below can only come from this
        // check.
        ShadowToast.reset();
        click(mine.findViewById(R.id.text_check_vip));
        assertEquals(toast, toastAfterWait());
    }

    @Test
    public void loggedOutShowsLoginAndRowsOpenTheirScreens() {
        mine = openMine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_unlogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("开通会员", text(R.id.text_vip));
        // the update stand-in never has an upgrade: no tip, and a check opens nothing
        assertEquals(View.GONE, mine.findViewById(R.id.text_version_new).getVisibility());
        click(mine.findViewById(R.id.layout_version));
        assertNull(nextStarted());

        // Without a login, the user status, collection and push record rows all lead to
        // LoginActivity instead of their own screens.
        assertEquals(LoginActivity.class.getName(), clickOpens(R.id.rl_user_status));
        assertEquals(LoginActivity.class.getName(), clickOpens(R.id.text_collect));
        assertEquals(LoginActivity.class.getName(), clickOpens(R.id.text_push_record));
        assertEquals(SettingActivity.class.getName(), clickOpens(R.id.text_setting));
        assertEquals(VipListActivity.class.getName(), clickOpens(R.id.text_vip));
        click(mine.findViewById(R.id.text_read_activity));
        assertEquals("http://www.readingclub.example/main/activity", nextStarted().getStringExtra("web_url"));
        checkVip("请先登录");
    }

    @Test
    public void loggedInShowsUserAndMembershipAndResumeRereadsLogin() {
        login();
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        mine = openMine(main);
        waitFor(() -> text(R.id.tv_nike_name).equals("昵称：书虫小读"));
        assertEquals("账号：reader", text(R.id.tv_user));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_unlogin).getVisibility());
        assertEquals(CollectionActivity.class.getName(), clickOpens(R.id.text_collect));
        assertEquals(PushRecordActivity.class.getName(), clickOpens(R.id.text_push_record));

        checkVip("你还不是会员呦，赶紧去开通吧");
        assertEquals("开通会员", text(R.id.text_vip));
        // Membership is changed only on the backend, so the next check must fetch it, report
        // membership, and then refresh the row to show the expiry date.
        backend.setExpiration("reader", 1893499200000L); // 2030-01-01 12:00 UTC
        checkVip("哇偶，你是会员呦!");
        waitFor(() -> text(R.id.text_vip).equals("尊敬的会员，2030-01-01会员到期"));

        // Clearing the settings drops the stored login. Pause then resume must reread it, so the
        // section falls back to its logged-out look without a restart.
        new SettingsStore(RuntimeEnvironment.getApplication()).clear();
        main.pause().resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_unlogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("开通会员", text(R.id.text_vip));
    }

    @Test
    public void membershipAnswerAfterTheScreenClosedShowsOnlyItsToast() throws InterruptedException {
        login();
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        mine = openMine(main);
        ShadowToast.reset();
        click(mine.findViewById(R.id.text_check_vip));
        // The screen is destroyed before the check's answer arrives. The answer must still raise
        // its toast, and the refresh it posts must not fail on the closed screen.
        main.pause().stop().destroy();
        assertEquals("你还不是会员呦，赶紧去开通吧", toastAfterWait());
        Thread.sleep(200); // the user info refresh is posted right after the toast
        waitFor(() -> true);
    }
}
