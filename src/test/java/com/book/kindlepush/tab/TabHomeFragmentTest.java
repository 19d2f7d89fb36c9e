/*
 * Tests the home section that the main screen shows first, against the local backend's index data.
 * openHome waits until the hot card's grid has an adapter, then keeps the section view for the
 * grid and firstName helpers. The tests cover the banner and the three book cards, where each
 * card's more link leads, banner taps by content type, the header shortcuts, and pull-to-refresh.
 * pullDown is also used by other tab tests on their refresh layouts.
 */
package com.book.kindlepush.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.bookstore.controller.BookDetailActivity;
import com.book.kindlepush.bookstore.controller.BookListActivity;
import com.book.kindlepush.bookstore.controller.BookListDetailActivity;
import com.book.kindlepush.bookstore.controller.SearchActivity;
import com.book.kindlepush.home.BooksRankActivity;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.view.Banner;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TabHomeFragmentTest extends AppTestBase {

    private View home;

    private void openHome() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        home = MainActivityTest.shownSection(activity).getView();
        waitFor(() -> grid(R.id.card_hot).getAdapter() != null);
    }

    private GridView grid(int card) {
        return (GridView) home.findViewById(card).findViewById(R.id.gridview);
    }

    private String firstName(int card) {
        return ((Book) grid(card).getAdapter().getItem(0)).getName();
    }

    /** Drags a view's content down by 300 pixels, as a finger would. */
    public static void pullDown(View view) {
        // All three events share the down time t. The move and the up come 50 ms apart and both
        // sit at y=400, 300 pixels below the down at y=100, with x fixed at 50.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    @Test
    public void indexInfoFillsBannerAndCardsAndMoreOpensBookList() {
        openHome();

        ViewPager pager = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        // The pager holds two more pages than the four banner entries.
        assertEquals(4 + 2, pager.getAdapter().getCount());
        // The backend's index answer cuts each card to at most six books, so a count of five here
        // means there are five good books in all.
        assertEquals(5, grid(R.id.card_good).getAdapter().getCount());
        assertEquals("星海拾遗", firstName(R.id.card_good));
        assertEquals("机器之梦", firstName(R.id.card_news));
        assertEquals("雾港来信", firstName(R.id.card_hot));

        assertMoreContinuesCard(R.id.card_good, "精品图书", "GOOD");
        assertMoreContinuesCard(R.id.card_news, "最新上架", "NEW");
        assertMoreContinuesCard(R.id.card_hot, "热门图书", "HOT");
    }

    /** The card's 更多 opens the list of its own key, whose first page starts with the card's books. */
    private void assertMoreContinuesCard(int card, String title, String type) {
        click(home.findViewById(card).findViewById(R.id.more));
        Intent intent = nextStarted();
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("IKEY_BOOK_LIST_TITLE"));
        assertEquals(ApiUrls.getMoreUrl(type), intent.getStringExtra("IKEY_BOOK_LIST_URL"));
        ListView list = (ListView) Robolectric.buildActivity(BookListActivity.class, intent).setup().get()
                .findViewById(R.id.list_recommend_book);
        int shown = grid(card).getAdapter().getCount();
        // The list's first page must be at least as long as the card before the book-by-book
        // comparison, e.g. five good books against a first page of up to ten.
        waitFor(() -> list.getCount() >= shown);
        for (int i = 0; i < shown; i++) {
            assertEquals(((Book) grid(card).getAdapter().getItem(i)).getName(),
                    ((Book) list.getAdapter().getItem(i)).getName());
        }
    }

    @Test
    public void bannerClickOpensByContentTypeAndToastsOtherTypes() {
        openHome();
        ViewPager pager = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        // ViewPager keeps as children only the pages within the offscreen limit of the current
        // page. A limit of 6 makes all six pages children, so each one can be tapped.
        pager.setOffscreenPageLimit(6);
        waitFor(() -> pager.getChildCount() == 6);

        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ShadowToast.reset();
            click(pager.getChildAt(i));
            Intent intent = nextStarted();
            if (intent == null) {
                opened.add(toastAfterWait());
            } else {
                // Besides the title, each opening intent carries a single extra, the id or the
                // URL, so the only key left after removing the title is that one.
                Set<String> extras = new HashSet<>(intent.getExtras().keySet());
                extras.remove("IKEY_BOOK_LIST_TITLE");
                String key = extras.iterator().next();
                opened.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra(key));
            }
        }
        // The set merges duplicate outcomes from the extra pages, so six taps must yield exactly
        // these four: three screens chosen by content type and a toast for a type the app does not
        // open.
        Set<String> expected = new HashSet<>();
        expected.add(".WebActivity https://www.example.com/");
        expected.add(".bookstore.controller.BookListDetailActivity 1");
        expected.add(".bookstore.controller.BookDetailActivity 110");
        expected.add("请检查是否最新版本");
        assertEquals(expected, opened);
    }

    @Test
    public void shortcutsOpenSearchRankAndReadingClub() {
        openHome();
        click(home.findViewById(R.id.iv_book_store_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.tv_top));
        assertEquals(BooksRankActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(home.findViewById(R.id.tv_activity));
        assertEquals("http://www.readingclub.example/main/activity", nextStarted().getStringExtra("web_url"));
        // The default club URL is used until online_config holds read_url. commit writes the value
        // synchronously, and the next tap must pick it up, so the value is read on each tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0).edit()
                .putString("read_url", "http://club.example/now").commit();
        click(home.findViewById(R.id.tv_activity));
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://club.example/now", intent.getStringExtra("web_url"));
    }

    @Test
    public void pullDownReloadsIndexInfo() {
        openHome();
        login();
        // Nine pushes of book 104 by the logged-in user raise its push count, which orders the
        // backend's hot list, so after the refresh 北风过境 should lead the hot card.
        for (int i = 0; i < 9; i++) {
            call(Method.POST, ApiUrls.getPushUrl("104"), null);
        }
        pullDown(home.findViewById(R.id.refresh));
        waitFor(() -> "北风过境".equals(firstName(R.id.card_hot)));
    }
}
