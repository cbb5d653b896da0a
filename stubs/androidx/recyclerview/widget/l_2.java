// Stand-in for AndroidX DividerItemDecoration under its shortened name.
package androidx.recyclerview.widget;

import android.content.Context;

public class l_2 extends DividerItemDecoration {

    public l_2(Context context, int orientation) {
        super(context, orientation);
    }
}
