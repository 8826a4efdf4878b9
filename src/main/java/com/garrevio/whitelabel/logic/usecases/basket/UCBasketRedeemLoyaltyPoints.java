/*
 * Redeems a number of loyalty points against the basket and reports success as a Boolean. On any
 * failed status, whatever the message, it shows the generic unknown-error alert and returns false.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public final class UCBasketRedeemLoyaltyPoints extends UseCase<Integer, Boolean> {
    @Inject
    BasketState basketStore;

    public UCBasketRedeemLoyaltyPoints(UseCaseDependencies dependencies) {
        super(dependencies, "redeemLoyaltyPoints.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Integer loyaltyAmount) {
        final Request request = new Request();
        // The Integer argument is unboxed into an int field, so passing null throws
        // NullPointerException here, before any request is made.
        request.loyaltyPoints = loyaltyAmount;
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);

        return api.basketRedeemLoyaltyPoints(getUrl(), request)
            .map(response -> handleResponse(response));
    }

    @Keep
    public static final class Request {
        public int loyaltyPoints;
        public String sessionToken;
    }

    private Boolean handleResponse(SimpleBasketResponse response) {
        onResponse(response);

        // An outdated-app response returns false with no alert and without storing the session
        // token.
        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.status) {
            // On success the returned basket goes to BasketState before true is emitted.
            basketStore.update(response.result.basket);

            return true;
        }
        else {
            errorHandler.show(AlertMessages.create(R.string.error_unknown, R.string.error_unknown_body));

            return false;
        }
    }
}
