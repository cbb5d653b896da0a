package app.auth;

import android.widget.Toast;

import com.cybenor.realzambiajobs.ProfileDetailsActivity;

/**
 * Shows a short toast for five error types and ignores any other type. Checks run in order, so if
 * one type extends another, the first match wins.
 */
public final class ProfileErrorListener implements i1.p_2.a_2 {

    public final ProfileDetailsActivity activity;

    public ProfileErrorListener(ProfileDetailsActivity profileDetailsActivity) {
        this.activity = profileDetailsActivity;
    }

    @Override
    public void a(i1.t_2 error) {
        if (error instanceof i1.s_2) {
            Toast.makeText(this.activity.getApplicationContext(), "Connectivity Error", 0).show();
        } else if (error instanceof i1.m_2) {
            Toast.makeText(this.activity.getApplicationContext(), "Connectivity Error", 0).show();
        } else if (error instanceof i1.a_2) {
            Toast.makeText(this.activity.getApplicationContext(), "Authentication Error", 0).show();
        } else if (error instanceof i1.r_2) {
            Toast.makeText(this.activity.getApplicationContext(), "Server Error", 0).show();
        } else if (error instanceof i1.k_2) {
            Toast.makeText(this.activity.getApplicationContext(), "Network Error", 0).show();
        }
    }
}
