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
        try {
            JSONObject respObj = new JSONObject(response);
            // All seven arrays are read before any table is cleared, so a missing key throws here
            // and every table is left untouched.
            JSONArray provinces = respObj.getJSONArray("provinces");
            JSONArray towns = respObj.getJSONArray("towns");
            JSONArray companies = respObj.getJSONArray("companies");
            JSONArray categories = respObj.getJSONArray("categories");
            JSONArray donationCategories = respObj.getJSONArray("job_types");
            JSONArray donationsList = respObj.getJSONArray("jobs");
            JSONArray slidersList = respObj.getJSONArray("slider");
            ArrayList<FilterItem> locationList;
            ArrayList<FilterItem> categoryList;
            ArrayList<FilterItem> donationCateList;
            ArrayList<FilterItem> townList;
            ArrayList<FilterItem> companyList;
            ArrayList<JobItem> donationList;
            ArrayList<FilterItem> sliderImageList;

            // Appends to the activity's existing list without clearing it, so saveProvinces
            // receives whatever the list already held plus the parsed items.
            locationList = activity.locationItems;
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject jSOb = provinces.getJSONObject(i);
                // Missing fields fall back to 0 and "", so an entry without "id" is stored with id
                // 0. The id and the name are each passed twice.
                locationList.add(new FilterItem(jSOb.optInt( "id",0),
                        jSOb.optInt( "id",0),
                        jSOb.optString( "province_name",""),
                        jSOb.optString( "province_name","")
                ));
            }
            activity.dbHelper.clearTable("tbl_provinces");
            activity.dbHelper.saveProvinces(locationList);


            categoryList = activity.qualificationItems;
            for (int i = 0; i < categories.length(); i++) {
                JSONObject jSOb = categories.getJSONObject(i);
                categoryList.add(new FilterItem(jSOb.optInt( "id",0),
                        jSOb.optInt( "id",0),
                        jSOb.optString( "job_category_name",""),
                        jSOb.optString( "job_category_name","")
                ));
            }
            activity.dbHelper.clearTable("tbl_employee_categories");
            activity.dbHelper.saveEmployeeCategories(categoryList);


            donationCateList = activity.jobTypeItems;
            for (int i = 0; i < donationCategories.length(); i++) {
                JSONObject jSOb = donationCategories.getJSONObject(i);
                // This constructor takes the name first and the id second, unlike the
                // four-argument form used for the other lists.
                donationCateList.add(new FilterItem(jSOb.optString( "job_type_name",""),
                        jSOb.optInt( "id",0)
                ));
            }
            activity.dbHelper.clearTable("tbl_marital_status");
            activity.dbHelper.saveMaritalStatuses(donationCateList);


            townList = activity.skillItems;
            for (int i = 0; i < towns.length(); i++) {
                JSONObject tOb = towns.getJSONObject(i);
                // The second value is the town's province_code, which ties each town to a province
                // id rather than repeating its own id.
                townList.add(new FilterItem(tOb.optInt( "id",0),
                        tOb.optInt( "province_code",0),
                        tOb.optString( "town_name",""),
                        tOb.optString( "town_name","")
                ));
            }
            activity.dbHelper.clearTable("tbl_towns");
            activity.dbHelper.saveTowns(townList);


            companyList = activity.industryItems;
            for (int i = 0; i < companies.length(); i++) {
                JSONObject cOb = companies.getJSONObject(i);
                // For companies the fourth value is the logo URL, not a repeated name.
                companyList.add(new FilterItem(
                        cOb.optInt( "id",0),
                        cOb.optInt( "province_code",0),
                        cOb.optString( "company_name",""),
                        cOb.optString( "company_logo","")
                ));
            }
            activity.dbHelper.clearTable("tbl_companies");
            activity.dbHelper.saveCompanies(companyList);


            donationList = activity.sectionItems;
            for (int i = 0; i < donationsList.length(); i++) {
                JSONObject jSOb = donationsList.getJSONObject(i);
                // Every field except the id is read as a string, so ids such as company_id arrive
                // as text. Absent fields become "".
                donationList.add(new JobItem(jSOb.optInt( "id",0),
                        jSOb.optString( "job_title",""),
                        jSOb.optString( "job_description",""),
                        jSOb.optString( "company_id", ""),
                        jSOb.optString( "company_name",""),
                        jSOb.optString( "company_logo",""),
                        jSOb.optString( "job_type",""),
                        jSOb.optString( "job_type_name",""),
                        jSOb.optString( "job_category_id",""),
                        jSOb.optString( "job_category_name",""),
                        jSOb.optString( "how_to_apply_type_id",""),
                        jSOb.optString( "how_to_apply_name",""),
                        jSOb.optString( "how_to_apply_intent",""),
                        jSOb.optString( "how_to_apply_link","")
                        ,
                        jSOb.optString( "town",""),
                        jSOb.optString( "town_name",""),
                        jSOb.optString( "province",""),
                        jSOb.optString( "province_name",""),
                        jSOb.optString( "salary",""),
                        jSOb.optString( "closing_date",""),
                        jSOb.optString( "date_created","")

                ));
            }
            activity.dbHelper.clearTable("tbl_jobs");
            activity.dbHelper.saveJobs(donationList);

            sliderImageList = activity.categoryItems;
            for (int i = 0; i < slidersList.length(); i++) {
                JSONObject jSOb = slidersList.getJSONObject(i);
                sliderImageList.add(new FilterItem(
                        jSOb.optInt( "slider_id",0),
                        jSOb.optInt( "slider_id",0),
                        jSOb.optString( "slider_title",""),
                        jSOb.optString( "slider_image_url","")
                ));
            }
            activity.dbHelper.clearTable("tbl_slider");
            activity.dbHelper.saveSliders(sliderImageList);

            // finish() only marks the splash screen to close, so startActivity below still runs
            // from it. The user cannot go back to the splash screen.
            activity.finish();
            Context context = activity.getApplicationContext();
            Intent i = new Intent(context, MainActivity.class);
            activity.startActivity(i);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
            activity.finish();
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        }
    }
}
