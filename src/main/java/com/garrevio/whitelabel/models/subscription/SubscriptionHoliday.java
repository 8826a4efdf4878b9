/*
 * Keeps one subscription holiday's id and its start and end dates as received yyyy-MM-dd strings,
 * parsing them only to build a display range. Only the id and the two strings are parcelled.
 */
package com.garrevio.whitelabel.models.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;

@SuppressWarnings("WeakerAccess")
public final class SubscriptionHoliday implements Parcelable
{
    public final int id;
    public final String start;
    public final String end;

    /**
     * Field initializers, so each instance, parcelled ones included, builds its own formatters.
     */
    private final org.joda.time.format.DateTimeFormatter isoFormatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");
    private final org.joda.time.format.DateTimeFormatter displayFormatter = org.joda.time.format.DateTimeFormat.forPattern("MMMM d, yyyy");

    protected SubscriptionHoliday(Parcel in)
    {
        // Reads in the order writeToParcel writes.
        id    = in.readInt();
        start = in.readString();
        end   = in.readString();
    }

    public SubscriptionHoliday(UCGetSubscriptionHolidays.JSubscriptionHoliday holiday) {

        this.id    = holiday.id;
        this.start = holiday.start;
        this.end   = holiday.end;
    }

    public String getFormattedRange()
    {
        // Missing either date gives an empty range rather than a parse error.
        if (start == null || end == null) {
            return "";
        }

        // A string not in yyyy-MM-dd form throws IllegalArgumentException, which is not caught
        // here.
        org.joda.time.DateTime s = org.joda.time.DateTime.parse(start, isoFormatter);
        org.joda.time.DateTime e = org.joda.time.DateTime.parse(end, isoFormatter);

        // Prints full month name, unpadded day and four-digit year, joined by a spaced dash; month
        // names follow the formatter's default locale.
        return displayFormatter.print(s) + " - " + displayFormatter.print(e);
    }

    public static final Creator<SubscriptionHoliday> CREATOR = new Creator<SubscriptionHoliday>() {
        @Override public SubscriptionHoliday createFromParcel(Parcel in)         { return new SubscriptionHoliday(in); }
        @Override public SubscriptionHoliday[] newArray(int size)                { return new SubscriptionHoliday[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(start);
        dest.writeString(end);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
