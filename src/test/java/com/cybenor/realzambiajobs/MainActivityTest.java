/*
 * Tests for the entry screen's dialogs: sign-up, sign-in against the test backend, sign-up field
 * checks, the donation dialer and the exit confirmation. setUp starts the backend before building
 * the activity for every test. The helpers open a dialog from a button, fill its fields by id,
 * wait for a toast and read the default preferences.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt for each test by setUp.
     */
    MainActivity activity;

    @Before
    public void setUp() {
        // The backend must be in place before the activity exists, because the sign-up and sign-in
        // requests go to it.
        TestSupport.backend();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Assumes the click shows its dialog synchronously, so the newest dialog is the one that was
     * opened.
     */
    Dialog open(int button) {
        activity.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets texts by position against ids. Fewer texts than ids throws an
     * ArrayIndexOutOfBoundsException, and extra texts are ignored.
     */
    static void fill(Dialog dialog, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /**
     * The field order matches the text order that fill expects.
     */
    static final int[] SIGNUP = {R.id.input_name, R.id.input_email, R.id.input_password, R.id.input_password_again};
    static final int[] LOGIN = {R.id.input_email, R.id.input_password};

    /**
     * Waits for any toast to exist, then returns the newest one. This suits requests whose reply
     * arrives asynchronously.
     */
    static String toast() {
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void signUpShowsTheServersMessageAndOpensTheLoginDialog() {
        Dialog signup = open(R.id.btn_signup);
        fill(signup, SIGNUP, "Ann Banda", "ann@signup.test", "secret", "secret");
        // This btn_signup is looked up inside the dialog, so it is the dialog's submit button, not
        // the main screen's.
        signup.findViewById(R.id.btn_signup).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // A separate loading dialog is shown over the sign-up dialog while the request runs.
        assertNotSame(signup, loading);
        assertEquals("Account created, you can now sign in", toast());
        assertFalse(signup.isShowing());
        assertFalse(loading.isShowing());
        // After success, the newest dialog is the login dialog, identified by its link_signup
        // view.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.link_signup));
    }

    @Test
    public void signUpChecksGiveTheFirstFailingMessage() {
        Dialog signup = open(R.id.btn_signup);
        // Each row holds the email, password, repeat password and expected toast. With "abc" and
        // "abd", the length check fails before the match check. "secreT" fails on case.
        String[][] cases = {
                {"", "", "", "Email cannot Be Empty"},
                {"a@b.test", "", "", "Password cannot Be Empty"},
                {"a@b.test", "abc", "", "Repeat Password cannot Be Empty"},
                {"a@b.test", "abc", "abd", "Password must have a minimum of 5 characters"},
                {"a@b.test", "secret", "secreT", "Passwords Are Not matching"}};
        for (String[] c : cases) {
            fill(signup, SIGNUP, "Ann", c[0], c[1], c[2]);
            signup.findViewById(R.id.btn_signup).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No loading dialog appeared, so failed checks never send a request.
        assertSame(signup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTakenEmailShowsTheMessageClosesTheLoadingDialogAndLeavesTheSignUpDialogOpen() throws Exception {
        // Registers the email directly on the backend first so that the app's sign-up hits a taken
        // address.
        TestSupport.post("/zambia_jobs/signup.php", "name", "Ben", "email", "ben@taken.test", "password", "secret");
        Dialog signup = open(R.id.btn_signup);
        fill(signup, SIGNUP, "Ben", "ben@taken.test", "secret", "secret");
        signup.findViewById(R.id.btn_signup).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("An account with this email already exists", toast());
        // The sign-up dialog stays open so the user can correct the email, while the loading
        // dialog is closed.
        assertTrue(signup.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void signInStoresTheUserAndOpensJobPortal() throws Exception {
        // The account is created directly on the backend so that only sign-in goes through the
        // app.
        TestSupport.post("/zambia_jobs/signup.php", "name", "Dora Mwale", "email", "dora@signin.test", "password", "secret1");
        Dialog login = open(R.id.btn_login);
        fill(login, LOGIN, "dora@signin.test", "secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(JobPortalActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        SharedPreferences prefs = prefs();
        assertEquals("Dora Mwale", prefs.getString("pref_name", null));
        // The first name is the first word of the full name: "Dora Mwale" gives "Dora".
        assertEquals("Dora", prefs.getString("pref_firstname", null));
        assertEquals("Welcome back", prefs.getString("pref_msg", null));
        assertEquals("1", prefs.getString("pref_a", null));
        // The user id is assigned by the server, so only its presence is checked.
        assertNotNull(prefs.getString("pref_u_id", null));
        assertEquals("dora@signin.test", prefs.getString("pref_login_email", null));
        assertEquals("1", prefs.getString("pref_login_status", null));
        assertFalse(login.isShowing());
    }

    @Test
    public void aFailedSignInStoresStatusZeroAndShowsTheMessage() {
        // commit() writes synchronously, so the status is "1" before the failed sign-in overwrites
        // it with "0".
        prefs().edit().putString("pref_login_status", "1").commit();
        Dialog login = open(R.id.btn_login);
        fill(login, LOGIN, "nobody@signin.test", "secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Wrong email or password", toast());
        assertEquals("0", prefs().getString("pref_login_status", null));
    }

    @Test
    public void aDonationRowOpensTheDialerWithItsNumber() {
        Dialog donate = open(R.id.btn_donate);
        RecyclerView modes = donate.findViewById(R.id.genericRecyclerView);
        ((SearchView) donate.findViewById(R.id.search_bar)).setQuery("bank", false);
        // The dialog search for "bank" narrows the payment modes to a single row before the tap.
        TestSupport.waitFor(() -> modes.getChildCount() == 1);
        TestSupport.tap(modes, 0);
        Intent dial = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // ACTION_DIAL only opens the dialer with the number filled in, and the row's number
        // arrives as the tel: scheme-specific part.
        assertEquals("0970000000", dial.getData().getSchemeSpecificPart());
        assertFalse(donate.isShowing());
    }

    @Test
    public void backAsksBeforeExiting() {
        // The first back press is answered "No", so the activity keeps running. The second is
        // answered "Yes", so it finishes.
        activity.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.btn_no).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(activity.isFinishing());
    }
}
