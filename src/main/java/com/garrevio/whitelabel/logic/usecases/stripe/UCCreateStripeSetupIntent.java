/*
 * Asks the backend to create a Stripe SetupIntent for a store and payment method, and returns the
 * intent's status and client secret. createRequest sets the store id and payment method. fetch
 * then adds the session token, the return URL taken from AppConfig, and a fixed usage value. It
 * calls onRequest, posts to createStripeSetupIntent, and passes the reply through handleResponse.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payment.PaymentMethodsSubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import rx.Single;

public class UCCreateStripeSetupIntent extends UseCase<UCCreateStripeSetupIntent.Request, UCCreateStripeSetupIntent.Response> {

    StoreDeliveryState repository;

    PaymentMethodsSubject paymentSettings;

    AppConfig appConfig;

    public UCCreateStripeSetupIntent(UseCaseDependencies dependencies) {
        super(dependencies, "createStripeSetupIntent.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        request.sessionToken = sessionStore.get().getSessionToken();
        // Set on every fetch, so any stripeReturnURL or usage a caller placed on the Request is
        // overwritten.
        request.stripeReturnURL = appConfig.stripeReturnUrl;
        // on_session is the Stripe usage value for a card that will be used while the customer is
        // present.
        request.usage = "on_session";

        onRequest(request);


        return api
                .createStripeSetupIntent(
                        getUrl(),
                        request
                )
                .map(response -> handleResponse(response));
    }


    private Response handleResponse(Response res) {
        onResponse(res);
        // On a min-version hit the Single emits null and the session token is not stored.
        // Otherwise the full response is returned unchanged.
        if (handleMinAppVersion(res)) return null;

        storeSessionToken(res);

        return res;
    }

    /**
     * Leaves sessionToken, usage and stripeReturnURL unset; fetch fills them.
     */
    public static Request createRequest(int storeId, String paymentMethod) {
        Request request = new Request();
        request.storeId = storeId;
        request.paymentMethod = paymentMethod;
        return request;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int storeId;
        public String paymentMethod;
        public String usage;
        public String stripeReturnURL;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        public JSetupIntent setupIntent;
    }


    @Keep
    public static final class JSetupIntent {
        public String status;
        /**
         * The client secret of a SetupIntent is what the Stripe client SDK takes to confirm that
         * intent on the device.
         */
        public String client_secret;

    }

    @Keep
    public static final class JNextAction {

    }

    @Keep
    public static final class JNextActionRedirectToURL {
    }

    @Keep
    public static final class JPaymentMethodOptions {

    }

    @Keep
    public static final class JPaymentMethodOptionsCard {

    }

    @Keep
    public static final class JMetaData {

    }


}
