package app.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;

import com.cybenor.realzambiajobs.JobPortalActivity;
import com.cybenor.realzambiajobs.MainActivity;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The success listener used when making a login request
 *
 * @see LoginRequest2
 */
public final class LoginResponseHandler implements Response.Listener<String> {

    public final MainActivity activity;
    public final String email;
    public final String status;
    public final AlertDialog dialog;

    /**
     * @param activity The calling activity
     * @param email    The email used to make the request
     * @param status   The login status stored on success
     * @param dialog   The dialog dismissed once the response is handled
     */
    public LoginResponseHandler(MainActivity activity,
                         String email,
                         String status,
                         AlertDialog dialog) {
        this.activity = activity;
        this.email = email;
        this.status = status;
        this.dialog = dialog;
    }

    /**
     * Only the statuses "success" and "failed" are handled. Any other status changes nothing.
     */
    @Override
    public final void onResponse(String response) {
        try {
            JSONObject respObj = new JSONObject(response);
            Log.v("login_resp", response);
            // getString throws on a missing field, so a success response must carry msg, u, name,
            // firstname, a and u_id. Otherwise nothing is saved, no screen opens and the dialog
            // closes with a toast.
            if (respObj.getString("status").equals("success")) {
                String msg = respObj.getString("msg");
                respObj.getString("u");
                String name = respObj.getString("name");
                String firstname = respObj.getString("firstname");
                String a = respObj.getString("a");
                String uId = respObj.getString("u_id");
                SharedPreferences pref = PreferenceManager.
                        getDefaultSharedPreferences(activity.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("pref_name", name);
                editor.putString("pref_firstname", firstname);
                editor.putString("pref_msg", msg);
                editor.putString("pref_a", a);
                editor.putString("pref_u_id", uId);
                editor.putString("pref_login_email", email);
                // Stores the status the caller passed in, not a value taken from the response.
                editor.putString("pref_login_status", status);
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, so the next screen already sees the values.
                editor.apply();
                dialog.dismiss();
                activity.startActivity(new Intent(
                        activity.getApplicationContext(),
                       JobPortalActivity.class));
            } else if (respObj.getString("status").equals("failed")) {
                String msg = respObj.getString("msg");
                SharedPreferences pref = PreferenceManager.
                        getDefaultSharedPreferences(activity.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                // A failed login resets only the stored status to "0". Fields saved by an earlier
                // login stay as they were.
                editor.putString("pref_login_status", "0");
                editor.apply();
                dialog.dismiss();
                Toast.makeText(activity.getApplicationContext(),
                        msg, Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(activity.getApplicationContext(),
                    "Server Error", Toast.LENGTH_LONG).show();
        }
    }
}
