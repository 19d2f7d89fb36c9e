// Stand-in for the analytics SDK's agent (not served by any registry): config params come from
// OnlineConfig's cache; events go nowhere (no analytics service here).
package analytics.online.config.agent;

import android.content.Context;

import online.config.remote.params.OnlineConfig;

public class AnalyticsAgent {

    public static String getConfigParam(Context context, String key) {
        return OnlineConfig.getParam(context, key);
    }

    public static void trackEvent(Context context, String event) {
    }
}
