package com.garrevio.whitelabel.models;

/**
 * How an order reaches the customer. Each type has the order method string the API uses, both in
 * requests ("method") and in the basket's "order_method".
 */
public enum FulfilmentType {
	DELIVERY("delivery"),
	COLLECTION("collection"),
	TABLE("table");

	public final String apiValue;

	FulfilmentType(String apiValue) {
		this.apiValue = apiValue;
	}

	/**
	 * The value sent as a request's order method, e.g. "collection" for COLLECTION.
	 */
	public static String toApiValue(FulfilmentType type) {
		return type.apiValue;
	}

	/**
	 * Same string as toApiValue, used by the time slot request.
	 */
	public static String toApiString(FulfilmentType type) {
		return toApiValue(type);
	}

	/**
	 * Reads a basket's order method, ignoring case. A null or unknown method counts as DELIVERY,
	 * so the delivery rules (such as the minimum spend) still apply to it.
	 */
	public static FulfilmentType fromOrderMethod(String orderMethod) {
		if (orderMethod != null) {
			for (FulfilmentType type : values()) {
				if (type.apiValue.equalsIgnoreCase(orderMethod.trim())) {
					return type;
				}
			}
		}
		return DELIVERY;
	}
}
