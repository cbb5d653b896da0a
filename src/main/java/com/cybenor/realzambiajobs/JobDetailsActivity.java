/*
 * Copies twenty-one string extras into fields in onCreate, writes them into the layout's text
 * views, and wires the favourite button to either saveFavorite or showDeleteDialog. The fields are
 * the one store that both the display and saveFavorite read, and saveFavorite writes them in
 * exactly the column order of its insert. Which branch runs depends on the String that
 * DatabaseHelper.getFavoriteCount returns for jobId. Removal itself is left to
 * FavoriteDeleteListener, which gets this activity and the open dialog.
 */
package com.cybenor.realzambiajobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import app.auth.DismissClickListener;
import app.auth.FavoriteDeleteListener;

import database.DatabaseHelper;

/**
 * Shows the job handed on in the extras. The favourite button saves it, or, once saved, asks
 * before FavoriteDeleteListener removes it.
 */
public class JobDetailsActivity extends Activity {

    /**
     * Every value, the id included, is a String taken from an extra, and each is null if that
     * extra was absent.
     */
    public String jobId;
    public String jobTitle;
    public String jobDescription;
    public String companyId;
    public String companyName;
    public String companyLogo;
    public String jobType;
    public String jobTypeName;
    public String jobCategoryId;
    public String jobCategoryName;
    public String howToApplyTypeId;
    public String howToApplyName;
    public String howToApplyIntent;
    public String howToApplyLink;
    public String town;
    public String townName;
    public String province;
    public String provinceName;
    public String salary;
    public String closingDate;
    public String dateCreated;
    public DatabaseHelper databaseHelper;
    public AnalyticsTracker analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);
        // Keys here must match the ones the starting screen put in; a misspelt key yields null,
        // which the string joins below show as the text "null".
        Intent intent = getIntent();
        jobId = intent.getStringExtra("id");
        jobTitle = intent.getStringExtra("job_title");
        jobDescription = intent.getStringExtra("job_description");
        companyId = intent.getStringExtra("company_id");
        companyName = intent.getStringExtra("company_name");
        companyLogo = intent.getStringExtra("company_logo");
        jobType = intent.getStringExtra("job_type");
        jobTypeName = intent.getStringExtra("job_type_name");
        jobCategoryId = intent.getStringExtra("job_category_id");
        jobCategoryName = intent.getStringExtra("job_category_name");
        howToApplyTypeId = intent.getStringExtra("how_to_apply_type_id");
        howToApplyName = intent.getStringExtra("how_to_apply_name");
        howToApplyIntent = intent.getStringExtra("how_to_apply_intent");
        howToApplyLink = intent.getStringExtra("how_to_apply_link");
        town = intent.getStringExtra("town");
        townName = intent.getStringExtra("town_name");
        province = intent.getStringExtra("province");
        provinceName = intent.getStringExtra("province_name");
        salary = intent.getStringExtra("salary");
        closingDate = intent.getStringExtra("closing_date");
        dateCreated = intent.getStringExtra("date_created");
        // Created before the button is wired, since both click paths use it.
        databaseHelper = new DatabaseHelper(this);
        analytics = AnalyticsTracker.getInstance(this, "YOUR_ANALYTICS_TOKEN");

        ((TextView) findViewById(R.id.job_title_txt)).setText(jobTitle);
        ((TextView) findViewById(R.id.company_name_txt)).setText(companyName);
        ((TextView) findViewById(R.id.location_txt)).setText(townName + ", " + provinceName);
        ((TextView) findViewById(R.id.job_type_name_txt)).setText(jobTypeName + " - " + jobCategoryName);
        ((TextView) findViewById(R.id.closing_date_txt)).setText("Closes: " + closingDate);
        ((TextView) findViewById(R.id.salary_txt)).setText("Salary: " + salary);
        ((TextView) findViewById(R.id.job_description_txt)).setText(jobDescription);
        ((TextView) findViewById(R.id.how_to_apply_txt)).setText(howToApplyName + ": " + howToApplyLink);
        androidx.activity.i_2.u(companyLogo, (ImageView) findViewById(R.id.company_logo));

        findViewById(R.id.btn_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when the count text is exactly "0"; any other text, including a count
                // above one, opens the removal dialog, and a null return would throw here.
                if (databaseHelper.getFavoriteCount(jobId).equals("0")) {
                    saveFavorite();
                } else {
                    showDeleteDialog();
                }
            }
        });
    }

    public void saveFavorite() {
        // The values go in as bind arguments, so quotes in a title cannot break the statement; the
        // 21 placeholders, the column list and the array must stay in step, position for position.
        databaseHelper.getWritableDatabase().execSQL("INSERT INTO tbl_favorite_jobs (job_id, job_title, job_description, company_id, company_name, company_logo, job_type, job_type_name, job_category_id, job_category_name, how_to_apply_type_id, how_to_apply_name, how_to_apply_intent, how_to_apply_link, town, town_name, province, province_name, salary, closing_date, date_created) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{jobId, jobTitle, jobDescription, companyId, companyName, companyLogo, jobType, jobTypeName, jobCategoryId, jobCategoryName, howToApplyTypeId, howToApplyName, howToApplyIntent, howToApplyLink, town, townName, province, provinceName, salary, closingDate, dateCreated});
        // Shown after execSQL returns; if the insert throws, no toast appears.
        Toast.makeText(getApplicationContext(), "Successfully saved " + jobTitle, Toast.LENGTH_SHORT).show();
    }

    public void showDeleteDialog() {
        // Inflating against the content view with attachToRoot false gives the layout its
        // parameters without adding it to the screen; the dialog takes it instead.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, (ViewGroup) findViewById(android.R.id.content), false);
        ((TextView) dialogView.findViewById(R.id.message)).setText("Remove " + jobTitle + " from favorites?");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Listeners are attached after show, which works because clicks are only handled on later
        // main-thread events.
        dialog.show();
        dialogView.findViewById(R.id.btn_yes).setOnClickListener(new FavoriteDeleteListener(this, dialog));
        dialogView.findViewById(R.id.btn_no).setOnClickListener(new DismissClickListener(dialog));
    }
}
