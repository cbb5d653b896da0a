// Stand-in for the analytics service's client: sends nothing, writes each call to android.util.Log.
package app.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AnalyticsTracker {

    static final String TAG = "AnalyticsTracker";

    public final People userProfile = new People();

    public static AnalyticsTracker getInstance(Context context, String token) {
        Log.i(TAG, "getInstance " + token);
        return new AnalyticsTracker();
    }

    public static void init(Context context, String token) {
        Log.i(TAG, "init " + token);
    }

    public void identify(String id) {
        Log.i(TAG, "identify " + id);
    }

    public void track(String event, JSONObject props) {
        Log.i(TAG, "track " + event + " " + props);
    }

    public static class People {
        public void identify(String id) {
            Log.i(TAG, "people identify " + id);
        }
    }
}
