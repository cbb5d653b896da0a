/*
 * Turns a failed profile request's Volley error into a short toast on ProfileDetailsActivity;
 * error types not listed here, such as a parse error, show nothing.
 */
package app.auth;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.cybenor.realzambiajobs.ProfileDetailsActivity;

public final class ProfileErrorListener implements Response.ErrorListener {

    public final ProfileDetailsActivity activity;

    public ProfileErrorListener(ProfileDetailsActivity profileDetailsActivity) {
        this.activity = profileDetailsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and missing connections both show "Connectivity Error". NoConnectionError
        // extends NetworkError, so it must be tested before the NetworkError branch or it would
        // show "Network Error".
        if (error instanceof TimeoutError) {
            Toast.makeText(this.activity.getApplicationContext(), "Connectivity Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NoConnectionError) {
            Toast.makeText(this.activity.getApplicationContext(), "Connectivity Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(this.activity.getApplicationContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(this.activity.getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(this.activity.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }
}
