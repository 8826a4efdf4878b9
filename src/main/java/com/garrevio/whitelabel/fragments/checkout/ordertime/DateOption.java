package com.garrevio.whitelabel.fragments.checkout.ordertime;

import com.garrevio.whitelabel.models.store.DaySchedule;

import org.joda.time.e.a_2;
import org.joda.time.e.b_2;
import org.joda.time.f_2;
import org.joda.time.n;

/**
 * Pairs a calendar date with the day schedule its time slots are built from.
 */
public class DateOption {
    private static final b_2 displayFormatter = a_2.d();

    private n date;
    private DaySchedule timeSegment;

    public DateOption(n date, DaySchedule timeSegment) {
        this.date = date;
        this.timeSegment = timeSegment;
    }

    public DaySchedule getTimeSegment() {
        return timeSegment;
    }

    /**
     * The label is both the picker text (through toString) and the key used to match the selected
     * date.
     */
    public String getLabel() {
        return date.a(displayFormatter);
    }

    public String formatDate(final String timeZoneId) {
        return a_2.a("YYYY-MM-dd").a(f_2.a(timeZoneId)).a(date);
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
