/*
 * Stand-in for com.google.android.gms.maps.model.VisibleRegion of Google Maps
 * (play-services-maps, a rendering service that can't be had here). Only the member the app reads.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
