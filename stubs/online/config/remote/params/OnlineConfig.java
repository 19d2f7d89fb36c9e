// Stand-in for the analytics SDK's online (remote) config (not served by any registry). The SDK
// keeps the params it fetched cached on the device; this reads that cache, one SharedPreferences
// file, and fetches nothing. The app never writes it; a test or a run may seed it.
package online.config.remote.params;

import android.content.Context;

public class OnlineConfig {

    public static final String PREFS_NAME = "online_config";

    /**
     * The cached value of key, or null when it was never fetched.
     */
    public static String getParam(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
