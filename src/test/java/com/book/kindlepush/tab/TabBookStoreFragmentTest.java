/*
 * Tests the bookstore section, drawer entry 3, which shows a recommended list and a rank list with
 * weekly and monthly parts. openBookStore waits until the rank list view exists, then keeps both
 * lists in fields. The first test checks the rows and where taps lead. The second seeds both
 * lists' cached JSON in settings and stops the backend, so only the cache can fill the screen. It
 * then restarts the backend on the same port and pulls both lists down to refetch.
 */
package com.book.kindlepush.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.controller.BookDetailActivity;
import com.book.kindlepush.bookstore.controller.SearchActivity;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.model.Book;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TabBookStoreFragmentTest extends AppTestBase {

    private View store;
    private ListView recommend;
    private ListView rank;

    private void openBookStore() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.drawerListView)).performItemClick(3);
        store = MainActivityTest.shownSection(main).getView();
        waitFor(() -> store.findViewById(R.id.list_books22) != null);
        recommend = (ListView) store.findViewById(R.id.list_recommend_book);
        rank = (ListView) store.findViewById(R.id.list_books22);
    }

    private String firstRecommended() {
        return ((Book) recommend.getItemAtPosition(0)).getName();
    }

    /** What a rank row shows: its header, or its number and book name. */
    public static String rankRows(ListView rank) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < rank.getCount(); i++) {
            View row = rank.getAdapter().getView(i, null, rank);
            TextView header = (TextView) row.findViewById(R.id.text_rank_category_name);
            // A row shows either its section header or its book number and name, so the ten rows
            // read 周推榜, three week books, 月推榜 and five month books, each followed by '|'.
            rows.append(header.getVisibility() == View.VISIBLE ? header.getText()
                    : text(row, R.id.text_rank_book_number) + text(row, R.id.text_rank_book_name)).append('|');
        }
        return rows.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendAndRankWithHeadersThatIgnoreTapsAndSearchButton() {
        openBookStore();
        waitFor(() -> recommend.getCount() == 5 && rank.getCount() == 10);
        assertEquals("星海拾遗", firstRecommended());
        assertEquals("周推榜|1.时间的褶皱|2.星海拾遗|3.机器之梦|月推榜|1.长安茶事|2.时间的褶皱|3.山城旧事|4.星海拾遗|5.机器之梦|",
                rankRows(rank));

        // Position 4 is the 月推榜 header row, which starts nothing. Position 5 is the first month
        // book, whose id 103 is sent as IKEY_BOOK_ID.
        shadowOf(rank).performItemClick(4);
        assertNull(nextStarted());
        shadowOf(rank).performItemClick(5);
        assertEquals("103", nextStarted().getStringExtra("IKEY_BOOK_ID"));
        shadowOf(recommend).performItemClick(1);
        assertEquals(BookDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(store.findViewById(R.id.iv_book_store_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cacheShowsBeforeTheFetchReplacesItAndABrokenCacheShowsNothing() {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        settings.putString("PKEY_RECOMMADN_BOOK_LIST", "[{\"id\":\"9\",\"name\":\"旧书\"}]");
        // The rank JSON lacks its closing brace, so this cache cannot be read and the rank list
        // must stay empty, while the valid recommend cache shows its one book.
        settings.putString("PKEY_RANK_BOOK_LIST", "{\"week\":[{\"id\":\"9\",\"name\":\"旧书\"}]");
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:", ""));
        backend.stop();
        openBookStore();
        assertEquals(1, recommend.getCount());
        assertEquals("旧书", firstRecommended());
        assertEquals(0, rank.getCount());

        backend = BackendServer.start(port);
        TabHomeFragmentTest.pullDown((View) recommend.getParent());
        TabHomeFragmentTest.pullDown((View) rank.getParent());
        waitFor(() -> recommend.getCount() == 5 && rank.getCount() == 10);
        assertEquals("星海拾遗", firstRecommended());
        assertTrue(settings.getString("PKEY_RANK_BOOK_LIST").startsWith("{\"week\":[{\"id\":\"110\""));
    }
}
