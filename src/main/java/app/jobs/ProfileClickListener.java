/*
 * Opens the profile details screen for a tapped row, copying the tapped profile's fields into
 * string extras on the intent. It reaches the fragment and its profiles list through the response
 * listener it holds.
 */
package app.jobs;

import android.content.Intent;

import com.cybenor.realzambiajobs.ProfileDetailsActivity;

import app.model.ProfileItem;

import app.util.RecyclerItemClickListener;

public final class ProfileClickListener implements RecyclerItemClickListener.ItemClickCallback {

    public final ProfilesResponseListener host;
    public ProfileClickListener(ProfilesResponseListener host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(int position) {
        // The position indexes the profiles list as it stands at tap time. A position outside that
        // list makes get throw.
        ProfileItem item = host.fragment.profiles.get(position);
        Intent i = new Intent(host.fragment.getActivity(), ProfileDetailsActivity.class);

        i.putExtra("id", String.valueOf(item.id));
        i.putExtra("first_name", String.valueOf(item.firstName));
        i.putExtra("last_name", String.valueOf(item.lastName));
        // Joins first and last name with one space, so first "Jo" and an empty last name give "Jo
        // ".
        i.putExtra("profile_name", String.valueOf(item.firstName + " " + item.lastName));
        i.putExtra("profile_title", String.valueOf(item.title));
        i.putExtra("profile_image", String.valueOf(item.image));
        i.putExtra("profile_description", String.valueOf(item.description));

        host.fragment.startActivity(i);
    }

    @Override
    public final void onItemLongClick() {

    }
}
