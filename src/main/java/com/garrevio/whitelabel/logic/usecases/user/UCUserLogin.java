/*
 * Signs the user in with the API and, on success, reloads local account state from the returned
 * member. fetch adds the session token, business id and push registration id to the caller's
 * Request, fetches a nonce, writes it into the request and then posts the login. On success,
 * handleResponse saves credentials, billing details and member, resets and refills the billing
 * address store, replaces driver app settings and clears cached orders. On failure, two known
 * message texts produce dialogs, and every failure returns false.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;
import com.garrevio.whitelabel.logic.usecases.JMember;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

/**
 * Check the API for a registered user & load their details : member, order history etc
 *
 * Usage:
 *
 *  UseCase.execute(x)
 *      .subscribe(subscriberThatHandlesResponse);
 */
public final class UCUserLogin extends UseCase<UCUserLogin.Request, Boolean> {

    @Inject OrdersState ordersState;
    @Inject UserSession userStore;
    @Inject BillingAddress accountStore;
    @Inject BasketState basketManager;
    @Inject DeviceInfo driverAppStore;

    public UCUserLogin(UseCaseDependencies dependencies) {
        super(dependencies, "login.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = endpoints.businessId;
        // The push registration id stored by an earlier FCM registration is sent with the login.
        request.registerId = userStore.getRegisterId();

        // The login is posted only after the nonce arrives, because flatMap chains the two calls.
        return api.getNonce(getNonceUrl())
                .flatMap(response -> submitWithNonce(request, response))
                .map(response -> handleResponse(request, response));
    }

    private Single<Response> submitWithNonce(Request request, NonceResponse response) {
        request.nonce = response.result.nonce;

        return api.userLogin(
                getUrl(),
                request
        );
    }

    private Boolean handleResponse(Request request, Response response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.status) {
            // Remember the login details
            userStore.setLoginDetails(response.result.member.email, request.password, request.fbAccessToken);

            // Prefill the billing address supplied
            userStore.setBillingDetails(response.result.member.billingDetails);
            userStore.setMember(response.result.member);

            // The store is cleared before refilling, so no field from a previous account survives
            // when the new member lacks it.
            accountStore.clearAll();
            accountStore.setFromDetails(
                    response.result.member.email,
                    response.result.member.billingDetails
            );

            // The pending flag is cleared before notifyUpdated, so observers see the finished
            // login state.
            userStore.setLoginPending(false);
            userStore.notifyUpdated();

            driverAppStore.setSettings(response.result.driverAppSettings);

            // Cached orders are cleared, so the orders held before this login do not remain.
            ordersState.clear();

            return true;
        } else {
            // Messages are matched by their exact English text. Any other text, or null, returns
            // false with no dialog.
            final String errorMessage = response.result.message;

            // Show details of any failure to the user
            if ("Login credentials invalid".equals(errorMessage)) {
                errorHandler.show(AlertMessages.create(
                        R.string.login_invalid_credentials_title,
                        R.string.login_invalid_credentials_body
                ));
            } else if ("Facebook login failed".equals(errorMessage)) {
                errorHandler.show(AlertMessages.create(
                        R.string.login_facebook_failed_title,
                        R.string.login_facebook_failed_body
                ));
            }

            return false;
        }
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public JMember member;
            public JDriverAppSettings[] driverAppSettings;
        }
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        /**
         * The username is sent only for the server check. The locally stored email comes from the
         * response.
         */
        public String username;
        public String password;
        public String fbAccessToken;
        public String registerId;
        public int businessId;
        public String nonce;
    }
}
