package app.auth;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cybenor.realzambiajobs.MainActivity;
import com.cybenor.realzambiajobs.R;

/**
 * The logic that's executed after the sign up button is clicked
 */
public final class SignUpClickListener implements View.OnClickListener {

  public final MainActivity activity;
  public final AlertDialog dialog;
  public final EditText emailField;
  public final EditText passwordField;
  public final EditText inputPasswordAgain;
  public final EditText inputName;

  public SignUpClickListener(MainActivity activity,
                      EditText emailField,
                      EditText passwordField,
                      EditText inputPasswordAgain,
                      EditText inputName,
                      AlertDialog dialog
                      ) {
    this.activity = activity;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.inputPasswordAgain = inputPasswordAgain;
    this.inputName = inputName;
    this.dialog = dialog;
  }
  /**
   * The checks run in order and only the first failing one shows a toast. The request is sent only
   * when all of them pass.
   */
  @Override
  public final void onClick(View viewlo) {
    // The name is never checked, so an empty name is sent as it is.
    final String name = inputName.getText().toString();
    final String email = emailField.getText().toString();
    final String password = passwordField.getText().toString();

    if (TextUtils.isEmpty(emailField.getText())) {
      Toast.makeText(activity.getApplicationContext(),
              "Email cannot Be Empty", Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(passwordField.getText())) {
      Toast.makeText(activity.getApplicationContext(),
              "Password cannot Be Empty", Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(inputPasswordAgain.getText())) {
      Toast.makeText(activity.getApplicationContext(),
              "Repeat Password cannot Be Empty", Toast.LENGTH_SHORT).show();
    } else if (passwordField.length() < 5) {
      Toast.makeText(activity.getApplicationContext(),
              "Password must have a minimum of 5 characters", Toast.LENGTH_SHORT).show();
    } else if (!inputPasswordAgain.getText().toString().
            equals(passwordField.getText().toString())) {
      Toast.makeText(activity.getApplicationContext(),
              "Passwords Are Not matching", Toast.LENGTH_SHORT).show();
    } else {
      // The loading dialog is inflated against the activity's content view but not attached to it.
      // The builder attaches it.
      ViewGroup viewGroup = activity.findViewById(android.R.id.content);
      View dialogView = LayoutInflater.from(activity)
              .inflate(R.layout.loading_dialog, viewGroup, false);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.a.i = dialogView;
      AlertDialog loadingDialog = builder.a();
      if(loadingDialog.getWindow() != null) {
        loadingDialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
      }
      loadingDialog.show();
      loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      loadingDialog.setCancelable(false);
      loadingDialog.setCanceledOnTouchOutside(true);
      // The response handler gets both the loading dialog and the sign-up dialog so it can close
      // both on success.
      SignUpRequest req = new SignUpRequest(
              new SignUpResponseHandler(activity, loadingDialog, dialog),
              new SilentErrorListener(),
              name,
              email,
              password
      );
      j1.k_2.a(activity.self).a(req);
    }
  }
}
