/*
 * Stand-in for the Realex Payments HPP library (com.realexpayments.hpp, rxp-hpp-android): not a
 * Realex class. The real library runs a hosted payment page against Realex's billing service,
 * which can't be reached here, and the app's backend. This switch decides what the stand-in's hosted
 * page answers: every payment fails as declined unless a test's own call sets the page's answer,
 * which the stand-in then hands to the app's backend as the real page's would be.
 */
package com.realexpayments.hpp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StandInControl {

    private static volatile Map<String, String> result;

    private StandInControl() {
    }

    /**
     * For tests only: the hosted page answers the next payments with these fields (RESULT "00"
     * approves), which go to the app's backend; null: declined again.
     */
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
