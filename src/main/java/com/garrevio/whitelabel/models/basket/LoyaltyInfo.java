package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * Basket loyalty info.
 */
public final class LoyaltyInfo {
    /**
     * The maximum loyalty points the customer is able to spend on this order.
     */
    public final int maximumPointsSpend;
    /**
     * The minimum amount of loyalty points the customer needs to be able to redeem any.
     */
    public final int minimumPointsSpend;

    /**
     * The minimum basket value for loyalty points.
     */
    public final double minimumBasketValue;

    /**
     * Currency to loyalty points ratio.
     */
    public final double currencyToPointsRatio;
    /**
     * Loyalty cost to currency ratio.
     */
    public final double pointsToCurrencyRatio;

    /**
     * The customer's loyalty balance.
     */
    public final int accumulatedPoints;

    /**
     * This is the number of points the customer is going to earn from completing the order.
     */
    public final int pointsToBeEarned;
    /**
     * Custom name for loyalty points on this system.
     */
    public final String loyaltyPointsName;

    /**
     * Accumulated refer reward.
     */
    public final double referRewardAccumulated;

    public final LoyaltySystem loyaltySystem;

    public final double deductCost;

    public final int loyaltyPoints;

    /*
     * The same values under the names the basket screen reads.
     */
    public final LoyaltySystem system;
    /** pointsToBeEarned. */
    public final int pointsToEarn;
    /** loyaltyPoints: the points redeemed on this order. */
    public final int pointsRedeemed;
    /** deductCost: what the redeemed points or credit take off the order. */
    public final double redeemedValue;
    /** referRewardAccumulated. */
    public final double referralCredit;
    /** loyaltyPointsName. */
    public final String name;
    /** minimumBasketValue. */
    public final double minimumSpend;
    /** accumulatedPoints. */
    public final int pointsAvailable;
    /** pointsToCurrencyRatio: what one point is worth. */
    public final double pointValue;
    /** maximumPointsSpend. */
    public final int maxPointsPerOrder;
    /** minimumPointsSpend. */
    public final int minPointsPerRedeem;

    /**
     * Only built by BasketState, and only when the server sends a loyalty block. Values are copied
     * without checks. loyaltyReferRewardAccumulated becomes referRewardAccumulated.
     */
    LoyaltyInfo(JBasket.JLoyaltyPoints loyaltyPoints) {
        super();

        loyaltySystem = LoyaltySystem.from(loyaltyPoints.loyaltySystem);
        // Both ratios come from the server separately, and neither is computed from the other.
        this.currencyToPointsRatio = loyaltyPoints.currencyToPointsRatio;
        this.pointsToCurrencyRatio = loyaltyPoints.pointsToCurrencyRatio;
        this.maximumPointsSpend = loyaltyPoints.maximumPointsSpend;
        this.minimumPointsSpend = loyaltyPoints.minimumPointsSpend;
        this.minimumBasketValue = loyaltyPoints.minimumBasketValue;
        accumulatedPoints = loyaltyPoints.accumulatedPoints;
        pointsToBeEarned = loyaltyPoints.pointsToBeEarned;
        this.loyaltyPointsName = loyaltyPoints.loyaltyPointsName;

        this.referRewardAccumulated = loyaltyPoints.loyaltyReferRewardAccumulated;

        this.deductCost = loyaltyPoints.deductCost;
        this.loyaltyPoints = loyaltyPoints.loyaltyPoints;

        system = loyaltySystem;
        pointsToEarn = pointsToBeEarned;
        pointsRedeemed = this.loyaltyPoints;
        redeemedValue = deductCost;
        referralCredit = referRewardAccumulated;
        name = loyaltyPointsName;
        minimumSpend = minimumBasketValue;
        pointsAvailable = accumulatedPoints;
        pointValue = pointsToCurrencyRatio;
        maxPointsPerOrder = maximumPointsSpend;
        minPointsPerRedeem = minimumPointsSpend;
    }
}
