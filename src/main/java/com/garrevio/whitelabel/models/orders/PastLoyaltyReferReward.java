/*
 * Holds only the deductCost of a past order's refer reward; PastOrder builds it only when present.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

public final class PastLoyaltyReferReward {
    public final double deductCost;

    PastLoyaltyReferReward(UCMyOrdersGet.JPastLoyaltyReferReward reward) {
        deductCost = reward.deductCost;
    }
}
