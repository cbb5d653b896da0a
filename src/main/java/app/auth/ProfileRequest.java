/*
 * Volley POST that asks the given URL for one profile, sending the profile id and two fixed
 * fields; the reply goes to ProfileResponseListener and errors go to ProfileErrorListener.
 */
package app.auth;

import com.android.volley.toolbox.StringRequest;

import com.cybenor.realzambiajobs.ProfileDetailsActivity;
import com.cybenor.realzambiajobs.R;

import java.util.HashMap;
import java.util.Map;

public final class ProfileRequest extends StringRequest {

    public final ProfileDetailsActivity activity;
    public final String profileId;

    public ProfileRequest(ProfileDetailsActivity profileDetailsActivity, String url, ProfileResponseListener profileResponseListener, ProfileErrorListener profileErrorListener, String profileId) {
        super(Method.POST, url, profileResponseListener, profileErrorListener);
        this.activity = profileDetailsActivity;
        this.profileId = profileId;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this to build the form body: "a" is always "a", "k" is read from R.string.k
        // on each call, and "p_id" is the id passed in.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("a", "a");
        hashMap.put("k", this.activity.getResources().getString(R.string.k));
        hashMap.put("p_id", this.profileId);
        return hashMap;
    }
}
