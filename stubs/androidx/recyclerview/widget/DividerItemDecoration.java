// Stand-in for AndroidX DividerItemDecoration: the theme's list divider, drawn between a RecyclerView's rows
// along the list's own orientation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;

    public final Drawable divider;

    /**
     * orientation is ignored here; AndroidX stores it for drawing.
     */
    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }
}
