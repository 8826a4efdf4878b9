/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor of Google Maps
 * (play-services-maps, a rendering service that can't be had here). Holds a marker image: a
 * bitmap or a drawable resource id.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
