/*
 * Tests the category bookshelf section, drawer entry 1, against the local backend's paged books.
 * openCategoryTab builds a fresh main screen and keeps the section view and its book list in
 * fields, so each test must call it first. One test pages through the unfiltered books, picks a
 * category from the sort popup and pages past its end. The other shows that the category list
 * still works after the backend stops, once it has been saved in settings.
 */
package com.book.kindlepush.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;
import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.bookstore.controller.BookListActivityTest;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.Category;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TabBookShelfFragmentTest extends AppTestBase {

    private View shelf;
    private ListView books;

    private void openCategoryTab() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf((ListView) activity.findViewById(R.id.drawerListView)).performItemClick(1);
        shelf = MainActivityTest.shownSection(activity).getView();
        books = (ListView) shelf.findViewById(R.id.lv_book);
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The sort row opens the categories popup once they are there ("正在加载分类" until then). */
    private ListView popupList() {
        // The click sits inside the condition, so every evaluation taps the sort row again until a
        // tap leaves the popup showing.
        waitFor(() -> {
            click(shelf.findViewById(R.id.ll_sort));
            return popup() != null && popup().isShowing();
        });
        return (ListView) popup().getContentView().findViewById(R.id.lv_menu_list);
    }

    @Test
    public void chosenCategoryShowsItsBooksAndLoadMoreEndsWithNoMore() {
        openCategoryTab();
        // The unfiltered list arrives ten to a page, and the second page brings the total to 12.
        waitFor(() -> books.getCount() == 10);
        BookListActivityTest.pullUpAtEnd(books);
        waitFor(() -> books.getCount() == 12);

        ListView categories = popupList();
        assertEquals(3, categories.getCount());
        assertEquals("科幻奇幻", ((Category) categories.getItemAtPosition(1)).getName());
        shadowOf(categories).performItemClick(1);
        assertEquals("科幻奇幻", ((TextView) shelf.findViewById(R.id.tv_sort)).getText().toString());
        waitFor(() -> books.getCount() == 4);
        assertEquals("星海拾遗", ((Book) books.getItemAtPosition(0)).getName());

        // The chosen category's four books fit in one page, so the next pull finds nothing more
        // and the list stays at four.
        BookListActivityTest.pullUpAtEnd(books);
        waitFor(() -> "已经没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, books.getCount());
    }

    @Test
    public void categoriesAreCachedForTheNextStart() {
        openCategoryTab();
        waitFor(() -> new SettingsStore(RuntimeEnvironment.getApplication()).getString("PKEY_BOOK_TYPE") != null);
        // Once the categories are stored under PKEY_BOOK_TYPE, stopping the server leaves that
        // stored value as the only source for the second screen.
        backend.stop();

        openCategoryTab();
        // There is no waiting here: the popup must open on the first tap, from the stored list.
        click(shelf.findViewById(R.id.ll_sort));
        assertTrue(popup().isShowing());
        ListView categories = (ListView) popup().getContentView().findViewById(R.id.lv_menu_list);
        assertEquals("历史人文", ((Category) categories.getItemAtPosition(2)).getName());
    }
}
