/*
 * Runs as a single JUnit test to bring the app up for a person to look at. It reads the seed JSON,
 * starts BackOffice with it, and publishes the server's URL in the system property xyx.server. It
 * then builds the manifest's launcher activity with setup, runs pending main-looper work, prints
 * every visible text view's text, and stops the server.
 */
package com.eltebex.xieyicustomer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.BackOffice;

/**
 * The start, not a test: the host's part. Starts the back-office stand-in with
 * stubs/server/data.json, points the app at it, launches the manifest's launcher activity under
 * Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        BackOffice server = BackOffice.start(seed);
        // Set before the activity is built, so the app's requests go to this server.
        System.setProperty("xyx.server", server.url());
        System.out.println("back office stand-in at " + server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch Intent, so whatever the manifest names as the launcher
        // is started.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs work posted during setup, so the printout shows the screen after it has settled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        server.stop();
    }

    /**
     * Walks the view tree depth first and skips a view that is not visible together with its whole
     * subtree. The indent is passed down unchanged, so the output is flat. Checkable widgets are
     * prefixed with [x] or [ ], and a hint, when present, follows in parentheses.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String kind = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
            String hint = tv.getHint() != null ? " (" + tv.getHint() + ")" : "";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + kind + tv.getText() + hint);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
