/*
 * Checks that the home section's activity link starts WebActivity, and that its web view loads the
 * url passed in the web_url extra.
 */
package com.book.kindlepush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebActivityTest extends AppTestBase {

    @Test
    public void loadsTheGivenWebUrl() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View home = MainActivityTest.shownSection(main).getView();
        // The click records an intent for WebActivity that carries the web_url extra.
        click(home.findViewById(R.id.tv_activity));
        // The activity is built from the recorded intent, so it gets exactly the extra the home
        // section set.
        Activity web = Robolectric.buildActivity(WebActivity.class, nextStarted()).setup().get();

        // The web view is looked up only after the fragment transaction has run.
        waitFor(() -> web.findViewById(R.id.web_view) != null);
        assertEquals("http://www.readingclub.example/main/activity",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
