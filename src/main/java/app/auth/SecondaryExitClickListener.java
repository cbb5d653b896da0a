package app.auth;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cybenor.realzambiajobs.MainActivity;

/**
 * Dismisses the dialog and finishes all of the app's activities when clicked
 */
public final class SecondaryExitClickListener implements View.OnClickListener {

  public final MainActivity activity;
  public final AlertDialog dialog;

  public SecondaryExitClickListener(MainActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * The dialog is dismissed before finishAffinity() closes this activity and those below it in the
   * task with the same affinity.
   */
  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    activity.finishAffinity();
  }
}
