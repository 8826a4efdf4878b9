/*
 * Resets the user's password with a reset code and, on success, signs them in using the member the
 * server returns. fetch adds the session token, fetches a nonce and then posts the reset.
 * handleResponse stores credentials and account state the same way a login does. On failure it may
 * show one of two dialogs, then always clears the stored reset code and returns false.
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
import com.garrevio.whitelabel.logic.usecases.JMember;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

/**
 * Allow the user to reset their password using a reset code
 *
 * Usage:
 *
 *  UseCase.execute(x)
 *      .subscribe(subscriberThatHandlesResponse);
 */
public final class UCUserPasswordReset extends UseCase<UCUserPasswordReset.Request, Boolean> {

    @Inject UserSession userStore;
    @Inject BillingAddress accountStore;
    @Inject OrdersState ordersState;

    public UCUserPasswordReset(UseCaseDependencies dependencies) {
        super(dependencies, "passwordReset.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        // The token is set before the nonce call, so it is already in place when onRequest logs
        // the request.
        request.sessionToken = sessionStore.get().getSessionToken();

        return api.getNonce(getNonceUrl())
                .flatMap(response -> submitWithNonce(request, response))
                .map(response -> handleResponse(request, response));
    }

    private Single<Response> submitWithNonce(Request request, NonceResponse response) {
        request.nonce = response.result.nonce;

        // onRequest runs after the nonce is written, so the logged request includes it.
        onRequest(request);

        return api.userPasswordReset(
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

        // If this was successful, store the member stuff in the session store
        if (response.result.status) {
            // The new password from the request becomes the remembered password, and the Facebook
            // token is cleared to null.
            userStore.setLoginDetails(response.result.member.email, request.newPassword, null);

            // Prefill the billing address supplied
            userStore.setBillingDetails(response.result.member.billingDetails);
            userStore.setMember(response.result.member);

            accountStore.clearAll();
            accountStore.setFromDetails(
                    response.result.member.email,
                    response.result.member.billingDetails
            );

            userStore.setLoginPending(false);
            userStore.notifyUpdated();

            ordersState.clear();

            return true;
        } else {
            // Show details of any failure to the user
            String errorMsg = response.result.message;

            // Only these two codes get specific dialogs. Any other message gets no dialog but
            // still clears the reset code.
            if ("INVALIDPASSWORD".equals(errorMsg)) {
                errorHandler.show(AlertMessages.create(
                        R.string.forgot_password_error_invalid_password_title,
                        R.string.forgot_password_error_invalid_password_body
                ));
            } else if ("INVALIDRESETCODE".equals(errorMsg)) {
                errorHandler.show(AlertMessages.create(
                        R.string.forgot_password_error_invalid_reset_title,
                        R.string.forgot_password_error_invalid_reset_body
                ));
            }

            // Clear the stored reset code
            userStore.setResetCode(null);

            return false;
        }
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public JMember member;
        }
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public String newPassword;
        /**
         * The code the user entered, which is checked by the server.
         */
        public String resetCode;
        public String nonce;
    }
}
