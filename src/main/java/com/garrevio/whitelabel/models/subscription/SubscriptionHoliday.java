package com.garrevio.whitelabel.models.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;

/**
 * Start and end are strings parsed with the "yyyy-MM-dd" pattern. Only id, start and end are
 * parcelled.
 */
@SuppressWarnings("WeakerAccess")
public final class SubscriptionHoliday implements Parcelable
{
    public final int id;
    public final String start;
    public final String end;

    /**
     * The formatters are per-instance field initialisers, so they are recreated after unparcelling
     * and never written to the parcel.
     */
    private final org.joda.time.e.b_2 isoFormatter = org.joda.time.e.a_2.a("yyyy-MM-dd");
    private final org.joda.time.e.b_2 displayFormatter = org.joda.time.e.a_2.a("MMMM d, yyyy");

    protected SubscriptionHoliday(Parcel in)
    {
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
        // If either bound is missing, this returns an empty string instead of half a range.
        if (start == null || end == null) {
            return "";
        }

        org.joda.time.b_2 s = org.joda.time.b_2.a(start, isoFormatter);
        org.joda.time.b_2 e = org.joda.time.b_2.a(end, isoFormatter);

        return displayFormatter.a(s) + " - " + displayFormatter.a(e);
    }

    public static final Creator<SubscriptionHoliday> CREATOR = new Creator<SubscriptionHoliday>() {
        @Override public SubscriptionHoliday createFromParcel(Parcel in)         { return new SubscriptionHoliday(in); }
        @Override public SubscriptionHoliday[] newArray(int size)                { return new SubscriptionHoliday[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(start);
        dest.writeString(end);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
