/*
 * Tests for the main portal screen. They cover pruning of old jobs on load, job and tender taps
 * that start details screens and log analytics events, tab switching, loading the profiles tab
 * from the test backend, rebuilding the profiles view, the slider and logout. Several tests build
 * ProfilesTabFragment directly and place it with showFragment so that its fields can be read.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jobs.ProfilesTabFragment;
import app.jobs.SliderRunnable;
import app.jobs.SliderTimerTask;

import database.DatabaseHelper;

import java.time.LocalDate;
import java.util.List;
import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobPortalActivityTest {

    @Test
    public void jobsTabPrunesOldRowsAndATapOpensTheJob() {
        TestSupport.loadData();
        JobPortalActivity activity = Robolectric.buildActivity(JobPortalActivity.class).setup().get();
        SQLiteDatabase db = new DatabaseHelper(activity).getReadableDatabase();
        // job 4 closed five days ago, job 5 was created 120 days ago
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "tbl_jobs"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "tbl_jobs", "job_id in ('4', '5')"));
        RecyclerView jobs = activity.findViewById(R.id.jobs_recyclerView);
        // Three job rows plus two tender rows account for the five rows left in tbl_jobs.
        assertEquals(3, jobs.getChildCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.tenders_recyclerView)).getChildCount());
        TestSupport.tap(jobs, 0);
        Intent intent = TestSupport.nextStarted();
        assertEquals(JobDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("Accounts Assistant", intent.getStringExtra("job_title"));
        assertEquals("Acme Logistics Ltd", intent.getStringExtra("company_name"));
        assertEquals("Full Time", intent.getStringExtra("job_type_name"));
        assertEquals("jobs@acme-logistics.example", intent.getStringExtra("how_to_apply_link"));
        assertEquals("Lusaka", intent.getStringExtra("town_name"));
        // The expected closing date is computed from today, so the loaded data must also be dated
        // relative to the current day.
        assertEquals(LocalDate.now().plusDays(14).toString(), intent.getStringExtra("closing_date"));
        // Event messages have the form "track <event name> <JSON of the item>".
        assertTrue(lastEvent().startsWith("track View Job {\"id\":\"1\",\"job_title\":\"Accounts Assistant\""));
        TestSupport.tap(activity.findViewById(R.id.tenders_recyclerView), 0);
        // The tender title is not fixed here: it is read from the started intent and then looked
        // for in the logged event.
        String title = TestSupport.nextStarted().getStringExtra("job_title");
        assertTrue(lastEvent().startsWith("track View Tender {\"id\":"));
        assertTrue(lastEvent().contains("\"job_title\":\"" + title + "\""));
    }

    /**
     * Returns the message of the newest entry logged under the AnalyticsTracker tag. It throws an
     * IndexOutOfBoundsException if nothing was logged.
     */
    static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AnalyticsTracker");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void theTabsSwitchTheVisibleList() {
        // No data is loaded, because tab visibility does not depend on list contents.
        JobPortalActivity activity = Robolectric.buildActivity(JobPortalActivity.class).setup().get();
        View jobsView = activity.findViewById(R.id.relative_jobs_view);
        View tendersView = activity.findViewById(R.id.relative_tenders_view);
        activity.findViewById(R.id.relative_tenders).performClick();
        assertEquals(View.VISIBLE, tendersView.getVisibility());
        assertEquals(View.GONE, jobsView.getVisibility());
        activity.findViewById(R.id.relative_jobs).performClick();
        assertEquals(View.VISIBLE, jobsView.getVisibility());
        assertEquals(View.GONE, tendersView.getVisibility());
    }

    @Test
    public void profilesTabBindsFeaturedProfilesAndATapOpensOne() {
        // Called before the activity is built so that the profiles tab has a backend to load from.
        // The featured list fills asynchronously, hence the wait.
        TestSupport.backend();
        JobPortalActivity activity = Robolectric.buildActivity(JobPortalActivity.class).setup().get();
        activity.findViewById(R.id.tab_profiles).performClick();
        RecyclerView featured = activity.findViewById(R.id.featuredProfilesRecyclerView);
        TestSupport.waitFor(() -> featured.getChildCount() == 3);
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.categoriesRecyclerView)).getChildCount());
        TestSupport.tap(featured, 1);
        Intent intent = TestSupport.nextStarted();
        assertEquals(ProfileDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        // Tapping position 1 opens profile "2", and the null check proves that only one activity
        // was started.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aProfilesViewCreatedAgainListsEachEntryOnceAndStopsTheOldSlider() {
        TestSupport.loadData();
        JobPortalActivity activity = Robolectric.buildActivity(JobPortalActivity.class).setup().get();
        // The same fragment instance is shown twice so that its view is created a second time
        // while its fields survive.
        ProfilesTabFragment fragment = new ProfilesTabFragment();
        activity.showFragment(R.id.fragment_container, fragment);
        TestSupport.waitFor(() -> fragment.featuredProfilesRecyclerView.getChildCount() == 3);
        // The first timer is kept to show that rebuilding the view cancels it.
        Timer firstTimer = fragment.timer;
        activity.showFragment(R.id.fragment_container, fragment);
        RecyclerView featured = fragment.featuredProfilesRecyclerView;
        RecyclerView.Adapter shownFirst = featured.adapter;
        // Waits for the rebuilt adapter so that the counts below describe the new lists and not
        // the first ones.
        TestSupport.waitFor(() -> featured.adapter != shownFirst);
        // Exactly 3 featured and 8 category rows means the second load replaced the first entries
        // instead of appending to them.
        assertEquals(3, featured.getChildCount());
        assertEquals(8, fragment.categoriesRecyclerView.getChildCount());
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // this checks cancellation from outside.
        assertThrows(IllegalStateException.class, () -> firstTimer.schedule(new SliderTimerTask(null, null), 0));
        // Leaving the profiles tab cancels the current timer as well.
        activity.findViewById(R.id.tab_jobs).performClick();
        assertThrows(IllegalStateException.class, () -> fragment.timer.schedule(new SliderTimerTask(null, null), 0));
    }

    @Test
    public void theSliderAdvancesAndWraps() {
        TestSupport.loadData();
        JobPortalActivity activity = Robolectric.buildActivity(JobPortalActivity.class).setup().get();
        ProfilesTabFragment fragment = new ProfilesTabFragment();
        activity.showFragment(R.id.fragment_container, fragment);
        String[] titles = {"New jobs every day", "Tenders and contracts", "Find skilled workers"};
        // The runnable is run by hand instead of waiting for the timer.
        SliderRunnable slider = new SliderRunnable(fragment);
        // Each run advances one page. After the third of three pages, the fourth run wraps back to
        // the first.
        for (int page : new int[]{0, 1, 2, 0}) {
            slider.run();
            assertEquals(titles[page], ((TextView) fragment.pager.findViewById(R.id.slider_title)).getText().toString());
        }
    }

    @Test
    public void logOutStoresTheStatusAndOpensMainActivity() {
        JobPortalActivity activity = Robolectric.buildActivity(JobPortalActivity.class).setup().get();
        // Logout goes through the options menu and asks for confirmation before acting.
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        // The status is stored as the string "0" rather than removed.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_login_status", ""));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }
}
