/*
 * Deletes one saved Realex card for a store. createRequest names the store and card id, fetch adds
 * the current session token and sends the request, and handleResponse returns the response or
 * null.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import rx.Single;

public class UCRealexDeleteCard
    extends UseCase<UCRealexDeleteCard.Request, UCRealexDeleteCard.Response> {


    StoreDeliveryState service;

    public UCRealexDeleteCard(UseCaseDependencies dependencies){
        super(dependencies, "realexDeleteCard.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // This changes the caller's Request, and does so before onRequest so the token is
        // included.
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);
        return api.realexDeleteCard(getUrl(), request)
                .map(this::handleResponse);
    }

    private Response handleResponse(Response response) {

        onResponse(response);

        // When handleMinAppVersion returns true, the subscriber receives null and
        // storeSessionToken is not called.
        if (handleMinAppVersion(response)) {
            return null;
        }

        storeSessionToken(response);

        return response;

    }

    public static Request createRequest(int storeId, int cardId){

        Request r = new Request();
        r.storeId = storeId;
        r.card_id = cardId;

        return r;
    }

    @Keep
    public static final class Request{ public int storeId; public String sessionToken; public int card_id;}

    /**
     * Result adds no fields, so the outcome is carried only by what BaseResult and BaseResponse
     * hold.
     */
    @Keep
    public static final class Result extends BaseResult{}

    @Keep
    public static final class Response extends BaseResponse{ public Result result; }
}
