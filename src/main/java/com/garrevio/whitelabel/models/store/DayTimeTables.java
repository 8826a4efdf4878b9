package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeTableNormal;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A store's timetable for several days ("storeDays"), used by the working-days order time models.
 */
public final class DayTimeTables {

	/**
	 * The days in date order. schedules and days are the same array.
	 */
	public final DaySchedule[] schedules;
	public final DaySchedule[] days;

	public DayTimeTables(JStoreTimeTableNormal[] timeTables, int slotWindowMins) {
		List<DaySchedule> list = new ArrayList<>(timeTables.length);
		for (JStoreTimeTableNormal timeTable : timeTables) {
			if (timeTable != null) {
				list.add(new DaySchedule(timeTable, slotWindowMins));
			}
		}
		DaySchedule[] sorted = list.toArray(new DaySchedule[0]);
		Arrays.sort(sorted, new Comparator<DaySchedule>() {
			@Override
			public int compare(DaySchedule a, DaySchedule b) {
				return a.date.compareTo(b.date);
			}
		});
		this.schedules = sorted;
		this.days = sorted;
	}

	/**
	 * The first day on which an order placed now, ready after leadTimeMins, can be handed over:
	 * the first day from that time onwards with an open or later segment for the mode. Closing
	 * days are skipped. Null when no listed day qualifies.
	 */
	public DaySchedule findDaySchedule(boolean forDelivery, int leadTimeMins) {
		DateTime ready = AppUtils.now().plusMinutes(leadTimeMins);
		LocalDate readyDay = ready.toLocalDate();
		for (DaySchedule day : schedules) {
			if (day.date.isBefore(readyDay)) {
				continue;
			}
			DateTime from = day.date.isAfter(readyDay) ? day.date.toDateTimeAtStartOfDay(ready.getZone()) : ready;
			if (day.getNextSlot(forDelivery, from) != null) {
				return day;
			}
		}
		return null;
	}

	/**
	 * The day whose timetable has the store open for the mode at the given time (a segment running
	 * past midnight belongs to the day it opened on), or null when closed then.
	 */
	public DaySchedule getTimeTableAt(boolean forDelivery, DateTime time) {
		if (time == null) {
			return null;
		}
		for (DaySchedule schedule : schedules) {
			if (schedule.isOpenAt(forDelivery, time)) {
				return schedule;
			}
		}
		return null;
	}
}
