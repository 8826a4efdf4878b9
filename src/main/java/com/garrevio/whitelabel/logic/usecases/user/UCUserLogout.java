/*
 * Logs the user out on the API and clears the local user session, billing address store and driver
 * location tracking only when the server confirms. The request carries the session token and the
 * push registration id. On failure or a minimum app version hit, false is returned and these
 * stores are left untouched.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.UserSession;

import javax.inject.Inject;

import rx.Single;

/**
 * Log the user out via the API & clear their stored details
 *
 * Usage:
 *
 *  UseCase.execute(x)
 *      .subscribe(subscriberThatHandlesResponse);
 */
public final class UCUserLogout extends UseCase<Void, Boolean> {

    @Inject UserSession userStore;
    @Inject BillingAddress accountStore;
    @Inject DriverLocationSubject driverLocationTracker;

    public UCUserLogout(UseCaseDependencies dependencies) {
        super(dependencies, "logout.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void unused) {
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        // The registration id is read here, before any clearing, because clearSession runs only
        // later in handleResponse.
        request.registerId = userStore.getRegisterId();

        onRequest(request);

        return api.userLogout(getUrl(), request)
                .map(this::handleResponse);
    }

    private Boolean handleResponse(Response response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        // Local data survives a failed logout, so the user stays signed in on this device.
        if (response.result.status) {
            // If this was successful, clear the stored details
            userStore.clearSession();
            accountStore.clearAll();
            driverLocationTracker.reset();

            return true;
        }

        return false;
    }

    @Keep
    public static final class Response extends BaseResponse {
        /**
         * Plain BaseResult is enough here, because only the status flag is read.
         */
        public BaseResult result;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public String registerId;
    }
}
