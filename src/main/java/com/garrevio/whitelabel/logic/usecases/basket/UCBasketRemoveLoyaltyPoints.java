/*
 * Removes the loyalty points applied to the basket. fetch sends a request holding only the session
 * token, read through the base class's sessionStore, and maps the reply with handleResponse. A
 * true result status updates the basket state and yields true. A false status, or
 * handleMinAppVersion returning true, yields false.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import rx.Single;

public final class UCBasketRemoveLoyaltyPoints extends UseCase<Void, Boolean> {

    BasketState basketStore;

    public UCBasketRemoveLoyaltyPoints(UseCaseDependencies dependencies) {
        super(dependencies, "removeLoyaltyPoints.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void aVoid) {

        Request request = new Request();

        request.sessionToken = sessionStore.get().getSessionToken();

        return api.basketRemoveLoyaltyPoints(getUrl(), request)
                .map(response -> handleResponse(response));
    }

    private Boolean handleResponse(SimpleBasketResponse response) {

        onResponse(response);

        // A true result skips both token storage and the basket update below.
        if (handleMinAppVersion(response)) {
            return false;
        }

        // The token is stored for both true and false statuses once the version check passes.
        storeSessionToken(response);

        if (response.result.status) {
            basketStore.update(response.result.basket);
            return true;
        } else {
            return false;
        }
    }

    @Keep
    public static final class Request {

        public String sessionToken;
    }
}
