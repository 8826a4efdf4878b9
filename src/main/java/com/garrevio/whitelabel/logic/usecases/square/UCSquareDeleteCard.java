/*
 * Removes one saved Square card for a store. createRequest pairs the store id with the card id.
 * fetch adds the current session token, passes the Request to onRequest, posts it to
 * squareDeleteCard at getUrl(), and hands the reply to handleResponse. The Result declares no
 * fields of its own, so any outcome comes from what BaseResponse and BaseResult hold.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import rx.Single;

public class UCSquareDeleteCard extends UseCase<UCSquareDeleteCard.Request, UCSquareDeleteCard.Response> {

    StoreDeliveryState repository;

    public UCSquareDeleteCard(UseCaseDependencies dependencies) {
        super(dependencies, "squareDeleteCard.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // Writes into the caller's Request, so any sessionToken the caller set is replaced.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api
                .squareDeleteCard(
                        getUrl(),
                        request
                )
                .map(response -> handleResponse(response));
    }


    private Response handleResponse(Response res) {
        onResponse(res);
        // A true min-version check turns the reply into null and skips storeSessionToken.
        // Otherwise the token is stored before the response is returned.
        if (handleMinAppVersion(res)) return null;

        storeSessionToken(res);

        return res;
    }


    public static UCSquareDeleteCard.Request createRequest(int storeId, String card_id) {
        UCSquareDeleteCard.Request request = new Request();
        request.storeId = storeId;
        request.card_id = card_id;
        return request;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int storeId;
        public String card_id;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {

    }


}
