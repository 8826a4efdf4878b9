/*
 * Sends a verification code with the current session token to the API and returns the response,
 * whose Result may carry a verification message and a referFriendBalance. Callers build the
 * Request with createRequest, which sets only the code. They then call fetch, which fills in the
 * token before onRequest and passes the reply through handleResponse.
 */
package com.garrevio.whitelabel.logic.usecases.refer;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;

public class UCCheckMobileVerificationCode
extends UseCase<UCCheckMobileVerificationCode.Request, UCCheckMobileVerificationCode.Response> {

    BusinessProfile cardPreferences;

    UserSession inviteRepository;

    MemberSummarySubject accountRepository;


    public UCCheckMobileVerificationCode(UseCaseDependencies dependencies){
        super(dependencies, "checkMobileVerificationCode.json");
        AppComponentHolder.getComponent().inject(this);
    }



    @Override
    public Single<Response> fetch(Request request) {
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequest(request);

        return api.checkMobileVerificationCode(getUrl(), request)
            .map(this::handleResponse);
    }

    private Response handleResponse(Response response) {

        onResponse(response);

        // A true result from handleMinAppVersion gives the subscriber null, and storeSessionToken
        // is not called.
        if (handleMinAppVersion(response)) {
            return null;
        }

        storeSessionToken(response);

        return response;

    }


    public static Request createRequest(String verificationCode){
        Request request = new Request();
        request.verificationCode = verificationCode;

        return request;
    }

    @Keep
    public static final class Request{
        public String sessionToken;
        public String verificationCode;
    }

    @Keep
    public static final class Response extends BaseResponse{
        public Result result;

        @Keep
        public static final class Result extends BaseResult{
            public String verificationMessage;
            /**
             * This is a boxed Double, so it can be null when no balance comes back; check it
             * before unboxing.
             */
            public Double referFriendBalance;
        }
    }
}
