package com.garrevio.whitelabel.models.address;

import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;

/**
 * A store that delivers to a saved address, from the address's "deliveryStores".
 */
public final class AddressZone {
	public final int storeId;
	/**
	 * The delivery cost from this store to the address. Store choice prefers the lowest, and it is
	 * compared with the basket's delivery threshold.
	 */
	public final double distance;

	public AddressZone(UCGetMemberDeliveryAddresses.JDeliveryStore store) {
		storeId = store.id;
		distance = store.cost;
	}
}
