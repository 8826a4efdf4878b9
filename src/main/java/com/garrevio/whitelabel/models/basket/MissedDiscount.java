package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * A discount that the user has missed in the basket.
 */
public final class MissedDiscount implements DiscountableItem {
	/**
	 * Discount ID.
	 */
	public final int id;
	/**
	 * The line IDs the discount relates to.
	 */
	public final Integer[] lineIds;
	/**
	 * Discount name.
	 */
	public final String name;

	/**
	 * Keeps the server's lineIds array by reference, so any later change to that array shows here.
	 */
	MissedDiscount(JBasket.JBasketMissedDiscount discount) {
		super();
		id = discount.id;
		lineIds = discount.lineIds;
		name = discount.name;
	}
}
