/*
 * Holds a start time, an optional end time and an ASAP flag, and turns them into "HH:mm" text such
 * as "12:30 - 13:00 (ASAP)".
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OrderTimeSlot {

    private org.joda.time.DateTime start, end;
    private boolean asap;

    public OrderTimeSlot(org.joda.time.DateTime start, org.joda.time.DateTime end, boolean asap) {
        this.start = start;
        this.end = end;
        this.asap = asap;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public String format() {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm").withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        // A null end prints only the start, e.g. "12:30". The " (ASAP)" suffix is added only here,
        // not in formatInTimeZone.
        return fmt.print(start) + (end != null ? " - " + fmt.print(end) : "") + (asap ? " (ASAP)" : "");
    }

    public String formatInTimeZone(String timezone) {
        // Joda's forID throws IllegalArgumentException for a zone id it does not recognise.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm").withZone(DateTimeZone.forID(timezone));
        return fmt.print(start) + (end != null ? " - " + fmt.print(end) : "");
    }

    public boolean isAsap() {
        return asap;
    }

    @Override
    public String toString() {
        return format();
    }
}
