/*
 * Tests the reading-list section, drawer entry 2, and the detail screen that a list opens. All
 * three lists arrive in one page, so pulling up at the end only brings the no-more toast and
 * leaves the count at three. Tapping the second list starts BookListDetailActivity. Building that
 * screen from the same intent shows the list's title in its header and its four books, the last
 * named 宋瓷之美 图文版.
 */
package com.book.kindlepush.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.controller.BookListActivityTest;
import com.book.kindlepush.bookstore.controller.BookListDetailActivity;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.BookList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TabReadBookListFragmentTest extends AppTestBase {

    @Test
    public void listsArePagedAndARowOpensItsBooks() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.drawerListView)).performItemClick(2);
        ListView lists = (ListView) MainActivityTest.shownSection(main).getView().findViewById(R.id.lv_book);
        waitFor(() -> lists.getCount() == 3);
        assertEquals("读懂中国历史", ((BookList) lists.getItemAtPosition(1)).getTitle());
        BookListActivityTest.pullUpAtEnd(lists);
        waitFor(() -> "已经没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, lists.getCount());

        // Row 1 is 读懂中国历史, checked above, so the detail header must repeat that title.
        shadowOf(lists).performItemClick(1);
        Intent intent = nextStarted();
        assertEquals(BookListDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(BookListDetailActivity.class, intent).setup().get();
        assertEquals("读懂中国历史", ((TextView) detail.findViewById(R.id.tv_head_title)).getText().toString());
        ListView books = (ListView) detail.findViewById(R.id.list_recommend_book);
        waitFor(() -> books.getCount() == 4);
        assertEquals("宋瓷之美 图文版", ((Book) books.getItemAtPosition(3)).getName());
    }
}
