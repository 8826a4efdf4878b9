/*
 * Registers this device's FCM push token with the API and, once accepted, remembers it in the user
 * session. fetch builds the request from the given token, the session token and the business id.
 * Device model and OS version are captured when the request is built. The stored id is what login
 * and logout later send as registerId. It is saved only when the server reports success.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import android.os.Build;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import rx.Single;

/**
 * Ask the API to register this device's FCM Id for push messages
 *
 * Usage:
 *
 *  UseCase.execute(x)
 *      .subscribe(subscriberThatHandlesResponse);
 */
public final class UCUserRegisterFCM extends UseCase<String, Boolean> {

    @Inject UserSession userStore;
    @Inject BusinessProfile businessProfile;

    public UCUserRegisterFCM(UseCaseDependencies dependencies) {
        super(dependencies, "registerGCMRegisterId.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(String registerId) {
        Request request = new Request();

        request.registerId = registerId;
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = businessProfile.businessId;

        onRequest(request);

        return api.userRegisterFCM(
                getUrl(),
                request
        ).map(response -> handleResponse(request, response));
    }


    private Boolean handleResponse(Request request, Response response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.status) {
            // If this was successful, store the registered Id in the session store
            userStore.setRegisterId(request.registerId);

            return true;
        }

        return false;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public BaseResult result;
    }

    @Keep
    public static final class Request {
        public String registerId;
        public String sessionToken;
        public int businessId;
        /**
         * Manufacturer and model joined by one space, read from Build when the Request is
         * constructed.
         */
        @Keep public String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        @Keep public String systemVersion = Build.VERSION.RELEASE;
        /**
         * A fixed constant sent as is with every registration.
         */
        @Keep public int appVersion = 1090900;
    }
}
