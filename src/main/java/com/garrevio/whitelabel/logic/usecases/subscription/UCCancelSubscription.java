/*
 * Asks the server to cancel the subscription for the current session and, if the reply carries a
 * basket, pushes that basket into the shared basket state. fetch takes no input, builds its own
 * token-only request and maps the reply through handleResponse to true or false.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.SimpleBasketResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import rx.Single;

public final class UCCancelSubscription extends UseCase<Void, Boolean> {
    @Keep
    public static final class Request {
        public String sessionToken;
    }

    BasketState subscriptionStore;

    public UCCancelSubscription(UseCaseDependencies dependencies) {
        super(dependencies, "cancelSubscription.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void x) {
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.cancelSubscription(getUrl(), request)
                .map(this::handleResponse);
    }

    private Boolean handleResponse(SimpleBasketResponse response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        // A missing basket counts as failure and leaves the basket state unchanged, but the
        // session token has already been stored by this point.
        if (response.result.basket == null) {
            return false;
        }

        subscriptionStore.update(response.result.basket);
        return true;
    }
}
