/*
 * Handles the splash screen's data reply. It parses one JSON object holding seven arrays, turns
 * each entry into a FilterItem or JobItem, and replaces the matching database table through the
 * activity's dbHelper. Each list is also kept in the activity's own list fields, so after a
 * success the activity and the database hold the same items. Either way the handler ends by
 * finishing the splash screen and starting MainActivity, so the app moves on even when the data
 * can't be read.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import com.cybenor.realzambiajobs.MainActivity;
import com.cybenor.realzambiajobs.SplashScreenActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.model.FilterItem;
import app.model.JobItem;

/**
 * Stores the lists of the splash screen's response in the database and opens the main screen
 */
public final class SplashDataLoader implements Response.Listener<String> {
    /**
     * Supplies the item lists, dbHelper and context used throughout onResponse.
     */
    public final SplashScreenActivity activity;

    public SplashDataLoader(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads all seven arrays, then for each list appends the parsed items to one of the activity's
     * lists, clears its table and inserts that list. Last, it closes the splash screen and opens
     * MainActivity. A reply that can't be read shows a toast and opens MainActivity on the tables
     * as they stand: a table is cleared only once all of its entries are read.
     */
    @Override
    public final void onResponse(String response) {
        // getJSONArray throws if any of the seven keys is missing or not an array, so such a reply
        // fails before any list or table changes.
        try {
            JSONObject respObj = new JSONObject(response);
            JSONArray provinces = respObj.getJSONArray("provinces");
            JSONArray towns = respObj.getJSONArray("towns");
            JSONArray companies = respObj.getJSONArray("companies");
            JSONArray categories = respObj.getJSONArray("categories");
            JSONArray jobTypes = respObj.getJSONArray("job_types");
            JSONArray jobs = respObj.getJSONArray("jobs");
            JSONArray slidersList = respObj.getJSONArray("slider");
            // These names alias the activity's fields rather than new lists, so each add below
            // changes the activity's state.
            ArrayList<FilterItem> provinceList;
            ArrayList<FilterItem> categoryList;
            ArrayList<FilterItem> jobTypeList;
            ArrayList<FilterItem> townList;
            ArrayList<FilterItem> companyList;
            ArrayList<JobItem> jobList;
            ArrayList<FilterItem> sliderImageList;

            // Appends to the activity's existing list without clearing it, so saveProvinces
            // receives whatever the list already held plus the parsed items.
            provinceList = activity.provinceItems;
            for (int i = 0; i < provinces.length(); i++) {
                // getJSONObject throws if an entry isn't an object, while optInt and optString
                // fall back to 0 and "", so a missing field never throws.
                JSONObject entry = provinces.getJSONObject(i);
                // The id fills both int arguments and province_name fills both string arguments.
                provinceList.add(new FilterItem(entry.optInt( "id",0),
                        entry.optInt( "id",0),
                        entry.optString( "province_name",""),
                        entry.optString( "province_name","")
                ));
            }
            // The table is cleared just before its list is written, so its old rows are dropped.
            // If a later array fails to read, the tables already saved here stay replaced while
            // later ones keep their old rows.
            activity.dbHelper.clearTable("tbl_provinces");
            activity.dbHelper.saveProvinces(provinceList);


            categoryList = activity.categoryItems;
            for (int i = 0; i < categories.length(); i++) {
                JSONObject entry = categories.getJSONObject(i);
                // Same pattern as provinces, with job_category_name as both strings.
                categoryList.add(new FilterItem(entry.optInt( "id",0),
                        entry.optInt( "id",0),
                        entry.optString( "job_category_name",""),
                        entry.optString( "job_category_name","")
                ));
            }
            activity.dbHelper.clearTable("tbl_employee_categories");
            activity.dbHelper.saveEmployeeCategories(categoryList);


            jobTypeList = activity.jobTypeItems;
            for (int i = 0; i < jobTypes.length(); i++) {
                JSONObject entry = jobTypes.getJSONObject(i);
                // Job types use the two-argument constructor, name first and id second, and are
                // written to tbl_marital_status through saveMaritalStatuses.
                jobTypeList.add(new FilterItem(entry.optString( "job_type_name",""),
                        entry.optInt( "id",0)
                ));
            }
            activity.dbHelper.clearTable("tbl_marital_status");
            activity.dbHelper.saveMaritalStatuses(jobTypeList);


            townList = activity.townItems;
            for (int i = 0; i < towns.length(); i++) {
                JSONObject entry = towns.getJSONObject(i);
                // Unlike provinces, a town's second int comes from province_code: a town with id 7
                // and province_code 3 gives FilterItem(7, 3, name, name).
                townList.add(new FilterItem(entry.optInt( "id",0),
                        entry.optInt( "province_code",0),
                        entry.optString( "town_name",""),
                        entry.optString( "town_name","")
                ));
            }
            activity.dbHelper.clearTable("tbl_towns");
            activity.dbHelper.saveTowns(townList);


            companyList = activity.companyItems;
            for (int i = 0; i < companies.length(); i++) {
                JSONObject entry = companies.getJSONObject(i);
                // Companies take province_code as the second int and company_logo, not a repeated
                // name, as the second string.
                companyList.add(new FilterItem(
                        entry.optInt( "id",0),
                        entry.optInt( "province_code",0),
                        entry.optString( "company_name",""),
                        entry.optString( "company_logo","")
                ));
            }
            activity.dbHelper.clearTable("tbl_companies");
            activity.dbHelper.saveCompanies(companyList);


            jobList = activity.jobItems;
            for (int i = 0; i < jobs.length(); i++) {
                JSONObject entry = jobs.getJSONObject(i);
                // Apart from id, every job field is read with optString, which turns a JSON number
                // into text, so a company_id of 12 arrives as "12".
                jobList.add(new JobItem(entry.optInt( "id",0),
                        entry.optString( "job_title",""),
                        entry.optString( "job_description",""),
                        entry.optString( "company_id", ""),
                        entry.optString( "company_name",""),
                        entry.optString( "company_logo",""),
                        entry.optString( "job_type",""),
                        entry.optString( "job_type_name",""),
                        entry.optString( "job_category_id",""),
                        entry.optString( "job_category_name",""),
                        entry.optString( "how_to_apply_type_id",""),
                        entry.optString( "how_to_apply_name",""),
                        entry.optString( "how_to_apply_intent",""),
                        entry.optString( "how_to_apply_link","")
                        ,
                        entry.optString( "town",""),
                        entry.optString( "town_name",""),
                        entry.optString( "province",""),
                        entry.optString( "province_name",""),
                        entry.optString( "salary",""),
                        entry.optString( "closing_date",""),
                        entry.optString( "date_created","")

                ));
            }
            activity.dbHelper.clearTable("tbl_jobs");
            activity.dbHelper.saveJobs(jobList);

            sliderImageList = activity.sliderItems;
            for (int i = 0; i < slidersList.length(); i++) {
                JSONObject entry = slidersList.getJSONObject(i);
                // slider_id fills both ints, and slider_title and slider_image_url fill the two
                // strings.
                sliderImageList.add(new FilterItem(
                        entry.optInt( "slider_id",0),
                        entry.optInt( "slider_id",0),
                        entry.optString( "slider_title",""),
                        entry.optString( "slider_image_url","")
                ));
            }
            activity.dbHelper.clearTable("tbl_slider");
            activity.dbHelper.saveSliders(sliderImageList);

            // finish() only schedules the splash screen's close, so the startActivity below still
            // runs, and the splash screen is gone from the back stack once MainActivity opens.
            activity.finish();
            Context context = activity.getApplicationContext();
            Intent i = new Intent(context, MainActivity.class);
            activity.startActivity(i);

        } catch (JSONException e) {
            // Same exit as the success path, after a short Server Error toast.
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
            activity.finish();
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        }
    }
}
