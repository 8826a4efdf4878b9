/*
 * Turns the server's ISO 8601 date-time strings into display time and date text through one shared
 * instance. Each public formatter parses with parseDateTime, which tries the SimpleDateFormat
 * pattern first and Joda's ISO parser second, and then formats the resulting Date with a fixed
 * pattern. When neither parser accepts a string, the formatter prints the stack trace and returns
 * null.
 */
package com.garrevio.whitelabel;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private static final DateFormatter INSTANCE = new DateFormatter();

    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;

    private DateFormatter() {
        // No time zone or locale is given, so these formats use the device defaults when
        // formatting.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        this.timeFormat = new SimpleDateFormat("h:mm a");
        this.dateFormat = new SimpleDateFormat("MM/dd/yy");

        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        // Fixes the markers to these two strings whatever the locale, so 14:05 shows as "2:05 PM".
        symbols.setAmPmStrings(new String[]{"AM", "PM"});
        timeFormat.setDateFormatSymbols(symbols);
    }

    public static DateFormatter getInstance() {
        return INSTANCE;
    }

    public String formatTime(String datetime) {
        try {
            Date date = parseDateTime(datetime);
            return timeFormat.format(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public String formatDate(String datetime) {
        try {
            Date date = parseDateTime(datetime);
            return dateFormat.format(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The server's ISO 8601 times end in "Z" or "+01:00". Where SimpleDateFormat's zone letters
     * do not read those (the JVM's java.text reads only "+0100"), Joda's ISO parser reads them.
     */
    private Date parseDateTime(String datetime) throws ParseException {
        try {
            return dateTimeFormat.parse(datetime);
        } catch (ParseException ex) {
            try {
                return org.joda.time.format.ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(datetime).toDate();
            } catch (IllegalArgumentException notIso) {
                // The original ParseException is rethrown, so callers handle a single checked
                // exception type.
                throw ex;
            }
        }
    }

    public String formatDateTime(String datetime, String separator) {
        // Time comes before date, joined by separator, and each half parses the string on its own.
        return formatTime(datetime) + separator + formatDate(datetime);
    }

    public String currentTimestamp(long offset) {
        Calendar now = Calendar.getInstance();
        // Formats the current time, shifted by offset milliseconds, in the device's default time zone.
        return dateTimeFormat.format(new Date(now.getTimeInMillis() + offset));
    }

}
