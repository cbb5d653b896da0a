// Stand-in for the app's Volley request queue holder under its obfuscated name: one started queue per application context.
package j1;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class k_2 {

    static k_2 current;

    public final Context context;
    public final RequestQueue queue;

    k_2(Context context) {
        this.context = context;
        this.queue = Volley.newRequestQueue(context);
    }

    // A queue made for an earlier application context (under Robolectric, an earlier test's) is stopped and replaced.
    public static synchronized k_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (current == null || current.context != app) {
            if (current != null) {
                current.queue.stop();
            }
            current = new k_2(app);
        }
        return current;
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
