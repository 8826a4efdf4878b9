package com.garrevio.whitelabel.models.store;

public enum ContactMode {
	MEMBER_ENABLED,
	TELEPHONE;

	/**
	 * Builds a contact mode from the string literal used by the API.
	 * @return Return a contact mode, or null if the literal is null or does not match one of the enum cases.
	 */
	public static ContactMode fromKey(String key) {
		// The null check keeps the string switch from throwing NullPointerException. Keys must
		// match exactly, including case.
		if (key != null) {
			switch (key) {
				case "member_enabled":
					return MEMBER_ENABLED;

				case "telephone":
					return TELEPHONE;
			}
		}

		return null;
	}
}
