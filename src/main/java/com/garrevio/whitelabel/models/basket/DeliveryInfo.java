package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.FulfilmentType;

/**
 * Delivery information for the basket.
 */
public final class DeliveryInfo {
	/**
	 * Distance from the store in metres.
	 */
	public final int distanceMetres;
	/**
	 * Whether or not delivery is available.
	 **/
	public final boolean deliveryAvailable;
	/**
	 * Cost of delivery.
	 */
	public final double deliveryCost;
	/**
	 * The minimum spend required for delivery.
	 */
	public double minimumSpend;
	/**
	 * The time for the store to build/prepare an order.
	 */
	public final int buildTime;
	/**
	 * The time for the driver to deliver an order.
	 */
	public final int deliveryTime;
	/**
	 * The name of the delivery service.
	 */
	public final String deliveryName;

	/**
	 * Driver tip for drivers.
	 */
	public final double driverTip;

	/**
	 * Whether or not this IS delivery or not.
	 */
	public final boolean isForDelivery;

	/*
	 * The same values under the names other screens read: isDelivery, delivery, enabled and
	 * asapOnly are isForDelivery (the order time screen passes asapOnly on as its delivery flag),
	 * methodName is deliveryName, and cost and threshold are deliveryCost (a saved address whose
	 * store delivers for no more than this is switched to without asking).
	 */
	public final boolean isDelivery;
	public final boolean delivery;
	public final boolean enabled;
	public final boolean asapOnly;
	public final String methodName;
	public final double cost;
	public final double threshold;

	/**
	 * delivery_available counts only when it is exactly 1; 0, 2 or any other value gives false.
	 */
	public DeliveryInfo(JBasket.JDeliveryInformation d) {
		super();

		distanceMetres = d.deliveryDistanceMetres;
		deliveryAvailable = d.delivery_available == 1;
		deliveryCost = d.delivery_cost;
		minimumSpend = d.delivery_min_spend;
		buildTime = d.build_time;
		deliveryTime = d.delivery_time;
		deliveryName = d.delivery_name;
		driverTip = d.driverTip;

		FulfilmentType fulfilmentType = FulfilmentType.fromOrderMethod(d.order_method);
		// Only collection and table orders are non-delivery. Every other fulfilment type sets
		// isForDelivery, which turns on the minimum-spend check in BasketState.
		switch (fulfilmentType) {
		case COLLECTION:
		case TABLE:
			isForDelivery = false;
			break;

		default:
			isForDelivery = true;
			break;
		}

		isDelivery = isForDelivery;
		delivery = isForDelivery;
		enabled = isForDelivery;
		asapOnly = isForDelivery;
		methodName = deliveryName;
		cost = deliveryCost;
		threshold = deliveryCost;
	}

	@Override
	public String toString() {
		return "{isForDelivery=" + isForDelivery + ", isDeliveryAvailable=" + deliveryAvailable + ", distanceMetres=" + distanceMetres + "}";
	}
}
