/*
 * Stand-in for sqip.InAppPaymentsSdk of Square In-App Payments (a billing service that can't be
 * reached here). Holds the application id, as the real one does.
 */
package sqip;

public final class InAppPaymentsSdk {

    private static volatile String squareApplicationId;

    private InAppPaymentsSdk() {
    }

    public static void setSquareApplicationId(String applicationId) {
        squareApplicationId = applicationId;
    }

    static String getSquareApplicationId() {
        return squareApplicationId;
    }
}
