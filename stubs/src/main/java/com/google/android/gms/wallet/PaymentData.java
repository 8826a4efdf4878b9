/*
 * Stand-in for com.google.android.gms.wallet.PaymentData of Google Pay (play-services-wallet, a
 * billing service that can't be reached here). Travels in the result Intent as two extras.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA_CARD_DESCRIPTION = "com.google.android.gms.wallet.standin.card_description";
    static final String EXTRA_TOKEN = "com.google.android.gms.wallet.standin.token";

    private final String cardDescription;
    private final String token;

    PaymentData(String cardDescription, String token) {
        this.cardDescription = cardDescription;
        this.token = token;
    }

    /** Null when the intent carries no payment data. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_TOKEN)) return null;
        return new PaymentData(data.getStringExtra(EXTRA_CARD_DESCRIPTION), data.getStringExtra(EXTRA_TOKEN));
    }

    public CardInfo getCardInfo() {
        return new CardInfo(cardDescription);
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return new PaymentMethodToken(token);
    }

    void putInto(Intent intent) {
        intent.putExtra(EXTRA_CARD_DESCRIPTION, cardDescription);
        intent.putExtra(EXTRA_TOKEN, token);
    }
}
