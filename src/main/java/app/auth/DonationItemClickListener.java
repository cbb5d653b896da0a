/*
 * Handles a tap in the donation list: it reads the tapped FilterItem, sends a "Donation" event
 * with its id, name and number to the activity's analytics, opens the phone dialer on that number
 * and closes the dialog. Long presses do nothing.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import app.model.FilterItem;
import app.util.RecyclerItemClickListener;

import com.cybenor.realzambiajobs.MainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tap handler for the donation list. Each entry must be a FilterItem, and position must be a valid index
 * into donations.
 */
public final class DonationItemClickListener implements RecyclerItemClickListener.ItemClickCallback {

    public final MainActivity activity;
    /**
     * Read by index only; this class never changes it.
     */
    public final ArrayList donations;
    public final AlertDialog dialog;

    public DonationItemClickListener(MainActivity mainActivity, ArrayList donations, AlertDialog dialog) {
        this.activity = mainActivity;
        this.donations = donations;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        FilterItem filterItem = (FilterItem) this.donations.get(position);
        PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        // The id is sent as a string, under the key "donation_mode_i".
        String donationId = String.valueOf(filterItem.id);
        JSONObject properties = new JSONObject();
        // A JSONException from any put skips the tracking call, but the dialer still opens below.
        try {
            properties.put("donation_mode_i", donationId);
            properties.put("donation_name", filterItem.name);
            properties.put("donation_number", filterItem.number);
            this.activity.analytics.track("Donation", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opens the dialer with the donation number filled in
        this.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", filterItem.number, null)));
        // The dialog is dismissed after the dialer intent is sent, so it is already closed when
        // the user comes back.
        this.dialog.dismiss();
    }

    @Override
    public void onItemLongClick() {
    }
}
