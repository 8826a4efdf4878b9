package com.garrevio.whitelabel.models;

/**
 * The gateway that processes Google Pay payments. The constant names are the API keys of
 * "googlePayGateway".
 */
public enum GooglePayGateway {
	none,
	stripe,
	realex;

	/**
	 * Builds a gateway from the string literal used by the API. Matching is exact.
	 * @return the gateway, or null if the literal is null or does not match one of the enum cases.
	 */
	public static GooglePayGateway fromKey(String key) {
		if (key != null) {
			for (GooglePayGateway gateway : values()) {
				if (gateway.name().equals(key)) {
					return gateway;
				}
			}
		}
		return null;
	}
}
