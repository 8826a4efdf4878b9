/*
 * Stand-in for com.stripe.android.TokenCallback of the Stripe Android SDK (billing service that
 * can't be reached here). Only the members the app calls.
 */
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onSuccess(Token token);

    void onError(Exception error);
}
