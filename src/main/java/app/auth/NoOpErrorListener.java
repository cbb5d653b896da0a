/*
 * Volley error listener that ignores every error, so a failed request has no visible effect.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {

    public NoOpErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
