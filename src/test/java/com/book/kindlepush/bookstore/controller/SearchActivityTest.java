/*
 * Tests the search screen that the home section's search button opens. Typing searches after a 200
 * ms pause, while the Enter key and the search button search at once. An empty query shows a toast
 * and empties both the results and the input. open stores the screen, its input and its result
 * list in fields that names and the tests read. openDetail is shared with the tag and text tests.
 * It searches, opens the first hit and returns the detail screen only once the book's name has
 * been filled in.
 */
package com.book.kindlepush.bookstore.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;
import com.book.kindlepush.model.Book;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends AppTestBase {

    private SearchActivity search;
    private EditText input;
    private ListView results;

    /** The search screen as the home section's search button opens it. */
    private static SearchActivity openSearch() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View home = MainActivityTest.shownSection(main).getView();
        click(home.findViewById(R.id.iv_book_store_search));
        return Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
    }

    private void open() {
        search = openSearch();
        input = (EditText) search.findViewById(R.id.edit_search_content);
        results = (ListView) search.findViewById(R.id.list_search_book);
    }

    /**
     * Each name is followed by '|', so two results give "A|B|" and an empty list gives "".
     */
    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < results.getCount(); i++) {
            names.append(((Book) results.getItemAtPosition(i)).getName()).append('|');
        }
        return names.toString();
    }

    /** The detail screen the first result for keyword opens, once it shows the book. */
    public static BookDetailActivity openDetail(String keyword) {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.edit_search_content)).setText(keyword);
        // The button is used instead of waiting out the typing delay.
        click(search.findViewById(R.id.text_search));
        ListView results = (ListView) search.findViewById(R.id.list_search_book);
        // Any result will do, since only the first one is opened.
        waitFor(() -> results.getCount() > 0);
        shadowOf(results).performItemClick(0);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, nextStarted()).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.text_book_detail_name);
        // The detail screen fills its name after it loads, so callers receive it with the book
        // already shown.
        waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void typingSearchesAfter200msAndAResultOpensItsDetail() {
        open();
        input.setText("林远舟");
        // After 199 ms of idle main-looper time no search has run, so the list is still empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(0, results.getCount());
        // One more millisecond reaches 200 ms, and the search request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        waitFor(() -> results.getCount() == 2);
        assertEquals("星海拾遗|机器之梦|", names());

        // Position 1 is the second result, whose intent carries id 105.
        shadowOf(results).performItemClick(1);
        Intent intent = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("105", intent.getStringExtra("IKEY_BOOK_ID"));
    }

    @Test
    public void enterAndSearchButtonSearchNowAndEmptyInputToastsAndClears() {
        open();
        input.setText("顾青山");
        // Only the ACTION_DOWN of Enter is sent; the wait below expects that key press to have
        // started the search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> "长安茶事|丝路行记|".equals(names()));

        input.setText("宋瓷");
        click(search.findViewById(R.id.text_search));
        waitFor(() -> "宋瓷之美 图文版|".equals(names()));

        // An empty query is checked through the button: it toasts, clears the old results and
        // leaves the input empty.
        input.setText("");
        click(search.findViewById(R.id.text_search));
        assertEquals("请输入图书名称或者作者", toastAfterWait());
        assertEquals("", names());
        assertEquals("", input.getText().toString());
    }
}
