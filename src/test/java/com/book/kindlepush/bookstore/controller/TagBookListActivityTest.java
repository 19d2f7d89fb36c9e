/*
 * Follows a tag from a book's detail screen into TagBookListActivity, and checks paging, switching
 * tags and reloading. The detail screen comes from SearchActivityTest.openDetail, and the tag list
 * reuses BookListActivityTest.pullUpAtEnd and TabHomeFragmentTest.pullDown for its gestures. The
 * same activity and list are kept when a new intent switches the tag, so every count is read from
 * one list.
 */
package com.book.kindlepush.bookstore.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.tab.TabHomeFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TagBookListActivityTest extends AppTestBase {

    @Test
    public void showsTheBooksOfATagPaged() {
        // The first hit for this keyword has "小说" as its second tag view, at index 1.
        BookDetailActivity detail = SearchActivityTest.openDetail("月背");
        ViewGroup tags = (ViewGroup) detail.findViewById(R.id.fl_tags);
        assertEquals("小说", ((TextView) tags.getChildAt(1)).getText().toString());
        click(tags.getChildAt(1));
        ActivityController<TagBookListActivity> controller =
                Robolectric.buildActivity(TagBookListActivity.class, nextStarted()).setup();
        Activity activity = controller.get();

        assertEquals("小说", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.list_book);
        // Page one of this tag holds seven books.
        waitFor(() -> list.getCount() == 7);
        assertEquals("雾港来信", ((Book) list.getItemAtPosition(1)).getName());

        // page 2 is empty: nothing is added (page 1 again would double the rows)
        BookListActivityTest.pullUpAtEnd(list);
        // The second child of the list's parent is the load indicator; its turning GONE marks the
        // end of a request.
        View indicator = ((ViewGroup) list.getParent()).getChildAt(1);
        waitFor(() -> indicator.getVisibility() == View.GONE);
        assertEquals(7, list.getCount());

        // a new tag starts again at its page 1, and a later pull down reloads that tag
        controller.newIntent(new Intent().putExtra("book_tag", "科幻"));
        // newIntent on the running activity switches the tag, and the title changes at once.
        assertEquals("科幻", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());
        // Four rows rather than 7 + 4 shows the new tag replaced the old list instead of adding to
        // it.
        waitFor(() -> list.getCount() == 4);
        // The list is scrolled to its top first, because a pull down starts there.
        list.setSelection(0);
        waitFor(() -> true);
        TabHomeFragmentTest.pullDown((View) list.getParent());
        // The indicator is visible right after the gesture, so the reload has really started.
        assertEquals(View.VISIBLE, indicator.getVisibility());
        waitFor(() -> indicator.getVisibility() == View.GONE);
        // Four rows after the reload shows the tag's page one replaced the list instead of
        // doubling it.
        assertEquals(4, list.getCount());
    }
}
