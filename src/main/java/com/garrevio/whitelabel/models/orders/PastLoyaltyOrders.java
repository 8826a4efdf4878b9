/*
 * Copies a past order's loyalty-orders figures (points used, deductCost and points earned) into
 * immutable fields; PastOrder builds it only when present.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

public final class PastLoyaltyOrders {
    public final int pointsUsed;

    public final double deductCost;

    public final int pointsEarned;

    PastLoyaltyOrders(UCMyOrdersGet.JPastLoyaltyOrders orders) {
        pointsUsed = orders.pointsUsed;
        deductCost = orders.deductCost;
        pointsEarned = orders.pointsEarned;
    }
}
