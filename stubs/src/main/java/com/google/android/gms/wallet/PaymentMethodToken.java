/*
 * Stand-in for com.google.android.gms.wallet.PaymentMethodToken of Google Pay
 * (play-services-wallet, a billing service that can't be reached here). Only the member the app
 * calls.
 */
package com.google.android.gms.wallet;

public final class PaymentMethodToken {
    private final String token;

    PaymentMethodToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
