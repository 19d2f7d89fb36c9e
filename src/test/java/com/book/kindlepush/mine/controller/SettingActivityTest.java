/*
 * Checks the settings screen as the Mine tab opens it. openSettings taps the Mine tab's settings
 * row and builds SettingActivity from the intent that tap started, so the screen gets whatever
 * extras the real navigation passes. The single test then taps each row in turn and reads the next
 * started intent or toast after every tap. The taps must stay in this order so that each
 * nextStarted call pairs with its own row.
 */
package com.book.kindlepush.mine.controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.tab.TabMineFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends AppTestBase {

    /** The settings screen as the Mine tab opens it. */
    static SettingActivity openSettings() {
        click(TabMineFragmentTest.openMine().findViewById(R.id.text_setting));
        return Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void rowsCleanCacheAndOpenHelpAboutAndMarket() {
        SettingActivity activity = openSettings();
        click(activity.findViewById(R.id.text_clean_cache));
        assertEquals("清除缓存成功", toastAfterWait());

        click(activity.findViewById(R.id.text_help));
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.readerportal.example/user/notice", intent.getStringExtra("web_url"));

        click(activity.findViewById(R.id.text_about));
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Support hands an ACTION_VIEW market URI naming the app's own package to the system,
        // rather than opening an in-app screen.
        click(activity.findViewById(R.id.text_support));
        intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.book.kindlepush", intent.getDataString());
    }
}
