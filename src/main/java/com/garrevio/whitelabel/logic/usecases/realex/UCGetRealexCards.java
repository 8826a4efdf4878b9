/*
 * Fetches the saved Realex cards for a store over the API and hands back the response after
 * stamping the current session token onto the request. Callers build a Request with createRequest
 * and pass it to fetch. They can then turn the JRealexCard array in the result into RealexCard
 * models with toCards. The nested classes are public-field holders marked @Keep for the data sent
 * and received.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.payment.RealexCard;

import rx.Single;

public class UCGetRealexCards
    extends UseCase<UCGetRealexCards.Request, UCGetRealexCards.Response> {


    StoreDeliveryState service;

    public UCGetRealexCards(UseCaseDependencies dependencies){
        super(dependencies, "realexListCards.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // The token is read at call time and written into the caller's own Request, so a reused
        // Request picks up whatever token is current then. onRequest runs after this, so it sees
        // the filled-in token.
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);
        return api.getRealexCards(getUrl(), request)
                .map(this::handleResponse);
    }

    private Response handleResponse(Response response) {

        onResponse(response);

        // When handleMinAppVersion returns true, the subscriber receives null instead of the
        // response, and storeSessionToken is skipped.
        if (handleMinAppVersion(response)) {
            return null;
        }

        storeSessionToken(response);

        return response;

    }

    public static RealexCard[] toCards(JRealexCard[] cards){
        // Null and empty input both give null rather than an empty array, so callers must
        // null-check. Otherwise the output keeps the same length and order, e.g. three JRealexCard
        // entries become three RealexCard objects at indexes 0 to 2.
        if (cards != null && cards.length > 0){
            RealexCard[] result = new RealexCard[cards.length];
            for (int i = 0, j = cards.length; i < j; i++){
                result[i] = new RealexCard(cards[i]);
            }

            return result;
        }

        return null;
    }

    /**
     * The Integer storeId is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public static Request createRequest(Integer storeId){
        return createRequest(storeId, false);
    }

    public static Request createRequest(Integer storeId, boolean returnSelectedSource){
        Request request = new Request();
        request.storeId = storeId;
        // When the flag is false, returnSelectedSource stays null rather than Boolean.FALSE.
        if (returnSelectedSource){
            request.returnSelectedSource = Boolean.TRUE;
        }

        return request;
    }

    @Keep
    public static final class Request{
        public int storeId;
        public String sessionToken;
        public Boolean returnSelectedSource;
    }

    @Keep
    public static final class Result extends BaseResult{
        public JRealexCard[] cards;
        public String selectedSource;
    }

    @Keep
    public static final class Response extends BaseResponse{
        public Result result;
    }

    @Keep
    public static final class JRealexCard {
        public int id;
        public int member_id;
        public String merchant_id;
        public String card_ref;
        public String account;
        public String brand;
        public String expiry_date;
        public String last_digits;
        public String address1;
        public String postcode;
        public String country_code;
        public String created_at;
        public String updated_at;
        public String realex_merchant_id;
    }
}
