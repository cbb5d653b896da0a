// Stand-in for the image loading helper: fetches an image with Volley and sets it on an ImageView.
package androidx.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

import j1.k_2;

public class i_2 {

    public static void u(String url, ImageView view) {
        k_2.a(view.getContext()).a(new ImageRequest(j1.i_2.local(url), view::setImageBitmap, 0, 0,
                view.getScaleType(), Bitmap.Config.ARGB_8888, error -> { }));
    }
}
