package com.garrevio.whitelabel.models;

/**
 * Colour style of the Google Pay button, from the business profile's
 * appleAndGooglePayButtonStyle ("black" or "white").
 */
public enum ButtonStyle {
	black,
	white;

	/**
	 * Matching ignores case. A null or unknown name gives null.
	 */
	public static ButtonStyle fromName(String name) {
		if (name != null) {
			for (ButtonStyle style : values()) {
				if (style.name().equalsIgnoreCase(name.trim())) {
					return style;
				}
			}
		}
		return null;
	}
}
