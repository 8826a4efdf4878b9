/*
 * Stand-in for com.instacart.library.truetime.TrueTime of TrueTime for Android (not served by the
 * registries reached here): a small replacement that never contacts a network host. The real
 * library asks an NTP server for the time; this one uses this machine's clock, and like the real
 * one refuses to answer before it has been initialized.
 */
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {

    private static volatile boolean initialized;

    /** The current time, from this machine's clock (or the time a test fixed, see StandInControl). */
    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(StandInControl.currentTimeMillis());
    }

    static void markInitialized() {
        initialized = true;
    }
}
