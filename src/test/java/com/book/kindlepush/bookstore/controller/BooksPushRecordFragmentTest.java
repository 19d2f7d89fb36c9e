/*
 * Checks the push-record screen opened from the Mine tab. It first shows records cached in
 * SettingsStore under PKEY_PUSH_RECORD_LIST, then replaces them with the server's list.
 * openRecords seeds a one-record cache before every open, so each test starts from the same cached
 * row. The first test holds the backend's monitor while it checks that cached row. The second uses
 * an expired token to follow the 401 path from toast to login prompt. The third rebuilds the
 * activity.
 */
package com.book.kindlepush.bookstore.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.mine.controller.CollectionActivityTest;
import com.book.kindlepush.mine.controller.LoginActivity;
import com.book.kindlepush.mine.controller.PushRecordActivity;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.tab.TabHomeFragmentTest;
import com.book.kindlepush.tab.TabMineFragmentTest;
import com.book.kindlepush.view.PromptDialog;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BooksPushRecordFragmentTest extends AppTestBase {

    private ActivityController<PushRecordActivity> openRecords() {
        // The cached tags are the text "[历史,文化]"; the assertion below expects the row to show them
        // without brackets.
        new SettingsStore(RuntimeEnvironment.getApplication()).putString("PKEY_PUSH_RECORD_LIST",
                "[{\"pushDate\":0,\"book\":{\"id\":\"103\",\"name\":\"长安茶事\",\"author\":\"顾青山\",\"tags\":\"[历史,文化]\"}}]");
        click(TabMineFragmentTest.openMine().findViewById(R.id.text_push_record));
        return Robolectric.buildActivity(PushRecordActivity.class, nextStarted()).setup();
    }

    @Test
    public void showsCachedThenFetchedRecordsAndOpensDetail() {
        login();
        // Pushing 101 and then 110 through the API gives the server list two records; the fetched
        // rows expect book 110 first and book 101 second.
        call(Method.POST, ApiUrls.getPushUrl("101"), null);
        call(Method.POST, ApiUrls.getPushUrl("110"), null);
        ListView list;
        synchronized (backend) { // the stand-in answers once the cached records are shown
            list = (ListView) openRecords().get().findViewById(R.id.list_books);
            assertEquals("长安茶事|顾青山|历史,文化|", CollectionActivityTest.row(list, 0));
        }
        // Waiting for exactly two rows shows that the fetched list replaced the cached row; adding
        // to it would give three.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("时间的褶皱|白露|科幻,时间|", CollectionActivityTest.row(list, 0));
        assertEquals("星海拾遗|林远舟|小说,科幻|", CollectionActivityTest.row(list, 1));

        // Position 1 holds the earlier push, so its detail intent carries id 101.
        shadowOf(list).performItemClick(1);
        Intent intent = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("IKEY_BOOK_ID"));
    }

    @Test
    public void unauthorizedFirstLoadToastsAndAPullOffersLogin() {
        // A token the server rejects makes every authorized request answer 401.
        new SettingsStore(RuntimeEnvironment.getApplication()).putString("PKEY_LOGIN_TOKEN", "expired");
        PushRecordActivity activity = openRecords().get();
        // the Mine tab's silent check and the first load each toast the 401; no prompt yet
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PromptDialog);

        // Only the user's pull down turns the 401 into a login prompt; the automatic first load
        // did not.
        TabHomeFragmentTest.pullDown(activity.findViewById(R.id.refreshlayout_push));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        click(prompt.findViewById(R.id.textview_ok));
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_NEW_TASK set, and the test checks that
        // bit.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The one cached row survives both failed loads.
        assertEquals(1, ((ListView) activity.findViewById(R.id.list_books)).getAdapter().getCount());
    }

    @Test
    public void recreatedScreenKeepsOneRecordList() {
        login();
        ActivityController<PushRecordActivity> controller = openRecords();
        // After recreate, a count of one shows the record fragment is not added a second time when
        // the activity is rebuilt.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
