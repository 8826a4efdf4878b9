/*
 * Loads the subscription's holiday periods for the current session and, on success, hands them to
 * the shared holiday store. The nested Result and holiday types are also the reply shape for the
 * add and delete holiday use cases, so changing their fields changes how those replies are read.
 * fetch builds a token-only request, posts it and maps the reply to true or false.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.subscription.HolidaysSubject;

import rx.Single;

public final class UCGetSubscriptionHolidays extends UseCase<Void, Boolean> {
    @Keep
    public static final class JSubscriptionHoliday {
        public int id;
        /**
         * Start and end stay as the strings the server sends, and nothing here parses them.
         */
        public String start;
        public String end;
    }

    @Keep
    public static final class Result extends BaseResult {
        public JSubscriptionHoliday[] holidays;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    HolidaysSubject holidayStore;

    public UCGetSubscriptionHolidays(UseCaseDependencies dependencies) {
        super(dependencies, "getSubscriptionHolidays.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void x) {
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.getSubscriptionHolidays(getUrl(), request)
            .map(this::handleResponse);
    }

    private Boolean handleResponse(Response response) {
        onResponse(response);

        // A true result from the version check ends handling with false before the token or
        // holidays are stored.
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
}
