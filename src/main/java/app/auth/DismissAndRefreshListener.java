/*
 * Click handler that dismisses its dialog and then calls MainActivity.showLoginDialog(), so the
 * login dialog takes the current one's place.
 */
package app.auth;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cybenor.realzambiajobs.MainActivity;

public final class DismissAndRefreshListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public DismissAndRefreshListener(MainActivity mainActivity, AlertDialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the two dialogs from showing at once.
        this.dialog.dismiss();
        this.activity.showLoginDialog();
    }
}
