/*
 * Sends one request that can attach a payment method, detach one, or do both at once, depending on
 * which identifiers are filled. The static builders differ only in which of
 * paymentMethodIdentifier and detachPaymentMethodIdentifier they set. fetch adds the session
 * token, calls onRequest, posts to updateStripePaymentMethod, and passes the reply through
 * handleResponse.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payment.PaymentMethodsSubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import rx.Single;

/**
 * This API is to attach/detach a payment method with Stripe Customer
 */
public class UCUpdateStripePaymentMethod extends UseCase<UCUpdateStripePaymentMethod.Request, UCUpdateStripePaymentMethod.Response> {

    StoreDeliveryState repository;

    PaymentMethodsSubject paymentSettings;

    public UCUpdateStripePaymentMethod(UseCaseDependencies dependencies) {
        super(dependencies, "updateStripePaymentMethod.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // Writes into the caller's Request, replacing any session token it held.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api
                .updateStripePaymentMethod(
                        getUrl(),
                        request
                )
                .map(response -> handleResponse(response));
    }


    private Response handleResponse(Response res) {
        onResponse(res);
        // On a min-version hit the Single emits null and the session token is skipped. Otherwise
        // the response is returned as received.
        if (handleMinAppVersion(res)) return null;

        storeSessionToken(res);

        return res;
    }

    /**
     * Attach only; detachPaymentMethodIdentifier stays null.
     */
    public static UCUpdateStripePaymentMethod.Request createRequest(int storeId, String paymentMethodIdentifier) {
        UCUpdateStripePaymentMethod.Request request = new Request();
        request.storeId = storeId;
        request.paymentMethodIdentifier = paymentMethodIdentifier;
        return request;
    }

    /**
     * A swap in one call: one identifier is attached and the other detached, for example a
     * replacement card and the card it replaces.
     */
    public static UCUpdateStripePaymentMethod.Request createRequestWithDetach(int storeId, String paymentMethodIdentifier, String detachPaymentMethodIdentifier) {
        UCUpdateStripePaymentMethod.Request request = new Request();
        request.storeId = storeId;
        request.paymentMethodIdentifier = paymentMethodIdentifier;
        request.detachPaymentMethodIdentifier = detachPaymentMethodIdentifier;
        return request;
    }

    /**
     * Detach only; paymentMethodIdentifier stays null, so nothing is attached.
     */
    public static Request createDetachRequest(int storeId, String detachPaymentMethodIdentifier) {
        UCUpdateStripePaymentMethod.Request request = new Request();
        request.storeId = storeId;
        request.detachPaymentMethodIdentifier = detachPaymentMethodIdentifier;
        return request;
    }

    /**
     * Builds exactly what createDetachRequest builds, so a delete is sent as a detach.
     */
    public static Request createDeleteRequest(int storeId, String detachPaymentMethodIdentifier) {
        return createDetachRequest(storeId, detachPaymentMethodIdentifier);
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int storeId;
        public String paymentMethodIdentifier;
        /**
         * Left null by createRequest, so a plain attach carries no identifier to detach.
         */
        public String detachPaymentMethodIdentifier;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    /**
     * Declares no fields, so the outcome is read from what BaseResponse and BaseResult hold.
     */
    @Keep
    public static final class Result extends BaseResult {
    }

}
