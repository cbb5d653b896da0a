/*
 * Saves the watched field's text under "post_job_title" in default SharedPreferences each time it
 * changes, so the key always holds the whole current title. Only onTextChanged has a body.
 */
package app.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.cybenor.realzambiajobs.JobPostActivity;

public final class TitleTextWatcher implements TextWatcher {

    public final JobPostActivity activity;

    public TitleTextWatcher(JobPostActivity jobPostActivity) {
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
            // apply() records the value in memory at once and writes to disk later, so no
            // keystroke waits on storage.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            edit.putString("post_job_title", text);
            edit.apply();
        } catch (Exception e) {
            // Any exception leaves the previous title stored and shows a short "Error" toast.
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
