/*
 * Handles a tap on a donation list entry. It looks up the tapped item by position, sends a
 * Donation analytics event with the item's id, name and number, opens the phone dialer on that
 * number, then closes the dialog that holds the list. Long clicks are ignored.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.cybenor.realzambiajobs.MainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.FilterItem;
import app.util.RecyclerItemClickListener;

/**
 * Logic that's executed when donation mode list item is clicked
 *
 */
public final class DonationItemClickListener2 implements RecyclerItemClickListener.ItemClickCallback {

    public final MainActivity activity;
    /**
     * Must be in the same order as the list on screen, since onItemClick indexes it by adapter
     * position.
     */
    public final ArrayList<FilterItem> items;
    public final AlertDialog dialog;

    /**
     * @param activity The calling activity
     * @param items    The list of donation mode items
     * @param dialog   The dialog bearing the view
     */
    public DonationItemClickListener2(MainActivity activity, ArrayList<FilterItem> items, AlertDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onItemLongClick() {

    }

    @Override
    public final void onItemClick(int position) {
        FilterItem item = items.get(position);
        PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext());
        String.valueOf(item.id);
        JSONObject props = new JSONObject();
        try {
            props.put("donation_mode_i", String.valueOf(item.id));
            props.put("donation_name",item.name);
            props.put("donation_number", item.number);
            activity.analytics.track("Donation", props);
        } catch(JSONException e) {
            // A JSONException only skips the tracking; the dialer still opens and the dialog still
            // closes.
            e.printStackTrace();
        }
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI puts the number in the dialer without placing the call.
        callIntent.setData(Uri.fromParts("tel", item.number, null));
        activity.startActivity(callIntent);

        dialog.dismiss();
    }
}
