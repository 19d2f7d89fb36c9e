/*
 * Tests the reading-club section, drawer entry 4, whose web view loads a URL chosen when the
 * section is created. Without a read_url in the online_config preferences it loads the default
 * club page. After the value is committed, a second, freshly built section loads the configured
 * URL instead. The header shows 读书会 with the left icon hidden.
 */
package com.book.kindlepush.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.MainActivityTest;
import com.book.kindlepush.MainActivity_;
import com.book.kindlepush.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TabReadBookFragmentTest extends AppTestBase {

    private View openReadingClub() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.drawerListView)).performItemClick(4);
        return MainActivityTest.shownSection(main).getView();
    }

    /**
     * Reads the last URL passed to the WebView's loadUrl, as Robolectric's shadow records it,
     * without any page actually loading.
     */
    private static String loadedUrl(View page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void loadsReadUrlFromConfigElseTheClubPage() {
        View club = openReadingClub();
        assertEquals("读书会", ((TextView) club.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals(View.GONE, club.findViewById(R.id.iv_head_left).getVisibility());
        assertEquals("http://www.readingclub.example/main/activity", loadedUrl(club));

        RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0).edit()
                .putString("read_url", "http://club.example/now").commit();
        assertEquals("http://club.example/now", loadedUrl(openReadingClub()));
    }
}
