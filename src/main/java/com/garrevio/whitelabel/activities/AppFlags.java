package com.garrevio.whitelabel.activities;

/**
 * isReady and isSyncing are volatile. Writes to isEnabled and isLocked carry no cross-thread
 * visibility guarantee.
 */
public final class AppFlags {
    public static volatile boolean isReady;
    public static volatile boolean isSyncing;
    public static boolean isEnabled;
    public static boolean isLocked;
}
