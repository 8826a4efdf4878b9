/*
 * Copies a past order's loyalty-points figures (points redeemed, deductCost and points earned)
 * into immutable fields; PastOrder builds it only when present.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

public final class PastLoyaltyPoints {
    public final int pointsRedeemed;

    public final double deductCost;

    public final int pointsEarned;

    PastLoyaltyPoints(UCMyOrdersGet.JPastLoyaltyPoints points) {
        pointsRedeemed = points.pointsRedeemed;
        deductCost = points.deductCost;
        pointsEarned = points.pointsEarned;
    }
}
