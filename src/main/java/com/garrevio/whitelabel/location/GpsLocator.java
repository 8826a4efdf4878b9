/*
 * Obtains one device location for an activity, with progress shown under the "gps" key. The
 * constructor connects a Play services location client only when the GPS provider is on; otherwise
 * it shows an error dialog and reports onGpsDisabled. After connecting, a missing fine-location
 * permission is requested through a listener registered on the activity. Live fused updates are
 * then started, and the cached last location is used at once if there is one; if not, a 10-second
 * timeout is scheduled. The first fix removes the updates, disconnects the client and reports it,
 * while refusal, timeout or connection failure report the matching listener method instead.
 */
package com.garrevio.whitelabel.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;

import javax.inject.Inject;

import logging.core.Logger;

import uk.co.hungrrr.foodappe.R;

public final class GpsLocator implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Filled by the component injection in the constructor, before the progress indicator is shown
     * under the "gps" key.
     */
    @Inject ProgressHandler tracker;

    private final WhitelabelActivity activity;
    private final GoogleApiClient apiClient;
    private final GpsLocatorListener listener;
    /**
     * Asks for high-accuracy fixes every 100 ms; updates are removed as soon as the first fix
     * arrives.
     */
    private final LocationRequest locationRequest = new LocationRequest().setInterval(100L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    /**
     * Set when a fix is delivered, so a timeout that fires later does not also report the location
     * as unavailable.
     */
    private boolean located = false;


    public GpsLocator(WhitelabelActivity activity, GpsLocatorListener listener) {
        this.activity= activity;
        this.listener = listener;
        // Must run before tracker.show below, or tracker would still be null there.
        AppComponentHolder.getComponent().inject(this);

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; when it is off, apiClient stays null and none of the
        // client callbacks can run.
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            apiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            tracker.show(R.string.progress_gps, "gps");
            // Connecting is asynchronous; onConnected or onConnectionFailed is called later.
            apiClient.connect();
        } else {
            activity.createErrorDialog(R.string.gps_dialog_location_disabled_title, R.string.gps_dialog_location_disabled_body, null);
            apiClient = null;
            listener.onGpsDisabled();
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Only fine location is checked here; when it is missing, the request below asks for both
        // fine and coarse location.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.OnRequestPermissionsResultCallback permissionListener = new ActivityCompat.OnRequestPermissionsResultCallback() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    // Results for any other request are ignored; this code matches the one passed
                    // to requestPermissions below.
                    if (requestCode == 54927) {
                        // Both results must be granted, in request order fine then coarse; any
                        // refusal, or an array shorter than two, counts as denial.
                        if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            requestLocation();
                        } else {
                            onPermissionRefused();
                            apiClient.disconnect();
                            listener.onPermissionDenied();
                        }
                        // Removed once handled, so this listener reacts to a single permission
                        // result.
                        activity.removePermissionListener(this);
                    }
                }
            };

            // Registered before the request is made, so the result cannot arrive with no listener
            // in place.
            activity.addPermissionListener(permissionListener);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 54927);
        } else {
            requestLocation();
        }
    }


    private void requestLocation() {
        // Updates are started before reading the cache, so a live fix can still reach
        // onLocationChanged when there is no cached location.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (location != null) {
            onLocationChanged(location);
        } else {
            // Example: no cached fix and no update within 10000 ms leads to onLocationTimeout
            // reporting unavailable; if a fix arrived first, located is true and the timeout does
            // nothing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> onLocationTimeout(), 10000);
        }
    }


    private void onLocationTimeout() {
        if(!located) {
            stopAndReportUnavailable();
        }
    }


    /**
     * Only stops the updates; the client stays connected and the listener is not told.
     */
    @Override public void onConnectionSuspended(int cause) {
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }


    private void onPermissionRefused() {
        tracker.hide("gps");

        // The client is not touched here; the permission callback disconnects it after this
        // returns.
        activity.createErrorDialog(R.string.gps_dialog_denied_title, R.string.gps_dialog_denied_body, null);
    }


    @Override public void onConnectionFailed(ConnectionResult connectionResult) {
        // Without Play services the platform location service's last fix is used, if it has one.
        Location platformFix = lastPlatformLocation();
        if (platformFix != null) {
            // Marked located so that this path behaves like a normal fix.
            located = true;
            listener.onLocationReceived(platformFix);
            return;
        }
        stopAndReportUnavailable();
    }

    /**
     * The newest last known fix of the GPS or network provider, or null when location access is
     * not granted or neither has one.
     */
    private Location lastPlatformLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // GPS is read first, then network, and the fix with the later time wins. For example, a
        // GPS fix at time 1000 and a network fix at 2000 give the network fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        return best;
    }


    private void stopAndReportUnavailable() {
        // Wrapped so that a failure, for instance when the client never connected, is only logged
        // and the disconnect and listener call below still run.
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        } catch (Exception e) {
            Logger.error(e);
        }
        apiClient.disconnect();

        listener.onLocationUnavailable();
    }


    @Override
    public void onLocationChanged(Location location) {
        // Set first, so that a timeout still pending sees that a fix was delivered.
        located = true;
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        apiClient.disconnect();

        listener.onLocationReceived(location);
    }
}
