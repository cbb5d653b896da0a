/*
 * Robolectric tests for the favourites screen. Favourites are seeded by copying rows from the jobs
 * table, and then the activity is built. Each check reads the visible titles back through rows()
 * after a toolbar search, a category pick from the filter dialog, or a share or reload menu
 * action. The expected strings list titles in display order, so reordering rows breaks these
 * assertions.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsActivityTest {

    /**
     * Joins the text of the given TextView from each child currently attached to the list, adding
     * ";" after each one. Two rows "A" and "B" give "A;B;", and an empty list gives "". It reads
     * only laid-out children, not every adapter item. A row that lacks textId makes the cast chain
     * throw a NullPointerException.
     */
    static String rows(View list, int textId) {
        String s = "";
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            s += ((TextView) ((ViewGroup) list).getChildAt(i).findViewById(textId)).getText() + ";";
        }
        return s;
    }

    @Test
    public void favouritesAreSearchedFromTheMenuAndFilteredByCategory() {
        TestSupport.loadData();
        // SELECT * copies jobs 1, 2 and 6, which needs tbl_favorite_jobs to share the column
        // layout of tbl_jobs. This must run before the activity is built so that its first load
        // sees the rows.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO tbl_favorite_jobs SELECT * FROM tbl_jobs WHERE job_id IN ('1','2','6')");
        FavoriteJobsActivity activity = Robolectric.buildActivity(FavoriteJobsActivity.class).setup().get();
        View jobs = activity.findViewById(R.id.jobs_recyclerView);
        // Jobs 1 and 2 land in the jobs list and job 6 in the tenders list, so favourites are
        // split across the two lists.
        assertEquals("Accounts Assistant;Site Engineer;", rows(jobs, R.id.job_title_txt));
        assertEquals("Supply of Farm Inputs;", rows(activity.findViewById(R.id.tenders_recyclerView), R.id.job_title_txt));

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // With submit set to false, only the text-change path runs. "ENGIN" still matches "Site
        // Engineer", so the match ignores case.
        search.setQuery("ENGIN", false);
        assertEquals("Site Engineer;", rows(jobs, R.id.job_title_txt));
        // Positions refer to the filtered list, so row 0 is now Site Engineer, not the first
        // favourite.
        TestSupport.tap((RecyclerView) jobs, 0);
        assertEquals("Site Engineer", TestSupport.nextStarted().getStringExtra("job_title"));
        // A query with no match shows the toast, and the list keeps its previous filtered rows
        // instead of emptying (see the next assertion).
        search.setQuery("plumber", false);
        assertEquals("No Data Found..", ShadowToast.getTextOfLatestToast());
        assertEquals("Site Engineer;", rows(jobs, R.id.job_title_txt));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.filter_by_category));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View categories = dialog.findViewById(R.id.genericRecyclerView);
        assertEquals("Accounting;Engineering;Agriculture;Transport & Logistics;", rows(categories, R.id.item_name));
        ((SearchView) dialog.findViewById(R.id.search_bar)).setQuery("eng", false);
        // The dialog's own search ("eng") filters asynchronously, hence the wait instead of a
        // direct assertion.
        TestSupport.waitFor(() -> rows(categories, R.id.item_name).equals("Engineering;"));
        TestSupport.tap((RecyclerView) categories, 0);
        assertFalse(dialog.isShowing());
        // Picking a category closes the dialog. The expected rows include a title that was never
        // seeded as a favourite.
        assertEquals("Site Engineer;Maintenance of Workshop Equipment;", rows(jobs, R.id.job_title_txt));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.filter_by_category));
        // Reopening the dialog lists every category again, so the earlier "eng" search is not
        // kept.
        assertEquals("Accounting;Engineering;Agriculture;Transport & Logistics;",
                rows(ShadowDialog.getLatestDialog().findViewById(R.id.genericRecyclerView), R.id.item_name));
    }

    @Test
    public void shareSendsTextAndReloadGoesBackToTheSplash() {
        // No data is loaded, because share and reload only start intents.
        Activity activity = Robolectric.buildActivity(FavoriteJobsActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the tail of the shared text is checked, so the wording before the store link can
        // change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.cybenor.realzambiajobs"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        assertEquals(SplashScreenActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // Reload both starts the splash screen and finishes this activity.
        assertTrue(activity.isFinishing());
    }
}
