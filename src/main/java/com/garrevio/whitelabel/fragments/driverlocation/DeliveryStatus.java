/*
 * Turns the integer status code from a location result or a pushed payload into a DeliveryStatus.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

public enum DeliveryStatus {
    NOT_ASSIGNED,
    OUT_FOR_DELIVERY,
    DELIVERY_FINISHED,
    DELIVERY_FAILED,
    DECLINED_BY_DRIVER,
    EN_ROUTE;

    public static DeliveryStatus fromCode(int code) {
        switch (code) {
            case 1:
                return OUT_FOR_DELIVERY;
            case 2:
                return DELIVERY_FINISHED;
            case 3:
                return DELIVERY_FAILED;
            case 4:
                return DECLINED_BY_DRIVER;
            case 5:
                return EN_ROUTE;
            // Only codes 1 to 5 name a status; 0, negatives and any unknown code all map to
            // NOT_ASSIGNED, so fromCode never returns null.
            default:
                return NOT_ASSIGNED;
        }
    }
}
