/*
 * Wraps the app's default SharedPreferences for string reads and writes. A version check runs once
 * per instance, in the constructor. Writes go through one shared Editor and are applied
 * asynchronously.
 */
package com.book.kindlepush.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 封装SharedPreferences读写操作
 */
public class SettingsStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    public SettingsStore(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = prefs.edit();

        upgradeVersion(prefs);
    }

    /**
     * Perform any version migrations for previous users.
     */
    public void upgradeVersion(SharedPreferences prefs) {
        // A missing key reads as 1, so only a stored value below 1 causes the rewrite to 1.
        int preferencesVersion = prefs.getInt("preferences_version_key", 1);

        if (preferencesVersion < 1) {
            prefs.edit().putInt("preferences_version_key", 1).apply();
        }
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }
    
    public void clear() {
        // Removes every key in the default preferences, including the version key.
        editor.clear().apply();
    }
}
