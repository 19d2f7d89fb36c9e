/*
 * Run as a test, it starts the main screen against the local backend, waits for the home data, and
 * prints the drawer titles, the shown section, the banner picture count and the book names of the
 * three home cards.
 */
package com.book.kindlepush;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.book.kindlepush.model.Home;
import com.book.kindlepush.view.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not one of the tests): launches MainActivity_ against the backend
 * stand-in and prints what the screen shows.
 */
public class Start extends AppTestBase {

    @Test
    public void start() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        final View home = MainActivityTest.shownSection(activity).getView();
        // The good-books grid gets an adapter only once the home data has arrived, so this wait
        // covers the network round trip.
        waitFor(() -> ((GridView) home.findViewById(R.id.card_good).findViewById(R.id.gridview))
                .getAdapter() != null);

        Adapter drawer = ((ListView) activity.findViewById(R.id.drawerListView)).getAdapter();
        StringBuilder out = new StringBuilder("\nDrawer sections:");
        for (int i = 0; i < drawer.getCount(); i++) {
            out.append(' ').append(drawer.getItem(i));
        }
        out.append("\nShown: ").append(drawer.getItem(0)).append(" (")
                .append(MainActivityTest.shownSection(activity).getClass().getSimpleName()).append(')');
        ViewPager pager = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        // Banner adds one wrap copy at each end, so the real picture count is the page count minus
        // 2.
        out.append("\nBanner pictures: ").append(pager.getAdapter().getCount() - 2);
        // The three home cards share one layout, which has a title and a grid.
        for (int card : new int[] {R.id.card_good, R.id.card_news, R.id.card_hot}) {
            View group = home.findViewById(card);
            out.append('\n').append(((TextView) group.findViewById(R.id.title)).getText()).append(':');
            Adapter books = ((GridView) group.findViewById(R.id.gridview)).getAdapter();
            for (int i = 0; i < books.getCount(); i++) {
                // Grid items are HomeBook instances from the home data.
                out.append(' ').append(((Home.HomeBook) books.getItem(i)).getName());
            }
        }
        System.out.println(out.append('\n'));
    }
}
