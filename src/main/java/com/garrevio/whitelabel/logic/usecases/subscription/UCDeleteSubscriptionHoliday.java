/*
 * Asks the server to remove one subscription holiday by id and, when the reply reports success,
 * replaces the holiday store's contents with the returned holidays. Callers pass buildRequest's
 * result to fetch, which adds the session token before posting.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.subscription.HolidaysSubject;

import rx.Single;

public final class UCDeleteSubscriptionHoliday extends UseCase<UCDeleteSubscriptionHoliday.Request, Boolean> {
    @Keep
    public static final class Request {
        public String sessionToken;
        /**
         * Boxed, so an unset id stays null rather than zero.
         */
        public Integer holidayId;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public UCGetSubscriptionHolidays.Result result;
    }

    HolidaysSubject holidayStore;

    public UCDeleteSubscriptionHoliday(UseCaseDependencies dependencies) {
        super(dependencies, "deleteSubscriptionHoliday.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.deleteSubscriptionHoliday(getUrl(), request)
                .map(this::handleResponse);
    }

    private Boolean handleResponse(Response response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        // A false status returns false and keeps the previous holidays in the store.
        if (response.result.status) {
            holidayStore.setHolidays(response.result.holidays);
            return true;
        }

        return false;
    }

    /**
     * Leaves sessionToken unset, because fetch fills it from the session store.
     */
    public static Request buildRequest(Integer holidayId) {
        Request request = new Request();
        request.holidayId = holidayId;

        return request;
    }
}
