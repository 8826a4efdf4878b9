package com.garrevio.whitelabel.models.delivery;

/**
 * When a driver must check the customer's age on delivery.
 */
public enum AgeVerificationMode {
	/** No age check. */
	NONE,
	/** Every delivery is checked. */
	ALWAYS,
	/** Only deliveries with an age-restricted (flagged) item are checked. */
	PROOF_OF_AGE;

	/**
	 * Builds a mode from the string literal used by the API: "always", "proof_of_age", anything
	 * else (including null) is NONE.
	 */
	public static AgeVerificationMode fromKey(String key) {
		if (key != null) {
			switch (key) {
				case "always":
					return ALWAYS;
				case "proof_of_age":
					return PROOF_OF_AGE;
			}
		}
		return NONE;
	}
}
