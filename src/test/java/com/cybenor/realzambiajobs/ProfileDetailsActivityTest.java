/*
 * Checks under Robolectric that the profile screen fills its toolbar, texts and services list from
 * the back end's reply for profile id 1. It also checks that three Volley error listeners map the
 * same six error kinds to the same toast texts. The first test points the app at the local back
 * end before building the activity. It then runs the main looper until the reply has been handled.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.auth.LoginErrorHandler;
import app.auth.ProfileErrorListener;
import app.jobs.ErrorResponseListener;
import app.jobs.ProfilesTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsActivityTest {

    @Test
    public void theProfileRepliesFillTheScreen() {
        // This has to run before the activity is built, so that the activity's request goes to the
        // local server and not to the real host.
        TestSupport.backend();
        // Profile id 1 is the record whose fields the assertions below expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDetailsActivity.class).putExtra("id", "1");
        ProfileDetailsActivity activity = Robolectric.buildActivity(ProfileDetailsActivity.class, intent).setup().get();
        // Rows in the services list mean the reply has been handled. waitFor fails the test if
        // that takes more than ten seconds.
        TestSupport.waitFor(() -> activity.servicesList.getChildCount() > 0);
        assertEquals("Joseph's Profile", activity.toolbar.getTitle().toString());
        assertEquals("Plumber", activity.toolbar.getSubtitle().toString());
        assertEquals("Joseph Tembo", activity.profileName.getText().toString());
        assertEquals("Plumber", activity.profileTitle.getText().toString());
        assertEquals("Ten years of fitting and repairing water pipes, geysers and bathrooms.", activity.aboutMe.getText().toString());
        // The contact fields have no activity field, so they are looked up by view id through
        // text().
        assertEquals("0970000001", text(activity, R.id.phone_number1));
        assertEquals("0960000001", text(activity, R.id.phone_number2));
        assertEquals("joseph.tembo@mail.example", text(activity, R.id.email));
        assertEquals(2, activity.servicesList.getChildCount());
        assertEquals("Pipe repairs", ((TextView) activity.servicesList.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("Geyser installation", ((TextView) activity.servicesList.getChildAt(1).findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void theErrorListenersToastTheKindOfError() {
        // The fragment is never shown in an activity, so its host is set by hand; this gives its
        // listener an activity to reach.
        ProfilesTabFragment fragment = new ProfilesTabFragment();
        fragment.host = Robolectric.buildActivity(JobPortalActivity.class).get();
        // The activities are built without setup(), so none of their lifecycle callbacks run. Each
        // listener only needs the activity object.
        Response.ErrorListener[] listeners = {
                new LoginErrorHandler(Robolectric.buildActivity(SplashScreenActivity.class).get()),
                new ProfileErrorListener(Robolectric.buildActivity(ProfileDetailsActivity.class).get()),
                new ErrorResponseListener(fragment)};
        // Volley's NoConnectionError is a subclass of NetworkError, yet it expects "Connectivity
        // Error" rather than "Network Error". So each listener must test for it before
        // NetworkError.
        VolleyError[] kinds = {new TimeoutError(), new NoConnectionError(), new AuthFailureError(), new ServerError(), new NetworkError(), new VolleyError()};
        // Each text is paired by index with a kind. A plain VolleyError expects null, meaning no
        // toast is shown at all.
        String[] texts = {"Connectivity Error", "Connectivity Error", "Authentication Error", "Server Error", "Network Error", null};
        for (Response.ErrorListener listener : listeners) {
            for (int i = 0; i < kinds.length; i++) {
                // The toast record is cleared before each call. Otherwise a toast left by an
                // earlier kind would fail the null case at index 5.
                ShadowToast.reset();
                listener.onErrorResponse(kinds[i]);
                // The message names the listener class and the index, for example
                // "LoginErrorHandler 5", so a failure points to one pair.
                assertEquals(listener.getClass().getSimpleName() + " " + i, texts[i], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static String text(ProfileDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
