package app.jobs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import app.ui.ProfilesAdapter;

import app.model.ProfileItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the profiles reply into the fragment's list, then binds the featured list to it. Taps go
 * to the listener that onCreateView set on that list, which reads the same list.
 */
public final class ProfilesResponseListener implements Response.Listener<String> {

    public final ProfilesTabFragment fragment;
    public ProfilesResponseListener(ProfilesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // The reply must be a JSON object holding a "profiles" array; otherwise the
            // JSONException is only logged and nothing is bound.
            JSONArray jarray = new JSONObject(response).getJSONArray("profiles");
            fragment.profiles.clear();
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject profileObject = jarray.getJSONObject(i);
                // Missing fields fall back to 0 for id and to empty strings for the text fields.
                ProfileItem profile = new ProfileItem(
                        profileObject.optInt("id", 0),
                        profileObject.optString("first_name", ""),
                        profileObject.optString("last_name", ""),
                        profileObject.optString("profile_title", ""),
                        profileObject.optString("profile_description", ""),
                        profileObject.optString("profile_image", "")
                );
                // The list was emptied once above, so a repeated request shows each profile once.
                // Entries before a malformed one stay in the list even when parsing later fails.
                fragment.profiles.add(profile);
            }

            fragment.featuredProfilesRecyclerView.setHasFixedSize(true);

            fragment.featuredProfilesRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.featuredProfilesRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.HORIZONTAL, true));

            ProfilesAdapter profilesAdapter = new ProfilesAdapter(fragment.profiles);
            fragment.featuredProfilesRecyclerView.setAdapter(profilesAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
