/*
 * Mirrors the watched field's text into default SharedPreferences under "post_job_towns" on every
 * change, replacing the stored value with the full current text. beforeTextChanged and
 * afterTextChanged are empty.
 */
package app.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.cybenor.realzambiajobs.JobPostActivity;

public final class TownTextWatcher implements TextWatcher {

    public final JobPostActivity activity;

    public TownTextWatcher(JobPostActivity jobPostActivity) {
        this.activity = jobPostActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            String text = String.valueOf(charSequence);
            // apply() updates memory immediately and persists to disk afterwards, keeping typing
            // responsive.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            edit.putString("post_job_towns", text);
            edit.apply();
        } catch (Exception e) {
            // If anything throws, the towns key keeps its last saved text and an "Error" toast
            // appears.
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
