// Stand-in for AndroidX AppCompat's AlertDialog under its shortened name, with its builder a_2.
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends AlertDialog {

    public b_2(Context context) {
        super(context);
    }

    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        @Override
        public b_2 create() {
            return (b_2) build(new b_2(a.context));
        }

        @Override
        public b_2 a() {
            return create();
        }
    }
}
