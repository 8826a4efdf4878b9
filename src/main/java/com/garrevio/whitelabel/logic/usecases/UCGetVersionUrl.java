/*
 * Fetches version URLs for the configured business and stores them in the shared AppConfig. fetch
 * builds a Request that carries apiVersion 2 and the business id from AppConfig, then calls the
 * API. handleVersion copies the three returned strings into setVersionUrls, and the Single emits
 * null because the result type is Void.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

public class UCGetVersionUrl extends UseCase<Void, Void> {
    public UCGetVersionUrl(UseCaseDependencies deps) {
        super(deps, "mobile_api/getVersionURL.json");
    }

    @Override
    public Single<Void> fetch(Void aVoid) {
        Request request = new Request();
        request.businessId = endpoints.businessId;
        onRequest(request);
        return api.getVersionUrl(request).map(this::handleVersion);
    }

    /**
     * Runs inside the map step, so the URLs are stored only after a successful call.
     */
    private Void handleVersion(Response response) {
        onResponse(response);
        Response.Result res = response.result;
        endpoints.setVersionUrls(res.apiVersionDomain, res.apiVersionURL, res.assetVersionDomain);
        return null;
    }

    @Keep
    public final static class Request {
        public int apiVersion = 2;
        public int businessId;
    }

    @Keep
    public final static class Response {
        public Result result;

        @Keep
        public static class Result extends BaseResult {
            String apiVersionDomain;
            String apiVersionURL;
            String assetVersionDomain;
        }
    }
}
