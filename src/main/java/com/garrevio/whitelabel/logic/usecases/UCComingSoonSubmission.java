/*
 * Submits an email and postcode for a business's coming-soon sign-up. Callers build the request
 * with createRequest, then fetch fills in the session token and business id before sending.
 * handleResponse logs the reply, stores its session token and passes it on. The nested Result
 * carries per-field errors, with JError holding the email error.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

public final class UCComingSoonSubmission
        extends UseCase<UCComingSoonSubmission.Request, UCComingSoonSubmission.Response> {

    @Keep
    public static final class Request {

        public int businessId;
        public String sessionToken;
        public String email;
        public String postcode;
    }

    @Keep
    public static final class JError {

        public String email;
    }

    @Keep
    public static final class Result extends BaseResult {

        public JError errors;
    }

    @Keep
    public static final class Response extends BaseResponse {

        public Result result;
    }

    public UCComingSoonSubmission(UseCaseDependencies dependencies) {
        super(dependencies, "comingSoonSubmission.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // Overwrites any token already in the request, which is why createRequest leaves it unset.
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = endpoints.businessId;
        onRequest(request);
        return api.comingCoonSubmission(getUrl(), request).map(this::handleResponse);
    }

    private Response handleResponse(Response response) {
        onResponse(response);
        // A minimum-app-version block yields null instead of the response, so subscribers must
        // handle a null value.
        if(handleMinAppVersion(response)) return null;
        storeSessionToken(response);
        return response;
    }

    public static Request createRequest(String email, String postcode) {
        Request r = new Request();
        r.email = email;
        r.postcode = postcode;
        return r;
    }

    WhitelabelApp app;
}
