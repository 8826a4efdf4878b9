/*
 * Stand-in for com.google.android.gms.maps.model.Marker of Google Maps (play-services-maps, a
 * rendering service that can't be had here). Keeps its position, title and icon in memory.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    /** Used by the stand-in GoogleMap when a marker is added. */
    public Marker(MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("no position is set");
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
