package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeSegment;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeTableNormal;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * One day of a store's timetable: its delivery and collection opening segments, sorted by start.
 * The single "storeTimes" timetable is today's; each "storeDays" entry has its own date.
 * <p>
 * A day with a holiday message is a closing day: it keeps its segments, but nothing is open or
 * orderable on it.
 */
public final class DaySchedule {

	/**
	 * The day this timetable covers ("date", "yyyy-MM-dd"); today when the API sends none.
	 */
	public final LocalDate date;

	/**
	 * The holiday message of a closing day, null on a normal day.
	 */
	public final String holidayMessage;

	/**
	 * deliverySlots and deliverySegments are the same array, as are collectionSlots and
	 * collectionSegments. Never null; empty when the day has no segments for that mode.
	 */
	public final RestrictedItems[] deliverySlots;
	public final RestrictedItems[] collectionSlots;
	public final RestrictedItems[] deliverySegments;
	public final RestrictedItems[] collectionSegments;

	/**
	 * Length in minutes of one order time slot (the business's order request window).
	 */
	public final int slotWindowMins;

	public DaySchedule(JStoreTimeTableNormal timeTable, int slotWindowMins) {
		this.date = parseDate(timeTable.date);
		this.holidayMessage = timeTable.holidayMessage != null && !timeTable.holidayMessage.trim().isEmpty()
				? timeTable.holidayMessage
				: null;
		this.deliverySlots = toSegments(timeTable.deliveryTimes, date);
		this.collectionSlots = toSegments(timeTable.collectionTimes, date);
		this.deliverySegments = deliverySlots;
		this.collectionSegments = collectionSlots;
		this.slotWindowMins = slotWindowMins;
	}

	/**
	 * Whether the store is open for the mode at the given time.
	 */
	public boolean isOpenAt(boolean forDelivery, DateTime time) {
		return getSlotAt(forDelivery, time) != null;
	}

	/**
	 * Same check as isOpenAt.
	 */
	public boolean isAvailableAt(boolean forDelivery, DateTime time) {
		return isOpenAt(forDelivery, time);
	}

	/**
	 * The segment open at the given time, or null when closed then.
	 */
	public RestrictedItems getSlotAt(boolean forDelivery, DateTime time) {
		if (holidayMessage != null || time == null) {
			return null;
		}
		for (RestrictedItems segment : segments(forDelivery)) {
			if (segment.contains(time)) {
				return segment;
			}
		}
		return null;
	}

	/**
	 * The segment open at the given time or, failing that, the next one to open that day. Null
	 * once the last segment has closed.
	 */
	public RestrictedItems getNextSegment(boolean forDelivery, DateTime time) {
		if (holidayMessage != null || time == null) {
			return null;
		}
		for (RestrictedItems segment : segments(forDelivery)) {
			if (segment.end != null && time.isBefore(segment.end)) {
				return segment;
			}
		}
		return null;
	}

	/**
	 * The earliest time from the given time at which the store is open: the time itself inside a
	 * segment, otherwise the start of the next segment. Null once the last segment has closed.
	 */
	public DateTime getNextSlot(boolean forDelivery, DateTime time) {
		RestrictedItems segment = getNextSegment(forDelivery, time);
		if (segment == null) {
			return null;
		}
		return segment.start != null && segment.start.isAfter(time) ? segment.start : time;
	}

	/**
	 * The first time, from now on, at which the store is open for the mode.
	 */
	public DateTime getFirstSlotTime(boolean forDelivery) {
		DateTime now = AppUtils.now();
		DateTime dayStart = date.toDateTimeAtStartOfDay(now.getZone());
		return getNextSlot(forDelivery, now.isBefore(dayStart) ? dayStart : now);
	}

	/**
	 * The first time an order placed now could be handed over. The order is ready after the build
	 * time (plus the delivery time for delivery) and the advance order delay; within a segment it
	 * can be no earlier than the segment start plus the build (and delivery) time. The result is
	 * rounded up to 5 minutes. Under the order-now models (timetable hours only) the store must be
	 * open now. Null when no segment that day can take the order.
	 */
	public DateTime getSlotTime(boolean forDelivery, int buildTimeMins, int deliveryTimeMins, int advancedOrderDelayMins, OrderTimeModel orderTimeModel) {
		DateTime now = AppUtils.now();
		if ((orderTimeModel == OrderTimeModel.TIMETABLE_HOURS_ONLY || orderTimeModel == OrderTimeModel.TIMETABLE_HOURS_ONLY_ASAP)
				&& !isOpenAt(forDelivery, now)) {
			return null;
		}

		int preparationMins = buildTimeMins + (forDelivery ? deliveryTimeMins : 0);
		DateTime earliest = now.plusMinutes(preparationMins + advancedOrderDelayMins);
		DateTime dayStart = date.toDateTimeAtStartOfDay(now.getZone());
		if (earliest.isBefore(dayStart)) {
			earliest = dayStart;
		}

		if (holidayMessage != null) {
			return null;
		}
		for (RestrictedItems segment : segments(forDelivery)) {
			if (segment.start == null || segment.end == null || !earliest.isBefore(segment.end)) {
				continue;
			}
			DateTime segmentEarliest = segment.start.plusMinutes(preparationMins);
			DateTime slot = segmentEarliest.isAfter(earliest) ? segmentEarliest : earliest;
			slot = AppUtils.roundToInterval(slot, 5);
			if (slot.isBefore(segment.end)) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * Whether this day can be picked for an order counted from the given time: it is that day or a
	 * later one, it is not a closing day, and it has a segment for the mode that is still open at
	 * that time on the same day.
	 */
	public boolean isAvailableOn(boolean forDelivery, DateTime time) {
		if (time == null || holidayMessage != null) {
			return false;
		}
		LocalDate day = time.toLocalDate();
		if (date.isBefore(day)) {
			return false;
		}
		if (date.isAfter(day)) {
			return segments(forDelivery).length > 0;
		}
		return getNextSegment(forDelivery, time) != null;
	}

	private RestrictedItems[] segments(boolean forDelivery) {
		return forDelivery ? deliverySlots : collectionSlots;
	}

	private static LocalDate parseDate(String value) {
		if (value != null && !value.trim().isEmpty()) {
			try {
				return LocalDate.parse(value.trim().length() > 10 ? value.trim().substring(0, 10) : value.trim());
			} catch (IllegalArgumentException ex) {
				timber.log.Timber.w("unreadable timetable date %s", value);
			}
		}
		return LocalDate.now();
	}

	/**
	 * Entries whose start or end cannot be read are dropped.
	 */
	private static RestrictedItems[] toSegments(JStoreTimeSegment[] source, LocalDate day) {
		if (source == null) {
			return new RestrictedItems[0];
		}
		List<RestrictedItems> result = new ArrayList<>(source.length);
		for (JStoreTimeSegment segment : source) {
			if (segment == null) {
				continue;
			}
			RestrictedItems item = new RestrictedItems(segment, day);
			if (item.start != null && item.end != null) {
				result.add(item);
			}
		}
		RestrictedItems[] sorted = result.toArray(new RestrictedItems[0]);
		Arrays.sort(sorted, new Comparator<RestrictedItems>() {
			@Override
			public int compare(RestrictedItems a, RestrictedItems b) {
				return a.start.compareTo(b.start);
			}
		});
		return sorted;
	}
}
