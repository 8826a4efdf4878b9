/*
 * Attaches and/or detaches a Stripe source for a store's customer, and maps Stripe card error
 * codes to fixed user-facing text. The builders fill sourceIdentifier, detachSourceIdentifier, or
 * both. fetch adds the session token, calls onRequest, posts to updateStripeSource, and runs
 * handleResponse. The Result can carry a CardError, whose code getErrorMessage turns into a
 * message.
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

public class UCUpdateStripeSource extends UseCase<UCUpdateStripeSource.Request, UCUpdateStripeSource.Response> {

    StoreDeliveryState repository;

    PaymentMethodsSubject paymentSettings;

    public UCUpdateStripeSource(UseCaseDependencies dependencies) {
        super(dependencies, "updateStripeSource.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // Replaces any session token already on the caller's Request.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api
                .updateStripeSource(
                        getUrl(),
                        request
                )
                .map(response -> handleResponse(response));
    }


    private Response handleResponse(Response res) {
        onResponse(res);
        // On a min-version hit the Single emits null and storeSessionToken is skipped. Otherwise
        // the response, including any CardError, is returned unchanged.
        if (handleMinAppVersion(res)) return null;

        storeSessionToken(res);

        return res;
    }

    /**
     * Attach only. The three-argument createRequest overload adds a source to detach.
     */
    public static Request createRequest(int store, String stripeSourceId) {
        Request request = new Request();
        request.storeId = store;
        request.sourceIdentifier = stripeSourceId;
        return request;
    }

    public static Request createRequestWithDetach(int store, String stripeSourceId, String detachStripeSourceId) {
        Request request = new Request();
        request.storeId = store;
        request.sourceIdentifier = stripeSourceId;
        request.detachSourceIdentifier = detachStripeSourceId;
        return request;
    }

    /**
     * Detach only; sourceIdentifier stays null.
     */
    public static Request createDetachRequest(int store, String detachStripeSourceId) {
        Request request = new Request();
        request.storeId = store;
        request.detachSourceIdentifier = detachStripeSourceId;
        return request;
    }

    /**
     * Attaches one source and detaches the one it replaces.
     */
    public static Request createRequest(int store, String stripeSourceId, String detachStripeSourceId) {
        return createRequestWithDetach(store, stripeSourceId, detachStripeSourceId);
    }

    /**
     * Same as createDetachRequest, so a delete is sent as a detach.
     */
    public static Request createDeleteRequest(int store, String detachStripeSourceId) {
        return createDetachRequest(store, detachStripeSourceId);
    }

    public static String getErrorMessage(String errorCode) {
        // A null code and any unknown code share the generic message. Every branch returns a
        // literal, so the result is never null.
        if (errorCode == null) return "An issue was detected whilst trying to associate your card details.";

        // String switch matching is exact and case-sensitive. For example, "CARD_DECLINED" falls
        // through to the default message.
        switch (errorCode) {
            case "card_declined":
                return "The card was declined.";
            // Two codes give the same text for a bad number, and the two expiry codes below
            // likewise share one message.
            case "incorrect_number":
                return "The card number is invalid.";
            case "invalid_number":
                return "The card number is invalid.";
            case "invalid_expiry_month":
                return "The expiry date is invalid.";
            case "invalid_expiry_year":
                return "The expiry date is invalid.";
            case "invalid_cvc":
                return "The security code is invalid.";
            // Only this code asks the user to review the billing address.
            case "incorrect_zip":
                return "The billing address is not compatible with this card. Please review address.";
            default:
                return "An issue was detected whilst trying to associate your card details.";

        }
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int storeId;
        public String sourceIdentifier;
        public String detachSourceIdentifier;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        /**
         * Read its code with getErrorMessage to get the text shown to the user.
         */
        public CardError error;
    }

    public static final class CardError {
        /**
         * The raw text from the reply. getErrorMessage does not use it and builds its text from
         * the code alone.
         */
        public String message;
        /**
         * The Stripe error code, e.g. "card_declined", as getErrorMessage takes it.
         */
        public String code;

    }

}
