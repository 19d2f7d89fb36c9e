// Stand-in for the analytics SDK's session entry (not served by any registry; the SDK ships it
// under this obfuscated name): c on create, a on resume, b on pause report nothing, as there is no
// analytics service here; a(Context, key) reads the cached online config params.
package a.a.a.a;

import android.content.Context;

import online.config.remote.params.OnlineConfig;

public class a_2 {

    public static void c(Context context) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static String a(Context context, String key) {
        return OnlineConfig.getParam(context, key);
    }
}
