package com.garrevio.whitelabel.models.store;

public enum HostedPaymentVersion {
	VERSION_1,
	VERSION_2,
	NO_INFO;

	/**
	 * Builds a HostedPaymentVersion from the string literal used by the API.
	 * @return Return a HostedPaymentVersion, or NO_INFO if the literal is null or does not match one of the enum cases.
	 */
	public static HostedPaymentVersion fromKey(String key) {
		// This method never returns null, so callers can switch on the result. Keys are
		// case-sensitive, so "V1" gives NO_INFO.
		if (key == null) {
			return NO_INFO;
		}

		switch (key) {
			case "v1":
				return VERSION_1;
			case "v2":
				return VERSION_2;
			default:
				return NO_INFO;
		}
	}
}
