/*
 * Opens the main screen, picks drawer entry 5 to show the book-comment section, and checks its
 * shared header: the title reads 书评 and the left header icon is GONE.
 */
package com.book.kindlepush.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TabBookCommentFragmentTest extends AppTestBase {

    @Test
    public void showsItsLayout() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.drawerListView)).performItemClick(5);
        View comments = MainActivityTest.shownSection(main).getView();

        assertEquals("书评", ((TextView) comments.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals(View.GONE, comments.findViewById(R.id.iv_head_left).getVisibility());
    }
}
