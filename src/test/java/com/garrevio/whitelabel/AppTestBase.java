package com.garrevio.whitelabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the ordering server stand-in on the port that R.string.url_server names (8080, or the
 * system property stubserver.port where a run points url_server elsewhere), and lets a test
 * run the app's main looper until what it waits for has happened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stubserver.port", 8080));
        }
        server.reset();
    }

    /**
     * Butterknife's click debouncer keeps a static flag that a runnable posted on the main looper
     * sets back; a test that ends right after a click leaves it off (the looper is reset between
     * tests), and every debounced click of the next test would be lost.
     */
    @Before
    public void enableDebouncedClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Each test is a new process for the app: the start flags the code keeps in static fields
     * (AppFlags, StartupController's steps) would otherwise outlive the test that set them, and
     * the next test's start would skip the version check, the session restore and the basket.
     */
    @Before
    public void resetStartFlags() throws ReflectiveOperationException {
        com.garrevio.whitelabel.activities.AppFlags.businessProfileLoaded = false;
        com.garrevio.whitelabel.activities.AppFlags.appStyleLoaded = false;
        com.garrevio.whitelabel.activities.AppFlags.sessionRestored = false;
        com.garrevio.whitelabel.activities.AppFlags.fcmTokenFetched = false;
        for (String name : new String[]{"sessionChecked", "categoriesLoaded", "versionCheckStarted"}) {
            java.lang.reflect.Field field = com.garrevio.whitelabel.activities.startactivity.StartupController.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
    }

    /** Runs the main looper (and lets background calls to the server finish) until done holds. */
    protected static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "\n---- the server's last calls ----\n" + StubServer.recentCalls());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of every shown TextView (buttons included) on the activity's screen, in order. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
