package com.garrevio.whitelabel.models;

/**
 * Which gateway, if any, keeps the customer's payment cards. The constant names are the API keys
 * of "payment_card_saving", and they are also passed around by name().
 */
public enum CardSavingMode {
	none,
	stripe,
	realex,
	square;

	/**
	 * Builds a card saving mode from the string literal used by the API. Matching is exact.
	 * @return the mode, or null if the literal is null or does not match one of the enum cases.
	 */
	public static CardSavingMode fromKey(String key) {
		if (key != null) {
			for (CardSavingMode mode : values()) {
				if (mode.name().equals(key)) {
					return mode;
				}
			}
		}
		return null;
	}
}
