/*
 * Logout button handler: marks the user as logged out in default SharedPreferences, closes the
 * dialog, finishes JobPortalActivity and starts MainActivity.
 */
package app.auth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cybenor.realzambiajobs.JobPortalActivity;
import com.cybenor.realzambiajobs.MainActivity;

public final class LogoutClickListener implements View.OnClickListener {

    public final JobPortalActivity activity;
    public final AlertDialog dialog;

    public LogoutClickListener(JobPortalActivity jobPortalActivity, AlertDialog dialog) {
        this.activity = jobPortalActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
        // The flag is stored as the string "0", not as a number, so "pref_login_status" must be
        // read with getString.
        edit.putString("pref_login_status", "0");
        edit.apply();
        this.dialog.dismiss();
        // Finishing before starting MainActivity leaves the portal screen off the back stack.
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
    }
}
