/*
 * Closes the dialog it holds, then asks MainActivity to show the login dialog.
 */
package app.auth;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cybenor.realzambiajobs.MainActivity;

/**
 * Dismisses the dialog and shows the login dialog when clicked
 */
public final class RetryClickListener implements View.OnClickListener {

  public final MainActivity activity;
  public final AlertDialog dialog;

  public RetryClickListener(MainActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Dismissing first keeps the old dialog from staying on screen behind the login dialog.
    dialog.dismiss();
    activity.showLoginDialog();
  }
}
