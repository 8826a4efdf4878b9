package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * The coupon applied to the basket.
 */
public final class Coupon {
    public final String name;
    public final String code;
    /**
     * The amount the coupon takes off the basket.
     */
    public final double deductCost;
    /**
     * The same amount, under the name the order complete screen reads.
     */
    public final double amount;

    Coupon(JBasket.JCoupon coupon) {
        name = coupon.name;
        code = coupon.code;
        deductCost = coupon.deductCost;
        amount = coupon.deductCost;
    }
}
