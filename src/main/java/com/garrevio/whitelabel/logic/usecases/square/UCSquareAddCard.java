/*
 * Adds a card to a store's Square account using two chained calls. fetch puts the session token on
 * the caller's Request and fetches a nonce from getNonceUrl(). Only after that reply arrives does
 * it copy the nonce into the same Request and post it to squareAddCard. The result then passes
 * through handleResponse. createRequest sets only the store id and the caller's cardNonce; fetch
 * fills in the session token and the server nonce.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import rx.Single;

public class UCSquareAddCard extends UseCase<UCSquareAddCard.Request, UCSquareAddCard.Response> {

    StoreDeliveryState repository;

    public UCSquareAddCard(UseCaseDependencies dependencies) {
        super(dependencies, "squareAddCard.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api
                .getNonce(getNonceUrl())
                .flatMap(nonceResponse -> addCardWithNonce(request, nonceResponse))
                .map(response -> handleResponse(response));
    }

    private Single<Response> addCardWithNonce(Request request, NonceResponse response) {
        // A reply without a result throws here, and the Single fails before squareAddCard is
        // called.
        request.nonce = response.result.nonce;
        return api.squareAddCard(getUrl(), request);
    }

    private Response handleResponse(Response res) {
        onResponse(res);
        // On a min-version hit the Single emits null, and the session token from this reply is not
        // stored.
        if (handleMinAppVersion(res)) return null;

        storeSessionToken(res);

        return res;
    }

    public static UCSquareAddCard.Request createRequest(int storeId, String cardNonce) {
        UCSquareAddCard.Request request = new Request();
        request.storeId = storeId;
        request.cardNonce = cardNonce;
        return request;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int storeId;
        public String cardNonce;
        /**
         * Set by addCardWithNonce from the getNonce reply. It is separate from cardNonce, which
         * createRequest fills from its argument.
         */
        public String nonce;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        /**
         * Reuses the card shape from UCGetSquareCards, so the same toSquareCards conversion
         * applies.
         */
        public UCGetSquareCards.JSquareCard[] cards;
    }


}
