/*
 * Places an order for the store held in storeSelection and updates shared order, basket and
 * driver-tracking state from the reply. fetch stamps the request with store id, session, device
 * and register ids, marks the basket not ready and posts it. handleResponse then takes one of
 * three paths. A successful reply with a businessOrderId records the purchase, sets up
 * driverTracker and marks the basket ready again. A successful reply without one only keeps
 * orderId in orderState.lastOrderId. A reply with status false may show alerts, clears extras and
 * lastOrderId, resets driverTracker and emits null.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public final class UCCreateSourceOrder extends UseCase<UCCreateSourceOrder.Request, UCCreateSourceOrder.Response> {

    @Inject
    OrdersState orderState;
    @Inject
    BasketState basket;
    @Inject
    StoreDeliveryState storeSelection;
    @Inject
    BusinessProfile businessProfile;
    @Inject
    UserSession preferences;
    @Inject
    AnalyticsLogger checkoutTracker;
    @Inject
    DriverLocationSubject driverTracker;
    @Inject
    WhitelabelApp app;

    public UCCreateSourceOrder(UseCaseDependencies dependencies) {
        super(dependencies, "createSourceOrder.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // Captured in a local so the response handler works with the same store even if
        // storeSelection.deliveryStore changes while the call is in flight.
        StoreDeliveryInfo deliveryStore = storeSelection.deliveryStore;
        if (deliveryStore != null) {
            request.storeId = deliveryStore.storeId;
            request.sessionToken = sessionStore.get().getSessionToken();
            request.deviceIdentifier = endpoints.androidId;
            request.registerId = preferences.getRegisterId();
            request.orderChannel = "android";
            request.orderCompleteCheck = true;
            // Only the branch with a businessOrderId restores it; the orderId-only, status-false
            // and app-version paths leave it false.
            basket.ready = false; // set back to true by handleResponse once the order is placed
            onRequest(request);
            return api.createSourceOrder(getUrl(), request)
                    .map(resp -> handleResponse(request, deliveryStore, resp));
        }
        // With no store, nothing is sent and basket.ready is untouched; the Single fails with a
        // NullPointerException reading "no store selected".
        return Single.error(new NullPointerException("no store selected"));
    }

    private Response handleResponse(Request request, StoreDeliveryInfo deliveryStore, Response resp) {
        onResponse(resp);
        // Returning here skips every state change below, including the driverTracker reset.
        if (handleMinAppVersion(resp)) return null;
        storeSessionToken(resp);
        if (resp.result.status) {
            // Extras come from the payment gateway chosen in the request and stay set on both
            // success paths.
            orderState.extras = basket.getPaymentSurcharge(request.paymentGateway);
            if (resp.result.businessOrderId != null) {
                preferences.setOrderPlacedPreviously(true);
                // With no extras the tip logged is 0.00; with extras whose tip is 2.5, logPurchase
                // receives 2.5.
                double tips = orderState.extras == null ? 0.00 : orderState.extras.tip;
                checkoutTracker.logPurchase(resp.result.businessOrderId, basket,
                        storeSelection.getStoreConfig(), tips);
                orderState.selectIndex(resp.result.pointsEarned);
                // with subscriptions, replace the basket with the one returned
                if (resp.result.basket != null) {
                    // The returned basket replaces the local one only when the result carries a
                    // basket and the business uses the SUBSCRIPTION order-time model; reset(false)
                    // runs before update.
                    if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                        basket.reset(false);
                        basket.update(resp.result.basket);
                    }
                }
                // Reset first, then given the new business order id and the phone number of the
                // store captured in fetch.
                driverTracker.reset();
                driverTracker.setBusinessOrderId(resp.result.businessOrderId);
                driverTracker.setStoreContactNumber(deliveryStore.config.phoneNumber);
                basket.ready = true;
            } else {
                orderState.lastOrderId = resp.result.orderId;
            }
            return resp;
        }
        // This check does not return, so a reply that also carries POS_PRINTER_FAULT shows a
        // second alert.
        if (resp.result.store_time_slot_full) {
            errorHandler.show(AlertMessages.create(
                    R.string.select_time_fragment_time_slot_no_longer_available_dialog_title,
                    R.string.select_time_fragment_time_slot_no_longer_available_dialog_content
            ));
        }
        // show error
        if ("POS_PRINTER_FAULT".equals(resp.result.message)) {
            // The body is picked in order: a table order gets the table text, otherwise a
            // non-empty store phone is included, otherwise the no-phone text is used; with
            // selectedTable null and phone "" the third body is shown.
            final String title = app.getString(R.string.pos_printer_error_title);
            final String storeType = app.getString(businessProfile.getStoreTypeNameRes(false));
            final String storePhone = deliveryStore.config.phoneNumber;
            final String body;
            if (request.selectedTable != null) {
                body = app.getString(R.string.pos_printer_error_table_body, storeType);
            } else if (storePhone != null && !storePhone.isEmpty()) {
                body = app.getString(R.string.pos_printer_error_body, storeType, storePhone);
            } else {
                body = app.getString(R.string.pos_printer_error_no_phone_body, storeType);
            }
            errorHandler.show(AlertMessages.create(title, body));
        }
        // clear extras model
        orderState.extras = null;
        // Every reply with status false ends here, whatever alert was shown, and emits null
        // instead of the response.
        orderState.lastOrderId = null;
        driverTracker.reset();
        return null;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public String registerId;
        public String orderDate;
        public String orderTime;
        public String orderChannel;
        public String selectedTable;
        public boolean client3DSecure2Enabled;
        public boolean returnSources;
        public boolean orderCompleteCheck;
        public String deviceIdentifier;
        public String orderMessage;
        public String paymentGateway;
        public String source;
        public String digitalWallet;
        public int storeId;
        public String jsonDescription;
        public String stripeReturnURL;
        public Boolean asap;
        public Boolean substitutionsAllowed;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        /**
         * Boxed so a missing id arrives as null, which selects the lastOrderId branch in
         * handleResponse.
         */
        public Integer businessOrderId;
        public UCGetRealexCards.JRealexCard[] realexCards;
        public UCGetSquareCards.JSquareCard[] squareCards;
        public UCGetStripeCustomer.Result stripeCustomer;
        public UCGetStripeCustomer.JStripePaymentMethod[] stripePaymentMethods;
        /**
         * Snake-case name with no SerializedName, so the JSON key must be exactly
         * store_time_slot_full.
         */
        public boolean store_time_slot_full;
        public int orderId;
        public int pointsEarned;
        public JBasket basket;
    }
}
