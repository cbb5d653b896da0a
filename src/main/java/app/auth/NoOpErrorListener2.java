package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * An error listener that ignores errors
 */
public final class NoOpErrorListener2 implements Response.ErrorListener {

  /**
   * Does nothing, so a failed request gives no message and changes no state.
   */
  @Override
  public final void onErrorResponse(VolleyError error) {
  }
}
