/*
 * Reports to the server that the device entered or left the currently selected delivery store,
 * sending the business id, device identifier, store id and an enter flag. fetch returns an error
 * Single when no delivery store is set, and otherwise returns the API's Single without mapping it.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;

public final class UCBeaconUpdate extends UseCase<Boolean, Void> {

    @Keep
    public static final class Request {

        int businessId;
        int storeId;
        int enter;

        @Keep String appVersion = "1.9.9";

        String deviceIdentifier;
    }

    @Override
    public Single<Void> fetch(Boolean enter) {
        Request r = new Request();
        r.businessId = business.businessId;
        r.deviceIdentifier = endpoints.androidId;
        StoreDeliveryInfo store = storeHolder.deliveryStore;
        if(store != null) {
            r.storeId = store.storeId;
            // Boolean is unboxed here, so a null argument throws NullPointerException.
            r.enter = enter ? 1 : 0;
            onRequest(r);
            return api.beaconUpdate(getUrl(), r);
        }
        return Single.error(new NullPointerException("updating beacon for null store!"));
    }

    BusinessProfile business;
    StoreDeliveryState storeHolder;

    protected UCBeaconUpdate() { super(null, null); }
}
