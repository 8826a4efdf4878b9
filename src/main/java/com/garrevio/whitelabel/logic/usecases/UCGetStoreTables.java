/*
 * Loads the table list for the currently selected delivery store. fetch adds the session token and
 * the store id from StoreDeliveryState, and returns an error Single when no store is selected.
 * handleResponse emits the response only when its status is true, and null otherwise.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;

public class UCGetStoreTables
        extends UseCase<UCGetStoreTables.Request, UCGetStoreTables.Response> {

    @Keep
    public static final class JTable {

        public String name;
        public int places;
    }

    @Keep
    public static final class TablesResult extends BaseResult {

        public JTable[] tables;
    }

    @Keep
    public static final class Response extends BaseResponse {

        public TablesResult result;
    }

    @Keep
    public static final class Request {

        public int storeId;
        public String sessionToken;
    }

    public UCGetStoreTables(UseCaseDependencies dependencies) {
        super(dependencies, "getStoreTables.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // The token is written into the caller's request before the store check, so it is set even
        // when the call fails early.
        request.sessionToken = sessionStore.get().getSessionToken();
        StoreDeliveryInfo store = storeHolder.deliveryStore;
        if(store != null) {
            request.storeId = store.storeId;
            onRequest(request);
            return api.getStoreTables(getUrl(), request).map(this::handleResponse);
        }
        return Single.error(new NullPointerException("no store selected"));
    }

    private Response handleResponse(Response response) {
        onResponse(response);
        // Both a version block and a false status give null, so subscribers cannot tell them apart
        // by value.
        if(handleMinAppVersion(response)) return null;
        storeSessionToken(response);
        return response.result.status ? response : null;
    }

    BusinessProfile business;
    StoreDeliveryState storeHolder;
}
