/*
 * Builds a two-tab screen that lists jobs and tenders read from a local database. onCreateView
 * inflates the layout, hides the loading indicators, identifies the device to the analytics
 * tracker, purges expired and old rows, then loads both lists and binds each to its own
 * RecyclerView through a JobsAdapter. Tapping a row sends a tracking event with the item's fields
 * and opens JobDetailsActivity with the same fields as extras. The two tab headers switch which
 * list container is visible and which indicator is coloured, and the click handlers read the
 * public list fields at the moment they fire.
 */
package app.jobs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.analytics.AnalyticsTracker;
import database.DatabaseHelper;
import app.util.RecyclerItemClickListener;
import app.model.JobItem;
import app.ui.JobsAdapter;

import com.cybenor.realzambiajobs.JobDetailsActivity;
import com.cybenor.realzambiajobs.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class JobsTabsFragment extends Fragment {
    public RelativeLayout tendersListContainer;
    public RelativeLayout jobsListContainer;
    public RelativeLayout tendersTab, jobsTab;
    public View tendersIndicator, jobsIndicator;
    public RecyclerView jobsRecyclerView, tendersRecyclerView;
    /**
     * Starts empty but is replaced in onCreateView; the adapter keeps the instance it was given,
     * while the tap handler reads this field, so both must keep pointing at the same list.
     */
    public ArrayList<JobItem> tenders = new ArrayList<>();
    public ArrayList<JobItem> jobs = new ArrayList<>();
    public GifImageView loadingGif;
    public ProgressBar jobsProgressBar;
    public DatabaseHelper jobsRepository;
    public FragmentActivity hostActivity;
    public AnalyticsTracker analytics;

    public JobsTabsFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context instead of the passed inflater, so a null container throws
        // a NullPointerException here.
        LayoutInflater localInflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = localInflater.inflate(R.layout.tab_jobs, container, false);

        //Fetch the views
        tendersListContainer = view.findViewById(R.id.relative_tenders_view);
        jobsListContainer = view.findViewById(R.id.relative_jobs_view);
        tendersTab = view.findViewById(R.id.relative_tenders);
        jobsTab = view.findViewById(R.id.relative_jobs);
        tendersIndicator = view.findViewById(R.id.view_tenders);
        jobsIndicator = view.findViewById(R.id.view_jobs);

        jobsRecyclerView = view.findViewById(R.id.jobs_recyclerView);
        jobsProgressBar = view.findViewById(R.id.jobs_progressBar);
        loadingGif = view.findViewById(R.id.app_loader);

        tendersRecyclerView = view.findViewById(R.id.tenders_recyclerView);
        ProgressBar tendersProgressBar = view.findViewById(R.id.tenders_progressBar);

        //Hide progress bar
        tendersProgressBar.setVisibility(View.GONE);
        jobsProgressBar.setVisibility(View.GONE);
        loadingGif.setVisibility(View.GONE);

        //Get HostActivity
        hostActivity = getActivity();

        //Get saved logged in state; logged in on not? Anyway...
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String logged_in = sharedpreferences.getString("pref_login_status", "");

        //Setup analytics
        analytics = AnalyticsTracker.getInstance(getActivity(), "YOUR_ANALYTICS_TOKEN");
        // The same device id goes to both the tracker and its user profile, so every tracked event
        // and the profile carry one identity.
        String androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        analytics.identify(androidId);
        analytics.userProfile.identify(androidId);

        //Setup database operations
        jobsRepository = new DatabaseHelper(hostActivity);

        // Purging runs before the reads below, so expired and old rows are never loaded into
        // either list.
        jobsRepository.removeExpiredJobs();
        jobsRepository.removeExpiredTenders();
        jobsRepository.removeOldJobs();
        jobsRepository.removeOldTenders();

        //Get jobs, if any from database
        jobs = jobsRepository.getJobs();

        //Get tenders, if any from database
        tenders = jobsRepository.getJobsOfType8();

        //Setup recyclerview
        jobsRecyclerView.setHasFixedSize(true);
        // setHasFixedSize tells RecyclerView that content changes do not alter its own size, which
        // lets it skip relayout of the whole view.
        jobsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        jobsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        JobsAdapter jobsAdapter = new JobsAdapter(jobs);
        jobsRecyclerView.setAdapter(jobsAdapter);
        // Taps are detected by a touch listener on the whole RecyclerView, which reports the
        // adapter position of the touched row.
        jobsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), jobsRecyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the jobs field; it matches the displayed row only while the
                // adapter still holds this same list.
                JobItem j = jobs.get(position);

                //
                //Send View Job details info to analytics
                //
                JSONObject params = new JSONObject();
                try {
                    // The id is converted to a String both here and in the intent, so readers of
                    // either must treat it as text, not a number.
                    params.put("id", String.valueOf(j.jobId));
                    params.put("job_title", j.jobTitle);
                    params.put("job_description", j.jobDescription);
                    params.put("company_id", j.companyId);
                    params.put("company_name", j.companyName);
                    params.put("company_logo", j.companyLogo);
                    params.put("job_type", j.jobType);
                    params.put("job_type_name", j.jobTypeName);
                    params.put("job_category_id", j.jobCategoryId);
                    params.put("job_category_name", j.jobCategoryName);
                    params.put("how_to_apply_type_id", j.howToApplyTypeId);
                    params.put("how_to_apply_name", j.howToApplyName);
                    params.put("how_to_apply_intent", j.howToApplyIntent);
                    params.put("how_to_apply_link", j.howToApplyLink);
                    params.put("town", j.town);
                    params.put("town_name", j.townName);
                    params.put("province", j.province);
                    params.put("province_name", j.provinceName);
                    params.put("salary", j.salary);
                    params.put("closing_date", j.closingDate);
                    params.put("date_created", j.dateCreated);
                    analytics.track("View Job", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Each JobItem field is copied into a separate extra rather than passing the
                // object, so a new field must be added to both this list and the analytics block.
                Intent jobDetailsIntent = new Intent(getActivity(), JobDetailsActivity.class);

                jobDetailsIntent.putExtra("id", String.valueOf(j.jobId));
                jobDetailsIntent.putExtra("job_title", j.jobTitle);
                jobDetailsIntent.putExtra("job_description", j.jobDescription);
                jobDetailsIntent.putExtra("company_id", j.companyId);
                jobDetailsIntent.putExtra("company_name", j.companyName);
                jobDetailsIntent.putExtra("company_logo", j.companyLogo);
                jobDetailsIntent.putExtra("job_type", j.jobType);
                jobDetailsIntent.putExtra("job_type_name", j.jobTypeName);
                jobDetailsIntent.putExtra("job_category_id", j.jobCategoryId);
                jobDetailsIntent.putExtra("job_category_name", j.jobCategoryName);
                jobDetailsIntent.putExtra("how_to_apply_type_id", j.howToApplyTypeId);
                jobDetailsIntent.putExtra("how_to_apply_name", j.howToApplyName);
                jobDetailsIntent.putExtra("how_to_apply_intent", j.howToApplyIntent);
                jobDetailsIntent.putExtra("how_to_apply_link", j.howToApplyLink);
                jobDetailsIntent.putExtra("town", j.town);
                jobDetailsIntent.putExtra("town_name", j.townName);
                jobDetailsIntent.putExtra("province", j.province);
                jobDetailsIntent.putExtra("province_name", j.provinceName);
                jobDetailsIntent.putExtra("salary", j.salary);
                jobDetailsIntent.putExtra("closing_date", j.closingDate);
                jobDetailsIntent.putExtra("date_created", j.dateCreated);
                startActivity(jobDetailsIntent);
            }

            // Long presses are reported but deliberately produce no action.
            @Override
            public void onItemLongClick() {

            }
        }));

        //Setup tenders recyclerview
        tendersRecyclerView.setHasFixedSize(true);
        tendersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tendersRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        JobsAdapter tendersAdapter = new JobsAdapter(tenders);
        tendersRecyclerView.setAdapter(tendersAdapter);
        tendersRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), tendersRecyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Mirrors the jobs handler with the tenders list and a "View Tender" event; both
                // lists open the same details activity with identical extras.
                JobItem j = tenders.get(position);
                //
                //Send View Tender details info to analytics
                //
                JSONObject params = new JSONObject();
                try {
                    params.put("id", String.valueOf(j.jobId));
                    params.put("job_title", j.jobTitle);
                    params.put("job_description", j.jobDescription);
                    params.put("company_id", j.companyId);
                    params.put("company_name", j.companyName);
                    params.put("company_logo", j.companyLogo);
                    params.put("job_type", j.jobType);
                    params.put("job_type_name", j.jobTypeName);
                    params.put("job_category_id", j.jobCategoryId);
                    params.put("job_category_name", j.jobCategoryName);
                    params.put("how_to_apply_type_id", j.howToApplyTypeId);
                    params.put("how_to_apply_name", j.howToApplyName);
                    params.put("how_to_apply_intent", j.howToApplyIntent);
                    params.put("how_to_apply_link", j.howToApplyLink);
                    params.put("town", j.town);
                    params.put("town_name", j.townName);
                    params.put("province", j.province);
                    params.put("province_name", j.provinceName);
                    params.put("salary", j.salary);
                    params.put("closing_date", j.closingDate);
                    params.put("date_created", j.dateCreated);
                    // The event name is the only thing that tells tender views apart from job
                    // views in analytics, since the payload keys are the same.
                    analytics.track("View Tender", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Tenders reuse JobDetailsActivity, so it receives the same extra keys regardless
                // of which tab the item came from.
                Intent jobDetailsIntent = new Intent(getActivity(), JobDetailsActivity.class);

                jobDetailsIntent.putExtra("id", String.valueOf(j.jobId));
                jobDetailsIntent.putExtra("job_title", j.jobTitle);
                jobDetailsIntent.putExtra("job_description", j.jobDescription);
                jobDetailsIntent.putExtra("company_id", j.companyId);
                jobDetailsIntent.putExtra("company_name", j.companyName);
                jobDetailsIntent.putExtra("company_logo", j.companyLogo);
                jobDetailsIntent.putExtra("job_type", j.jobType);
                jobDetailsIntent.putExtra("job_type_name", j.jobTypeName);
                jobDetailsIntent.putExtra("job_category_id", j.jobCategoryId);
                jobDetailsIntent.putExtra("job_category_name", j.jobCategoryName);
                jobDetailsIntent.putExtra("how_to_apply_type_id", j.howToApplyTypeId);
                jobDetailsIntent.putExtra("how_to_apply_name", j.howToApplyName);
                jobDetailsIntent.putExtra("how_to_apply_intent", j.howToApplyIntent);
                jobDetailsIntent.putExtra("how_to_apply_link", j.howToApplyLink);
                jobDetailsIntent.putExtra("town", j.town);
                jobDetailsIntent.putExtra("town_name", j.townName);
                jobDetailsIntent.putExtra("province", j.province);
                jobDetailsIntent.putExtra("province_name", j.provinceName);
                jobDetailsIntent.putExtra("salary", j.salary);
                jobDetailsIntent.putExtra("closing_date", j.closingDate);
                jobDetailsIntent.putExtra("date_created", j.dateCreated);
                startActivity(jobDetailsIntent);
            }

            // As with the jobs list, long presses on tenders are ignored.
            @Override
            public void onItemLongClick() {

            }
        }));

        //Do re-display on click of Jobs tab
        jobsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab's indicator gets the primary colour and the other becomes
                // transparent, so exactly one indicator shows at a time.
                jobsIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tendersIndicator.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                // Exactly one list container is visible after a tap; the hidden list's
                // RecyclerView keeps its data and scroll state.
                jobsListContainer.setVisibility(View.VISIBLE);
                tendersListContainer.setVisibility(View.GONE);
            }
        });

        //Do re-display on click of Tenders tab
        tendersTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the jobs tab with the roles reversed, keeping the two handlers
                // symmetric.
                tendersIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                jobsIndicator.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                // Hiding the jobs container with GONE rather than INVISIBLE removes it from
                // layout, so the tenders container can take its space.
                jobsListContainer.setVisibility(View.GONE);
                tendersListContainer.setVisibility(View.VISIBLE);
            }
        });

        // Which tab is shown first is left to the layout's declared visibilities; neither tab's
        // state is set here until its header is tapped.
        return view;
    }
}
