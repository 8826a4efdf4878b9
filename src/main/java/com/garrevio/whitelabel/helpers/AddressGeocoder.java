/*
 * Turns a location's latitude and longitude into at most one address through the platform
 * Geocoder, logging each I/O failure and returning null once both attempts have thrown.
 */
package com.garrevio.whitelabel.helpers;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.garrevio.whitelabel.WhitelabelApp;

import java.io.IOException;
import java.util.List;

public final class AddressGeocoder {
    private final Geocoder geocoder;

    public AddressGeocoder(WhitelabelApp context){
        geocoder = new Geocoder(context);
    }

    public List<Address> findAddresses(Location location) {
        // two attempts before giving up
        for (int i = 0; i < 2; i++) {
            try {
                // Any normal return, even an empty list, ends the loop at once; only an
                // IOException leads to a second try.
                return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException ioException) {
                timber.log.Timber.e(ioException, "geocoder failed with message: %s", ioException.getMessage());
                timber.log.Timber.w("attempts remaining: %s", (1 - i));
            }
        }

        return null;
    }
}
