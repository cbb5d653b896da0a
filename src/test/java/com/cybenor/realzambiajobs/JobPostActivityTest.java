/*
 * Tests for the job-post form. Draft values in the default SharedPreferences under post_job_ keys
 * are loaded into the form at startup, and each edit writes back at once. Submit checks required
 * fields, the category dialog and date picker update both the view and the draft, a picked image
 * with no file path leaves the logo alone, and dates are zero-padded.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.DateFieldListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobPostActivityTest {

    @Test
    public void theDraftIsRestoredAndSavedAndTheFormChecked() {
        TestSupport.loadData();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // apply() updates the in-memory preferences at once, so the activity built next sees the
        // draft.
        prefs.edit().putString("post_job_title", "Driver").putString("post_job_salary", "K 5,000").apply();
        JobPostActivity activity = Robolectric.buildActivity(JobPostActivity.class).setup().get();
        assertEquals("Driver", activity.titleInput.getText().toString());
        assertEquals("K 5,000", activity.salaryInput.getText().toString());
        activity.titleInput.setText("Truck Driver");
        // The draft is saved on each text change, without any submit.
        assertEquals("Truck Driver", prefs.getString("post_job_title", null));
        // Title and salary are filled but description is empty, so that check is the one that
        // fails.
        activity.submitButton.performClick();
        assertEquals("Description cannot Be Empty", ShadowToast.getTextOfLatestToast());

        activity.categoryView.performClick();
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.genericRecyclerView);
        assertEquals(4, ((RecyclerView) list).getChildCount());
        ((SearchView) ShadowDialog.getLatestDialog().findViewById(R.id.search_bar)).setQuery("agri", false);
        // The search ("agri") filters asynchronously, so the test waits until only one row remains
        // before tapping.
        TestSupport.waitFor(() -> ((RecyclerView) list).getChildCount() == 1);
        TestSupport.tap((RecyclerView) list, 0);
        assertEquals("Agriculture", prefs.getString("post_job_category_name", null));
        // The category id is stored as a string next to the name. "3" is Agriculture's id in the
        // loaded data.
        assertEquals("3", prefs.getString("post_job_category_id", null));
        assertEquals("Agriculture", activity.categoryView.getText().toString());

        activity.deadlineView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 10 is November, which gives "2027-11-25".
        picker.updateDate(2027, 10, 25);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper by the button click before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2027-11-25", activity.deadlineView.getText().toString());
        assertEquals("2027-11-25", prefs.getString("post_job_deadline", null));
    }

    @Test
    public void aPickedImageWithNoFilePathLeavesTheLogo() {
        JobPostActivity activity = Robolectric.buildActivity(JobPostActivity.class).setup().get();
        Uri picked = Uri.parse("content://com.example.pictures/7");
        // A one-row cursor whose _data column is null stands for a content URI that has no file
        // path.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(List.of("_data"));
        row.setResults(new Object[][]{{null}});
        shadowOf(activity.getContentResolver()).setCursor(picked, row);
        Drawable logo = activity.companyLogoView.getDrawable();
        // Request code 1 with RESULT_OK is fed straight in. The same Drawable instance afterwards
        // shows the logo was not replaced.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertSame(logo, activity.companyLogoView.getDrawable());
    }

    @Test
    public void aMonthOrDayUnderTenIsZeroPadded() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Month 1 is zero-based February, so it becomes "02", and day 3 becomes "03". A null
        // picker works because the listener only writes to the TextView.
        new DateFieldListener(view).onDateSet(null, 2027, 1, 3);
        assertEquals("2027-02-03", view.getText().toString());
    }
}
