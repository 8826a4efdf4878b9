package com.garrevio.whitelabel.logic.usecases.orders;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.DiscountableItem;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

/**
 * Creates a new order on the server and reports whether it succeeded
 */

public final class UCOrderCreate extends UseCase<UCOrderCreate.Request, Boolean> {

    //region Requests and Responses

    @Keep
    public static final class Request {

        public String orderMessage;
        public String orderDate;
        public String orderTime;
        public DiscountableItem paymentGateway;
        public boolean allowSubstitutions;

    }

    @Keep
    public static final class ApiRequest {

        String sessionToken;
        String deviceIdentifier;
        String registerId;
        String orderMessage;
        String orderDate;
        String orderTime;
        String paymentGateway;
        Boolean substitutionsAllowed;
        @Keep
        public String orderChannel = "android";

        int storeId;
    }

    @Keep
    public static final class Response extends BaseResponse {

        @Keep
        public static final class Result extends BaseResult {

            public int pointsEarned;
            public int orderId;
            public JBasket basket;
            public Integer businessOrderId;
        }

        public Result result;
    }

    //endregion Requests and Responses

    protected UCOrderCreate() {

        super(null, null);
    }

    // @formatter:off
    UserSession store;
    OrdersState orderState;
    BasketState basket;
    StoreDeliveryState storeSettings;
    // @formatter:on

    /**
     * Submits the order and updates the order state from the server's result.
     *
     * @param request The order with payment details
     */
    @Override
    public Single<Boolean> fetch(Request request) {

        // Built fresh on every call; the same object is passed to onRequest, the API call and
        // handleResponse.
        final ApiRequest apiRequest = new ApiRequest();
        // storeId is always sent as 0 from here.
        apiRequest.storeId = 0;
        apiRequest.sessionToken = sessionStore.get().getSessionToken();
        apiRequest.deviceIdentifier = endpoints.androidId;
        apiRequest.registerId = store.getRegisterId();
        apiRequest.orderMessage = request.orderMessage;
        apiRequest.orderTime = request.orderTime;
        apiRequest.orderDate = request.orderDate;
        // paymentGateway must be non-null; its key is sent here and reused later to look up the
        // payment surcharge.
        apiRequest.paymentGateway = request.paymentGateway.key;
        // substitutionsAllowed is a Boolean, so when substitutions are off it stays null and only
        // true is ever set.
        if (request.allowSubstitutions)
            apiRequest.substitutionsAllowed = true;
        onRequest(apiRequest);

        // Api call
        return api.orderCreate(getUrl(), apiRequest)

                // Handle Response
                .map(response -> handleResponse(apiRequest, response));
    }

    /**
     * Returns true only for a successful status that passed the min-version check; every other
     * path returns false.
     */
    private Boolean handleResponse(ApiRequest request, Response response) {

        onResponse(response);

        // check if the version of the api is too old for these requests
        if (handleMinAppVersion(response)) {

            // An outdated-app response returns before the session token is stored or any order or
            // basket state changes.
            return false;
        }

        storeSessionToken(response);

        // error
        if (!response.result.status) {

            // A failed result that carries a basket replaces the local basket and returns at once,
            // leaving extras and lastOrderId as they were.
            if (response.result.basket != null) {

                // reset & update with contents of order
                basket.update(response.result.basket);
                return false;

            }

            // Could be printer error
            if ("POS_PRINTER_FAULT".equals(response.result.message))
                errorHandler.show(AlertMessages.create(R.string.pos_printer_error_title,
                        R.string.pos_printer_error_body));

            // Failure without a basket clears both extras and lastOrderId, after any printer-fault
            // alert.
            orderState.extras = null;
            orderState.lastOrderId = null;
            return false;
        }

        // Keep the payment surcharge for the chosen gateway
        orderState.extras = basket.getPaymentSurcharge(request.paymentGateway);

        // With a businessOrderId the order is marked placed and pointsEarned goes to selectIndex;
        // without one only orderId is kept in lastOrderId.
        if (response.result.businessOrderId != null) {

            store.setOrderPlaced(true);

            orderState.selectIndex(response.result.pointsEarned);
        } else {

            orderState.lastOrderId = response.result.orderId;
        }

        return true;
    }
}
