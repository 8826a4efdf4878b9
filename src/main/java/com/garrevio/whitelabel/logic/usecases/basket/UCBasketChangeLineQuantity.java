/*
 * Changes the quantity of an existing basket line by its ID and reports success as a Boolean. On
 * success it updates BasketState, on INSUFFICIENT_STOCK it shows an alert, and in any other case
 * it returns false.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public final class UCBasketChangeLineQuantity extends UseCase<UCBasketChangeLineQuantity.Request, Boolean> {
    @Inject
    SessionStore sessionTokenStore;
    @Inject
    BasketState basketStore;

    public UCBasketChangeLineQuantity(UseCaseDependencies dependencies) {
        super(dependencies, "changeBasketLineQuantity.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        // Unlike the item variant, the caller's own Request is sent after its sessionToken is
        // overwritten here, so the caller's object is changed.
        request.sessionToken = sessionTokenStore.getSessionToken();
        onRequest(request);

        return api.basketChangeLineQuantity(getUrl(), request)
            .map(response -> handleResponse(response));
    }

    @Keep
    public static final class Request {
        public int basketLineId;
        public int quantityChange;

        @Keep
        String orderChannel = "android";
        public String sessionToken;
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
        }
        else if ("INSUFFICIENT_STOCK".equals(response.result.message)) {
            errorHandler.show(AlertMessages.create(R.string.basket_dialog_insufficient_stock_title, R.string.basket_dialog_insufficient_stock_body));
        }

        return false;
    }
}
