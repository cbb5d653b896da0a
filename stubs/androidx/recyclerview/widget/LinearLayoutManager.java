// Stand-in for AndroidX LinearLayoutManager: the orientation and direction a RecyclerView lays its rows in.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Not a LayoutManager subclass as in AndroidX, and context is ignored.
 */
public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    public final int orientation;
    public final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
