package com.garrevio.whitelabel.models.driver;

import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;

/**
 * A kind of identity document a driver can check to prove a customer's age. Id 0 is the option
 * that no accepted document was shown.
 */
public final class DriverIdType {
	private final int id;
	private final String name;

	public DriverIdType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public DriverIdType(JDriverAppSettings.JDobIDType idType) {
		this(idType.id, idType.name);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
