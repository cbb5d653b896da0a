/*
 * Looks up its views, then queues one ProfileRequest carrying the "id" extra on a new Volley
 * queue. ProfileResponseListener and ProfileErrorListener both receive this activity. The views
 * are found before the request is queued, so they are in place when the reply is handled.
 */
package com.cybenor.realzambiajobs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import app.auth.ProfileErrorListener;
import app.auth.ProfileRequest;
import app.auth.ProfileResponseListener;
import app.model.FilterItem;

import java.util.ArrayList;

/**
 * One profile, fetched by the "id" extra; ProfileResponseListener fills the views and the
 * services list.
 */
public class ProfileDetailsActivity extends Activity {

    public Toolbar toolbar;
    public ImageView profileImage;
    public TextView profileName;
    public TextView profileTitle;
    public TextView aboutMe;
    public RecyclerView servicesList;
    /**
     * Final and empty at start, so the list object is never replaced; only its contents change.
     */
    public final ArrayList<FilterItem> serviceItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        toolbar = findViewById(R.id.toolbar);
        profileImage = findViewById(R.id.profile_image);
        profileName = findViewById(R.id.profile_name);
        profileTitle = findViewById(R.id.profile_title);
        aboutMe = findViewById(R.id.about_me);
        servicesList = findViewById(R.id.services_list);
        // Null when the extra is missing; it is passed to ProfileRequest as is.
        String id = getIntent().getStringExtra("id");
        ProfileRequest profileRequest = new ProfileRequest(this, "https://jobboard.example/zambia_jobs/profile_data.php", new ProfileResponseListener(this), new ProfileErrorListener(this), id);
        Volley.newRequestQueue(this).add(profileRequest);
    }

    /**
     * Looks each view up on every call instead of keeping fields; the three texts replace whatever
     * was shown.
     */
    public void populateContactOptions(String phoneNumber1, String phoneNumber2, String email) {
        ((TextView) findViewById(R.id.phone_number1)).setText(phoneNumber1);
        ((TextView) findViewById(R.id.phone_number2)).setText(phoneNumber2);
        ((TextView) findViewById(R.id.email)).setText(email);
    }
}
