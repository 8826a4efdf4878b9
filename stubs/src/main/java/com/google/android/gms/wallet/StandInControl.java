/*
 * Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): not a Google
 * class. The real API pays through Google's billing service, which can't be reached here. This
 * switch decides what the stand-in answers: not ready to pay, and every payment declined, unless a
 * test's own call sets otherwise.
 */
package com.google.android.gms.wallet;

public final class StandInControl {

    private static volatile boolean readyToPay = false;
    private static volatile String cardDescription;
    private static volatile String paymentToken;

    private StandInControl() {
    }

    /** For tests only: what isReadyToPay answers. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /**
     * For tests only: makes loadPaymentData succeed with this card description and gateway token
     * (the token text a gateway such as Stripe hands back, usually JSON).
     */
    public static void setPaymentResult(String description, String token) {
        cardDescription = description;
        paymentToken = token;
    }

    /** For tests only: back to not ready and declined. */
    public static void reset() {
        readyToPay = false;
        cardDescription = null;
        paymentToken = null;
    }

    static boolean isReadyToPay() {
        return readyToPay;
    }

    static String getCardDescription() {
        return cardDescription;
    }

    static String getPaymentToken() {
        return paymentToken;
    }
}
