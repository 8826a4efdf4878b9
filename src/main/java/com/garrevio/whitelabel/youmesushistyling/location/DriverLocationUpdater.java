package com.garrevio.whitelabel.youmesushistyling.location;

import android.location.Location;
import android.os.SystemClock;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Collects the driver's positions and sends them to the server in batches while the driver has
 * an order to deliver, so customers can follow their delivery. Positions that could not be sent
 * are kept for the next batch, up to MAX_PENDING.
 */
public class DriverLocationUpdater {

    // Shortest time between two uploads
    static final long UPLOAD_INTERVAL_MS = 30 * 1000;
    // Oldest positions are dropped beyond this many unsent ones
    static final int MAX_PENDING = 100;

    @Inject
    UCUpdateDriverLocation updateDriverLocation;

    @Inject
    DriverOrderStore orderStore;

    private final List<LocationData> pending = new ArrayList<>();
    private List<LocationData> sending;
    // On the clock counting since boot (SystemClock.elapsedRealtime), which setting the time
    // does not move; the first position goes at once
    private long lastUploadTime = -UPLOAD_INTERVAL_MS;

    public DriverLocationUpdater() {
        AppComponentHolder.getComponent().inject(this);
    }

    /**
     * Queues a new position and uploads the queue when the interval has passed. Runs on the main
     * thread.
     */
    public void onLocation(Location location) {
        if (location == null) {
            return;
        }
        // Without an order on the way nobody follows the driver
        if (!orderStore.hasActiveOrder()) {
            pending.clear();
            return;
        }

        pending.add(new LocationData(location));
        while (pending.size() > MAX_PENDING) {
            pending.remove(0);
        }

        long now = SystemClock.elapsedRealtime();
        if (sending == null && now - lastUploadTime >= UPLOAD_INTERVAL_MS) {
            upload(now);
        }
    }

    /**
     * Sends every queued position at once, for example when tracking stops.
     */
    public void flush() {
        if (sending == null && !pending.isEmpty()) {
            upload(SystemClock.elapsedRealtime());
        }
    }

    private void upload(long now) {
        lastUploadTime = now;
        sending = new ArrayList<>(pending);
        pending.clear();

        UCUpdateDriverLocation.Request request = new UCUpdateDriverLocation.Request();
        request.locations = sending;

        // Failures are not shown to the driver; the positions go with the next batch.
        updateDriverLocation.run(request).subscribe(this::onUploaded, false, this::onUploadFailed);
    }

    private void onUploaded(Boolean accepted) {
        if (accepted == null || !accepted) {
            onUploadFailed();
            return;
        }
        sending = null;
        // Positions that came in while the batch was on its way go now if the interval has passed
        long now = SystemClock.elapsedRealtime();
        if (!pending.isEmpty() && now - lastUploadTime >= UPLOAD_INTERVAL_MS) {
            upload(now);
        }
    }

    private void onUploadFailed() {
        if (sending != null) {
            pending.addAll(0, sending);
            while (pending.size() > MAX_PENDING) {
                pending.remove(0);
            }
            sending = null;
        }
    }
}
