/*
 * Stand-in for sqip.CardDetails of Square In-App Payments (a billing service that can't be reached
 * here). Only the member the app calls.
 */
package sqip;

public final class CardDetails {
    private final String nonce;

    CardDetails(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
