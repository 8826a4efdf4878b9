package com.garrevio.whitelabel.models.addresses;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.models.address.AddressZone;

/**
 * A delivery address: one of the member's saved addresses, or a result of an address look-up
 * (id -1, no zones).
 */
public final class Address2 implements Parcelable {
	/**
	 * The saved address id, or -1 for an address that is not saved.
	 */
	public final int id;
	/**
	 * addressLine1 and line1 hold the same value, as do addressLine2 and line2.
	 */
	public final String addressLine1;
	public final String addressLine2;
	public final String line1;
	public final String line2;
	public final String town;
	public final String postcode;
	/**
	 * Set by the API on an address the member's subscription uses; it cannot then be changed or
	 * removed.
	 */
	public final boolean locked;
	/**
	 * The stores that deliver to the address; null when none are known.
	 */
	public final AddressZone[] zones;

	public Address2(int id, String addressLine1, String addressLine2, String town, String postcode) {
		this(id, addressLine1, addressLine2, town, postcode, false, null);
	}

	public Address2(UCGetMemberDeliveryAddresses.JMemberDeliveryAddress address) {
		this(address.id, address.address1, address.address2, address.city, address.postcode,
				address.locked, toZones(address.deliveryStores));
	}

	private Address2(int id, String addressLine1, String addressLine2, String town, String postcode, boolean locked, AddressZone[] zones) {
		this.id = id;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.line1 = addressLine1;
		this.line2 = addressLine2;
		this.town = town;
		this.postcode = postcode;
		this.locked = locked;
		this.zones = zones;
	}

	private static AddressZone[] toZones(UCGetMemberDeliveryAddresses.JDeliveryStore[] stores) {
		if (stores == null) {
			return null;
		}
		AddressZone[] zones = new AddressZone[stores.length];
		for (int i = 0; i < stores.length; i++) {
			zones[i] = new AddressZone(stores[i]);
		}
		return zones;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only the address itself is written; zones are not, so a parcelled copy has none.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order must match the read order in the Parcel constructor.
		parcel.writeInt(id);
		parcel.writeString(addressLine1);
		parcel.writeString(addressLine2);
		parcel.writeString(town);
		parcel.writeString(postcode);
		parcel.writeInt(locked ? 1 : 0);
	}

	private Address2(Parcel parcel) {
		this(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
				parcel.readString(), parcel.readInt() == 1, null);
	}

	public static final Parcelable.Creator<Address2> CREATOR = new Parcelable.Creator<Address2>() {
		@Override public Address2 createFromParcel(Parcel parcel) { return new Address2(parcel); }
		@Override public Address2[] newArray(int size) { return new Address2[size]; }
	};

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String part : new String[]{addressLine1, addressLine2, town, postcode}) {
			if (part != null && !part.trim().isEmpty()) {
				if (sb.length() > 0) sb.append(", ");
				sb.append(part.trim());
			}
		}
		return sb.toString();
	}
}
