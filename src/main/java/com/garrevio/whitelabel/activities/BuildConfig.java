package com.garrevio.whitelabel.activities;

/**
 * Build constants of the app. The Maven build makes no BuildConfig of its own, so they are kept
 * here.
 */
public final class BuildConfig {

    /**
     * Switches the store search after setting a location to the new best-store lookup.
     */
    public static final boolean FEATURE_FLAG = false;

    private BuildConfig() {
    }
}
