/*
 * Applies a coupon code to the current basket through one API call and reports success as a
 * Boolean. fetch builds the request from the code plus the device identifier, the session token
 * and whether the customer has ordered before, then maps the API response through handleResponse.
 * That method runs onResponse and returns false if handleMinAppVersion reports true. Otherwise it
 * stores the session token, then either passes the returned basket to BasketState and emits true,
 * or turns the server's failure code into a localized alert and emits false.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public final class UCBasketApplyCoupon extends UseCase<String, Boolean> {
    @Inject
    SessionStore sessionTokenStore;
    @Inject
    BasketState basketStore;
    @Inject
    WhitelabelApp app;
    @Inject
    BusinessProfile storeSelection;
    @Inject
    StoreDeliveryState settings;
    @Inject
    UserSession customerState;

    public UCBasketApplyCoupon(UseCaseDependencies dependencies) {
        super(dependencies, "applyCoupon.json");

        // The @Inject fields stay null until this call, so it must run in the constructor before
        // fetch can use them.
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(String couponCode) {
        // A new Request is built on every call and each value is read at call time, so a session
        // token changed since the last call is picked up.
        final Request request = new Request();
        request.couponCode = couponCode;
        request.deviceIdentifier = endpoints.androidId;
        request.sessionToken = sessionTokenStore.getSessionToken();
        request.orderPlacedPreviously = customerState.hasOrderPlacedPreviously();
        onRequest(request);

        return api.basketApplyCoupon(getUrl(), request)
            .map(response -> handleResponse(response));
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        public JBasket basket;
        /**
         * coupon is read only in the MIN_SPEND_NOT_MET branch, where it supplies the minimum
         * spend.
         */
        JFailedCoupon coupon;
    }

    @Keep
    static final class JFailedCoupon {
        double min_spend;
    }

    @Keep
    public static final class Request {
        String couponCode;
        String deviceIdentifier;
        public String sessionToken;
        public boolean orderPlacedPreviously;

        /**
         * Fixed at "android" for every request; fetch never changes it.
         */
        @Keep
        String orderChannel = "android";
    }

    private Boolean handleResponse(final Response response) {
        // onResponse sees every response, including those for an outdated app, before any early
        // return.
        onResponse(response);

        // When handleMinAppVersion reports true the method returns false before the session token
        // is stored or the basket is touched.
        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.status) {
            // On success the basket from the response is handed to basketStore.update before true
            // is emitted.
            basketStore.update(response.result.basket);

            return true;
        }
        else {
            final String message = response.result.message;

            // A null or empty message yields false with no alert.
            if (message != null && message.length() > 0) {
                String title = null;
                String body = null;

                // Each known code sets a title and body from string resources; an unlisted code
                // leaves title null, so no alert is shown and the result is still false.
                switch (message) {
                    case "CODE_NOT_RECOGNISED": {
                        title = app.getString(R.string.basket_coupon_code_not_recognised_title);
                        body = app.getString(R.string.basket_coupon_code_not_recognised_body);
                        break;
                    }
                    case "CODE_EXPIRED": {
                        title = app.getString(R.string.basket_coupon_code_expired_title);
                        body = app.getString(R.string.basket_coupon_code_expired_body);
                        break;
                    }
                    case "USED_ON_DEVICE_WITH_THIS_COUPON": {
                        title = app.getString(R.string.basket_coupon_code_used_on_device_title);
                        body = app.getString(R.string.basket_coupon_code_used_on_device_body);
                        break;
                    }
                    // Both codes share the same no-item-correspondence texts.
                    case "NO_PRODUCTS_MATCHED":
                    case "NO_ITEM_CORRESPONDENCE": {
                        title = app.getString(R.string.basket_coupon_no_item_correspondence_title);
                        body = app.getString(R.string.basket_coupon_no_item_correspondence_body);
                        break;
                    }
                    case "MIN_SPEND_NOT_MET": {
                        title = app.getString(R.string.basket_coupon_min_spend_not_met_title);
                        // This branch relies on the response carrying coupon. min_spend is already
                        // a double; PriceFormatter formats it and the result becomes the body's
                        // format argument, so a min_spend of 10 is shown as whatever text
                        // PriceFormatter produces for 10.0.
                        String minSpendString = PriceFormatter.format(response.result.coupon.min_spend * 1.0);
                        body = app.getString(R.string.basket_coupon_min_spend_not_met_body, minSpendString);
                        break;
                    }
                    case "INVALID_TIME": {
                        title = app.getString(R.string.basket_coupon_invalid_time_title);
                        body = app.getString(R.string.basket_coupon_invalid_time_body);
                        break;
                    }
                    case "INVALID_ZONE": {
                        title = app.getString(R.string.basket_coupon_invalid_zone_title);
                        body = app.getString(R.string.basket_coupon_invalid_zone_body);
                        break;
                    }
                    case "INVALID_DAY": {
                        title = app.getString(R.string.basket_coupon_invalid_day_title);
                        body = app.getString(R.string.basket_coupon_invalid_day_body);
                        break;
                    }
                    case "ALREADY_USED_FOR_THIS_DEVICE": {
                        title = app.getString(R.string.basket_coupon_already_used_title);
                        body = app.getString(R.string.basket_coupon_already_used_body);
                        break;
                    }
                    case "NO_REDEMPTIONS_LEFT": {
                        title = app.getString(R.string.basket_coupon_no_redemptions_left_title);
                        body = app.getString(R.string.basket_coupon_no_redemptions_left_body);
                        break;
                    }
                    case "NOT_SELECTED_STORE_COMPATIBLE": {
                        // The store type name resource comes from storeSelection with false as the
                        // argument, is resolved to text, and is inserted into the body.
                        final String orderMethod = app.getString(storeSelection.getStoreTypeNameRes(false));
                        title = app.getString(R.string.basket_coupon_not_compatible_with_selected_store_title);
                        body = app.getString(R.string.basket_coupon_not_compatible_with_selected_store_body, orderMethod);
                        break;
                    }
                    case "NOT_NEW_CUSTOMER": {
                        title = app.getString(R.string.basket_coupon_not_new_customer_title);
                        body = app.getString(R.string.basket_coupon_not_new_customer_body);
                        break;
                    }
                    case "FOR_COLLECTION_ONLY": {
                        title = app.getString(R.string.basket_coupon_for_collection_only_title);
                        body = app.getString(R.string.basket_coupon_for_collection_only_body);
                        break;
                    }
                }

                if (title != null) {
                    errorHandler.show(AlertMessages.create(title, body));
                }
            }

            return false;
        }
    }
}
