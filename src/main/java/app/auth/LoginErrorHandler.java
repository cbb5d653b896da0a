/*
 * Error listener for the splash screen's config request. It maps the Volley error type to a short
 * toast on the application context. An error of any other type shows nothing, and this handler
 * never leaves the splash screen.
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

import com.cybenor.realzambiajobs.SplashScreenActivity;

/**
 * The error listener of the splash screen's data request, showing a toast for the kind of error
 *
 * @see ConfigRequest
 */
public final class LoginErrorHandler implements Response.ErrorListener {

  public final SplashScreenActivity activity;

  /**
   * @param activity The calling activity
   */
  public LoginErrorHandler(SplashScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // Volley's NoConnectionError extends NetworkError, so it has to be tested before the
    // NetworkError branch, or it would show Network Error instead of Connectivity Error.
    if(error instanceof TimeoutError ||
            error instanceof NoConnectionError) {
      Toast.makeText(activity.getApplicationContext(),
          "Connectivity Error", Toast.LENGTH_SHORT)
              .show();
    } else if(error instanceof AuthFailureError) {
      Toast.makeText(activity.getApplicationContext(),
          "Authentication Error", Toast.LENGTH_SHORT)
              .show();
    } else if(error instanceof ServerError) {
      Toast.makeText(activity.getApplicationContext(),
          "Server Error", Toast.LENGTH_SHORT)
              .show();
    } else if(error instanceof NetworkError) {
      // Reached only for network errors other than a lost connection.
      Toast.makeText(activity.getApplicationContext(),
          "Network Error", Toast.LENGTH_SHORT)
              .show();
    }
  }
}
