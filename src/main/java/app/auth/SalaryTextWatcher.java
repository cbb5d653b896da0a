/*
 * Writes the watched field's text to default SharedPreferences under "post_job_salary" on each
 * change, always storing the full current text as a string. The other two TextWatcher callbacks
 * are empty.
 */
package app.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.cybenor.realzambiajobs.JobPostActivity;

public final class SalaryTextWatcher implements TextWatcher {

    public final JobPostActivity activity;

    public SalaryTextWatcher(JobPostActivity jobPostActivity) {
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
            // apply() sets the value in memory immediately and writes it to disk afterwards, so
            // typing is not blocked.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            edit.putString("post_job_salary", text);
            edit.apply();
        } catch (Exception e) {
            // When anything throws, the last saved salary stays and a short "Error" toast appears.
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
