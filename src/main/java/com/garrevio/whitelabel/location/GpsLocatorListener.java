/*
 * Callbacks through which GpsLocator reports a fix or why it got none.
 */
package com.garrevio.whitelabel.location;

import android.location.Location;

public interface GpsLocatorListener {
    void onLocationUnavailable();

    void onLocationReceived(Location location);

    void onGpsDisabled();

    void onPermissionDenied();
}
