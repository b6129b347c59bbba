package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Single shared instance; the static field keeps the activity it is bound to.
 */
public class AnalyticsTracker {

    static AnalyticsTracker instance;
    Context context;
    Activity activity;
    String trackingId;

    /**
     * Each call rebinds the shared instance to the given activity, so it always holds the activity
     * passed most recently.
     */
    public static AnalyticsTracker getInstance(Activity c) {
        if (instance != null) {
            instance.activity = c;
            instance.context = c;
            return instance;
        } else {
            instance = new AnalyticsTracker(c);
            return instance;
        }
    }

    private AnalyticsTracker(Activity c) {
        context = c;
        activity = c;
    }

    /**
     * Sends through the shared instance's context; the value may be null.
     */
    public void sendEvent(String category, String action, String label,
                          Long value) {
        if (instance != null) {
            EasyTracker easyTracker = EasyTracker.getInstance(instance.context);
            // MapBuilder.createEvent().build() returns a Map of event fields
            // and values
            // that are set and sent with the hit.
            easyTracker.send(MapBuilder.createEvent(category, // Event category
                    // (required)
                    action, // Event action (required)
                    label, // Event label
                    value) // Event value
                    .build());
        }
    }

    /**
     * Uses the activity bound most recently. The screen name is stored as "Screen_" plus the name,
     * e.g. "Home" becomes "Screen_Home", and stays set for later hits.
     */
    public void sendScreenView(String screenName) {
        EasyTracker easyTracker = EasyTracker.getInstance(activity);
        // Set screen name.
        // Where path is a String representing the screen name.
        easyTracker.set("&cd", "Screen_" + screenName);

        // Send a screen view.
        easyTracker.send(MapBuilder.createAppView().build());
    }

    /**
     * To start tracking on analytics
     *
     * @param trackingID      tracking id passed to Google Analytics
     * @param screenBroadcast screen name, used as the event category
     */

    public void startTracking(String trackingID, String screenBroadcast) {
        // Meant to pair with stopTracking so that each activityStart has a matching activityStop.
        // E.g. "Home" sends action "Home Screen Started" and label "Home Screen Viewed".
        instance.trackingId = trackingID;
        EasyTracker.getInstance(instance.context).activityStart(instance.activity);
        GoogleAnalytics.getInstance(instance.context).getTracker(trackingID);
        sendEvent(screenBroadcast, screenBroadcast + " Screen Started", screenBroadcast + " Screen Viewed", null);

    }

    /**
     * Sends the closing event before activityStop is called.
     */
    public void stopTracking(String screenBroadcast) {
        sendEvent(screenBroadcast, screenBroadcast + " Screen Stopped", screenBroadcast + " Screen Closed", null);
        EasyTracker.getInstance(instance.context).activityStop(instance.activity);
    }
}
