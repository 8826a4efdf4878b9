/*
 * Stand-in for com.stripe.android.model.Source of the Stripe Android SDK (billing service that
 * can't be reached here). Only the members the app calls.
 */
package com.stripe.android.model;

public final class Source {
    private final String id;

    public Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
