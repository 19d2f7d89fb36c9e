/*
 * Checks that MainActivity_ lists its seven sections in the drawer, opens on home, and switches
 * sections through drawer rows, the profile and home views and the home section's category
 * shortcut. shownSection is also used by Start and WebActivityTest to find the visible section.
 */
package com.book.kindlepush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.book.kindlepush.tab.TabBookShelfFragment;
import com.book.kindlepush.tab.TabBookStoreFragment;
import com.book.kindlepush.tab.TabHomeFragment;
import com.book.kindlepush.tab.TabMineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    /** The one section fragment that is added and not hidden. */
    public static Fragment shownSection(MainActivity_ activity) {
        // An always-true condition just idles the main looper once, so pending fragment
        // transactions commit before the fragments are read.
        waitFor(() -> true);
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in content_frame count; hidden sections are skipped.
            if (fragment.getId() == R.id.content_frame && !fragment.isHidden()) {
                // Fails if two sections are visible; returns null if none is.
                assertTrue("one section at a time", shown == null);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void launchListsSectionsInDrawerAndShowsHome() {
        // setup runs the activity through create, start and resume, so initViews has already shown
        // home.
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();

        ListAdapter titles = ((ListView) activity.findViewById(R.id.drawerListView)).getAdapter();
        String[] shown = new String[titles.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) titles.getItem(i);
        }
        // The expected titles are in section order, so this also pins the index mapping that
        // showSection relies on.
        assertArrayEquals(new String[] {"首页", "分类", "书单", "书城", "读书会", "书评", "我的"}, shown);
        assertTrue(shownSection(activity) instanceof TabHomeFragment);
    }

    @Test
    public void drawerRowProfileHomeAndChangeIndexBroadcastSwitchSections() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView drawer = (ListView) activity.findViewById(R.id.drawerListView);

        // Row 3 is passed to showSection(3), which opens the book store section.
        shadowOf(drawer).performItemClick(3);
        assertTrue(shownSection(activity) instanceof TabBookStoreFragment);

        // The profile view opens the last section.
        click(activity.findViewById(R.id.profile));
        assertTrue(shownSection(activity) instanceof TabMineFragment);

        click(activity.findViewById(R.id.home));
        Fragment home = shownSection(activity);
        assertTrue(home instanceof TabHomeFragment);

        // the home section's category shortcut sends AKEY_CHANGE_INDEX with IKEY_INDEX 1
        click(home.getView().findViewById(R.id.tv_category));
        // Index 1 from the broadcast maps to TabBookShelfFragment.
        assertTrue(shownSection(activity) instanceof TabBookShelfFragment);
    }
}
