/*
 * Click handler that dismisses the AlertDialog passed in at construction; the clicked view itself
 * is ignored.
 */
package app.auth;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CloseDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
