/*
 * Stand-in for com.stripe.android.SourceCallback of the Stripe Android SDK (billing service that
 * can't be reached here). Only the members the app calls.
 */
package com.stripe.android;

import com.stripe.android.model.Source;

public interface SourceCallback {
    void onSuccess(Source source);

    void onError(Exception error);
}
