/*
 * Opens job details through a tap in the portal list, so the extras are the ones the portal really
 * sends. The favourite button works as a toggle: the first click saves the job, and the second
 * asks for confirmation before removing it.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JobDetailsActivityTest {

    @Test
    public void aJobIsSavedAsFavouriteThenRemovedThroughTheConfirmDialog() {
        TestSupport.loadData();
        JobPortalActivity portal = Robolectric.buildActivity(JobPortalActivity.class).setup().get();
        TestSupport.tap((RecyclerView) portal.findViewById(R.id.jobs_recyclerView), 0);
        // The intent the portal started is used to build the details activity, because Robolectric
        // records started activities but does not launch them.
        JobDetailsActivity details = Robolectric.buildActivity(JobDetailsActivity.class, TestSupport.nextStarted()).setup().get();
        DatabaseHelper db = details.databaseHelper;

        details.findViewById(R.id.btn_favorite).performClick();
        // The favourite count comes back as a String, so "1" means job 1 is stored once.
        assertEquals("1", db.getFavoriteCount("1"));
        // The company name stored with the favourite comes from the extras of the portal tap.
        assertEquals("Acme Logistics Ltd", db.getFavoriteJobs().get(0).companyName);

        // On a job that is already a favourite, the button opens a confirm dialog instead of
        // removing it at once.
        details.findViewById(R.id.btn_favorite).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Remove Accounts Assistant from favorites?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("0", db.getFavoriteCount("1"));
        // Confirming removes the row, closes the dialog, finishes the details screen and opens the
        // favourites list.
        assertTrue(!dialog.isShowing() && details.isFinishing());
        assertEquals(FavoriteJobsActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }
}
