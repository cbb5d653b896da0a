/*
 * Helpers shared by the tests. They provide one local back end per loaded class, an address
 * rewrite that sends the app's https requests for .example hosts to it, and a loop that runs the
 * main looper until a condition holds. There are also helpers for started activities, row taps and
 * form posts. pointAppAt must run before any request is made, because the rewrite is only in place
 * after its first call. Both the static server and the backend.url property outlive a single test,
 * so the server starts once and later tests only repoint the address.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: the back-end stand-in, waiting for replies, taps on list rows. */
public final class TestSupport {

    /**
     * This field is static, so later backend() calls reuse the server started by the first call.
     */
    public static BackendServer server;

    /** Starts the back-end stand-in once and points the app's addresses at it. */
    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // The address is repointed on every call, because StartTest's replying() may have moved it
        // to another server.
        pointAppAt(server.url());
        return server;
    }

    /**
     * Sends the app's https://<host>.example/... addresses to url, path kept. The first call puts a
     * handler for https addresses in place; it reads the backend.url property on each connection.
     */
    public static void pointAppAt(String url) {
        // An unset property marks the first call. URL.setURLStreamHandlerFactory may be set only
        // once per JVM and throws an Error on a second call, so the property also serves as that
        // flag.
        if (System.getProperty("backend.url") == null) {
            // Returning null for other protocols keeps the default handlers, so the local servers'
            // http addresses open normally.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL address) throws IOException {
                    // Only the scheme and a host ending in .example are replaced; the path and
                    // query are kept. The lookahead stops a host that merely contains .example
                    // from matching. quoteReplacement keeps any $ or \ in the url literal.
                    String local = address.toString().replaceFirst("^https://[^/]+\\.example(?=/|$)",
                            Matcher.quoteReplacement(System.getProperty("backend.url")));
                    // An unchanged address means the host is not a .example one. It fails as an
                    // unknown host instead of reaching the network.
                    if (local.equals(address.toString())) {
                        throw new UnknownHostException(address.getHost());
                    }
                    // The rewritten address is http, so the default handler opens it and this
                    // handler is not entered again.
                    return new URL(local).openConnection();
                }
            });
        }
        System.setProperty("backend.url", url);
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds from now, by wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Tasks posted to the main looper, where replies and filter results are delivered, run
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause gives background threads, such as network ones, time to make progress
                // between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws an AssertionError, which ends the calling test.
        fail("timed out");
    }

    /** The next activity the app started, waiting for one. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's record, so each call
        // returns a different started activity. The lambda stores it in the array.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the launcher activity against the back end, so the tables hold the server's data. */
    public static void loadData() {
        backend();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // A started activity shows that the launcher has saved the reply, so the tables are filled
        // once this returns.
        nextStarted();
    }

    /** Taps the row of the list that shows the adapter position. */
    public static void tap(RecyclerView list, int position) {
        // Pending main-looper work runs first, so the list's rows are current.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by adapter position, not child index, because a reversed list lays
            // rows out in the opposite order.
            if (list.getChildAdapterPosition(row) == position) {
                // getLeft and getTop are relative to the list, so the centre of the row is in the
                // list's coordinates, which is where the events are sent.
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long time = SystemClock.uptimeMillis();
                // Down and up are sent through the list itself, so its item-touch listeners see a
                // tap 10 ms long.
                list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
                // This lets any work posted by the tap's handlers run before the method returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row for position " + position);
    }

    /** Posts a form to the back end the way the app's requests do. */
    public static String post(String path, String... namesAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments come in name, value pairs, so their count must be even. Only the values are
        // URL-encoded; for example, "a", "b c" gives the body a=b+c.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        // backend() makes sure the server is running and repointed. Its url is http, so the https
        // rewrite is not involved.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend().url() + path).openConnection();
        // Enabling output turns the request into a POST that carries the body below.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a failed post fails the test.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
