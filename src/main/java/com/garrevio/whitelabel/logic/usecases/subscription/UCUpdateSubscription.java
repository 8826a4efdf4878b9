/*
 * Sends a token-only update-subscription request for the current session and, if the reply
 * contains a basket, passes it to the shared basket state. The flow matches the cancel and revert
 * use cases: fetch builds the request, posts it and maps the reply through handleResponse to true
 * or false.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.SimpleBasketResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import rx.Single;

public final class UCUpdateSubscription extends UseCase<Void, Boolean> {
    @Keep
    public static final class Request {
        public String sessionToken;
    }

    BasketState subscriptionStore;

    public UCUpdateSubscription(UseCaseDependencies dependencies) {
        super(dependencies, "updateSubscription.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void x) {
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.updateSubscription(getUrl(), request)
                .map(this::handleResponse);
    }

    private Boolean handleResponse(SimpleBasketResponse response) {
        onResponse(response);

        // When the version check returns true, handling stops with false and neither the token nor
        // the basket is stored.
        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.basket == null) {
            return false;
        }

        subscriptionStore.update(response.result.basket);
        return true;
    }
}
