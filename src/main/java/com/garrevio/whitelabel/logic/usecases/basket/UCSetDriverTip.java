/*
 * Sets the driver tip on the basket. createRequest wraps a tip value in a Request, and fetch adds
 * the current session token, passes the request to onRequest and posts it. The reply handler
 * stores the returned session token and, only for a true result status, updates the basket state
 * and returns true. A true from handleMinAppVersion ends handling with false before the token is
 * stored.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;

import rx.Single;

public final class UCSetDriverTip extends UseCase<UCSetDriverTip.Request, Boolean> {

    SessionStore sessionTokenStore;
    BasketState basketStore;

    public UCSetDriverTip(UseCaseDependencies dependencies) {
        super(dependencies, "setDriverTip.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {

        // The caller's Request is changed in place, so any session token it already held is
        // replaced.
        request.sessionToken = sessionTokenStore.getSessionToken();

        onRequest(request);

        return api.setDriverTip(getUrl(), request)
                .map(response -> handleResponse(response));
    }

    private Boolean handleResponse(SimpleBasketResponse response) {

        onResponse(response);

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

    /**
     * The tip is a boxed Double, so null is accepted and copied into the request unchanged; no
     * range check happens here.
     */
    public static Request createRequest(Double tipValue) {
        Request request = new Request();
        request.tipValue = tipValue;
        return request;
    }

    @Keep
    public static final class Request {

        public String sessionToken;

        /**
         * Stays null unless set, for example by createRequest(null).
         */
        public Double tipValue;
    }
}
