/*
 * Stand-in for the Realex Payments HPP library (com.realexpayments.hpp, rxp-hpp-android): not a
 * Realex class. The real library runs a hosted payment page against Realex's billing service and
 * the app's backend, which can't be reached here. This switch decides what the stand-in answers:
 * every payment fails as declined unless a test's own call sets the result the backend would
 * have given.
 */
package com.realexpayments.hpp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StandInControl {

    private static volatile Map<String, String> result;

    private StandInControl() {
    }

    /** For tests only: the next payments complete with this response (null: declined again). */
    public static void setResult(Map<String, String> response) {
        result = response != null ? Collections.unmodifiableMap(new HashMap<>(response)) : null;
    }

    public static void reset() {
        result = null;
    }

    static Map<String, String> getResult() {
        return result;
    }
}
