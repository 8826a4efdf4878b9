package com.garrevio.whitelabel.models;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * The surcharge one payment gateway adds to an order, e.g. a card fee. The basket holds one per
 * gateway, and the order flow keeps the one of the gateway that was paid with.
 */
public final class OrderExtras {
	/**
	 * Gateway name; matched ignoring case against the payment method's gateway name.
	 */
	public final String name;
	public final String code;
	/**
	 * The surcharge, added to the order total on the completion screen.
	 */
	public final double cost;
	/**
	 * The same surcharge as the amount a payment method adds at checkout.
	 */
	public final double amount;
	/**
	 * The same surcharge as the extra amount reported with a purchase.
	 */
	public final double tip;

	public OrderExtras(JBasket.JPaymentGatewaySurcharge surcharge) {
		name = surcharge.name != null ? surcharge.name : "";
		code = surcharge.code;
		cost = surcharge.cost;
		amount = surcharge.cost;
		tip = surcharge.cost;
	}
}
