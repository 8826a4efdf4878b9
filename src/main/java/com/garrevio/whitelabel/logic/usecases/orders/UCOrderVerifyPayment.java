/*
 * Verifies an order's payment with the server in two chained calls. fetch requires a selected
 * delivery store, stamps the current session token on the request, gets a nonce, puts it into the
 * same request and posts it. handlePaymentResult then applies the outcome to shared state. A
 * success with a positive businessOrderId marks the order placed, may replace the basket, logs the
 * purchase, selects pointsEarned, points the driver locator at the new order and clears
 * lastOrderId. A failure shows the server's message if there is one and resets the driver locator,
 * and both paths return the response unchanged.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

/**
 * Verifies the payment of an order on the server
 */
public final class UCOrderVerifyPayment extends UseCase<UCOrderVerifyPayment.Request, UCOrderVerifyPayment.Response> {

    //region Requests and Responses

    @Keep
    public static final class Request {

        public String sessionToken;

        // Order id
        public int orderId;

        public String nonce;

        public String paymentGatewaySourceRef;
        public String paymentGatewayRef;
        /**
         * Only read back on a successful verification, where it is passed to the purchase log.
         */
        public double paymentGatewaySurcharge;

        public String stripePaymentIntentId;
        public String CVC;
        public Boolean savePaymentMethod;
        public JCardForm form;

        public String googlePayToken;

        public boolean client3DSecure2Enabled;
        public boolean checkStripeSource;
        public String stripeReturnURL;
        public Boolean useStripeSDK;
    }

    @Keep
    public static final class JCardForm {

        public String cardnumber;
        public String cvc;
        public String expirydate_mm;
        public String expirydate_yy;
    }

    @Keep
    public static final class Response extends BaseResponse {

        @Keep
        public static final class Result extends BaseResult {

            public int businessOrderId;
            public int orderId;
            public int pointsEarned;
            public JBasket basket;

            public boolean card_deleted;
            public String stripePaymentIntentClientSecret;
        }

        public Result result;
    }

    //endregion Requests and Responses

    // @formatter:off
    AppConfig config2;
    OrdersState orderState;
    UserSession store;
    StoreDeliveryState storeSettings;
    BasketState basket;
    BusinessProfile checkoutState;
    AnalyticsLogger appState;
    DriverLocationSubject driverLocator;
    WhitelabelApp app;
    // @formatter:on

    public UCOrderVerifyPayment(UseCaseDependencies dependencies) {

        super(dependencies, "verifyPayment.json");

        // Injection fills the fields above, which fetch and handlePaymentResult read, so it must
        // run before either is called.
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {

        final StoreDeliveryInfo selectedStore = storeSettings.deliveryStore;

        // Fails the Single before any network call, because handlePaymentResult needs this store's
        // driver-tracking contact number.
        if (selectedStore == null)
            return Single.error(new NullPointerException("no store selected"));

        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);

        // The nonce call must finish first. submitWithNonce then writes the nonce into the same
        // request object that already carries the session token and posts it.
        return api.getNonce(getNonceUrl())
                .flatMap(response -> submitWithNonce(request, response))
                .map(response -> handlePaymentResult(request, selectedStore, response));
    }

    /**
     * Mutates the caller's request rather than copying it, so the request keeps the nonce after
     * this returns.
     */
    private Single<Response> submitWithNonce(UCOrderVerifyPayment.Request request, NonceResponse response) {

        // set nonce and submit
        request.nonce = response.result.nonce;
        return api.orderVerifyPayment(getUrl(), request);
    }

    private Response handlePaymentResult(Request request, StoreDeliveryInfo selectedStore, Response response) {

        onResponse(response);

        storeSessionToken(response);

        if (response.result.status) {

            // A successful status with a businessOrderId of zero or less returns the response
            // without touching the order, basket or driver state, and lastOrderId is kept.
            if (response.result.businessOrderId > 0) {

                store.setOrderPlaced(true);

                // The server basket replaces the local one only for subscription orders.
                // reset(false) runs before update so that the subscription attributes are cleared
                // first.
                if (response.result.basket != null && checkoutState.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {

                    // clear basket & reset subscription mode attribs .. to update with response basket
                    basket.reset(false);
                    basket.update(response.result.basket);
                }

                // fire event tracker for purchase
                appState.logPurchase(response.result.businessOrderId, basket,
                        storeSettings.getStoreConfig(), request.paymentGatewaySurcharge);

                // Called after the purchase has been logged against the basket as it stands at
                // this point.
                orderState.selectIndex(response.result.pointsEarned);

                // Reset comes before the new order id and contact number are set, so tracking
                // starts fresh for this order.
                driverLocator.reset();
                driverLocator.setBusinessOrderId(response.result.businessOrderId);
                driverLocator.setStoreContactNumber(selectedStore.config.driverTracking);

                // The verified order is tracked through driverLocator from here on, so lastOrderId
                // is cleared.
                orderState.lastOrderId = null;
            }

            return response;
        }

        final String message = response.result.message;

        // A null or empty message skips the alert, but the driver locator is still reset below.
        if (message != null && !message.isEmpty())
            errorHandler.show(AlertMessages.create(app.getString(R.string.order_verify_payment_error_title), message));

        driverLocator.reset();

        return response;
    }
}
