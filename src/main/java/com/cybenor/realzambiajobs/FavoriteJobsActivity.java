/*
 * Shows the saved jobs and tenders in two switchable list panes and opens JobDetailsActivity with
 * the tapped item's fields as intent extras. The options menu drives the rest of the screen. Four
 * filter entries open a searchable dialog whose chosen row reloads the jobs pane from
 * DatabaseHelper, and the search box narrows the shown jobs by title. Other entries restart the
 * app from the splash screen, share a store link or open the store page. A filter replaces both
 * jobs and jobsAdapter, a search swaps only the adapter's list, and the jobs click handler reads
 * the adapter's list. onCreate must run first, since it creates the repository and fills the lists
 * the menu hands to the dialog.
 */
package com.cybenor.realzambiajobs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import database.DatabaseHelper;
import app.model.FilterItem;
import app.model.JobItem;
import app.ui.GenericListAdapter;
import app.ui.JobsAdapter;
import app.util.RecyclerItemClickListener;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * Favorites screen with two tabs: favorite jobs and favorite tenders, both loaded from DatabaseHelper
 * in onCreate. Filters and search change only the jobs list; the tenders list stays as loaded.
 */
public class FavoriteJobsActivity extends AppCompatActivity {

    // UI references.
    private Toolbar         toolbar;
    private RelativeLayout  tendersView;
    private RelativeLayout  jobsView;
    private RelativeLayout  tendersTab;
    private RelativeLayout  jobsTab;
    private View            tendersIndicator;
    private View            jobsIndicator;
    private RecyclerView    jobsList;
    private RecyclerView    tendersList;
    private ProgressBar     jobsProgressBar;
    private GifImageView    loaderView;
    /**
     * Rebuilt around the new list by each filter choice in showFilterDialog, while the menu search
     * only swaps its jobs field; the jobs click handler reads that field, so any held reference to
     * this adapter goes stale after a filter.
     */
    private JobsAdapter jobsAdapter;

    /**
     * The jobs adapter is built from this list, and the menu search narrows only the adapter's
     * list. Reassign the two together.
     */
    private ArrayList<JobItem>     jobs = new ArrayList<JobItem>();
    /**
     * Loaded once in onCreate and never replaced; the tenders click handler indexes this list
     * directly because nothing in this class filters or searches tenders.
     */
    private ArrayList<JobItem>     tenders = new ArrayList<JobItem>();

    // The activity
    FavoriteJobsActivity hostActivity;

    // Filter lists and data source
    private ArrayList<FilterItem> provinces = new ArrayList<>();
    /**
     * These start empty and are replaced in onCreate by the repository's lists, which
     * onOptionsItemSelected later passes to showFilterDialog: categories as type 1, provinces 2,
     * towns 3 and companies 4.
     */
    private ArrayList<FilterItem> towns = new ArrayList<>();
    private ArrayList<FilterItem> categories = new ArrayList<>();
    private ArrayList<FilterItem> companies = new ArrayList<>();
    /**
     * Created in onCreate before any query; every list on this screen comes from it.
     */
    private DatabaseHelper jobRepository;

    public FavoriteJobsActivity() {
    }

    /**
     * Only delegates to the default back handling; the toolbar's navigation icon routes here too.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are looked up only after setContentView, the repository exists
        // before the lists are queried, and both adapters exist before the tab listeners can
        // reveal either list.
        super.onCreate(savedInstanceState);

        // Set up the content layout.
        setContentView(R.layout.activity_favorite_jobs);

        // Set up the toolbar.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set up relative views
        tendersView = findViewById(R.id.relative_tenders_view);
        jobsView = findViewById(R.id.relative_jobs_view);
        tendersTab = findViewById(R.id.relative_tenders);
        jobsTab = findViewById(R.id.relative_jobs);
        tendersIndicator = findViewById(R.id.view_tenders);
        jobsIndicator = findViewById(R.id.view_jobs);

        // Set up the Job RecyclerView list.
        jobsList = findViewById(R.id.jobs_recyclerView);
        jobsProgressBar = findViewById(R.id.jobs_progressBar);
        loaderView = findViewById(R.id.app_loader);

        // Set up the Tender RecyclerView list.
        tendersList = findViewById(R.id.tenders_recyclerView);
        // Kept local because the tenders pane never shows loading again after this hide.
        ProgressBar tendersProgressBar = findViewById(R.id.tenders_progressBar);

        // Hide the progress bars and app loader
        tendersProgressBar.setVisibility(View.GONE);
        jobsProgressBar.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);

        // Stored so the anonymous listeners below can pass the activity as the toast context,
        // where a plain this would mean the listener.
        hostActivity = FavoriteJobsActivity.  this;

        jobRepository = new DatabaseHelper(hostActivity);

        // Set up the toolbar.
        toolbar.setTitle("Favorites");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        provinces = jobRepository.getProvinces();
        towns = jobRepository.getTowns();
        categories = jobRepository.getEmployeeCategories();
        companies = jobRepository.getCompanies();

        jobs = jobRepository.getFavoriteJobs();
        // Tenders are whatever getFavoriteJobsOfType8 returns; jobs holds the list the menu search
        // scans until a filter replaces it.
        tenders = jobRepository.getFavoriteJobsOfType8();

        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list view
        // itself, so it can skip a full relayout on data changes.
        jobsList.setHasFixedSize(true);
        jobsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        jobsList.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
        jobsAdapter = new JobsAdapter(jobs);
        jobsList.setAdapter(jobsAdapter);
        // The callback reads the adapter's list when the click happens, so after a filter or a
        // menu search the clicks follow the rows shown.
        jobsList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), jobsList, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                JobItem job = jobsAdapter.jobs.get(position);
                overridePendingTransition(0,0);
                Intent intent = new Intent(getApplicationContext(), JobDetailsActivity.class);
                // Each extra key carries one JobItem field unchanged except the id, which is sent
                // as a String; the tender handler below sends the same keys, so a key rename must
                // be made in both.
                intent.putExtra("id", String.valueOf(job.jobId));
                intent.putExtra("job_title", job.jobTitle);
                intent.putExtra("job_description", job.jobDescription);
                intent.putExtra("company_id", job.companyId);
                intent.putExtra("company_name", job.companyName);
                intent.putExtra("company_logo", job.companyLogo);
                intent.putExtra("job_type", job.jobType);
                intent.putExtra("job_type_name", job.jobTypeName);
                intent.putExtra("job_category_id", job.jobCategoryId);
                intent.putExtra("job_category_name", job.jobCategoryName);
                intent.putExtra("how_to_apply_type_id", job.howToApplyTypeId);
                intent.putExtra("how_to_apply_name", job.howToApplyName);
                intent.putExtra("how_to_apply_intent", job.howToApplyIntent);
                intent.putExtra("how_to_apply_link", job.howToApplyLink);
                intent.putExtra("town", job.town);
                intent.putExtra("town_name", job.townName);
                intent.putExtra("province", job.province);
                intent.putExtra("province_name", job.provinceName);
                intent.putExtra("salary", job.salary);
                intent.putExtra("closing_date", job.closingDate);
                intent.putExtra("date_created", job.dateCreated);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick() {
                // Do nothing.
            }
        }));

        tendersList.setHasFixedSize(true);
        tendersList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        tendersList.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
        // Local and never replaced, unlike jobsAdapter.
        JobsAdapter tenderAdapter = new JobsAdapter(tenders);
        tendersList.setAdapter(tenderAdapter);
        tendersList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), tendersList, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                JobItem job = tenders.get(position);
                overridePendingTransition(0,0);
                Intent intent = new Intent(getApplicationContext(), JobDetailsActivity.class);
                intent.putExtra("id", String.valueOf(job.jobId));
                intent.putExtra("job_title", job.jobTitle);
                intent.putExtra("job_description", job.jobDescription);
                intent.putExtra("company_id", job.companyId);
                intent.putExtra("company_name", job.companyName);
                intent.putExtra("company_logo", job.companyLogo);
                intent.putExtra("job_type", job.jobType);
                intent.putExtra("job_type_name", job.jobTypeName);
                intent.putExtra("job_category_id", job.jobCategoryId);
                intent.putExtra("job_category_name", job.jobCategoryName);
                intent.putExtra("how_to_apply_type_id", job.howToApplyTypeId);
                intent.putExtra("how_to_apply_name", job.howToApplyName);
                intent.putExtra("how_to_apply_intent", job.howToApplyIntent);
                intent.putExtra("how_to_apply_link", job.howToApplyLink);
                intent.putExtra("town", job.town);
                intent.putExtra("town_name", job.townName);
                intent.putExtra("province", job.province);
                intent.putExtra("province_name", job.provinceName);
                intent.putExtra("salary", job.salary);
                intent.putExtra("closing_date", job.closingDate);
                intent.putExtra("date_created", job.dateCreated);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick() {
                // Do nothing.
            }
        }));

        // Shows the tenders pane, hides the jobs pane and moves the primary-colored indicator
        // under the tenders tab; the jobs tab does the mirror image, so exactly one pane is
        // visible after either tap.
        tendersTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tendersIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                jobsIndicator.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                tendersView.setVisibility(View.VISIBLE);
                jobsView.setVisibility(View.GONE);
            }
        });

        jobsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jobsIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tendersIndicator.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                jobsView.setVisibility(View.VISIBLE);
                tendersView.setVisibility(View.GONE);
            }
        });
    }

    private final static int DEFAULT_FILTER_TYPE = 0;

    /**
     * Opens a dialog listing items with a search box; tapping a row with filterType 1 to 4 reloads
     * the jobs pane from the matching repository query (category, province, town, company) and
     * closes the dialog, while any other type only toasts the item's id and leaves the dialog
     * open.
     */
    private void showFilterDialog(final int filterType, final ArrayList<FilterItem> items) {

        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflated against the content view so its layout parameters resolve, but not attached,
        // since the dialog takes the view through setView.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_generic_list, viewGroup, false);

        RecyclerView genericRecyclerView = dialogView.findViewById(R.id.genericRecyclerView);
        SearchView searchView = dialogView.findViewById(R.id.search_bar);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {//getWindow can be null
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }
        // Just set transparent background
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Set up filter list
        genericRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        genericRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        // The adapter holds the shown items; the search box narrows them through
        // SearchFilterListener, which forwards each text change to the adapter's filter.
        final GenericListAdapter filterAdapter = new GenericListAdapter(items);
        genericRecyclerView.setAdapter(filterAdapter);
        searchView.setOnQueryTextListener(new SearchFilterListener(filterAdapter));
        genericRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), genericRecyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {

                // Reads filterAdapter.items rather than the items argument, so the lookup follows
                // whatever list the adapter holds when the tap happens.
                FilterItem filter = filterAdapter.items.get(position);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                String id = String.valueOf(filter.id);

                switch (filterType) {

                    case 1:

                        // Each filter builds a new JobsAdapter around the new list, so jobs and
                        // jobsAdapter stay paired for click lookups and menu search. The divider
                        // added in onCreate stays on the list.
                        jobs = jobRepository.getJobsByCategory(String.valueOf(filter.id));
                        jobsList.setHasFixedSize(true);
                        jobsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        jobsAdapter = new JobsAdapter(jobs);
                        jobsList.setAdapter(jobsAdapter);
                        jobsProgressBar.setVisibility(View.GONE);
                        loaderView.setVisibility(View.GONE);
                        dialog.dismiss();

                        break;
                    case 2:

                        jobs = jobRepository.getJobsByProvince(String.valueOf(filter.id));
                        jobsList.setHasFixedSize(true);
                        jobsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        jobsAdapter = new JobsAdapter(jobs);
                        jobsList.setAdapter(jobsAdapter);
                        jobsProgressBar.setVisibility(View.GONE);
                        loaderView.setVisibility(View.GONE);
                        dialog.dismiss();

                        break;
                    case 3:

                        jobs = jobRepository.getJobsByTown(String.valueOf(filter.id));
                        jobsList.setHasFixedSize(true);
                        jobsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        jobsAdapter = new JobsAdapter(jobs);
                        jobsList.setAdapter(jobsAdapter);
                        jobsProgressBar.setVisibility(View.GONE);
                        loaderView.setVisibility(View.GONE);
                        dialog.dismiss();

                        break;

                    case 4:

                        jobs = jobRepository.getJobsByCompany(String.valueOf(filter.id));
                        jobsList.setHasFixedSize(true);
                        jobsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        jobsAdapter = new JobsAdapter(jobs);
                        jobsList.setAdapter(jobsAdapter);
                        jobsProgressBar.setVisibility(View.GONE);
                        loaderView.setVisibility(View.GONE);
                        dialog.dismiss();

                        break;

                    // Not reached from the menu, which passes only 1 to 4; the dialog stays open
                    // here because dismiss is not called.
                    default:

                        Toast.makeText(hostActivity, "F " + filter.id, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemLongClick() {
                // Do nothing.
            }
        }));
    }

    /**
     * Inflates the favorites menu and wires its search view to narrow the jobs pane by title as
     * the user types; returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu and setup SearchView
        getMenuInflater().inflate(R.menu.menu_favorites, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Enter button listener
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {

                // Query Jobs
                final ArrayList<JobItem> filteredList = new ArrayList<>();

                // Scans jobs, not the adapter's list, so each change filters from the last loaded
                // list again: after typing "dev", deleting back to "de" widens the result, and
                // clearing the box brings every job back.
                for (JobItem item : jobs) {
                    String text = item.jobTitle.toLowerCase();
                    // Both sides are lowercased, so the title "Nurse" matches the query "nur".
                    if (text.contains(query.toLowerCase())){
                        filteredList.add(item);
                    }
                }

                // With no match only the toast appears and the adapter keeps its previous rows;
                // typing "zzz" after "de" leaves the "de" matches visible.
                if (filteredList.isEmpty()) {
                    Toast.makeText(hostActivity, "No Data Found..", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the adapter's list changes; jobs stays whole for the next query, and
                    // the next filter choice replaces both.
                    jobsAdapter.jobs = filteredList;
                    jobsAdapter.notifyDataSetChanged();
                }

                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each id is tested by its own if, and the method always ends by returning the superclass
        // result, including for ids handled here.
        int id = item.getItemId();

        if (id == R.id.action_reload) {

            // Closes this screen and restarts the app from the splash screen.
            finish();
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            startActivity(intent);
        }

        // Each filter entry pairs a type number with its list; showFilterDialog relies on this
        // pairing to pick the matching repository query.
        if (id == R.id.filter_by_category) {
            showFilterDialog(1, categories);
        }

        if (id == R.id.filter_by_province) {
            showFilterDialog(2, provinces);
        }


        if (id == R.id.filter_by_town) {
            showFilterDialog(3, towns);
        }


        if (id == R.id.filter_by_company) {
            showFilterDialog(4, companies);
        }


        // Shares a fixed text with a store link through any app that accepts plain text sent with
        // ACTION_SEND.
        if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            String message = "Hey check out \n**Real Zambia Jobs App :**\n " + "https://play.google.com/store/apps/details?id=com.cybenor.realzambiajobs";
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        }


        if (id == R.id.action_rate) {

            // Tries the market: scheme first; if no app handles it, the ActivityNotFoundException
            // fallback opens the same page over http.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags keep the store page out of this app's back history and open it as a
            // separate document task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }

        }

        return super.onOptionsItemSelected(item);
    }
}
