/*
 * Builds the POST request for the profiles data and hands its reply to the given response and
 * error listeners. When Volley forms the body, it calls getParams and form-encodes the map that
 * getParams returns.
 */
package app.jobs;

import com.android.volley.toolbox.StringRequest;

import com.cybenor.realzambiajobs.R;

import java.util.HashMap;
import java.util.Map;

public final class ProfilesRequest extends StringRequest {

    public final ProfilesTabFragment fragment;
    public ProfilesRequest(ProfilesTabFragment fragment,
                           String url,
                           ProfilesResponseListener responseListener,
                           ErrorResponseListener errorListener) {
        super(Method.POST, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    // Request parameters
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("a", "a");
        // The key is read from the fragment's resources each time the body is built, so the
        // fragment must still be attached.
        params.put("k", fragment.getResources().getString(R.string.k));

        return params;
    }
}
