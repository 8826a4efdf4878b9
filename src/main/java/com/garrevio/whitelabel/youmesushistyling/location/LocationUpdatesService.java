package com.garrevio.whitelabel.youmesushistyling.location;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Tracks the driver's position during a shift through the platform location providers and passes
 * every fix to a DriverLocationUpdater. The driver activity starts and binds it; the last fix is
 * kept in lastLocation for the order updates that carry the driver's position.
 */
public class LocationUpdatesService extends Service implements LocationListener {

    // How often and after how many metres the providers report a new fix
    static final long UPDATE_INTERVAL_MS = 10 * 1000;
    static final float UPDATE_DISTANCE_M = 10f;

    /**
     * The driver's last known position, or null before the first fix. Read by the driver screens
     * when they send an order update.
     */
    public static volatile Location lastLocation;

    private final IBinder binder = new LocalBinder();

    private LocationManager locationManager;
    private DriverLocationUpdater locationUpdater;
    private boolean requestingUpdates;

    /**
     * Gives the bound activity the service itself.
     */
    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LocationUpdatesService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationUpdater = new DriverLocationUpdater();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLocationUpdates();
        // Restarted by the system while the shift runs
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Starts listening to every enabled provider. Does nothing without the location permission or
     * while already listening.
     */
    public void startLocationUpdates() {
        if (requestingUpdates || locationManager == null || !hasLocationPermission()) {
            return;
        }

        boolean started = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M, this, Looper.getMainLooper());
                    started = true;

                    Location known = locationManager.getLastKnownLocation(provider);
                    if (known != null && isNewer(known, lastLocation)) {
                        lastLocation = known;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // provider not usable; try the next one
                }
            }
        }
        requestingUpdates = started;
    }

    /**
     * Stops listening, sends the positions not yet uploaded and ends the service. Called when the
     * driver finishes the shift.
     */
    public void stopLocationUpdates() {
        if (requestingUpdates && locationManager != null) {
            locationManager.removeUpdates(this);
        }
        requestingUpdates = false;
        if (locationUpdater != null) {
            locationUpdater.flush();
        }
        stopSelf();
    }

    public boolean isRequestingUpdates() {
        return requestingUpdates;
    }

    @Override
    public void onDestroy() {
        if (requestingUpdates && locationManager != null) {
            locationManager.removeUpdates(this);
        }
        requestingUpdates = false;
        super.onDestroy();
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isNewer(Location candidate, Location current) {
        return current == null || candidate.getTime() >= current.getTime();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        // GPS and network fixes arrive interleaved; an older fix does not replace a newer one
        if (isNewer(location, lastLocation)) {
            lastLocation = location;
        }
        locationUpdater.onLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
