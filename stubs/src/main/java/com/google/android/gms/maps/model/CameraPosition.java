/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition of Google Maps
 * (play-services-maps, a rendering service that can't be had here). Where the camera looks and at
 * which zoom.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
