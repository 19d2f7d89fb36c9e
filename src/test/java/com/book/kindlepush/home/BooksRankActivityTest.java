/*
 * Opens the rank screen from the home section's top link and checks that it shows its title and a
 * rank list of ten rows.
 */
package com.book.kindlepush.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;
import com.book.kindlepush.tab.TabBookStoreFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BooksRankActivityTest extends AppTestBase {

    @Test
    public void showsTheRankFragment() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View home = MainActivityTest.shownSection(main).getView();
        click(home.findViewById(R.id.tv_top));
        Activity activity = Robolectric.buildActivity(BooksRankActivity.class, nextStarted()).setup().get();

        assertEquals("排行", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());
        // The list appears only once the rank fragment has attached its view, so it is found by id
        // only after this wait.
        waitFor(() -> activity.findViewById(R.id.list_books22) != null);
        ListView rank = (ListView) activity.findViewById(R.id.list_books22);
        waitFor(() -> rank.getCount() == 10);
        // The rows are joined by TabBookStoreFragmentTest.rankRows, which starts with the rank
        // name and then numbered titles.
        assertTrue(TabBookStoreFragmentTest.rankRows(rank).startsWith("周推榜|1.时间的褶皱|"));
    }
}
