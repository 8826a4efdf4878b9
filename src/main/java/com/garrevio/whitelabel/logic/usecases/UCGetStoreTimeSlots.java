/*
 * Requests the time slots of the selected store for either delivery or collection. A caller builds
 * a Request with buildRequest, which sets only the fulfilment method. fetch then adds the session
 * token, business id, iso8601 flag and store id from injected state and calls the API at this use
 * case's URL. The response holds two arrays of string maps with sorted keys, one named timeSlots
 * and one named unavailable.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.FulfilmentType;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import java.util.TreeMap;

import rx.Single;

public class UCGetStoreTimeSlots extends UseCase<UCGetStoreTimeSlots.Request, UCGetStoreTimeSlots.Response> {
    BusinessProfile business;
    StoreDeliveryState storeSelection;

    public UCGetStoreTimeSlots(UseCaseDependencies deps) {
        super(deps, "getStoreTimeSlots.json");
        // Fills the package-visible fields business and storeSelection, which fetch reads without
        // null checks, so fetch relies on this injection having run.
        AppComponentHolder.getComponent().inject(this);
    }

    public static Request buildRequest(boolean isDelivery) {
        Request req = new Request();
        req.method = FulfilmentType.toApiString(isDelivery ? FulfilmentType.DELIVERY : FulfilmentType.COLLECTION);
        return req;
    }

    @Override
    public Single<Response> fetch(Request request) {
        // These fields overwrite whatever the caller put in them, so only method needs to be set
        // beforehand.
        request.sessionToken = sessionStore.get().getSessionToken();
        request.iso8601 = true;
        request.businessId = business.businessId;

        StoreDeliveryInfo store = storeSelection.deliveryStore;
        // With no delivery store chosen, the Single fails with a NullPointerException and no
        // request is sent.
        if (store == null) {
            return Single.error(new NullPointerException("no store selected"));
        }

        request.storeId = store.storeId;
        onRequest(request);
        return api.getStoreTimeSlots(getUrl(), request);
    }

    @Keep
    public final static class Request {
        public String sessionToken;
        public String method;
        public int storeId;
        public int businessId;
        public boolean iso8601;
    }

    @Keep
    public final static class Response extends BaseResponse {
        public TimeSlotsResult result;
    }

    @Keep
    public final static class TimeSlotsResult extends BaseResult {
        public TreeMap<String, String>[] timeSlots;
        public TreeMap<String, String>[] unavailable;
    }
}
