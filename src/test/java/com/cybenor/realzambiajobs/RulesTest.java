/*
 * Covers rules of the local database, the list adapters and the job rows. Lookup saves replace any
 * row that has the same server id, and jobs of type "8" are read apart from the rest. Every
 * adapter's filter keeps all items for a blank query and matches substrings without regard to
 * case. Job rows colour their closing-date and type badges. Static helpers build test jobs, run an
 * asynchronous filter to its end, and give each adapter a list inflated from the app's layout to
 * bind rows into.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FilterItem;
import app.model.JobItem;
import app.model.ProfileItem;
import app.ui.GenericListAdapter;
import app.ui.ImageListAdapter;
import app.ui.JobsAdapter;
import app.ui.ProfilesAdapter;

import database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The job's type is also placed in its type name as "T" + type, so the row test can see which
     * type reached the badge. closing is the closing-date text, such as "Closed", today's date or
     * a later date. The other fields are fixed filler.
     */
    static JobItem job(int id, String type, String title, String company, String closing) {
        return new JobItem(id, title, "d", "1", company, "https://media.example/logo.png", type, "T" + type, "1",
                "c", "1", "a", "i", "l", "1", "Lusaka", "1", "P", "s", closing, "2030-01-01");
    }

    /**
     * Ids are kept in list order, so the assertions also check the order the database returns.
     */
    static List<Integer> ids(List<JobItem> jobs) {
        List<Integer> ids = new ArrayList<>();
        jobs.forEach(job -> ids.add(job.jobId));
        return ids;
    }

    @Test
    public void lookupTablesUpsertOnTheServerId() {
        // Each Robolectric test runs with its own application, so the tables start empty here.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Both lists hold one item with server id 5 and differ only in name and image. A second
        // save that inserted rather than replaced would leave two rows.
        ArrayList<FilterItem> first = new ArrayList<>(List.of(new FilterItem(5, 0, "Old", "a.png")));
        ArrayList<FilterItem> second = new ArrayList<>(List.of(new FilterItem(5, 0, "New", "b.png")));
        db.saveProvinces(first);
        db.saveProvinces(second);
        db.saveTowns(first);
        db.saveTowns(second);
        db.saveCompanies(first);
        db.saveCompanies(second);
        db.saveEmployeeCategories(first);
        db.saveEmployeeCategories(second);
        db.saveMaritalStatuses(first);
        db.saveMaritalStatuses(second);
        db.saveSliders(first);
        db.saveSliders(second);
        // Marital statuses and sliders are checked with SQL below instead of through getters.
        for (List<FilterItem> rows : List.of(db.getProvinces(), db.getTowns(), db.getCompanies(), db.getEmployeeCategories())) {
            assertEquals(1, rows.size());
            assertEquals(5, rows.get(0).id);
            assertEquals("New", rows.get(0).name);
        }
        // group_concat joins every row, so a result of "New" alone means exactly one row, holding
        // the later name.
        assertEquals("New", DatabaseUtils.stringForQuery(db.getReadableDatabase(),
                "select group_concat(marital_status_name) from tbl_marital_status", null));
        // The result "New b.png" shows that both the title and the image URL came from the second
        // save.
        assertEquals("New b.png", DatabaseUtils.stringForQuery(db.getReadableDatabase(),
                "select group_concat(slider_title || ' ' || slider_image_url) from tbl_slider", null));
    }

    @Test
    public void jobType8IsKeptApartAsTenders() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The types "3", "8" and "1" are interleaved. getJobs must drop only the type-8 job and
        // keep ids 1 and 3 in order.
        db.saveJobs(new ArrayList<>(List.of(job(1, "3", "a", "b", "c"), job(2, "8", "a", "b", "c"), job(3, "1", "a", "b", "c"))));
        assertEquals(List.of(1, 3), ids(db.getJobs()));
        assertEquals(List.of(2), ids(db.getJobsOfType8()));
        // Every job, including the type-8 one, is copied straight into the favourites table. This
        // relies on the two tables having the same columns in the same order. The favourite
        // getters must then split the jobs the same way.
        db.getWritableDatabase().execSQL("INSERT INTO tbl_favorite_jobs SELECT * FROM tbl_jobs");
        assertEquals(List.of(1, 3), ids(db.getFavoriteJobs()));
        assertEquals(List.of(2), ids(db.getFavoriteJobsOfType8()));
    }

    /**
     * The filter reports its end through the listener, which runs on the main looper. The
     * one-element array lets the lambda set the flag, and waitFor idles the looper until the flag
     * is set.
     */
    static void filter(Filterable adapter, String query) {
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(query, count -> done[0] = true);
        TestSupport.waitFor(() -> done[0]);
    }

    /**
     * Rows are bound into the RecyclerView from the app's dialog layout, inflated with a started
     * activity's inflater.
     */
    static RecyclerView list() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return activity.getLayoutInflater().inflate(R.layout.dialog_generic_list, null).findViewById(R.id.genericRecyclerView);
    }

    /**
     * The adapter is attached to a list first, so that its notifyDataSetChanged has a view to
     * rebuild. Then three steps run in order: whitespace keeps every item, the query leaves the
     * matches, and an empty query restores the full count. For the names list the counts are 3, 3,
     * 1 and 3.
     */
    static void checkFilter(RecyclerView.Adapter adapter, String query, int matches) {
        list().setAdapter(adapter);
        // This count, taken before any filter, is the baseline for both blank-query checks.
        int all = adapter.getItemCount();
        filter((Filterable) adapter, "   ");
        assertEquals(all, adapter.getItemCount());
        filter((Filterable) adapter, query);
        assertEquals(matches, adapter.getItemCount());
        filter((Filterable) adapter, "");
        assertEquals(all, adapter.getItemCount());
    }

    @Test
    public void filtersKeepAllForBlankQueriesMatchSubstringsIgnoringCaseAndAClearedOneShowsAllAgain() {
        // Started so that the jobs' logo address on a .example host is fetched from the local
        // server while rows are bound.
        TestSupport.backend();
        ArrayList<FilterItem> names = new ArrayList<>(List.of(new FilterItem("Engineering", 1),
                new FilterItem("Nursing", 2), new FilterItem("Mining", 3)));
        // "GINE" in upper case must match only the mixed-case "Engineering".
        checkFilter(new GenericListAdapter(names), "GINE", 1);
        ArrayList<FilterItem> images = new ArrayList<>(List.of(new FilterItem(1, 0, "Engineering", "e.png"),
                new FilterItem(2, 0, "Nursing", "n.png"), new FilterItem(3, 0, "Mining", "m.png")));
        checkFilter(new ImageListAdapter(images), "NURS", 1);
        ArrayList<ProfileItem> profiles = new ArrayList<>(List.of(new ProfileItem(1, "John", "Smith", "", "Plumber", ""),
                new ProfileItem(2, "Ann", "Banda", "", "Electrician", ""), new ProfileItem(3, "Mary", "Phiri", "", "Welder", "")));
        // "bAnD" matches only through the second name field, so the profile filter searches that
        // field too.
        checkFilter(new ProfilesAdapter(profiles), "bAnD", 1);
        ArrayList<JobItem> jobs = new ArrayList<>(List.of(job(1, "1", "Civil Engineer", "Acme", ""),
                job(2, "1", "Nurse", "Engineers Ltd", ""), job(3, "1", "Teacher", "School", "")));
        // "ENGINEER" matches a title in job 1 and a company name in job 2, so the job filter
        // searches both fields.
        checkFilter(new JobsAdapter(jobs), "ENGINEER", 2);
    }

    /**
     * The card's colour is read from its ColorDrawable background. The cast holds because
     * setCardBackgroundColor here sets a plain colour background.
     */
    static void assertCard(View row, int textId, int cardId, String text, int textColor, int cardColor) {
        TextView label = row.findViewById(textId);
        assertEquals(text, label.getText().toString());
        assertEquals(textColor, label.getCurrentTextColor());
        assertEquals(cardColor, ((ColorDrawable) row.findViewById(cardId).getBackground()).getColor());
    }

    @Test
    public void jobRowsShowTheClosingBadgeAndTypeColour() {
        TestSupport.backend();
        // Today's date is formatted in the same yyyy-MM-dd form as the closing dates, using the
        // default time zone, so that job 2 closes today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        RecyclerView list = list();
        // There is one row per closing case: "Closed", today, and a later date. The types are 1, 3
        // and 99, where 99 has no colour of its own.
        list.setAdapter(new JobsAdapter(new ArrayList<>(List.of(job(1, "1", "a", "b", "Closed"),
                job(2, "3", "a", "b", today), job(3, "99", "a", "b", "2030-01-01")))));
        int closing = R.id.closing_date_txt, closingCard = R.id.closing_date_card;
        int type = R.id.job_type_name_txt, typeCard = R.id.job_type_name_card;
        // Expected closing badges: closed is white text on red, closing today is white text on
        // gold 0xFFD4AF37, and a later date is black text on white with a "Closes: " prefix.
        assertCard(list.getChildAt(0), closing, closingCard, "Closed", Color.WHITE, Color.RED);
        assertCard(list.getChildAt(1), closing, closingCard, "Closes Today: " + today, Color.WHITE, 0xFFD4AF37);
        assertCard(list.getChildAt(2), closing, closingCard, "Closes: 2030-01-01", Color.BLACK, Color.WHITE);
        // Expected type badges: type "1" is black text on orange, type "3" is white text on blue,
        // and type 99 takes the default colours.
        assertCard(list.getChildAt(0), type, typeCard, "T1", Color.BLACK, 0xFFF08D3C);
        assertCard(list.getChildAt(1), type, typeCard, "T3", Color.WHITE, 0xFF1E73BE);
        assertCard(list.getChildAt(2), type, typeCard, "T99", Color.WHITE, Color.WHITE);
    }
}
