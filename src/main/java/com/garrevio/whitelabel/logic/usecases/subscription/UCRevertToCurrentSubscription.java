/*
 * Asks the server to revert to the current subscription for this session and, when the reply
 * carries a basket, writes it into the shared basket state. fetch takes no input, creates a
 * request holding only the session token and maps the reply through handleResponse, which returns
 * true only after the basket is updated.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.SimpleBasketResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import rx.Single;

public final class UCRevertToCurrentSubscription extends UseCase<Void, Boolean> {
    @Keep
    public static final class Request {
        public String sessionToken;
    }

    BasketState subscriptionStore;

    public UCRevertToCurrentSubscription(UseCaseDependencies dependencies) {
        super(dependencies, "revertToCurrentSubscription.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void x) {
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.revertToCurrentSubscription(getUrl(), request)
                .map(this::handleResponse);
    }

    private Boolean handleResponse(SimpleBasketResponse response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        // Stored before the basket check, so a reply without a basket still refreshes the session
        // token.
        storeSessionToken(response);

        if (response.result.basket == null) {
            return false;
        }

        subscriptionStore.update(response.result.basket);
        return true;
    }
}
