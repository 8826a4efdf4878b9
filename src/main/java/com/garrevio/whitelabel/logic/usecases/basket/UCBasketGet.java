/*
 * Fetches the current basket for the stored session token and passes it to BasketState. It emits
 * true on success, and false on a failed status or when handleMinAppVersion reports true.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import javax.inject.Inject;

import rx.Single;

public final class UCBasketGet extends UseCase<Void, Boolean> {
    @Inject
    BasketState basketStore;

    public UCBasketGet(UseCaseDependencies dependencies) {
        super(dependencies, "getBasket.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void param) {
        final Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);

        return api.basketGet(getUrl(), request)
            .map(response -> handleResponse(response));
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }

    private Boolean handleResponse(SimpleBasketResponse response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        // A failed status leaves BasketState unchanged and shows no alert, unlike the coupon and
        // loyalty use cases.
        if (response.result.status) {
            basketStore.update(response.result.basket);

            return true;
        }
        else {
            return false;
        }
    }
}
