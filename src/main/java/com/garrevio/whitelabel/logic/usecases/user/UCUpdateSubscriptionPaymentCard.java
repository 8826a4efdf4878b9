/*
 * Tells the API which saved card to charge for subscription payments from now on. Callers build
 * the request with createRequest, and fetch adds the session token, passes the request to
 * onRequest and posts it. The reply maps to true when the server reports success. When the server
 * does not report success, a fixed error dialog is shown and the result is false. If the minimum
 * app version handling claims the reply, false is returned before the session token is stored.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

/**
 * Save details of the selected from file credit/ debit card to the API, as the one the user would
 * like to use for subscription payments henceforth.
 *
 * Usage:
 *
 *  UseCase.execute(UCUpdateSubscriptionPaymentCard.createRequest(cardId))
 *      .subscribe(subscriberThatHandlesResponse);
 */
public class UCUpdateSubscriptionPaymentCard extends UseCase<UCUpdateSubscriptionPaymentCard.Request, Boolean> {

    @Inject StoreDeliveryState storeManager;

    public UCUpdateSubscriptionPaymentCard(UseCaseDependencies dependencies) {
        super(dependencies, "updateSubscriptionPaymentCard.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        // Overwrites any caller-supplied token with the current session token.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.updateSubscriptionPaymentCard(getUrl(), request)
                .map(this::handleResponse);
    }

    /**
     * Uses the same order as the other use cases: onResponse, then the version check, then token
     * storage, then the status check.
     */
    private Boolean handleResponse(Response response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        // Show details of any failure to the user
        if (!response.result.status) {
            errorHandler.show(AlertMessages.create(
                    R.string.subscription_payment_card_selection_error_dialog_title,
                    R.string.subscription_payment_card_selection_error_dialog_body
            ));
            return false;
        }

        return true;
    }

    /**
     * Only stripeId is set here. sessionToken is filled later by fetch, and realexReference stays
     * null.
     */
    public static Request createRequest(String selectedCardId) {
        Request request = new Request();

        request.stripeId = selectedCardId;

        return request;
    }

    @Keep
    public static final class Result extends BaseResult {
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public String stripeId;
        public String realexReference;
    }
}
