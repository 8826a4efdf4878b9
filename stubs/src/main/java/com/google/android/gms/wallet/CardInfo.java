/*
 * Stand-in for com.google.android.gms.wallet.CardInfo of Google Pay (play-services-wallet, a
 * billing service that can't be reached here). Only the member the app calls.
 */
package com.google.android.gms.wallet;

public final class CardInfo {
    private final String cardDescription;

    CardInfo(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    public String getCardDescription() {
        return cardDescription;
    }
}
