/*
 * Asks the server to rebuild a past order in the basket. The caller-side Request holds the
 * PastOrder plus delivery and clear-basket flags. fetch turns it into an ApiRequest with the
 * session token, business id, delivery method text and the order's business id, and that
 * ApiRequest is what gets sent. On a successful reply, the returned basket, if any, is applied
 * through basket.update and true is emitted.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import rx.Single;

public final class UCMyOrdersRepeatOrder extends UseCase<UCMyOrdersRepeatOrder.Request, Boolean> {

    @Inject
    OrdersState pastOrdersStore;
    @Inject
    BusinessProfile business;
    @Inject
    BasketState basket;

    public UCMyOrdersRepeatOrder(UseCaseDependencies dependencies) {
        super(dependencies, "repeatPastOrder.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(UCMyOrdersRepeatOrder.Request req) {
        final ApiRequest apiRequest = new ApiRequest();
        apiRequest.sessionToken = sessionStore.get().getSessionToken();
        apiRequest.businessId = business.businessId;
        // Copied through unchanged.
        apiRequest.clearBasket = req.clearBasket;
        // true sends "delivery" and false sends "collection".
        apiRequest.deliveryMethodType = req.delivery ? "delivery" : "collection";
        // A null pastOrder throws NullPointerException here, synchronously from fetch, before any
        // request is made.
        apiRequest.businessOrderId = req.pastOrder.businessOrderId;
        onRequest(apiRequest);
        return api.myOrdersRepeatResponse(getUrl(), apiRequest).map(rsp -> handleResponse(rsp));
    }

    private Boolean handleResponse(Response rsp) {
        onResponse(rsp);
        if (handleMinAppVersion(rsp)) return false;
        storeSessionToken(rsp);
        if (rsp.result.status) {
            // A success without a basket still emits true and leaves the local basket as it was.
            if (rsp.result.basket != null) {
                basket.update(rsp.result.basket);
            }
            return true;
        }
        return false;
    }

    /**
     * Never sent itself; only ApiRequest is posted.
     */
    @Keep
    public static final class Request {
        public PastOrder pastOrder;
        public boolean delivery;
        public boolean clearBasket;
    }

    @Keep
    public static final class ApiRequest {
        public String sessionToken;
        public int businessOrderId;
        public int businessId;
        public boolean clearBasket;
        public String deliveryMethodType;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public JBasket basket;
        }
    }
}
