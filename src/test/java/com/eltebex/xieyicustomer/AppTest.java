/*
 * Base for the app's Robolectric tests. Before each test it starts the BackOffice server once and
 * reloads its seed data. Its helpers launch activities, pump the main looper until a condition
 * holds, read views, and read the server's state. Every activity launched through launch or start
 * is kept in a static list and destroyed after the test. Subclasses call loggedIn before starting
 * screens that need a user, and mediaScanner before code that asks the media store for a scan.
 */
package com.eltebex.xieyicustomer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackOffice;

/**
 * Base of the app's tests: one back-office stand-in for the JVM (the app reads its address once,
 * from xyx.server), reloaded from stubs/server/data.json before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static so that it outlives each test instance, because JUnit creates a new instance for
     * every test.
     */
    protected static BackOffice server;
    /**
     * Holds every controller made by launch, so destroyActivities can tear down the screens of the
     * test that just ran.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        // Only the first test starts the server and publishes its URL; later tests reuse it,
        // because a second server's URL would never reach the app.
        if (server == null) {
            server = BackOffice.start(seed);
            System.setProperty("xyx.server", server.url());
        }
        // Reloading the seed before every test, including right after the start, discards whatever
        // state the previous test changed.
        server.load(seed);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows at most 500 rounds of idle plus a 20 ms sleep, about 10 seconds, before failing.
        // The condition is checked after each idle, so even a condition that is already true costs
        // one idle.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The pause gives background threads time to post their answers to the looper before
            // the next round.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts: an earlier toast with the same text does not
                // match, and a null text never matches.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return launch(cls, intent).get();
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // already shown.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The home tab's banner thread runs on: detach the screens so it lays out nothing later. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        started.clear();
    }

    /** Logs in the seeded customer as a previous session would have. */
    protected static void loggedIn() {
        MyApplication.setString("userId", "c001");
        MyApplication.setString("username", "13800000000");
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes and returns the oldest intent not yet taken, so repeated calls move forward, and
        // the result is null when none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A view of the tab MainActivity shows now (opened tabs stay, hidden). */
    protected static View shown(MainActivity main, int id) {
        // Returns from the first visible fragment. If no tab is visible the result is null, and
        // the view found inside the tab may also be null.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab.getView().findViewById(id);
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        // Idling runs the work the click listener posted, so it has happened before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's media scanner: below target SDK 30 the framework scans a camera's file Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers any method by returning the argument path as a file Uri under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider be registered; the other methods do nothing.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    protected static void mediaScanner() {
        // Registers MediaScanner under the media store authority, so content calls to that
        // authority reach it.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    protected static JsonArray state(String key) {
        // Reads one top-level array of the server's state by key; the result is null if the key is
        // absent.
        return server.state().getAsJsonArray(key);
    }
}
