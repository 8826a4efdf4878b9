/*
 * Tells the API which store and fulfilment method the user has chosen, then rebuilds the local
 * store, location and basket state from the reply. Callers build a RequestWrapper with one of the
 * three static factories. fetch copies its values, together with session, device, business and
 * order-history data, into a separate Request that is sent. On success, handleResponse updates
 * location and postcode, replaces the store list with configured stores sorted by distance,
 * applies the returned basket and selects the requested store. The store list is replaced and
 * rebuildStoreIndex called before getStoreById looks up the requested store id.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.DebugLogger;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.FulfilmentType;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import rx.Single;

/**
 * Ask the API to change which store it is currently servicing the business/ user from.
 *
 * Usage:
 *
 *  UseCase.execute(x)
 *      .subscribe(subscriberThatHandlesResponse);
 */
public final class UCUserChangeSelectedStore extends UseCase<UCUserChangeSelectedStore.RequestWrapper, Boolean> {

    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeManager;
    @Inject BasketState basketManager;
    @Inject UserSession userStore;

    public UCUserChangeSelectedStore(UseCaseDependencies dependencies) {
        super(dependencies, "changeSelectedStore.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(RequestWrapper inWrapper) {
        // A fresh Request is built, so wrapper-only flags such as usedForTableService and
        // modifyDeliveryDetails are never part of the body.
        final Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        request.deviceIdentifier = endpoints.androidId;
        request.orderPlacedPreviously = userStore.hasPlacedOrder();
        request.businessId = businessProfile.businessId;
        request.storeId = inWrapper.storeId;
        request.method = inWrapper.method;
        request.subscriptionType = inWrapper.subscriptionType;

        // The optional address id and postcode are copied only when present and otherwise stay
        // null on the Request.
        if (inWrapper.deliveryAddressId != null) {
            request.deliveryAddressId = inWrapper.deliveryAddressId;
        }

        if (inWrapper.postcode != null) {
            request.postcode = inWrapper.postcode;
        }

        onRequest(request);

        // Both the sent request and the wrapper are captured, because handleResponse needs the
        // postcode from one and the flags from the other.
        return api.userChangeSelectedStore(getUrl(), request)
                .map(response -> handleResponse(request, inWrapper, response));
    }

    /**
     * On failure it returns false without a dialog, and only the session token has been stored.
     */
    private Boolean handleResponse(Request request, RequestWrapper wrapper, Response response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.status) {
            // Clear previous store details (if any)
            storeManager.collectionStore = null;

            // Store the user's location as supplied/ found
            if (response.result.location != null) {
                // If the reply has no location, the previously stored latitude and longitude are
                // kept.
                userStore.latitude = response.result.location.lat;
                userStore.longitude = response.result.location.lng;
            }

            // If the request specified a postcode, replace the user's current postcode
            if (request.postcode != null) {
                // The postcode is written both to the public field and through its setter.
                userStore.postcode = request.postcode;
                userStore.setPostcode(request.postcode);
            }

            // A null or empty store array leaves the existing storeManager.stores untouched.
            if (response.result.stores != null && response.result.stores.length > 0) {
                final int numStores = response.result.stores.length;
                final ArrayList<StoreDeliveryInfo> newStores = new ArrayList<>(numStores);

                for (int i = 0; i < numStores; i++) {
                    // Stores the API returns but the business profile does not configure are
                    // dropped. For example, if 3 stores come back and 1 id is unknown, newStores
                    // holds 2.
                    final Store configStore = businessProfile.storeProfiles.get(response.result.stores[i].id);
                    if (configStore != null) {
                        newStores.add(
                                new StoreDeliveryInfo(
                                        response.result.stores[i],
                                        configStore
                                )
                        );
                    }
                }

                // Sort stores by distance from user
                Collections.sort(newStores, (f1, f2) -> f1.distanceMetres - f2.distanceMetres);

                // The comparator above sorts ascending. For distances 1200 and 300 it gives 1200 -
                // 300 = 900 > 0, so the 300 m store comes first in the array.
                storeManager.stores = newStores.toArray(new StoreDeliveryInfo[0]);
                storeManager.rebuildStoreIndex();
            }

            // Also store any returned basket change state in the session store
            basketManager.updateWithDeliveryDetails(response.result.basket, wrapper.modifyDeliveryDetails);

            // Inform the main session store of the currently selected details
            storeManager.setDeliveryStore(storeManager.getStoreById(request.storeId));

            // deliveryStore can be null here, so setSelected is guarded. Its argument is true only
            // for wrappers made by wrapperForTableService.
            if (storeManager.deliveryStore != null) {
                storeManager.deliveryStore.setSelected(wrapper.usedForTableService);
            }

            DebugLogger.logStore(storeManager.deliveryStore);

            return true;
        }

        return false;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            /**
             * Reuses the store and location JSON shapes declared in UCUserSetLocation.
             */
            public UCUserSetLocation.JStoreDeliveryInformation[] stores;
            public UCUserSetLocation.JLocation location;
            public JBasket basket;
        }
    }

    @Keep
    public static final class Request {
        String sessionToken;
        String deviceIdentifier;
        boolean orderPlacedPreviously;
        String method;
        String subscriptionType;
        /**
         * Only storeId has an explicit JSON name (store_id). The other fields use Gson's default
         * field-name mapping.
         */
        @SerializedName("store_id") public int storeId;
        int businessId;
        /**
         * Left null unless the wrapper carried an address id.
         */
        private Integer deliveryAddressId; // Optional
        private String postcode; // Optional
    }

    @Keep
    public static final class RequestWrapper {
        private int storeId;
        /**
         * Set only by wrapperWithOptions and never sent to the API. Callers read it through
         * isForDelivery.
         */
        private boolean forDelivery;

        String method;

        private String subscriptionType;
        private boolean usedForTableService;
        /**
         * Passed to the basket update on success, and false unless wrapperWithOptions is given
         * true.
         */
        private boolean modifyDeliveryDetails = false;

        private Integer deliveryAddressId; // Optional
        private String postcode; // Optional

        public int getStoreId() {
            return storeId;
        }

        public boolean isForDelivery() {
            return forDelivery;
        }
    }

    /**
     * Shortcut with no address id or postcode, which leaves the basket's delivery details
     * unmodified.
     */
    public static RequestWrapper wrapperForOrder(int storeId, boolean forDelivery, String subscriptionType) {
        return wrapperWithOptions(storeId, forDelivery, subscriptionType, null, null, false);
    }

    /**
     * Table service uses the TABLE method and marks the chosen store as selected for table
     * service. forDelivery, address id and postcode are left at their defaults.
     */
    public static RequestWrapper wrapperForTableService(int storeId) {
        final RequestWrapper w = new RequestWrapper();
        w.storeId = storeId;
        w.method = FulfilmentType.toApiValue(FulfilmentType.TABLE);
        w.usedForTableService = true;
        w.subscriptionType = null;
        w.modifyDeliveryDetails = false;

        return w;
    }

    public static RequestWrapper wrapperWithOptions(
            int storeId,
            boolean forDelivery,
            String subscriptionType,
            Integer addressId,
            String postcode,
            boolean modifyDeliveryDetails
    ) {
        final RequestWrapper w = new RequestWrapper();
        w.storeId = storeId;
        // true maps to the DELIVERY method and false to COLLECTION, so this factory never produces
        // TABLE.
        w.method = FulfilmentType.toApiValue(forDelivery ? FulfilmentType.DELIVERY : FulfilmentType.COLLECTION);
        w.usedForTableService = false;
        w.subscriptionType = subscriptionType;
        w.deliveryAddressId = addressId;
        w.postcode = postcode;
        w.modifyDeliveryDetails = modifyDeliveryDetails;
        w.forDelivery = forDelivery;

        return w;
    }
}
