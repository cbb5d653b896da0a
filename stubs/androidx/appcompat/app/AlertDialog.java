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

    /**
     * This Builder has only setView and create; the AndroidX one also sets titles, messages and
     * buttons.
     */
    public static class Builder {
        public final Context context;
        public View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        // Gives the dialog no title and the builder's view as its content.
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (view != null) {
                dialog.setContentView(view);
            }
            return dialog;
        }
    }
}
