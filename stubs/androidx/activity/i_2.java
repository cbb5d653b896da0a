// Stand-in for the image loading helper: fetches an image with Volley and sets it on an ImageView.
package androidx.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public class i_2 {

    static Context context;
    static RequestQueue queue;

    // One started queue per application context; one made for an earlier one (under Robolectric, an
    // earlier test's) is stopped and replaced.
    public static synchronized void u(String url, ImageView view) {
        Context app = view.getContext().getApplicationContext();
        if (queue == null || context != app) {
            if (queue != null) {
                queue.stop();
            }
            context = app;
            queue = Volley.newRequestQueue(app);
        }
        queue.add(new ImageRequest(url, view::setImageBitmap, 0, 0,
                view.getScaleType(), Bitmap.Config.ARGB_8888, error -> { }));
    }
}
