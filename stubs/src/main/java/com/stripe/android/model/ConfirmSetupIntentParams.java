/*
 * Stand-in for com.stripe.android.model.ConfirmSetupIntentParams of the Stripe Android SDK
 * (billing service that can't be reached here). Only the members the app calls.
 */
package com.stripe.android.model;

public final class ConfirmSetupIntentParams {
    private final String paymentMethodId;
    private final String clientSecret;

    private ConfirmSetupIntentParams(String paymentMethodId, String clientSecret) {
        this.paymentMethodId = paymentMethodId;
        this.clientSecret = clientSecret;
    }

    public static ConfirmSetupIntentParams create(String paymentMethodId, String clientSecret) {
        return new ConfirmSetupIntentParams(paymentMethodId, clientSecret);
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
