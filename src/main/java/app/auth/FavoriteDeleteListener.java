/*
 * Confirm handler for removing the current job from favorites: it shows a toast, deletes the job's
 * row from tbl_favorite_jobs, sends a "Removed Favorite" analytics event holding the job's fields,
 * then closes the dialog, finishes JobDetailsActivity and opens FavoriteJobsActivity. Every value
 * is read from public fields of the JobDetailsActivity passed in, so they must be set before the
 * click.
 */
package app.auth;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cybenor.realzambiajobs.FavoriteJobsActivity;
import com.cybenor.realzambiajobs.JobDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteDeleteListener implements View.OnClickListener {

    public final JobDetailsActivity activity;
    public final AlertDialog dialog;

    public FavoriteDeleteListener(JobDetailsActivity jobDetailsActivity, AlertDialog dialog) {
        this.activity = jobDetailsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The message uses jobTitle as it stands; a title of "Driver" shows "Successfully deleted
        // Driver".
        Toast.makeText(this.activity.getApplicationContext(), "Successfully deleted " + this.activity.jobTitle, Toast.LENGTH_SHORT).show();
        // The job id is bound as an argument rather than concatenated into the statement
        this.activity.databaseHelper.getReadableDatabase().execSQL("DELETE FROM tbl_favorite_jobs Where job_id=?", new Object[]{this.activity.jobId});
        new JSONObject();
        // Keys match the activity fields one to one; only jobId is converted with String.valueOf,
        // so it is sent as text.
        JSONObject properties = new JSONObject();
        // If any put throws JSONException the event is not tracked, but the row is already deleted
        // and the screen change below still runs.
        try {
            properties.put("job_id", String.valueOf(this.activity.jobId));
            properties.put("job_title", this.activity.jobTitle);
            properties.put("job_description", this.activity.jobDescription);
            properties.put("company_id", this.activity.companyId);
            properties.put("company_name", this.activity.companyName);
            properties.put("company_logo", this.activity.companyLogo);
            properties.put("job_type", this.activity.jobType);
            properties.put("job_type_name", this.activity.jobTypeName);
            properties.put("job_category_id", this.activity.jobCategoryId);
            properties.put("job_category_name", this.activity.jobCategoryName);
            properties.put("how_to_apply_type_id", this.activity.howToApplyTypeId);
            properties.put("how_to_apply_name", this.activity.howToApplyName);
            properties.put("how_to_apply_intent", this.activity.howToApplyIntent);
            properties.put("how_to_apply_link", this.activity.howToApplyLink);
            properties.put("town", this.activity.town);
            properties.put("town_name", this.activity.townName);
            properties.put("province", this.activity.province);
            properties.put("province_name", this.activity.provinceName);
            properties.put("salary", this.activity.salary);
            properties.put("closing_date", this.activity.closingDate);
            properties.put("date_created", this.activity.dateCreated);
            this.activity.analytics.track("Removed Favorite", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Finishing takes the details screen off the back stack; the new FavoriteJobsActivity is
        // still started from it, since startActivity works on a finishing activity.
        this.dialog.dismiss();
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), FavoriteJobsActivity.class));
    }
}
