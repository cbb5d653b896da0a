/*
 * Copies the watched field's text into default SharedPreferences under "post_job_company_name" on
 * every change, each time replacing the stored value with the full current text. Only
 * onTextChanged does any work.
 */
package app.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.cybenor.realzambiajobs.JobPostActivity;

public final class CompanyNameTextWatcher implements TextWatcher {

    public final JobPostActivity activity;

    public CompanyNameTextWatcher(JobPostActivity jobPostActivity) {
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
            // apply() updates the value in memory at once and saves it to disk later, so typing is
            // not held up.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
            edit.putString("post_job_company_name", text);
            edit.apply();
        } catch (Exception e) {
            // On any exception the key keeps its last saved text and a short "Error" toast
            // appears.
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
