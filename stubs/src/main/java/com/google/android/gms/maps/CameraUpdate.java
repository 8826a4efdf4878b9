/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate of Google Maps (play-services-maps, a
 * rendering service that can't be had here). Either a target with a zoom, or bounds to fit with a
 * padding in pixels; the map works out the camera from it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
