/*
 * Asks the server to remove restricted items from the basket. fetch posts a request holding only
 * the session token, after passing it to onRequest, and maps the reply to a Boolean. The handler
 * stores the returned token and refreshes the basket state only when the result status is true.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import rx.Single;

public final class UCBasketRemoveRestrictedItems extends UseCase<Void, Boolean> {

    BasketState basketStore;

    public UCBasketRemoveRestrictedItems(UseCaseDependencies dependencies) {
        super(dependencies, "removeTimeRestrictedItems.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void aVoid) {

        Request request = new Request();

        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.basketRemoveRestrictedItems(getUrl(), request)
                .map(response -> handleResponse(response));
    }

    private Boolean handleResponse(SimpleBasketResponse response) {

        onResponse(response);

        // When this reports true, handling stops with false before the token is stored.
        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        // A false status leaves the local basket as it was, even though the token above has
        // already been stored.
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
