/*
 * Tests the collection screen opened from the Mine tab. It shows the list cached under
 * PKEY_COLLECT_BOOK_LIST, replaces it with the server's list, writes that list back to the cache,
 * and offers login when the server answers 401. openCollection seeds a one-book cache before every
 * open. name and row read items through the adapter, and row is shared with the push-record test.
 */
package com.book.kindlepush.mine.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.controller.BookDetailActivity;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.model.BookTime;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.tab.TabMineFragmentTest;
import com.book.kindlepush.view.PromptDialog;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CollectionActivityTest extends AppTestBase {

    /**
     * One cached entry, book 103, so the cached state shows exactly one row.
     */
    private static final String CACHED = "[{\"book\":{\"id\":\"103\",\"name\":\"长安茶事\"},\"time\":0}]";

    private CollectionActivity openCollection() {
        new SettingsStore(RuntimeEnvironment.getApplication()).putString("PKEY_COLLECT_BOOK_LIST", CACHED);
        click(TabMineFragmentTest.openMine().findViewById(R.id.text_collect));
        return Robolectric.buildActivity(CollectionActivity.class, nextStarted()).setup().get();
    }

    /**
     * Reads the book name from the BookTime item at the position.
     */
    static String name(ListView list, int position) {
        return ((BookTime) list.getAdapter().getItem(position)).getBook().getName();
    }

    /** The texts of a list row as the adapter draws it. */
    public static String row(ListView list, int position) {
        // Passing null as the convertView makes the adapter build a new row, so the texts do not
        // depend on what is on screen.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder s = new StringBuilder();
        // Book name, author and tag text are joined in that order, each followed by '|'.
        for (int id : new int[] {R.id.text_book_name, R.id.text_book_author, R.id.text_tag}) {
            s.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void showsCachedThenFetchedCollectionAndOpensDetail() {
        login();
        // Collecting 101 and then 105 gives two server entries; row 0 expects the later one and
        // row 1 book 101.
        call(Method.POST, ApiUrls.getCollectSaveUrl("101"), null);
        call(Method.POST, ApiUrls.getCollectSaveUrl("105"), null);
        CollectionActivity activity;
        ListView list;
        synchronized (backend) { // the stand-in answers once the cached list is shown
            activity = openCollection();
            list = (ListView) activity.findViewById(R.id.list_collect_book);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("长安茶事", name(list, 0));
        }
        // Two rows, not three, shows the fetched list replaced the cached entry.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("机器之梦|林远舟|[科幻,人工智能]|", row(list, 0));
        assertEquals("星海拾遗", name(list, 1));
        // The fetched list is written back to the cache key.
        assertTrue(new SettingsStore(activity).getString("PKEY_COLLECT_BOOK_LIST").contains("机器之梦"));

        shadowOf(list).performItemClick(1);
        Intent intent = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("IKEY_BOOK_ID"));
    }

    @Test
    public void unauthorizedOffersLoginInAPrompt() {
        // A token the server rejects makes the collection request answer 401.
        new SettingsStore(RuntimeEnvironment.getApplication()).putString("PKEY_LOGIN_TOKEN", "expired");
        CollectionActivity activity = openCollection();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals("提醒", ((TextView) prompt.findViewById(R.id.textview_title)).getText().toString());
        assertEquals("您还没有登录，无法查看，是否去登录",
                ((TextView) prompt.findViewById(R.id.textview_message)).getText().toString());
        // The cached row stays while the prompt is shown.
        assertEquals(1, ((ListView) activity.findViewById(R.id.list_collect_book)).getAdapter().getCount());

        click(prompt.findViewById(R.id.textview_ok));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming both starts the login screen and closes the prompt.
        assertTrue(!prompt.isShowing());
    }
}
