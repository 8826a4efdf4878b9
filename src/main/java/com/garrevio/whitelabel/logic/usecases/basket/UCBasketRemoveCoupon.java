/*
 * Removes the coupon from the basket with a request that carries only the session token. On
 * success it updates BasketState and emits true; otherwise it shows the generic unknown-error
 * alert and emits false.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public final class UCBasketRemoveCoupon extends UseCase<Integer, Boolean> {
    @Inject
    BasketState basketStore;

    public UCBasketRemoveCoupon(UseCaseDependencies dependencies) {
        super(dependencies, "removeCoupon.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Integer couponId) {
        final Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);

        return api.basketRemoveCoupon(getUrl(), request)
            .map(response -> handleResponse(response));
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }

    private Boolean handleResponse(SimpleBasketResponse response) {
        onResponse(response);

        // An outdated-app response returns false with no alert, and neither the session token nor
        // the basket is updated.
        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.status) {
            basketStore.update(response.result.basket);

            return true;
        }
        else {
            // Every failed status gets the same generic alert, because the server's message is not
            // examined here.
            errorHandler.show(AlertMessages.create(R.string.error_unknown, R.string.error_unknown_body));

            return false;
        }
    }
}
