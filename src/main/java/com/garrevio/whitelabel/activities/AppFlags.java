package com.garrevio.whitelabel.activities;

/**
 * businessProfileLoaded and appStyleLoaded are volatile. Writes to sessionRestored and
 * fcmTokenFetched carry no cross-thread visibility guarantee.
 */
public final class AppFlags {
    public static volatile boolean businessProfileLoaded;
    public static volatile boolean appStyleLoaded;
    public static boolean sessionRestored;
    public static boolean fcmTokenFetched;
}
