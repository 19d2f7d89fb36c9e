/*
 * Exercises the hot-books list screen that the home section's "more" link on the hot card opens:
 * it loads ten books, and a pull up at the list's end appends two more. openHotList builds the
 * main activity and follows the started intent into BookListActivity. It stores the list in the
 * list field, which name and both tests read afterwards, so it must run first in every test. The
 * second test stops the backend and restarts it on the same port, to show that a failed page load
 * does not skip that page.
 */
package com.book.kindlepush.bookstore.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;
import com.book.kindlepush.model.Book;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BookListActivityTest extends AppTestBase {

    /** Scrolls the list to its end, then drags its pull layout up by 300 pixels, as a finger would. */
    public static void pullUpAtEnd(ListView list) {
        // Selecting the last row puts the list at its end before the drag, which is the position a
        // pull up starts from.
        list.setSelection(list.getCount() - 1);
        // A wait whose condition is already true, used as a pause between the scroll and the drag.
        waitFor(() -> true);
        // The touches go to the list's parent rather than the list; down at y 400 and up at y 100
        // make the 300-pixel upward drag.
        View view = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    private ListView list;

    private void openHotList() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View home = MainActivityTest.shownSection(main).getView();
        click(home.findViewById(R.id.card_hot).findViewById(R.id.more));
        Intent intent = nextStarted();
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
        list = (ListView) activity.findViewById(R.id.list_recommend_book);
        // Ten rows is the first page here; the title check below runs only after it has loaded.
        waitFor(() -> list.getCount() == 10);
        assertEquals("热门图书", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());
    }

    private String name(int i) {
        return ((Book) list.getAdapter().getItem(i)).getName();
    }

    @Test
    public void pullUpAppendsNextPage() {
        openHotList();
        pullUpAtEnd(list);
        // The ten rows of page one plus two on page two make 12; row 10 is the first appended
        // book.
        waitFor(() -> list.getCount() == 12);
        assertEquals("雾港来信", name(0));
        assertEquals("南方的雨", name(10));

        // Clicking row 10 checks that an appended row opens its own book, id 111.
        shadowOf(list).performItemClick(10);
        Intent detail = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("111", detail.getStringExtra("IKEY_BOOK_ID"));
    }

    @Test
    public void failedPullStepsPageBackSoNextPullAsksItAgain() {
        openHotList();
        // replaceAll drops everything up to the last colon, so a base URL ending in ":8080" leaves
        // "8080".
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:", ""));
        backend.stop();
        pullUpAtEnd(list);
        waitFor(() -> "服务器开小差啦，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The count staying at 10 shows that the failed pull appended nothing.
        assertEquals(10, list.getCount());

        // Restarting on the same port lets the URL the app already holds reach the server again.
        backend = BackendServer.start(port);
        pullUpAtEnd(list);
        // Row 10 is the same book as in the first test, so the second pull asked for page two
        // again, not page three.
        waitFor(() -> list.getCount() == 12);
        assertEquals("南方的雨", name(10));
    }
}
