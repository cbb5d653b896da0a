/*
 * Click listener that closes the AlertDialog it was built with and changes no other state.
 */
package app.auth;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog when clicked
 */
public final class CancelClickListener implements View.OnClickListener {

  public final AlertDialog dialog;

  public CancelClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
