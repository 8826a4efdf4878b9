/*
 * Tells the server that a share happened, sending the business id, session token, device
 * identifier and the fixed platform "android"; fetch takes no input.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

public final class UCFacebookShare extends UseCase<Void, Void> {

    @Keep
    public static final class Request {

        int businessId;

        @Keep String platform = "android";

        String sessionToken;
        String deviceIdentifier;
    }

    @Keep
    public static final class Response extends BaseResponse {

        public BaseResult result;
    }

    public UCFacebookShare(UseCaseDependencies dependencies) {
        super(dependencies, "facebookShare.json");
    }

    @Override
    public Single<Void> fetch(Void ignore) {
        Request r = new Request();
        r.sessionToken = sessionStore.get().getSessionToken();
        r.businessId = endpoints.businessId;
        r.deviceIdentifier = endpoints.androidId;
        onRequest(r);
        // The reply is returned as is, without the response hook or session-token storage that
        // other use cases apply through map.
        return api.facebookShare(getUrl(), r);
    }
}
