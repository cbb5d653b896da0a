/*
 * Sets no layout. onCreate only builds dbHelper and queues one ConfigRequest on a new Volley
 * queue, with SplashDataLoader and LoginErrorHandler both given this activity.
 */
package com.cybenor.realzambiajobs;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.toolbox.Volley;

import app.auth.ConfigRequest;
import app.auth.LoginErrorHandler;
import app.auth.SplashDataLoader;
import app.model.FilterItem;
import app.model.JobItem;

import database.DatabaseHelper;

import java.util.ArrayList;

/**
 * The launcher. Requests the app's data; SplashDataLoader stores it through dbHelper and the lists
 * below, then opens MainActivity. A failed request shows LoginErrorHandler's toast.
 */
public class SplashScreenActivity extends Activity {

    public DatabaseHelper dbHelper;
    /**
     * Final and empty at start, so the loader adds into these same list objects, which are never
     * replaced.
     */
    public final ArrayList<FilterItem> provinceItems = new ArrayList<>();
    public final ArrayList<FilterItem> categoryItems = new ArrayList<>();
    public final ArrayList<FilterItem> jobTypeItems = new ArrayList<>();
    public final ArrayList<FilterItem> townItems = new ArrayList<>();
    public final ArrayList<FilterItem> companyItems = new ArrayList<>();
    public final ArrayList<FilterItem> sliderItems = new ArrayList<>();
    /**
     * Holds JobItems, unlike the six FilterItem lists above.
     */
    public final ArrayList<JobItem> jobItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the request is queued, since the reply is written through it.
        dbHelper = new DatabaseHelper(this);
        ConfigRequest configRequest = new ConfigRequest(this, "https://jobboard.example/zambia_jobs/app_data.php", new SplashDataLoader(this), new LoginErrorHandler(this));
        Volley.newRequestQueue(this).add(configRequest);
    }
}
