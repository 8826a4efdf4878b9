/*
 * Clears the basket on the server using only the session token, then stores any basket the server
 * sends back; the Single emits null as its Void value in every case.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import javax.inject.Inject;

import rx.Single;

public final class UCBasketClear extends UseCase<Void, Void> {
    @Inject
    BasketState basketStore;

    public UCBasketClear(UseCaseDependencies dependencies) {
        super(dependencies, "clearBasket.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Void> fetch(Void param) {
        final Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);

        return api.basketClear(getUrl(), request)
            .map(response -> handleResponse(response));
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }

    private Void handleResponse(SimpleBasketResponse response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return null;
        }

        storeSessionToken(response);

        // The basket is applied whenever one is present, without checking result.status; a missing
        // basket leaves BasketState as it was.
        if (response.result.basket != null) {
            basketStore.update(response.result.basket);
        }

        return null;
    }
}
