/*
 * Sign-up button handler. It checks the form fields in a fixed order and shows the first problem
 * as a toast. When every check passes, it opens a loading dialog and queues a SignupRequest whose
 * reply goes to LoginResponseListener, together with this sign-up dialog.
 */
package app.auth;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.toolbox.Volley;

import com.cybenor.realzambiajobs.MainActivity;
import com.cybenor.realzambiajobs.R;

public final class SignupClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final EditText emailField;
    public final EditText passwordField;
    public final EditText repeatPasswordField;
    public final EditText nameField;
    public final AlertDialog dialog;

    public SignupClickListener(MainActivity mainActivity, EditText emailField, EditText passwordField, EditText repeatPasswordField, EditText nameField, AlertDialog dialog) {
        this.activity = mainActivity;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.repeatPasswordField = repeatPasswordField;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Holds the one validation message shown at the end; the success path returns before it is
        // used.
        Object message;
        // Checks run in this order and stop at the first hit, so an empty email is reported even
        // when every other field is also wrong. Only the email and the two password fields are
        // checked; the name is sent as typed.
        if (TextUtils.isEmpty(this.emailField.getText())) {
            message = "Email cannot Be Empty";
        } else if (TextUtils.isEmpty(this.passwordField.getText())) {
            message = "Password cannot Be Empty";
        } else if (TextUtils.isEmpty(this.repeatPasswordField.getText())) {
            message = "Repeat Password cannot Be Empty";
        } else if (this.passwordField.length() < 5) {
            message = "Password must have a minimum of 5 characters";
        } else if (this.repeatPasswordField.getText().toString().equals(this.passwordField.getText().toString())) {
            String name = this.nameField.getText().toString();
            String email = this.emailField.getText().toString();
            String password = this.passwordField.getText().toString();
            ViewGroup viewGroup = this.activity.findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.loading_dialog, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setView(dialogView);
            AlertDialog loadingDialog = builder.create();
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            }
            loadingDialog.show();
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(true);
            // A "success" or "failed" reply, or one that can't be read, closes the loading dialog.
            // A failed request leaves it showing until the user taps outside it or presses back.
            LoginResponseListener loginResponseListener = new LoginResponseListener(this.activity, loadingDialog, this.dialog);
            NoOpErrorListener noOpErrorListener = new NoOpErrorListener();
            SignupRequest signupRequest = new SignupRequest(loginResponseListener, noOpErrorListener, name, email, password);
            // Queue the sign-up request
            Volley.newRequestQueue(this.activity.activity).add(signupRequest);
            // Returning here skips the toast below, which is only for failed checks.
            return;
        } else {
            // Reached when the password is long enough but the repeated entry differs from it.
            message = "Passwords Are Not matching";
        }
        Toast.makeText(this.activity.getApplicationContext(), String.valueOf(message), Toast.LENGTH_SHORT).show();
    }
}
