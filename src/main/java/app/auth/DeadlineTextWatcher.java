/*
 * Saves the watched field's text to default SharedPreferences under "post_job_deadline" whenever
 * it changes, so the key holds the whole current text and not just the latest edit. The before and
 * after callbacks do nothing.
 */
package app.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.cybenor.realzambiajobs.JobPostActivity;

public final class DeadlineTextWatcher implements TextWatcher {

    public final JobPostActivity activity;

    public DeadlineTextWatcher(JobPostActivity jobPostActivity) {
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
            // apply() changes the in-memory value at once and writes to disk afterwards, keeping
            // the UI thread free while typing.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            edit.putString("post_job_deadline", text);
            edit.apply();
        } catch (Exception e) {
            // If anything throws, the key keeps its previous text and an "Error" toast is shown.
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
