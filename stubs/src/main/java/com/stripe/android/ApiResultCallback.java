/*
 * Stand-in for com.stripe.android.ApiResultCallback of the Stripe Android SDK (billing service
 * that can't be reached here). Only the members the app calls.
 */
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
