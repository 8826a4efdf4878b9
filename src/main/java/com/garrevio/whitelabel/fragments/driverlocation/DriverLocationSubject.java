/*
 * Holds the state of the one tracked delivery and emits 0 after each change so that views can
 * re-read it through the getters. onLocationResult replaces the whole state from a use-case
 * result, while onPusherPayload updates only the status and the driver position. A polling pass
 * runs through startPolling, onPollResult and notifyStatus, which offers the map dialog for
 * EN_ROUTE, or closes it, shows a delivered or failed alert and resets the order. scheduleRefresh
 * queues a single poll 3 seconds later while no poll is marked active, and stopPolling removes
 * queued polls.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import android.app.Dialog;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.alerts.DialogListener;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.views.DialogUtils;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;

import rx.Observable;

import uk.co.hungrrr.foodappe.R;

public class DriverLocationSubject extends rx.subjects.SerializedSubject<Integer, Integer> {

    WhitelabelApp whitelabelApp;
    BusinessProfile orderStore;
    ActivityListenerRegistry<WhitelabelActivity> activityNavigator;
    /**
     * 0 means no order, which makes showIfEnRoute do nothing; reset sets it back to 0.
     */
    private int businessOrderId;
    private String storeContactNumber;

    /**
     * volatile so that a LatLng written on one thread is seen by a reader on another thread, such
     * as the dialog on the main thread.
     */
    private volatile LatLng deliveryLatLng;
    private volatile LatLng storeLatLng;
    private volatile LatLng driverLatLng;

    private String pusherClusterServer;
    private String pusherAppKey;
    private int orderId;
    private DeliveryStatus deliveryStatus;
    /**
     * Set by startPolling and cleared when the dialog is offered to a non-driver activity or by
     * reset; while it is true, scheduleRefresh queues nothing.
     */
    private boolean pollingActive;

    /**
     * A Handler built with no arguments uses the looper of the constructing thread, so queued
     * refreshes run on that thread.
     */
    private Handler handler = new Handler();

    public DriverLocationSubject() {
        // The SerializedSubject wrapper lets onNext be called from more than one thread, and the
        // PublishSubject gives subscribers only values emitted after they subscribe.
        super(rx.subjects.PublishSubject.create());
        AppComponentHolder.getComponent().inject(this);
    }

    public Observable<Integer> observeLocation() {

        // Values are delivered on the main thread, whatever thread called onNext.
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void onLocationResult(UCGetDriverLocationForOrder.Result result) {
        if (result != null) {
            pusherClusterServer = result.pusherClusterServer;
            pusherAppKey = result.pusherAppKey;
            orderId = result.orderId;
            deliveryStatus = DeliveryStatus.fromCode(result.deliveryStatus);
            // Each coordinate pair is all or nothing: a missing latitude or longitude clears that
            // position instead of keeping the old one.
            if (result.deliveryLat != null && result.deliveryLng != null) {
                deliveryLatLng = new LatLng(result.deliveryLat, result.deliveryLng);
            } else {
                deliveryLatLng = null;
            }
            if (result.storeLat != null && result.storeLng != null) {
                storeLatLng = new LatLng(result.storeLat, result.storeLng);
            } else {
                storeLatLng = null;
            }
            if (result.driverLat != null && result.driverLng != null) {
                driverLatLng = new LatLng(result.driverLat, result.driverLng);
            } else {
                driverLatLng = null;
            }
            // Emitted after every field is written, so a subscriber reading the getters sees the
            // complete result.
            onNext(0);
        }
    }

    public void onPusherPayload(DriverLocationPayload payload) {
        if (payload != null) {
            if (payload.status != null) {
                try {
                    // A non-numeric status is ignored and the previous status is kept; for
                    // example, "5" gives EN_ROUTE, while "x" changes nothing.
                    deliveryStatus = DeliveryStatus.fromCode(Integer.parseInt(payload.status));
                } catch (Exception ignored) {
                }
            }
            // Unlike onLocationResult, a missing coordinate here keeps the last driver position.
            if (payload.lat != null && payload.lng != null) {
                driverLatLng = new LatLng(payload.lat, payload.lng);
            }
            onNext(0);
        }
    }

    public void startPolling(UCGetDriverLocationForOrder getDriverLocationForOrder) {
        // Marked active before the request starts, so a scheduleRefresh during the request queues
        // no extra poll.
        pollingActive = true;
        getDriverLocationForOrder
                .run(UCGetDriverLocationForOrder.forBusinessOrder(businessOrderId))
                .subscribe(this::onPollResult, true, DriverLocationSubject::noOp);
    }

    private void onPollResult(Boolean success) {
        if (success) {
            notifyStatus();
        }
    }

    private void notifyStatus() {
        if (deliveryStatus != null) {
            if (deliveryStatus == DeliveryStatus.EN_ROUTE && pollingActive) {
                // Each activity that observeActivity emits is passed to showDialogIfNeeded.
                activityNavigator.observeActivity().subscribe(this::showDialogIfNeeded);
            } else if (deliveryStatus == DeliveryStatus.DELIVERY_FINISHED) {
                // Closes any open map, shows the delivered alert, then resets the order, after
                // which showIfEnRoute sees businessOrderId 0.
                DriverLocationDialog.cancelActiveDialog();
                activityNavigator.show(AlertMessages.create(R.string.driver_order_delivered_dialog_header, R.string.driver_order_delivered_dialog_content));
                reset();
            } else if (deliveryStatus == DeliveryStatus.DELIVERY_FAILED) {
                // Copied before reset() clears storeContactNumber, because the call button runs
                // later.
                final String storePhoneNumber = storeContactNumber;
                DriverLocationDialog.cancelActiveDialog();
                activityNavigator.show(new AlertMessages() {
                    @Override
                    public Dialog createDialog(WhitelabelActivity activity, DialogListener listener) {
                        // Only the positive button has a handler; it dials the number copied
                        // above.
                        return DialogUtils.showChoiceDialog(activity,
                                activity.getString(R.string.driver_order_not_delivered_dialog_header),
                                activity.getString(R.string.driver_order_not_delivered_dialog_content, activity.getString(orderStore.getNameRes(false))),
                                activity.getString(R.string.driver_order_not_delivered_dialog_call),
                                activity.getString(R.string.driver_order_not_delivered_dialog_close), new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        AppUtils.dialPhone(activity, storePhoneNumber);
                                    }
                                });
                    }
                });
                // After reset() the businessOrderId is 0, so showIfEnRoute will not open the dialog
                // until a new businessOrderId is set.
                reset();
            }
        }
    }

    private void showDialogIfNeeded(WhitelabelActivity activity) {
        // Inside DriverActivity nothing is shown and polling stays marked active; for any other
        // activity polling is marked inactive first, so scheduleRefresh can queue the next poll.
        if (!(activity instanceof DriverActivity)) {
            pollingActive = false;
            DriverLocationDialog.showIfEnRoute(activity, this);
        }
    }

    public void scheduleRefresh(UCGetDriverLocationForOrder getDriverLocationForOrder) {
        if (!pollingActive) {
            // Each call made while inactive queues its own poll, 3000 ms later on the handler's
            // thread.
            handler.postDelayed(() -> refresh(getDriverLocationForOrder), 3000);
        }
    }

    private void refresh(UCGetDriverLocationForOrder getDriverLocationForOrder) {
        startPolling(getDriverLocationForOrder);
    }

    public void stopPolling() {
        // Removes every queued refresh; a poll already in flight keeps running, and pollingActive
        // is left unchanged.
        handler.removeCallbacksAndMessages(null);
    }

    private static void noOp() {

    }

    /**
     * Returns all order state to its initial values: orderId 0, businessOrderId 0, status null, and
     * polling off.
     */
    public void reset() {
        deliveryLatLng = null;
        storeLatLng = null;
        driverLatLng = null;
        pusherClusterServer = null;
        pusherAppKey = null;
        orderId = 0;
        deliveryStatus = null;
        businessOrderId = 0;
        pollingActive = false;
        storeContactNumber = null;
    }

    public String getPusherAppKey() {
        return pusherAppKey;
    }

    public String getPusherClusterServer() {
        return pusherClusterServer;
    }

    public int getOrderId() {
        return orderId;
    }

    public DeliveryStatus getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setBusinessOrderId(int businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public int getBusinessOrderId() {
        return businessOrderId;
    }

    public void setStoreContactNumber(String storeContactNumber) {
        this.storeContactNumber = storeContactNumber;
    }

    public LatLng getDeliveryLatLng() {
        return deliveryLatLng;
    }

    public LatLng getDriverLatLng() {
        return driverLatLng;
    }
}
