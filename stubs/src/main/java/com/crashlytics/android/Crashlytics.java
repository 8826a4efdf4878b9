/*
 * Stand-in for com.crashlytics.android.Crashlytics (not served by the registries reached here;
 * its crash reporting service can't be reached either): a small replacement that logs locally.
 * Messages and exceptions go to the device log, and custom keys are kept in memory and printed
 * with every exception, as a crash report would carry them.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new TreeMap<>();

    @Override
    protected void onStart(Context context) {
        Log.i(TAG, "stand-in: crash reports stay in the device log");
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) return;
        String context;
        synchronized (keys) {
            context = keys.toString();
        }
        Log.e(TAG, "non-fatal exception, keys " + context, throwable);
    }

    public static void setString(String key, String value) {
        if (key == null) return;
        synchronized (keys) {
            keys.put(key, value);
        }
    }
}
