package app.auth;

import com.android.volley.toolbox.StringRequest;

import com.cybenor.realzambiajobs.R;
import com.cybenor.realzambiajobs.SplashScreenActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The splash screen's request for the app's data
 *
 * Sends the key from the app's resources along with the request
 */
public final class ConfigRequest extends StringRequest {

  public final SplashScreenActivity activity;

  public ConfigRequest(SplashScreenActivity activity,
                       String URL,
                       SplashDataLoader responseHandler,
                       LoginErrorHandler errorListener) {
    super(Method.POST, URL, responseHandler, errorListener);
    this.activity = activity;
  }

  /**
   * The map is built fresh on each call. "a" is always the constant "a", and "k" is read from the
   * activity's resources, so the activity must be non-null here.
   */
  @Override
  public final Map<String, String> getParams() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("a", "a");
    params.put("k", activity.getResources().getString(R.string.k));
    return params;
  }
}
