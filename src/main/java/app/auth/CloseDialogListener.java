package app.auth;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Dismisses the dialog it holds when its view is tapped.
 */
public final class CloseDialogListener implements View.OnClickListener {

    public final b_2 dialog;

    public CloseDialogListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
