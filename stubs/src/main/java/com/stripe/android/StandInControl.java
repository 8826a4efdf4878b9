/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): not a Stripe class. The real SDK
 * charges cards through Stripe's servers, which can't be reached here. This switch decides what the
 * stand-in answers: every card, token, source, payment method and payment/setup intent call is
 * declined unless a test's own call sets approving.
 */
package com.stripe.android;

public final class StandInControl {

    private static volatile boolean approving = false;

    private StandInControl() {
    }

    /** For tests only: true makes every later Stripe call of the stand-in succeed. */
    public static void setApproving(boolean approve) {
        approving = approve;
    }

    public static boolean isApproving() {
        return approving;
    }

    /** For tests only: back to declining everything. */
    public static void reset() {
        approving = false;
    }
}
