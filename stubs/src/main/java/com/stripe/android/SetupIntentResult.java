/*
 * Stand-in for com.stripe.android.SetupIntentResult of the Stripe Android SDK (billing service
 * that can't be reached here): the setup intent after an authentication step.
 */
package com.stripe.android;

import com.stripe.android.model.SetupIntent;

public final class SetupIntentResult {
    private final SetupIntent intent;

    SetupIntentResult(SetupIntent intent) {
        this.intent = intent;
    }

    public SetupIntent getIntent() {
        return intent;
    }
}
