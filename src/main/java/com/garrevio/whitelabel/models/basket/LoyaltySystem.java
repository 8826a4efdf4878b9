package com.garrevio.whitelabel.models.basket;

/**
 * The loyalty scheme of the business or basket: none, points earned per spend, a reward after a
 * number of orders, or rewards for referring friends.
 */
public enum LoyaltySystem {
    NONE,
    POINTS,
    ORDERS,
    REFER;

    /**
     * Builds a loyalty system from the string literal used by the API ("points", "orders",
     * "refer"). A null or unknown literal gives NONE.
     */
    public static LoyaltySystem fromKey(String key) {
        if (key != null) {
            switch (key) {
                case "points":
                    return POINTS;
                case "orders":
                    return ORDERS;
                case "refer":
                    return REFER;
            }
        }

        return NONE;
    }

    /**
     * fromKey under the name the basket's loyalty info uses.
     */
    public static LoyaltySystem from(String key) {
        return fromKey(key);
    }
}
