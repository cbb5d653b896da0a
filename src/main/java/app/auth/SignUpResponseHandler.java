package app.auth;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;

import com.cybenor.realzambiajobs.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The success listener used when making sign up request to app server
 *
 * @see SignupRequest
 */
public final class SignUpResponseHandler implements Response.Listener<String> {

  public final MainActivity activity;
  public final AlertDialog loadingDialog;
  public final AlertDialog dialog;

  /**
   * @param activity The calling activity
   * @param loadingDialog The loading dialog shown while the request runs
   * @param dialog The sign up dialog
   */
  public SignUpResponseHandler(MainActivity activity, AlertDialog loadingDialog, AlertDialog dialog) {
    this.activity = activity;
    this.loadingDialog = loadingDialog;
    this.dialog = dialog;
  }

  /**
   * On "success" this closes both dialogs and opens the login dialog. On "failed" it shows the
   * server's message, closes the loading dialog and leaves the sign up dialog open. A reply that
   * can't be read closes the loading dialog with a toast.
   */
  @Override
  public final void onResponse(String response) {
    try {
      JSONObject respObj = new JSONObject(response);
      Log.v("login_resp", response);
      if(respObj.getString("status").equals("success")) {
        String msg = respObj.getString("msg");
        Toast.makeText(activity.getApplicationContext(),
            msg, Toast.LENGTH_LONG)
                .show();
        loadingDialog.dismiss();
        dialog.dismiss();
        // The login dialog is shown only after the loading and sign-up dialogs have been
        // dismissed.
        activity.showLoginDialog();
      } else if(respObj.getString("status").equals("failed")) {
        String msg = respObj.getString("msg");
        Toast.makeText(activity.getApplicationContext(),
            msg, Toast.LENGTH_LONG)
                .show();
        loadingDialog.dismiss();
      }
    } catch(JSONException e) {
      e.printStackTrace();
      loadingDialog.dismiss();
      Toast.makeText(activity.getApplicationContext(),
          "Server Error", Toast.LENGTH_LONG)
              .show();
    }
  }
}
