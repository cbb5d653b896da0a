// Stand-in for AndroidX AppCompat's AlertDialog: a framework Dialog showing the builder's view.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final Params a;

        public Builder(Context context) {
            a = new Params(context);
        }

        public Builder setView(View view) {
            a.i = view;
            return this;
        }

        public AlertDialog create() {
            return build(new AlertDialog(a.context));
        }

        public AlertDialog a() {
            return create();
        }

        // Gives the dialog no title and the builder's view as its content.
        AlertDialog build(AlertDialog dialog) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (a.i != null) {
                dialog.setContentView(a.i);
            }
            return dialog;
        }
    }

    public static class Params {
        public final Context context;
        public View i;

        public Params(Context context) {
            this.context = context;
        }
    }
}
