/*
 * Stand-in for com.stripe.android.model.PaymentIntent of the Stripe Android SDK (billing service
 * that can't be reached here). The id is the part of the client secret before "_secret_", as in
 * Stripe's own ids.
 */
package com.stripe.android.model;

public final class PaymentIntent implements StripeIntent {
    private final String clientSecret;
    private final Status status;

    public PaymentIntent(String clientSecret, Status status) {
        this.clientSecret = clientSecret;
        this.status = status;
    }

    @Override
    public String getId() {
        return IntentIds.fromClientSecret(clientSecret);
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
