/*
 * Kinds of business place, each tied to the label the API sends; fromLabel maps a label back to
 * its constant.
 */
package com.garrevio.whitelabel.models.store;

public enum StoreType {
	TAKEAWAY("takeaway"),
	STORE("store"),
	RESTAURANT("restaurant"),
	DROP_POINT("drop_point"),
	COLLECTION_POINT("collection_point"),
	BRANCH("branch"),
	TAKEOUT("take-out"),
	BAR("bar"),
	ROUTE("route"),
	STAND("stand"),
	HOTEL("hotel"),
	HOSPITAL("hospital"),
	CAFE("cafe");

	public final String label;

	StoreType(String label) {
		this.label = label;
	}

	/**
	 * Matching ignores case, so "Take-Out" gives TAKEOUT; a null or unknown label matches nothing
	 * and throws EnumConstantNotPresentException.
	 */
	public static StoreType fromLabel(String label) {
        for (StoreType storeType : values()) {
            if (storeType.label.equalsIgnoreCase(label)) {
                return storeType;
            }
        }

        throw new EnumConstantNotPresentException(StoreType.class, label);
	}
}
