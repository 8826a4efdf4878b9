package com.garrevio.whitelabel.models.store;

/**
 * What the business calls the place an order-to-table order is brought to.
 */
public enum TableModel {
	TABLE,
	ROOM,
	SEAT;

	/**
	 * Builds a table model from the string literal used by the API ("table", "room" or "seat"),
	 * ignoring case.
	 * @return the table model, or null if the literal is null or does not match one of the enum
	 * cases.
	 */
	public static TableModel fromKey(String key) {
		if (key != null) {
			for (TableModel model : values()) {
				if (model.name().equalsIgnoreCase(key.trim())) {
					return model;
				}
			}
		}
		return null;
	}
}
