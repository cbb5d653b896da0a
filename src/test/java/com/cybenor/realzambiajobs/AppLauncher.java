/*
 * main points the app at BackendServer's url and passes the activity name to Host through the
 * launch.activity system property, since JUnitCore runs Host with no arguments. Host.run starts
 * that activity, then drains the main looper and starts whatever the current activity asked to
 * open, until three quiet seconds pass. The exit code is 0 only when the run passed.
 */
package com.cybenor.realzambiajobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as its host would: starts the back-end stand-in on this machine, points the app's
 * addresses at it, starts the launcher activity (or the activity the first argument names) under
 * Robolectric and each activity it goes on to start, then prints the texts of the last screen and
 * writes it to target/screen.png.
 */
public class AppLauncher {

    public static void main(String[] args) {
        BackendServer server = BackendServer.start(0);
        // Must run before Host starts any activity, so the app's requests reach this server.
        TestSupport.pointAppAt(server.url());
        System.setProperty("launch.activity", args.length > 0 ? args[0] : "SplashScreenActivity");
        // Runs in this JVM, so the property just set is visible to Host.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {

        @Test
        public void run() throws Exception {
            Activity activity = start(new Intent().setClassName("com.cybenor.realzambiajobs",
                    "com.cybenor.realzambiajobs." + System.getProperty("launch.activity")));
            // Follows the started activities until nothing happens for three seconds.
            long quietUntil = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < quietUntil) {
                // Runs everything queued on the main looper, so replies posted back to the main
                // thread are handled here.
                shadowOf(Looper.getMainLooper()).idle();
                // Takes the next intent the current activity started and removes it from the
                // queue; intents with no component are skipped.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = start(next);
                    quietUntil = System.currentTimeMillis() + 3000;
                }
                // The pause lets background threads, such as network calls, make progress between
                // checks.
                Thread.sleep(50);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Dialog texts are printed after the screen's, and only while the dialog is still
            // showing.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Uses the decor view's laid-out size; a zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/screen.png");
        }

        public Activity start(Intent intent) throws ClassNotFoundException {
            // asSubclass throws ClassCastException when the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        public void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Walks the tree depth-first, skipping invisible or gone subtrees and empty texts;
            // EditText is a TextView, so typed input is printed too.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
