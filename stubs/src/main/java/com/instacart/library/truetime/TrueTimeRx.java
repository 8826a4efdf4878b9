/*
 * Stand-in for com.instacart.library.truetime.TrueTimeRx of TrueTime for Android (not served by
 * the registries reached here): a small replacement that never contacts a network host. The NTP
 * pool name is taken and ignored; initializing takes the time from this machine's clock.
 */
package com.instacart.library.truetime;

import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx extends TrueTime {

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /** Emits the current time once TrueTime can answer now(). */
    public Single<Date> initializeRx(String ntpPool) {
        return Single.fromCallable(() -> {
            markInitialized();
            return now();
        });
    }
}
