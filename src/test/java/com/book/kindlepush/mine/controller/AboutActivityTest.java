/*
 * Checks the about screen opened from the settings screen. It shows the version name and code, and
 * it fills the contact rows from the "online_config" preferences only once a qq_group value is
 * present. openAbout clicks the about row and builds the started activity anew each time, so every
 * open reads the preferences as they stand.
 */
package com.book.kindlepush.mine.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AboutActivityTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AboutActivity openAbout(SettingActivity settings) {
        click(settings.findViewById(R.id.text_about));
        return Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void showsVersionAndConfigRowsOnlyWhenQqGroupIsSet() {
        SettingActivity settings = SettingActivityTest.openSettings();
        // Mode 0 opens the preferences as private to the app.
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0);
        // commit writes synchronously, so the next open already sees both values.
        config.edit().putString("feedback_email", "help@reader.example").putString("website", "reader.example").commit();

        AboutActivity about = openAbout(settings);
        assertEquals("版本:v1.0", text(about, R.id.text_about_version_name));
        assertEquals("版本号:1", text(about, R.id.text_about_version_code));
        // The email is set, yet its row stays empty while qq_group is missing.
        assertEquals("", text(about, R.id.text_feedback_email));

        // With qq_group added, a fresh screen fills all the rows that have values.
        config.edit().putString("qq_group", "123456").commit();
        about = openAbout(settings);
        assertEquals("官方QQ群 : 123456", text(about, R.id.text_qq_group));
        assertEquals("意见反馈 : help@reader.example", text(about, R.id.text_feedback_email));
        assertEquals("官网 : reader.example", text(about, R.id.text_website));
        // weixin was never set, so its row stays empty.
        assertEquals("", text(about, R.id.text_weixin));
    }
}
