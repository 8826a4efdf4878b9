/*
 * Pairs a calendar date with the store's schedule for that day so it can be offered in the date
 * picker list. The label is the locale's full-date text, and toString returns the same text so
 * list widgets display it. formatDate prints the date as a year-month-day string for the order
 * request.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import com.garrevio.whitelabel.models.store.DaySchedule;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class DateOption {
    private static final DateTimeFormatter displayFormatter = DateTimeFormat.fullDate();

    private LocalDate date;
    private DaySchedule timeSegment;

    public DateOption(LocalDate date, DaySchedule timeSegment) {
        this.date = date;
        this.timeSegment = timeSegment;
    }

    public DaySchedule getTimeSegment() {
        return timeSegment;
    }

    public String getLabel() {
        return date.toString(displayFormatter);
    }

    public String formatDate(final String timeZoneId) {
        return DateTimeFormat.forPattern("YYYY-MM-dd").withZone(DateTimeZone.forID(timeZoneId)).print(date);
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
