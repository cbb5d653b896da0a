/*
 * Starts the launcher screen under Robolectric and checks what it does with the server's reply. A
 * good reply fills the lookup and job tables and hands over to MainActivity. A refused request
 * shows the toast for its error kind. A reply with one malformed list keeps that table's earlier
 * rows, and the app still goes on. replying() runs a local HTTP server with one fixed answer and
 * points the app's addresses at it.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import database.DatabaseHelper;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startFillsTheTablesAndOpensMainActivity() {
        TestSupport.backend();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The table counts are checked only after MainActivity has started, by which point the
        // reply has been saved.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // The expected counts match the data that the local back end serves.
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "tbl_provinces"));
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "tbl_towns"));
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "tbl_companies"));
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "tbl_employee_categories"));
        assertEquals(10, DatabaseUtils.queryNumEntries(db, "tbl_marital_status"));
        assertEquals(7, DatabaseUtils.queryNumEntries(db, "tbl_jobs"));
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "tbl_slider"));
        // The launcher screen finishes itself once it has handed over.
        assertEquals(true, splash.isFinishing());
    }

    static HttpServer replying(int code, String body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below. A backlog of 0
        // means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The content length is body.length() counted in chars. This equals the byte count
            // only for ASCII bodies, such as those used here.
            exchange.sendResponseHeaders(code, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        // Because the context is "/", every https address on a .example host now reaches this
        // server, whatever its path.
        TestSupport.pointAppAt("http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    @Test
    public void aRefusedRequestShowsTheToastOfItsKind() throws Exception {
        // Volley turns a 403 status into an AuthFailureError, which is why "Authentication Error"
        // is expected.
        HttpServer refusing = replying(403, "refused");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The error arrives after the activity's setup returns, so the test waits for the toast.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Authentication Error", ShadowToast.getTextOfLatestToast());
        // stop(0) shuts the server down without waiting for open exchanges.
        refusing.stop(0);
    }

    @Test
    public void aMalformedEntryKeepsItsTableAndTheAppGoesOn() throws Exception {
        // The tables are filled from the full back end first, so that there are earlier rows to
        // keep.
        TestSupport.loadData();
        // The JSON is valid, but "towns" holds a string where objects are expected, while the
        // provinces entry is well formed.
        HttpServer malformed = replying(200, "{\"provinces\":[{\"id\":9,\"province_name\":\"North\"}],"
                + "\"categories\":[],\"job_types\":[],\"towns\":[\"bad\"],\"companies\":[],\"jobs\":[],\"slider\":[]}");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // The malformed entry gives a "Server Error" toast but does not stop the hand-over to
        // MainActivity.
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // Towns keep the 4 rows from loadData, and jobs keep 7 even though this reply's job list
        // is empty.
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "tbl_towns"));
        assertEquals(7, DatabaseUtils.queryNumEntries(db, "tbl_jobs"));
        malformed.stop(0);
    }
}
