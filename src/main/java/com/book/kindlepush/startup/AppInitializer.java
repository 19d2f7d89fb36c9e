/*
 * Runs start-up setup: calls clear on a new SettingsStore for the given context, then initializes
 * ImageLoader.
 */
package com.book.kindlepush.startup;

import android.content.Context;

import com.book.kindlepush.common.util.SettingsStore;
import com.book.kindlepush.common.utils.ImageLoader;

public class AppInitializer {

  public static void initApp(Context context) {
    // initialize settings
    SettingsStore settingsStore = new SettingsStore(context);
    settingsStore.clear();
    // initialize image loader
    ImageLoader.init();
  }
}
