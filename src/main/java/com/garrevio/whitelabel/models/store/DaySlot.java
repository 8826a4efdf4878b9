package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JSubscriptionDay;

import org.joda.time.LocalDate;

import java.util.Set;
import java.util.TreeSet;

/**
 * Whether a subscription runs deliveries and collections on one weekday.
 * <p>
 * Weekdays are numbered as in ISO-8601 and Joda-Time: 1 is Monday and 7 is Sunday. The API uses
 * the same numbers; a 0 from it is read as Sunday.
 */
public final class DaySlot {

	/**
	 * delivery and forDelivery hold the same value, as do collection and forCollection.
	 */
	public final boolean delivery;
	public final boolean collection;
	public final boolean forDelivery;
	public final boolean forCollection;

	public DaySlot(JSubscriptionDay day) {
		this.delivery = day.delivery;
		this.collection = day.collection;
		this.forDelivery = day.delivery;
		this.forCollection = day.collection;
	}

	/**
	 * Whether this day serves the mode.
	 */
	public boolean serves(boolean forDelivery) {
		return forDelivery ? delivery : collection;
	}

	/**
	 * The weekday number to send to the API for a weekday of the app (1 to 7). Null for a number
	 * that is no weekday.
	 */
	public static Integer toRequestWeekday(int weekday) {
		if (weekday == 0) {
			return 7;
		}
		return weekday >= 1 && weekday <= 7 ? weekday : null;
	}

	/**
	 * The app's weekday (1 to 7) for a weekday number from the API; null stays null and 0 is
	 * Sunday (7). Other values are passed on unchanged.
	 */
	public static Integer toWeekdayNumber(Integer apiWeekday) {
		if (apiWeekday == null) {
			return null;
		}
		return apiWeekday == 0 ? 7 : apiWeekday;
	}

	/**
	 * The weekdays' full names in the device language, Monday first and comma separated, e.g.
	 * "Monday, Thursday". Nulls and numbers outside 1 to 7 are left out.
	 */
	public static String formatDays(Set<Integer> weekdays) {
		StringBuilder sb = new StringBuilder();
		if (weekdays != null) {
			Set<Integer> sorted = new TreeSet<>();
			for (Integer weekday : weekdays) {
				if (weekday != null && weekday >= 1 && weekday <= 7) {
					sorted.add(weekday);
				}
			}
			LocalDate today = new LocalDate();
			for (Integer weekday : sorted) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(today.withDayOfWeek(weekday).dayOfWeek().getAsText());
			}
		}
		return sb.toString();
	}

	/**
	 * Same text as formatDays.
	 */
	public static String formatWeekdays(Set<Integer> weekdays) {
		return formatDays(weekdays);
	}
}
