/*
 * Stand-in for com.stripe.android.model.StripeIntent of the Stripe Android SDK (billing service
 * that can't be reached here). Only the members the app calls.
 */
package com.stripe.android.model;

public interface StripeIntent {

    String getId();

    String getClientSecret();

    Status getStatus();

    enum Status {
        Canceled,
        Processing,
        RequiresAction,
        RequiresConfirmation,
        RequiresPaymentMethod,
        Succeeded
    }
}
