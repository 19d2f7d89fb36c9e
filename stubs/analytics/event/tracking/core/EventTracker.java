// Stand-in for the analytics SDK's event tracker (not served by any registry): no analytics
// service here, so events go nowhere.
package analytics.event.tracking.core;

import android.content.Context;

public class EventTracker {

    public static void onEvent(Context context, String event) {
    }
}
