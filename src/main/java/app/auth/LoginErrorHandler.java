package app.auth;

import android.widget.Toast;

import com.cybenor.realzambiajobs.SplashScreenActivity;

/**
 * The error listener of the splash screen's data request, showing a toast for the kind of error
 *
 * @see ConfigRequest
 */
public final class LoginErrorHandler implements i1.p_2.a_2 {

  public final SplashScreenActivity activity;

  /**
   * @param activity The calling activity
   */
  public LoginErrorHandler(SplashScreenActivity activity) {
    this.activity = activity;
  }

  /**
   * Picks the toast by error type, and the first match wins. An error of any other type shows
   * nothing.
   */
  @Override
  public final void a(i1.t_2 error) {
    if(error instanceof i1.s_2 ||
            error instanceof i1.m_2) {
      Toast.makeText(activity.getApplicationContext(),
          "Connectivity Error", Toast.LENGTH_SHORT)
              .show();
    } else if(error instanceof i1.a_2) {
      Toast.makeText(activity.getApplicationContext(),
          "Authentication Error", Toast.LENGTH_SHORT)
              .show();
    } else if(error instanceof i1.r_2) {
      Toast.makeText(activity.getApplicationContext(),
          "Server Error", Toast.LENGTH_SHORT)
              .show();
    } else if(error instanceof i1.k_2) {
      Toast.makeText(activity.getApplicationContext(),
          "Network Error", Toast.LENGTH_SHORT)
              .show();
    }
  }
}
