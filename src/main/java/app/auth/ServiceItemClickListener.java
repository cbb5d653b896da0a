/*
 * Handles taps in the profile services list by looking up the tapped FilterItem in the activity's
 * serviceItems, reached through the ProfileResponseListener that built this handler; long presses
 * are ignored.
 */
package app.auth;

import android.preference.PreferenceManager;

import app.model.FilterItem;
import app.util.RecyclerItemClickListener;

import com.cybenor.realzambiajobs.ProfileDetailsActivity;

import java.util.ArrayList;

/**
 * Tap handler for the services list. position indexes serviceItems, which ProfileResponseListener
 * fills; an index past the end throws IndexOutOfBoundsException.
 */
public final class ServiceItemClickListener implements RecyclerItemClickListener.ItemClickCallback {

    /**
     * Gives access to owner.activity, whose serviceItems list is the one ProfileResponseListener
     * appends to.
     */
    public final ProfileResponseListener owner;

    public ServiceItemClickListener(ProfileResponseListener profileResponseListener) {
        this.owner = profileResponseListener;
    }

    @Override
    public void onItemClick(int position) {
        ProfileDetailsActivity profileDetailsActivity = owner.activity;
        ArrayList<FilterItem> items = profileDetailsActivity.serviceItems;
        FilterItem filterItem = items.get(position);
        PreferenceManager.getDefaultSharedPreferences(profileDetailsActivity.getApplicationContext());
        String.valueOf(filterItem.id);
    }

    @Override
    public void onItemLongClick() {
    }
}
