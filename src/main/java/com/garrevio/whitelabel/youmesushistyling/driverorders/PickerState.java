package com.garrevio.whitelabel.youmesushistyling.driverorders;

/**
 * What the picker did with an order line. The server sends it as "pickerState" on each line of a
 * driver order and of a customer's past order.
 */
public enum PickerState {
    // The line was picked and goes out with the order.
    AVAILABLE,
    // The line was taken off the order and its amount refunded.
    REFUNDED,
    // The line came back to the store with the driver.
    RETURNED,
    // A state this version does not know; shown like a line that is not delivered.
    UNKNOWN;

    /**
     * Matching ignores case. A missing state means the picker has not touched the line, so it is
     * AVAILABLE; any other unknown string gives UNKNOWN.
     */
    public static PickerState parse(String apiValue) {
        if (apiValue == null || apiValue.isEmpty()) {
            return AVAILABLE;
        }
        switch (apiValue.toLowerCase(java.util.Locale.US)) {
            case "available":
                return AVAILABLE;
            case "refunded":
                return REFUNDED;
            case "returned":
                return RETURNED;
            default:
                return UNKNOWN;
        }
    }
}
