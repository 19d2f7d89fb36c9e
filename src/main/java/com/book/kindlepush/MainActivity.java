/*
 * Runs the main screen: a drawer whose rows are menuTitles and a content frame that shows one
 * section fragment at a time. Drawer row clicks, the home and profile click listeners and the
 * AKEY_CHANGE_INDEX broadcast all end in showSection, which hides the current section and adds or
 * shows the chosen one. currentIndex is the only state shared between these paths. The receiver is
 * registered in initView and must stay registered until onDestroy.
 */
package com.book.kindlepush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.book.kindlepush.common.base.BaseFragmentActivity;
import com.book.kindlepush.tab.TabBookCommentFragment;
import com.book.kindlepush.tab.TabBookShelfFragment;
import com.book.kindlepush.tab.TabBookStoreFragment;
import com.book.kindlepush.tab.TabHomeFragment;
import com.book.kindlepush.tab.TabMineFragment;
import com.book.kindlepush.tab.TabReadBookFragment;
import com.book.kindlepush.tab.TabReadBookListFragment;

/**
 * The start screen: the tab fragments as sections, one per menuTitles entry in the drawer.
 * MainActivity_ sets the layout, binds the view fields and menuTitles, then calls initViews.
 */
public class MainActivity extends BaseFragmentActivity {

    LinearLayout drawerContainer;
    ImageView avatarImage;
    ImageView logoImage;
    ListView drawerListView;
    DrawerLayout drawerLayout;
    /**
     * Row i of the drawer opens sections[i], so these titles must stay in the same order and have
     * the same count as the sections array.
     */
    String[] menuTitles;

    /**
     * In menuTitles order: 0 home, 1 category, 2 book lists (the indexes AKEY_CHANGE_INDEX
     * carries), then book store, reading club, book comment and mine.
     */
    private final Fragment[] sections = {new TabHomeFragment(), new TabBookShelfFragment(),
            new TabReadBookListFragment(), new TabBookStoreFragment(), new TabReadBookFragment(),
            new TabBookCommentFragment(), new TabMineFragment()};
    /**
     * -1 means no section is shown yet, so the first showSection has nothing to hide.
     */
    private int currentIndex = -1;

    private final BroadcastReceiver changeIndexReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without IKEY_INDEX falls back to 0, which opens home.
            showSection(intent.getIntExtra("IKEY_INDEX", 0));
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregisterReceiver in onDestroy; the two must stay together or the
        // receiver outlives the activity.
        registerReceiver(changeIndexReceiver, new IntentFilter("AKEY_CHANGE_INDEX"));
    }

    /**
     * Drawer positions map straight to section indexes, so the adapter and the click listener rely
     * on the order of menuTitles.
     */
    void initViews() {
        drawerListView.setAdapter(new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, menuTitles));
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSection(position);
            }
        });
        // Starts on home; because currentIndex is -1 here, nothing is hidden first.
        showSection(0);
    }

    /**
     * Adds a section the first time it is shown and hides the one before it, so each keeps its
     * state.
     */
    void showSection(int index) {
        // The drawer closes even when the chosen section is already shown, so tapping the current
        // row still dismisses it.
        drawerLayout.closeDrawer(drawerContainer);
        // Re-selecting the shown section leaves the fragment transaction untouched.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped only before the first section is shown.
        if (currentIndex >= 0) {
            transaction.hide(sections[currentIndex]);
        }
        // Fragments are hidden rather than replaced, so an added section keeps its views and state
        // and is only shown again.
        if (sections[index].isAdded()) {
            transaction.show(sections[index]);
        } else {
            // The first visit adds the fragment to content_frame; MainActivityTest finds sections
            // by that container id.
            transaction.add(R.id.content_frame, sections[index]);
        }
        transaction.commit();
        // Updated after commit so the next call hides this section; an index outside 0..6 throws
        // before this line.
        currentIndex = index;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no broadcast can reach a destroyed activity.
        unregisterReceiver(changeIndexReceiver);
        super.onDestroy();
    }

    /**
     * MainActivity_'s HasViews wants findViewById returning View.
     */
    @Override
    public View findViewById(int id) {
        // Only forwards to the superclass; the override exists for the return type.
        return super.findViewById(id);
    }

    /**
     * Always returns to section 0, home.
     */
    static class HomeClickListener implements View.OnClickListener {
        private final MainActivity activity;

        HomeClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showSection(0);
        }
    }

    static class ProfileClickListener implements View.OnClickListener {
        private final MainActivity activity;

        ProfileClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The last section is TabMineFragment (index 6), so adding a section at the end moves
            // this target with it.
            activity.showSection(activity.sections.length - 1);
        }
    }
}
