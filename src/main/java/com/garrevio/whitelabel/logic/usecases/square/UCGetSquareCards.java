/*
 * Lists the Square cards saved for a store and converts them into app payment methods. fetch
 * builds a Request from the current session token and the given store id, passes it to onRequest,
 * and posts it to getSquareCards at getUrl(). The reply then goes through handleResponse. The
 * static toSquareCards helper is separate from fetch and converts a JSquareCard array on its own.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payment.CardPaymentMethod;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import rx.Single;

public class UCGetSquareCards extends UseCase<Integer, UCGetSquareCards.Response> {

    StoreDeliveryState repository;

    public UCGetSquareCards(UseCaseDependencies dependencies) {
        super(dependencies, "squareListCards.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Integer storeIdentifier) {
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        request.storeId = storeIdentifier;

        onRequest(request);

        return api
                .getSquareCards(
                        getUrl(),
                        request
                )
                .map(response -> handleResponse(response));
    }


    private Response handleResponse(Response res) {
        onResponse(res);
        // When handleMinAppVersion returns true, the Single emits null instead of the response,
        // and storeSessionToken is skipped.
        if (handleMinAppVersion(res)) return null;

        storeSessionToken(res);

        return res;
    }


    public static CardPaymentMethod[] toSquareCards(JSquareCard[] cards) {
        // Null input and zero-length input both give null, not an empty array, so callers must
        // null-check. For example, 3 cards give a 3-element array in the same order.
        if (cards == null || cards.length <= 0) return null;

        CardPaymentMethod[] methods = new CardPaymentMethod[cards.length];
        for (int i = 0; i < cards.length; i++) {
            methods[i] = new CardPaymentMethod(cards[i]);
        }
        return methods;
    }


    @Keep
    public static final class Request {
        public String sessionToken;
        public int storeId;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        public JSquareCard[] cards;
    }

    @Keep
    public static final class JSquareCard {
        public String id;
        public String brand;
        public String last_digits;
        public String expiry_date;

    }

}
