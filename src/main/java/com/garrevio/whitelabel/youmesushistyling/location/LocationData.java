package com.garrevio.whitelabel.youmesushistyling.location;

import android.location.Location;

import androidx.annotation.Keep;

/**
 * One position of the driver as sent in updateDriverLocation's "locations": coordinates in
 * degrees, accuracy in metres and the time of the fix (ISO 8601, UTC).
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@Keep
public final class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public String time;

    public LocationData(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
        long fixTime = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        this.time = new org.joda.time.DateTime(fixTime, org.joda.time.DateTimeZone.UTC).toString();
    }
}
