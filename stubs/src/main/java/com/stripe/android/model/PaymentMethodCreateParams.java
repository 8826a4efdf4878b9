/*
 * Stand-in for com.stripe.android.model.PaymentMethodCreateParams of the Stripe Android SDK
 * (billing service that can't be reached here). Holds the card and billing details it is given.
 */
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
    private final Card card;
    private final PaymentMethod.BillingDetails billingDetails;

    private PaymentMethodCreateParams(Card card, PaymentMethod.BillingDetails billingDetails) {
        this.card = card;
        this.billingDetails = billingDetails;
    }

    public static PaymentMethodCreateParams create(Card card, PaymentMethod.BillingDetails billingDetails) {
        return new PaymentMethodCreateParams(card, billingDetails);
    }

    public PaymentMethod.BillingDetails getBillingDetails() {
        return billingDetails;
    }

    /** True when the card's number, expiry and CVC pass the card checks. */
    public boolean isCardValid() {
        return card != null && card.source != null && card.source.validateCard();
    }

    /** The card the params were made from (the stand-in's own, as isCardValid). */
    public com.stripe.android.model.Card getCard() {
        return card.source;
    }

    /** The card part of the params, as Card.toPaymentMethodParamsCard makes it. */
    public static final class Card {
        final com.stripe.android.model.Card source;

        Card(com.stripe.android.model.Card source) {
            this.source = source;
        }
    }
}
