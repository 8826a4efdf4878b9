package com.garrevio.whitelabel.models;

/**
 * A way of paying for an order, named by the payment gateway string the server uses. Basket
 * surcharges for a way of paying are looked up by that string.
 */
public enum DiscountableItem {
    CASH("cash"),
    STRIPE("stripe"),
    SQUARE("square"),
    REALEX("realex"),
    PAYPAL("paypal"),
    LOYALTY_POINTS("loyalty_points");

    /**
     * The gateway string the server uses; gatewayName is the same string.
     */
    public final String key;
    public final String gatewayName;

    DiscountableItem(String key) {
        this.key = key;
        this.gatewayName = key;
    }

    /**
     * The way of paying for a gateway string, ignoring case; null when the string is null or
     * names no known gateway.
     */
    public static DiscountableItem fromGateway(String gateway) {
        if (gateway != null) {
            for (DiscountableItem item : values()) {
                if (item.key.equalsIgnoreCase(gateway)) {
                    return item;
                }
            }
        }

        return null;
    }
}
