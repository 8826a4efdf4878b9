/*
 * Measures elapsed time between a start mark and a later log call, keeping up to 30 start times in
 * a shared ring buffer guarded by a lock.
 */
package com.garrevio.whitelabel.helpers;

import java.util.concurrent.atomic.AtomicInteger;

public final class PerfTimer {
    // ring buffer of start times, indexed by the handle returned from recordStart()
    private static final long[] timestamps = new long[30];
    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int recordStart() {
        synchronized(timestamps) {
            int handle = counter.getAndIncrement();
            // Wraps to 0 after handing out 29, so the 31st start reuses slot 0 and overwrites it.
            counter.compareAndSet(30, 0);

            timestamps[handle] = System.nanoTime();

           return handle;
        }
    }

    public static void logElapsedTime(int handle, String message) {
        long timestamp = System.nanoTime();
        long snapshot;

        synchronized(timestamps) {
            snapshot = timestamps[handle];
        }

        timber.log.Timber.d("", message, (double)(timestamp - snapshot) * 1.0E-6D);
    }
}
