/*
 * Streams live driver positions for one order. The constructor opens a Pusher connection on the
 * given cluster and subscribes to that order's channel at once, so tracking starts on
 * construction. Each driver_location_update event's JSON is parsed with Gson and passed to the
 * callback. A drop to DISCONNECTED or any connection error reports onConnectionLost, and
 * disconnect ends both the subscription and the connection.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

public class DriverLocationTracker {

    interface DriverLocationCallback {
        void onLocationUpdate(DriverLocationPayload driver);
        void onConnectionLost();
    }

    private Pusher pusher;
    private DriverLocationCallback callback;
    private String channelName;

    public DriverLocationTracker(int orderId, String clusterServer, String appKey, DriverLocationCallback callback) {
        this.callback = callback;
        // The channel name prefixes the order id, e.g. order 42 gives order_42; disconnect reuses
        // it to unsubscribe.
        this.channelName = "order_" + orderId;

        PusherOptions options = new PusherOptions();
        options.setCluster(clusterServer);

        pusher = new Pusher(appKey, options);

        pusher.connect(new ConnectionEventListener() {
            @Override
            public void onConnectionStateChange(ConnectionStateChange change) {
                // Only DISCONNECTED is reported here, but onError reports a loss too, so one
                // outage can produce more than one call.
                if (change.getCurrentState() == ConnectionState.DISCONNECTED && callback != null) {
                    callback.onConnectionLost();
                }
            }

            @Override
            public void onError(String message, String code, Exception e) {
                if (callback != null) {
                    callback.onConnectionLost();
                }
            }
        });

        pusher.subscribe(channelName).bind("driver_location_update", (channel, event, data) -> {
            handleLocationUpdate(callback, channel, event, data);
        });
    }

    /**
     * Gson returns null for a null data string, and that null goes on as the driver; malformed
     * JSON throws out of this handler before the callback runs.
     */
    private static void handleLocationUpdate(DriverLocationCallback callback, String channel, String event, String data) {
        DriverLocationPayload driver = new Gson().fromJson(data, DriverLocationPayload.class);
        if (callback != null) {
            callback.onLocationUpdate(driver);
        }
    }

    public void disconnect() {
        if (pusher != null) {
            pusher.unsubscribe(channelName);
            pusher.disconnect();
        }
    }
}
