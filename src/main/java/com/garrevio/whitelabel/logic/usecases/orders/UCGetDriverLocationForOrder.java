/*
 * Fetches the current driver location for one order and forwards it to driverLocationTracker.
 * Callers pick the order with forBusinessOrder or forOrder, and fetch adds the session token and
 * business id. The Single emits true only when the reply has status true and the tracker has been
 * given the result, and false otherwise.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.orders.OrdersState;

import javax.inject.Inject;

import rx.Single;

public final class UCGetDriverLocationForOrder extends UseCase<UCGetDriverLocationForOrder.Request, Boolean> {

    @Inject
    OrdersState driverStatus;

    @Inject
    DriverLocationSubject driverLocationTracker;

    public UCGetDriverLocationForOrder(UseCaseDependencies dependencies) {
        super(dependencies, "getDriverLocationForOrder.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = endpoints.businessId;
        onRequest(request);
        return api.getDriverLocationForOrder(getUrl(), request)
                .map(resp -> handleResponse(resp));
    }

    private Boolean handleResponse(Response resp) {
        onResponse(resp);
        // False here also skips storing the session token, so callers cannot tell this case from a
        // failed status.
        if (handleMinAppVersion(resp)) return false;
        storeSessionToken(resp);
        if (resp.result.status) {
            // The tracker receives the whole Result, including the store, driver and delivery
            // coordinates and the pusher key and cluster fields.
            driverLocationTracker.onLocationResult(resp.result);
            return true;
        }
        return false;
    }

    /**
     * Exactly one id is set and the other is explicitly null: forBusinessOrder(42) sends
     * businessOrderId 42 and orderId null.
     */
    public static Request forBusinessOrder(int businessOrderId) {
        final Request req = new Request();
        req.businessOrderId = businessOrderId;
        req.orderId = null;
        return req;
    }

    public static Request forOrder(int orderId) {
        final Request req = new Request();
        req.businessOrderId = null;
        req.orderId = orderId;
        return req;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        /**
         * Boxed like the ids below; fetch always overwrites it from endpoints.
         */
        public Integer businessId;
        public Integer orderId;
        public Integer businessOrderId;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        @SerializedName("delivery_status")
        public int deliveryStatus;
        /**
         * Coordinates are boxed Double, so a key missing from the reply stays null rather than
         * becoming 0.0; deliveryStatus and orderId are plain int and default to 0.
         */
        @SerializedName("store_longitude")
        public Double storeLng;
        @SerializedName("store_latitude")
        public Double storeLat;
        @SerializedName("driver_longitude")
        public Double driverLng;
        @SerializedName("driver_latitude")
        public Double driverLat;
        @SerializedName("delivery_longitude")
        public Double deliveryLng;
        @SerializedName("delivery_latitude")
        public Double deliveryLat;
        @SerializedName("order_id")
        public int orderId;
        @SerializedName("pusher_app_key")
        public String pusherAppKey;
        @SerializedName("pusher_cluster_server")
        public String pusherClusterServer;
    }

}
