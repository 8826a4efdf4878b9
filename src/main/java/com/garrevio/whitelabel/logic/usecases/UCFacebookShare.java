package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

/**
 * Takes no input. The session token, business id and device id come from Session and the
 * dependencies.
 */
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
    public Single<Void> execute(Void ignore) {
        Request r = new Request();
        r.sessionToken = Session.get().getSessionToken();
        r.businessId = dependencies.businessId;
        r.deviceIdentifier = dependencies.deviceSignature;
        onRequest(r);
        return api.facebookShare(getUrl(), r);
    }
}
