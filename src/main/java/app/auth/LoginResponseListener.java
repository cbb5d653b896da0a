package app.auth;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;

import com.cybenor.realzambiajobs.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the sign-up reply. Only the "success" and "failed" statuses show a message; any other
 * status does nothing. A reply that can't be read closes the loading dialog with a toast.
 */
public final class LoginResponseListener implements Response.Listener<String> {

    public final MainActivity activity;
    public final AlertDialog loadingDialog;
    public final AlertDialog signupDialog;

    public LoginResponseListener(MainActivity mainActivity, AlertDialog loadingDialog, AlertDialog signupDialog) {
        this.activity = mainActivity;
        this.loadingDialog = loadingDialog;
        this.signupDialog = signupDialog;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.v("login_resp", response);
            if (jsonObject.getString("status").equals("success")) {
                String msg = jsonObject.getString("msg");
                Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                // Both dialogs close before the login dialog opens.
                loadingDialog.dismiss();
                signupDialog.dismiss();
                this.activity.showLoginDialog();
            } else if (jsonObject.getString("status").equals("failed")) {
                Toast.makeText(this.activity.getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                // The sign-up dialog stays open for another try.
                loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            Toast.makeText(this.activity.getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
        }
    }
}
