/*
 * Sends a star rating and comment for an order, and reduces the reply to a Boolean. createRequest
 * packs the order id, hash, rating and comment. fetch adds the session token, calls onRequest,
 * posts to submitStoreReview, and maps the reply through handleResponse. Unlike the card use
 * cases, the result here is true only when result.status is true. It is false both for a false
 * status and when the min-version check fires.
 */
package com.garrevio.whitelabel.logic.usecases.storereview;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.UserSession;

import rx.Single;

public final class UCSubmitStoreReview extends UseCase<UCSubmitStoreReview.Request, Boolean> {

    UserSession repository;

    public UCSubmitStoreReview(UseCaseDependencies dependencies) {
        super(dependencies, "submitStoreReview.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        // Overwrites any session token already on the Request.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api
                .submitStoreReview(
                        getUrl(),
                        request
                )
                .map((response) -> handleResponse(response));
    }

    private Boolean handleResponse(Response response) {
        onResponse(response);
        // Because this returns false, as a false status also does, callers cannot tell a version
        // block apart from a rejected review.
        if (handleMinAppVersion(response)) return false;

        storeSessionToken(response);

        // A reply with no result throws here, and the Single fails instead of emitting false.
        if (response.result.status) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * No field is range-checked or null-checked here. For example, a starRating of 0 or 9 is sent
     * as given.
     */
    public static UCSubmitStoreReview.Request createRequest(int orderReference, String hash, int starRating, String comment) {
        UCSubmitStoreReview.Request request = new Request();
        request.orderId = orderReference;
        request.hash = hash;
        request.starRating = starRating;
        request.comment = comment;
        return request;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int orderId;
        public String hash;
        public int starRating;
        public String comment;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {

    }


}
