/*
 * Stand-in for Square In-App Payments (sqip, com.squareup.sdk.in-app-payments): not a Square
 * class. The real SDK takes card details in Square's own screen and turns them into a nonce
 * through Square's billing service, which can't be reached here. This switch decides what the
 * stand-in answers: card entry is cancelled unless a test's own call sets a nonce.
 */
package sqip;

public final class StandInControl {

    private static volatile String cardNonce;

    private StandInControl() {
    }

    /** For tests only: the next card entries succeed with this nonce (null: cancelled again). */
    public static void setCardNonce(String nonce) {
        cardNonce = nonce;
    }

    public static void reset() {
        cardNonce = null;
    }

    static String getCardNonce() {
        return cardNonce;
    }
}
