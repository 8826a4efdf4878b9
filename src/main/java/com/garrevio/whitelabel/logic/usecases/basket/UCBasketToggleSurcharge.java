/*
 * Toggles a surcharge on the basket. The caller supplies a Request with surcharge_type_id; fetch
 * sets its session token, passes it to onRequest and posts it. The reply handler stores the
 * returned token and updates the basket state, returning true, only for a true result status.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import rx.Single;

public final class UCBasketToggleSurcharge extends UseCase<UCBasketToggleSurcharge.Request, Boolean> {

    BasketState basketStore;

    public UCBasketToggleSurcharge(UseCaseDependencies dependencies) {
        super(dependencies, "toggleSurcharge.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {

        // The caller's Request is changed in place, and any sessionToken it already held is
        // replaced.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.basketToggleSurcharge(getUrl(), request)
                .map(response -> handleResponse(response));
    }

    private Boolean handleResponse(SimpleBasketResponse response) {

        onResponse(response);

        // A true result skips token storage and the basket update, and the toggle reports false.
        if (handleMinAppVersion(response)) {
            return false;
        }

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

        /**
         * An int, so a caller that never sets it sends 0.
         */
        public int surcharge_type_id; //Surcharge type

        public String sessionToken;
    }
}
