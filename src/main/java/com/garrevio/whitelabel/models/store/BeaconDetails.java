/*
 * Immutable holder for a beacon's udid, major, minor and identifier, each copied from the given
 * UCGetBusinessProfile.JBeacon.
 */
package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

public final class BeaconDetails {
	public final String udid;
	public final int major;
	public final int minor;
	public final String identifier;

	public BeaconDetails(UCGetBusinessProfile.JBeacon beacon) {
		udid = beacon.udid;
		major = beacon.major;
		minor = beacon.minor;
		identifier = beacon.identifier;
	}
}
