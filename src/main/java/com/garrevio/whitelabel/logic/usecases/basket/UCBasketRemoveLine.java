/*
 * Removes one line from the basket on the server. fetch builds a request from the line id and the
 * current session token, passes it to onRequest, and posts it. The reply handler passes the
 * response to onResponse and returns false early when handleMinAppVersion reports true. Otherwise
 * it stores the session token and copies the returned basket into the basket state, returning
 * true, only when the result status is true.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;

import rx.Single;

public final class UCBasketRemoveLine extends UseCase<Integer, Boolean> {

    /**
     * This field and the one below are assigned only by the inject call in the constructor;
     * nothing else in this class sets them.
     */
    BasketState basketStore;
    SessionStore sessionTokenStore;

    public UCBasketRemoveLine(UseCaseDependencies dependencies) {
        super(dependencies, "removeBasketLine.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Integer lineId) {

        Request request = new Request();

        // lineId is unboxed into an int here, so a null id throws NullPointerException before any
        // request is sent.
        request.lineId = lineId;
        request.sessionToken = sessionTokenStore.getSessionToken();

        onRequest(request);

        return api.basketRemoveLine(getUrl(), request)
                .map(response -> handleResponse(response));
    }

    private Boolean handleResponse(SimpleBasketResponse response) {

        onResponse(response);

        // Returning here leaves both the stored session token and the basket state untouched.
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

        public int lineId;
        public String sessionToken;
    }
}
