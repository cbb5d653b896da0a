/*
 * Wires three buttons to dialogs built from inflateDialogView and an AlertDialog. Login sends a
 * LoginRequest2 on a fresh Volley queue and leaves the reply to LoginResponseHandler. Sign-up
 * hands its four fields to SignupClickListener. Donate shows FilterItems built from three parallel
 * resource arrays in a searchable RecyclerView. Back is taken over entirely and opens a confirm
 * dialog whose yes goes to MainExitClickListener.
 */
package com.cybenor.realzambiajobs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import app.analytics.AnalyticsTracker;
import app.auth.CancelClickListener;
import app.auth.DonationItemClickListener2;
import app.auth.LoginRequest2;
import app.auth.LoginResponseHandler;
import app.auth.MainExitClickListener;
import app.auth.NoOpErrorListener2;
import app.auth.RetryClickListener;
import app.auth.SignupClickListener;
import app.model.FilterItem;
import app.ui.GenericListAdapter;
import app.util.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * The screen opened after the data has loaded: sign in, sign up and donate. Back asks before the
 * app closes.
 */
public class MainActivity extends Activity {

    public AnalyticsTracker analytics;
    /**
     * Holds this activity so the anonymous listeners, whose own this is the listener, can pass it
     * on.
     */
    public MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        analytics = AnalyticsTracker.getInstance(this, "YOUR_ANALYTICS_TOKEN");

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginDialog();
            }
        });
        findViewById(R.id.btn_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignupDialog();
            }
        });
        findViewById(R.id.btn_donate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDonationDialog();
            }
        });
    }

    public View inflateDialogView(int layout) {
        // The content view is the parent only for layout parameters; attachToRoot false leaves
        // attaching to the dialog.
        return LayoutInflater.from(this).inflate(layout, (ViewGroup) findViewById(android.R.id.content), false);
    }

    public void showLoginDialog() {
        View dialogView = inflateDialogView(R.layout.dialog_login);
        final EditText emailField = dialogView.findViewById(R.id.input_email);
        final EditText passwordField = dialogView.findViewById(R.id.input_password);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // Shown before the buttons are wired; dialog is final so the click handlers can capture
        // it.
        dialog.show();
        dialogView.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at tap time, so each tap sends what is typed then, and
                // repeated taps send repeated requests.
                String email = emailField.getText().toString();
                LoginRequest2 loginRequest = new LoginRequest2(new LoginResponseHandler(activity, email, "1", dialog), new NoOpErrorListener2(), email, passwordField.getText().toString());
                // A new request queue is created on every tap rather than reused.
                Volley.newRequestQueue(activity).add(loginRequest);
            }
        });
        dialogView.findViewById(R.id.link_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the sign-up dialog does not open on top of the login one.
                dialog.dismiss();
                showSignupDialog();
            }
        });
    }

    public void showSignupDialog() {
        View dialogView = inflateDialogView(R.layout.dialog_signup);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The four fields are passed in this order: email, password, password again, name.
        dialogView.findViewById(R.id.btn_signup).setOnClickListener(new SignupClickListener(this,
                (EditText) dialogView.findViewById(R.id.input_email),
                (EditText) dialogView.findViewById(R.id.input_password),
                (EditText) dialogView.findViewById(R.id.input_password_again),
                (EditText) dialogView.findViewById(R.id.input_name), dialog));
        dialogView.findViewById(R.id.link_login).setOnClickListener(new RetryClickListener(this, dialog));
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(dialog));
    }

    public void showDonationDialog() {
        // The three arrays are indexed together, so ids and numbers must be at least as long as
        // names or the loop throws ArrayIndexOutOfBoundsException. With names {A, B}, ids {1, 2}
        // and numbers {x, y}, it builds (A, 1, x) and (B, 2, y).
        int[] ids = getResources().getIntArray(R.array.donation_ids);
        String[] names = getResources().getStringArray(R.array.donation_names);
        String[] numbers = getResources().getStringArray(R.array.donation_numbers);
        ArrayList<FilterItem> donations = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            FilterItem donation = new FilterItem(names[i], ids[i]);
            // number is set directly, as no constructor takes it.
            donation.number = numbers[i];
            donations.add(donation);
        }
        View dialogView = inflateDialogView(R.layout.dialog_generic_list);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        RecyclerView donationsList = dialogView.findViewById(R.id.genericRecyclerView);
        donationsList.setLayoutManager(new LinearLayoutManager(this));
        GenericListAdapter adapter = new GenericListAdapter(donations);
        donationsList.setAdapter(adapter);
        ((SearchView) dialogView.findViewById(R.id.search_bar)).setOnQueryTextListener(new SearchQueryListener(adapter));
        // Taps arrive by adapter position through RecyclerItemClickListener;
        // DonationItemClickListener2 receives adapter.items together with the dialog.
        donationsList.addOnItemTouchListener(new RecyclerItemClickListener(this, donationsList, new DonationItemClickListener2(this, adapter.items, dialog)));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so a back press only opens this dialog and closing is
        // left to MainExitClickListener.
        View dialogView = inflateDialogView(R.layout.dialog_confirm);
        ((TextView) dialogView.findViewById(R.id.message)).setText("Do you want to exit?");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialogView.findViewById(R.id.btn_yes).setOnClickListener(new MainExitClickListener(this, dialog));
        dialogView.findViewById(R.id.btn_no).setOnClickListener(new CancelClickListener(dialog));
    }
}
