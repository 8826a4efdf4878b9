package com.garrevio.whitelabel.models.store;

public enum OrderTimeModel {
	TIMETABLE_HOURS_ONLY,
	TIMETABLE_HOURS_ONLY_ASAP,
	PREORDER_SAME_DAY,
	PREORDER_NEXT_SEGMENT,
	NEXT_WORKING_DAYS,
	NEXT_WORKING_DAYS_WITHOUT_SELECT,
	SUBSCRIPTION;

	/**
	 * Builds an order time model from the string literal used by the API.
	 * @return Return an order time model from the string literal used by the API.
	 * @throws EnumConstantNotPresentException if the literal does not match one of the enum cases.
	 */
	public static OrderTimeModel fromKey(String key) {
		// There is no null guard here. A null key throws NullPointerException from the string
		// switch, not EnumConstantNotPresentException. Keys must match exactly, including case.
		switch (key) {
			case "timetable_hours_only":
				return TIMETABLE_HOURS_ONLY;
			// The API key ending in "no_preorder" maps to TIMETABLE_HOURS_ONLY_ASAP.
			case "timetable_hours_only_no_preorder":
				return TIMETABLE_HOURS_ONLY_ASAP;
			case "preorder_same_day":
				return PREORDER_SAME_DAY;
			case "preorder_next_segment":
				return PREORDER_NEXT_SEGMENT;
			case "next_working_days":
				return NEXT_WORKING_DAYS;
			case "next_working_days_without_select":
				return NEXT_WORKING_DAYS_WITHOUT_SELECT;
			case "subscription":
				return SUBSCRIPTION;
			default:
				throw new EnumConstantNotPresentException(OrderTimeModel.class, key);
		}
	}
}
