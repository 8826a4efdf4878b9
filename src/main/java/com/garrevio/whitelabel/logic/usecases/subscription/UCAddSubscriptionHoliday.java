/*
 * Adds a holiday period to the subscription and, on success, replaces the holiday store's contents
 * with the holidays in the reply. Callers build the request with buildRequest, then pass it to
 * fetch, which adds the session token, posts the request and maps the reply through handleResponse
 * to true or false. The reply shares its result type with UCGetSubscriptionHolidays.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.subscription.HolidaysSubject;

import rx.Single;

public final class UCAddSubscriptionHoliday extends UseCase<UCAddSubscriptionHoliday.Request, Boolean> {
    @Keep
    public static final class Request {
        public String sessionToken;
        public String start;
        public String end;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public UCGetSubscriptionHolidays.Result result;
    }

    HolidaysSubject holidayStore;

    public UCAddSubscriptionHoliday(UseCaseDependencies dependencies) {
        super(dependencies, "addSubscriptionHoliday.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        // Overwrites any token the caller set, so requests made by buildRequest need none.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.addSubscriptionHoliday(getUrl(), request)
                .map(this::handleResponse);
    }

    private Boolean handleResponse(Response response) {
        onResponse(response);

        // If the min-version check reports true, false is returned before the token or holidays
        // are stored.
        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.status) {
            holidayStore.setHolidays(response.result.holidays);
            return true;
        }

        return false;
    }

    public static Request buildRequest(org.joda.time.DateTime start, org.joda.time.DateTime end) {
        // Dates are sent as day-only text with a four-digit year and a two-digit month and day, so
        // time of day and zone are dropped.
        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");

        Request request = new Request();
        request.start = formatter.print(start);
        request.end = formatter.print(end);

        return request;
    }
}
