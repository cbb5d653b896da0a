package app.auth;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Closes the given dialog on tap and does nothing else.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final b_2 dialog;

    public DismissClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
