/*
 * Stand-in for com.stripe.android.PaymentIntentResult of the Stripe Android SDK (billing service
 * that can't be reached here): the payment intent after an authentication step.
 */
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public final class PaymentIntentResult {
    private final PaymentIntent intent;

    PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
