package com.garrevio.whitelabel.data;

import android.app.Activity;

/**
 * App-wide state tied to the main screen: which activity is attached as the main one, and whether
 * the order-complete screen should ask the user to keep the app open.
 */
public interface AppRepository {

    /**
     * The main activity attaches itself when it is created.
     */
    void attach(Activity activity);

    /**
     * The main activity detaches itself when it is destroyed.
     */
    void detach();

    /**
     * The activity attached now, or null.
     */
    Activity getAttachedActivity();

    boolean shouldKeepAppOpen();

    void setKeepAppOpen(boolean keepAppOpen);
}
