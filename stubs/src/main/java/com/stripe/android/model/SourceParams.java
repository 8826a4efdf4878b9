/*
 * Stand-in for com.stripe.android.model.SourceParams of the Stripe Android SDK (billing service
 * that can't be reached here). Holds the card and currency it is given.
 */
package com.stripe.android.model;

public final class SourceParams {
    private final Card card;
    private String currency;

    private SourceParams(Card card) {
        this.card = card;
    }

    public static SourceParams createCardParams(Card card) {
        return new SourceParams(card);
    }

    public SourceParams setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public Card getCard() {
        return card;
    }
}
