/*
 * Stand-in for com.stripe.android.PaymentConfiguration of the Stripe Android SDK (billing service
 * that can't be reached here). Holds the publishable key, as the real one does.
 */
package com.stripe.android;

public final class PaymentConfiguration {

    private static volatile PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }
}
