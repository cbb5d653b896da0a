/*
 * Closes the AlertDialog passed to its constructor when the bound view is clicked, and does
 * nothing else.
 */
package app.auth;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog when clicked
 */
public final class DismissClickListener2 implements View.OnClickListener {

  public final AlertDialog dialog;

  public DismissClickListener2(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
