/*
 * Fills ProfileDetailsActivity from the profile reply. It reads the "profile" object and the
 * "profile_services" array, loads the profile image, and sets the toolbar, name, title, about text
 * and contact options. It then appends each service to the activity's serviceItems and hooks that
 * list to the services RecyclerView with a tap handler. Any JSONException stops the work where it
 * happens and shows a "Server Error" toast.
 */
package app.auth;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.android.volley.Response;

import app.model.FilterItem;
import app.ui.GenericListAdapter;
import app.util.RecyclerItemClickListener;

import com.cybenor.realzambiajobs.ProfileDetailsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseListener implements Response.Listener<String> {

    public final ProfileDetailsActivity activity;

    public ProfileResponseListener(ProfileDetailsActivity profileDetailsActivity) {
        this.activity = profileDetailsActivity;
    }

    @Override
    public void onResponse(String response) {
        int i = 0;
        try {
            JSONObject root = new JSONObject(response);
            // Both "profile" and "profile_services" are required; if either is missing the catch
            // runs before any view changes.
            JSONObject profile = root.getJSONObject("profile");
            JSONArray services = root.getJSONArray("profile_services");
            // The id is not kept, but a profile without "id" still throws here and counts as a
            // server error.
            profile.getString("id");
            // Optional fields fall back to an empty string, so a missing value shows as blank text
            // and does not throw.
            String firstName = profile.optString("first_name", "");
            String lastName = profile.optString("last_name", "");
            profile.optString("nrc", "");
            String phoneNumber1 = profile.optString("phone_number1", "");
            String phoneNumber2 = profile.optString("phone_number2", "");
            String email = profile.optString("email", "");
            String profileTitle = profile.optString("profile_title", "");
            String profileDescription = profile.optString("profile_description", "");
            profile.optString("profile_rating", "");
            profile.optString("profile_status", "");
            profile.optString("location", "");
            // The image name is appended to a fixed folder URL: "a.jpg" becomes that folder plus
            // "a.jpg", and a missing name leaves only the folder path.
            String imageUrl = "https://jobboard.example/zambia_jobs/images/profile/" + profile.optString("profile_image", "");
            androidx.activity.i_2.u(imageUrl, activity.profileImage);
            // A first name of "Ann" gives the title "Ann's Profile"; the full name joins first and
            // last name with one space.
            activity.toolbar.setTitle(firstName + "'s Profile");
            activity.toolbar.setSubtitle(profileTitle);
            activity.profileName.setText(firstName + " " + lastName);
            activity.profileTitle.setText(profileTitle);
            activity.aboutMe.setText(profileDescription);
            activity.populateContactOptions(phoneNumber1, phoneNumber2, email);
            // Services are appended to serviceItems, which is not cleared here, so a repeated
            // reply adds them again. A bad entry stops the loop, keeps the earlier items, skips the
            // adapter setup below and shows a toast.
            while (true) {
                if (i >= services.length()) {
                    break;
                }
                JSONObject service = services.getJSONObject(i);
                // A service without "profile_id" gets 0; its other fields default to empty
                // strings.
                int profileId = service.optInt("profile_id", 0);
                String serviceName = service.optString("service_name", "");
                String serviceImage = service.optString("service_image", "");
                String serviceDescription = service.optString("service_description", "");
                ArrayList<FilterItem> items = activity.serviceItems;
                FilterItem filterItem = new FilterItem(profileId, serviceName, serviceImage, serviceDescription);
                i++;
                items.add(filterItem);
            }
            // Each successful reply adds one more divider decoration and one more touch listener
            // to the same RecyclerView.
            activity.servicesList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
            activity.servicesList.addItemDecoration(new DividerItemDecoration(activity.getApplicationContext(), DividerItemDecoration.VERTICAL));
            GenericListAdapter genericListAdapter = new GenericListAdapter(activity.serviceItems);
            activity.servicesList.setAdapter(genericListAdapter);
            // ServiceItemClickListener gets this listener so it can reach the activity's
            // serviceItems when a row is tapped.
            activity.servicesList.addOnItemTouchListener(new RecyclerItemClickListener(activity.getApplicationContext(), activity.servicesList, new ServiceItemClickListener(this)));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
        }
    }
}
