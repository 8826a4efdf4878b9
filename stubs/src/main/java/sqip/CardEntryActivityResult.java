/*
 * Stand-in for sqip.CardEntryActivityResult of Square In-App Payments (a billing service that
 * can't be reached here): a card entry that succeeded with card details, or was cancelled.
 */
package sqip;

public final class CardEntryActivityResult {
    private final CardDetails successValue;

    CardEntryActivityResult(CardDetails successValue) {
        this.successValue = successValue;
    }

    public boolean isSuccess() {
        return successValue != null;
    }

    /** The card details of a successful entry; throws for a cancelled one, as the real one does. */
    public CardDetails getSuccessValue() {
        if (successValue == null) throw new IllegalStateException("Result is not a success");
        return successValue;
    }
}
