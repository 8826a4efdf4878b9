/*
 * Stand-in for com.google.android.gms.maps.GoogleMap of Google Maps (play-services-maps, a
 * rendering service that can't be had here). Nothing is drawn: the map keeps its markers and its
 * camera in memory and works the camera out in Web Mercator, as the real map does (a world
 * 256 dp wide at zoom 0, zoom 2 to 21). The size used is that of the map view once laid out, or a
 * 256 dp square before. animateCamera moves at once. Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final double TILE_DP = 256.0;
    private static final int DEFAULT_SIZE_DP = 256;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. The camera stays where it is. */
    public void clear() {
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = resolve(update);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** There are no tiles to load, so the callback runs on the next pass of the main thread. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
        }
    }

    public Projection getProjection() {
        double worldDp = TILE_DP * Math.pow(2, camera.zoom);
        double centreX = x(camera.target.longitude) * worldDp;
        double centreY = y(camera.target.latitude) * worldDp;
        double halfWidth = widthDp() / 2.0;
        double halfHeight = heightDp() / 2.0;

        LatLng southwest = new LatLng(latitude((centreY + halfHeight) / worldDp), longitude((centreX - halfWidth) / worldDp));
        LatLng northeast = new LatLng(latitude((centreY - halfHeight) / worldDp), longitude((centreX + halfWidth) / worldDp));
        return new Projection(new VisibleRegion(new LatLngBounds(southwest, northeast)));
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.bounds == null) {
            return new CameraPosition(update.target, clampZoom(update.zoom));
        }

        LatLngBounds bounds = update.bounds;
        double paddingDp = update.padding / density();
        double width = widthDp() - 2 * paddingDp;
        double height = heightDp() - 2 * paddingDp;
        if (width <= 0 || height <= 0) {
            // The real map refuses a padding that leaves no room as well.
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): View size is too small after padding is applied.");
        }

        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        if (lngFraction < 0) lngFraction += 1.0;
        double latFraction = y(bounds.southwest.latitude) - y(bounds.northeast.latitude);

        double zoomX = lngFraction > 0 ? log2(width / TILE_DP / lngFraction) : MAX_ZOOM;
        double zoomY = latFraction > 0 ? log2(height / TILE_DP / latFraction) : MAX_ZOOM;
        return new CameraPosition(bounds.getCenter(), clampZoom((float) Math.min(zoomX, zoomY)));
    }

    private double density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private double widthDp() {
        return view.getWidth() > 0 ? view.getWidth() / density() : DEFAULT_SIZE_DP;
    }

    private double heightDp() {
        return view.getHeight() > 0 ? view.getHeight() / density() : DEFAULT_SIZE_DP;
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** Longitude to 0..1 across the world. */
    private static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to 0..1 down the world (Mercator). */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    private static double latitude(double y) {
        double n = Math.PI * (1 - 2 * y);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
