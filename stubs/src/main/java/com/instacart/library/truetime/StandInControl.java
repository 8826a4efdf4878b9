/*
 * Stand-in for TrueTime for Android (com.instacart.library.truetime): not a TrueTime class. The
 * real library answers the time from an NTP server; the stand-in answers this machine's clock,
 * unless a test's own call fixes the time it answers (so opening hours and time slots don't
 * depend on the hour the test runs at).
 */
package com.instacart.library.truetime;

public final class StandInControl {

    private static volatile Long fixedMillis;

    private StandInControl() {
    }

    /** For tests only: TrueTime.now() answers this instant (epoch milliseconds) from now on. */
    public static void setNow(long epochMillis) {
        fixedMillis = epochMillis;
    }

    /** For tests only: back to this machine's clock. */
    public static void reset() {
        fixedMillis = null;
    }

    static long currentTimeMillis() {
        Long fixed = fixedMillis;
        return fixed != null ? fixed : System.currentTimeMillis();
    }
}
