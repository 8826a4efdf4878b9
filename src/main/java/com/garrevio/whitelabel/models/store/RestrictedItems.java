package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeSegment;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * A time window: an opening segment of a store timetable, a table ordering segment, or the hours
 * in which age-restricted items may be sold.
 * <p>
 * The API sends each end either as an ISO-8601 date-time ("2024-05-03T12:00:00+01:00") or as a
 * time of day ("12:00" or "12:00:00"). A date-time is a fixed instant. A time of day is placed on
 * the day the window belongs to; a window with no day of its own (sale hours, table times) repeats
 * every day, so its checks compare times of day and an end at or before the start runs past
 * midnight (22:00 to 02:00).
 */
public final class RestrictedItems {

	private static final DateTimeFormatter TIME_PARSER = ISODateTimeFormat.localTimeParser();

	/**
	 * The start and end on the window's day (today's date for a daily window, taken when the store
	 * settings were loaded). startTime and endTime hold the same values as start and end.
	 */
	public final DateTime start;
	public final DateTime end;
	public final DateTime startTime;
	public final DateTime endTime;

	/**
	 * Set only for a daily window, whose checks use times of day.
	 */
	private final LocalTime dailyStart;
	private final LocalTime dailyEnd;

	/**
	 * A daily window from two API values, as for the restricted-item sale hours.
	 */
	public RestrictedItems(String start, String end) {
		this(start, end, null);
	}

	/**
	 * A daily window from a timetable segment, as for table ordering times.
	 */
	public RestrictedItems(JStoreTimeSegment segment) {
		this(segment.startTime, segment.endTime, null);
	}

	/**
	 * A segment of the timetable for the given day. With a null day it is a daily window.
	 */
	RestrictedItems(JStoreTimeSegment segment, LocalDate day) {
		this(segment.startTime, segment.endTime, day);
	}

	private RestrictedItems(String startValue, String endValue, LocalDate day) {
		LocalTime startOfDay = parseTimeOfDay(startValue);
		LocalTime endOfDay = parseTimeOfDay(endValue);
		LocalDate anchor = day != null ? day : LocalDate.now();

		DateTime from = startOfDay != null ? anchor.toDateTime(startOfDay) : parseDateTime(startValue);
		DateTime to = endOfDay != null ? anchor.toDateTime(endOfDay) : parseDateTime(endValue);
		// A segment that closes at or before it opens closes on the next day.
		if (from != null && to != null && endOfDay != null && !to.isAfter(from)) {
			to = to.plusDays(1);
		}

		this.start = from;
		this.end = to;
		this.startTime = from;
		this.endTime = to;

		boolean daily = day == null && startOfDay != null && endOfDay != null;
		this.dailyStart = daily ? startOfDay : null;
		this.dailyEnd = daily ? endOfDay : null;
	}

	/**
	 * Whether the time falls in the window; the start is included and the end is not.
	 */
	public boolean contains(DateTime time) {
		if (time == null) {
			return false;
		}
		if (dailyStart != null) {
			LocalTime t = time.toLocalTime();
			if (dailyStart.isBefore(dailyEnd)) {
				return !t.isBefore(dailyStart) && t.isBefore(dailyEnd);
			}
			// Runs past midnight (or all day when start equals end).
			return !t.isBefore(dailyStart) || t.isBefore(dailyEnd);
		}
		return start != null && end != null && !time.isBefore(start) && time.isBefore(end);
	}

	/**
	 * Same check as contains.
	 */
	public boolean includes(DateTime time) {
		return contains(time);
	}

	/**
	 * Same check as contains.
	 */
	public boolean isAvailableAt(DateTime time) {
		return contains(time);
	}

	/**
	 * A "HH:mm" or "HH:mm:ss" value, or null for anything else (such as a full date-time).
	 */
	private static LocalTime parseTimeOfDay(String value) {
		if (value == null) {
			return null;
		}
		String trimmed = value.trim();
		// A value carrying a date ("2024-05-03T12:00") is a date-time.
		if (trimmed.indexOf('T') >= 0 || (trimmed.length() > 4 && trimmed.charAt(4) == '-')) {
			return null;
		}
		try {
			return TIME_PARSER.parseLocalTime(trimmed);
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	private static DateTime parseDateTime(String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		try {
			return new DateTime(value.trim());
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "{start=" + start + ", end=" + end + "}";
	}
}
