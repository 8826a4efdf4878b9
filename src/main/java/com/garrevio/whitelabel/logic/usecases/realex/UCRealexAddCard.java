/*
 * Adds a card to a store's Realex account in two API calls: fetch first asks for a nonce, then
 * sends the card form together with that nonce. The add-card response then passes through
 * handleResponse. createRequest packs the raw card fields into a JCardForm inside a Request. fetch
 * supplies the session token and addCardWithNonce supplies the nonce, so callers set neither.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import rx.Single;

public class UCRealexAddCard
    extends UseCase<UCRealexAddCard.Request, UCRealexAddCard.Response> {


    StoreDeliveryState service;

    public UCRealexAddCard(UseCaseDependencies dependencies){
        super(dependencies, "realexAddCard.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // The token is written into the caller's Request before onRequest runs, so onRequest sees
        // it.
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);
        // flatMap makes the add-card call wait for the nonce; if the nonce call fails, the card is
        // never sent and the error reaches the subscriber.
        return api.getNonce(getNonceUrl())
                .flatMap(nr -> addCardWithNonce(request, nr))
                .map(this::handleResponse);
    }

    private Single<Response> addCardWithNonce(final Request r, NonceResponse nr){
        // This overwrites any nonce left on the Request by an earlier fetch, so each add-card call
        // carries the nonce fetched just before it.
        r.nonce = nr.result.nonce;
        return api.realexAddCard(getUrl(), r);
    }

    private Response handleResponse(Response response) {

        onResponse(response);

        // A true result from handleMinAppVersion gives the subscriber null and skips
        // storeSessionToken.
        if (handleMinAppVersion(response)) {
            return null;
        }

        storeSessionToken(response);

        return response;

    }

    /**
     * Expiry arrives as separate month and year strings, and no field is validated or trimmed
     * here.
     */
    public static Request createRequest(int storeId, String cardnumber, String cardholder, String expirydate_mm, String expirydate_yy,
                                        String address1, String postcode, String country_code){
        JCardForm form = new JCardForm();
        form.cardnumber = cardnumber;
        form.cardholder  = cardholder;
        form.expirydate_mm  = expirydate_mm;
        form.expirydate_yy  = expirydate_yy;
        form.address1  = address1;
        form.postcode  = postcode;
        form.country_code = country_code;

        Request r = new Request();
        r.storeId = storeId;
        r.form = form;

        return r;
    }

    @Keep
    public static final class JCardForm {
        public String cardnumber;
        public String cardholder;
        public String expirydate_mm;
        public String expirydate_yy;
        public String address1;
        public String postcode;
        public String country_code;
    }

    @Keep
    public static final class Request{
        public int storeId;
        public String sessionToken;
        public String nonce;
        public JCardForm form;
    }

    @Keep
    public static final class Result extends BaseResult{
        public String error;
        public String[] errors;
        public int card_id;
    }

    @Keep
    public static final class Response extends BaseResponse{
        public Result result;
    }
}
