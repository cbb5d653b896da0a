/*
 * Shows a short toast on the fragment's activity when a Volley request fails, choosing the message
 * by the error's class. Errors that match none of the branches show nothing.
 */
package app.jobs;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class ErrorResponseListener implements Response.ErrorListener {

    public final ProfilesTabFragment fragment;
    public ErrorResponseListener(ProfilesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        // Volley's NoConnectionError is a subclass of NetworkError, so it has to be tested here,
        // before the NetworkError branch, to get the connectivity message.
        if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
            Toast.makeText(fragment.getActivity(), "Connectivity Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(fragment.getActivity(), "Authentication Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            // Only network errors that are not no-connection errors reach this branch. Other
            // types, such as a parse error, fall through silently.
            Toast.makeText(fragment.getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }
}
