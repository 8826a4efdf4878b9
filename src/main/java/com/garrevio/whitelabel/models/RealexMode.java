package com.garrevio.whitelabel.models;

/**
 * Realex account mode. Only live and test take payments; live uses the live HPP endpoint and
 * every other mode the sandbox. The constant names are the API keys of "realexMode", and they are
 * also passed between screens by name().
 */
public enum RealexMode {
	disabled,
	test,
	live;

	/**
	 * Builds a Realex mode from the string literal used by the API. Matching is exact.
	 * @return the mode, or null if the literal is null or does not match one of the enum cases.
	 */
	public static RealexMode fromKey(String key) {
		if (key != null) {
			for (RealexMode mode : values()) {
				if (mode.name().equals(key)) {
					return mode;
				}
			}
		}
		return null;
	}
}
