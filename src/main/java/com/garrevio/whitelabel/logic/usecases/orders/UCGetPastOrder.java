/*
 * Fetches a single past order by order id and order token, and returns the reply as is, or null
 * when handleMinAppVersion returns true. The order inside uses UCMyOrdersGet.JPastOrder.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.orders.OrdersState;

import javax.inject.Inject;

import rx.Single;

public final class UCGetPastOrder extends UseCase<UCGetPastOrder.Request, UCGetPastOrder.Response> {

    @Inject
    OrdersState pastOrdersStore;

    public UCGetPastOrder(UseCaseDependencies dependencies) {
        super(dependencies, "getPastOrder.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request req) {
        // No session token or business id is added, so the request carries only what the caller
        // set, normally through forOrder.
        onRequest(req);
        return api.getPastOrder(getUrl(), req).map(rsp -> handleResponse(rsp));
    }

    private Response handleResponse(Response rsp) {
        onResponse(rsp);
        if (handleMinAppVersion(rsp)) return null;
        // storeSessionToken runs for any reply that passed the version check; result status is
        // never checked here, so callers see failures in the reply itself.
        storeSessionToken(rsp);
        return rsp;
    }

    /**
     * forOrder(17, token) sets orderId to 17 and the given token; both fields are sent as they
     * are.
     */
    public static Request forOrder(int orderId, String orderToken) {
        final Request req = new Request();
        req.orderId = orderId;
        req.orderToken = orderToken;
        return req;
    }

    @Keep
    public static final class Request {
        public int orderId;
        public String orderToken;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public UCMyOrdersGet.JPastOrder order;
        }
    }
}
