package com.garrevio.whitelabel.fragments.stripe;

/**
 * How the card checkout screen pays with the card typed in, for the payment provider of the store.
 */
public interface PaymentStrategy {
    /**
     * What the provider adds to the basket total for paying by card.
     */
    double getSurcharge();

    /**
     * Pays with a card the customer wants kept for later orders.
     */
    void submitNewCard(com.stripe.android.model.Card card);

    /**
     * Pays with the card once, without keeping it.
     */
    void submitPayment(com.stripe.android.model.Card card);
}
