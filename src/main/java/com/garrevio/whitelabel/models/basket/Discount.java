package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * A discount applied to the basket.
 */
public final class Discount {
    public final int id;
    public final String name;
    /**
     * The kind of discount, as the server names it.
     */
    public final String type;
    /**
     * The amount the discount takes off the basket.
     */
    public final double amount;

    Discount(JBasket.JBasketDiscount discount) {
        id = discount.discountId;
        name = discount.discountName;
        type = discount.discountType;
        amount = discount.discountAmount;
    }
}
