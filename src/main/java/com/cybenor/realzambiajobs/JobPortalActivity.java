/*
 * Shows JobsTabsFragment in fragment_container at start and swaps in a new JobsTabsFragment or
 * ProfilesTabFragment through showFragment on each tab tap. The options menu opens
 * FavoriteJobsActivity, JobPostActivity or FileUploaderActivity. It can also open a logout
 * confirmation whose yes button goes to LogoutClickListener with this activity and the dialog.
 */
package com.cybenor.realzambiajobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.auth.DismissClickListener;
import app.auth.LogoutClickListener;
import app.jobs.JobsTabsFragment;
import app.jobs.ProfilesTabFragment;

/**
 * Opened after sign-in: the jobs and profiles tabs, one shown at a time, and a menu for
 * favourites, posting a job, uploading a file and logging out.
 */
public class JobPortalActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_portal);
        // Runs on every creation, a re-creation after a configuration change included, so the jobs
        // tab is what appears first.
        showFragment(R.id.fragment_container, new JobsTabsFragment());

        // Each tap builds a new fragment, so its lists are read again.
        findViewById(R.id.tab_jobs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.fragment_container, new JobsTabsFragment());
            }
        });
        findViewById(R.id.tab_profiles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.fragment_container, new ProfilesTabFragment());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_portal, menu);
        // Returns the superclass result, which decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The ids are distinct, so at most one of these separate checks matches; each starts its
        // screen with the application context.
        if (id == R.id.action_favorites) {
            startActivity(new Intent(getApplicationContext(), FavoriteJobsActivity.class));
        }
        if (id == R.id.action_post_job) {
            startActivity(new Intent(getApplicationContext(), JobPostActivity.class));
        }
        if (id == R.id.action_upload) {
            startActivity(new Intent(getApplicationContext(), FileUploaderActivity.class));
        }
        if (id == R.id.action_logout) {
            // Builds the same confirm layout other screens use; only the message text differs.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, (ViewGroup) findViewById(android.R.id.content), false);
            ((TextView) dialogView.findViewById(R.id.message)).setText("Do you want to log out?");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialogView.findViewById(R.id.btn_yes).setOnClickListener(new LogoutClickListener(this, dialog));
            dialogView.findViewById(R.id.btn_no).setOnClickListener(new DismissClickListener(dialog));
        }
        // Every item, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
