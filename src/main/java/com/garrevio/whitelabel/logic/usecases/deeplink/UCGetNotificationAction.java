/*
 * Asks the server what a notification campaign should do and applies the answer to local app
 * state. createRequest sets the campaign-specific values, and fetch completes the request with
 * session, device, user and business values before sending it. On a successful status, the mapped
 * response replaces the basket, user location and postcode, and the distance-sorted store list,
 * adds menu pages, and records popups. On a failed status it clears popups instead, and when the
 * minimum-version check handles the response it yields null without touching any state.
 */
package com.garrevio.whitelabel.logic.usecases.deeplink;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;

/**
 * Result carries the basket, location search, postcode, menu pages with image paths and popup data
 * that fetch writes into the shared state objects below.
 */
public final class UCGetNotificationAction
        extends UseCase<UCGetNotificationAction.Request, UCGetNotificationAction.Response> {
    @Keep
    public static final class Request {
        public int businessId;
        public int campaignId;
        public boolean ignoreConflicts;
        public String registerId;
        public String platform;
        @SerializedName("long")
        public Double longitude;
        @SerializedName("lat")
        public Double latitude;

        String deviceIdentifier;
        public String sessionToken;
        boolean orderPlacedPreviously;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public UCGetNotificationAction.Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        public JBasket basket;
        public Integer addedItemId;
        public String[] conflicts;
        public String locationPostcode;
        public UCUserSetLocation.Result locationSearch;
        public UCGetGlobalSearchDetails.JImagePaths imagePaths;
        public UCGetGlobalSearchDetails.JPages[] pages;
        public Integer deepLinkCatId;
        public Integer deepLinkItemId;
    }

    public UCGetNotificationAction(UseCaseDependencies deps) {
        super(deps, "getNotificationAction.json");
        AppComponentHolder.getComponent().inject(this);
    }

    /**
     * These fields are not assigned in this class, yet fetch dereferences several of them, so they
     * must be set before fetch runs.
     */
    WhitelabelApp app;

    UserSession userState;

    BasketState basketHolder;

    StoreDeliveryState storeSearch;

    BusinessProfile storeRepository;

    ImageUrlBuilder pageRepository;

    BasketRepository popupRepository;

    @Override
    public Single<Response> fetch(Request parameters) {
        // These assignments overwrite whatever the caller put in the same fields, so only
        // campaignId, ignoreConflicts and the coordinates from createRequest reach the server
        // unchanged.
        parameters.sessionToken = sessionStore.get().getSessionToken();
        parameters.deviceIdentifier = endpoints.androidId;
        parameters.orderPlacedPreviously = userState.isOrderPlacedPreviously();
        parameters.businessId = endpoints.businessId;
        parameters.registerId = userState.getRegisterId();
        parameters.platform = "android";
        onRequest(parameters);
        return api.getNotificationAction(getUrl(), parameters).map((response) -> {
            onResponse(response);
            // When the version check handles the response, no session token is stored and no state
            // changes, and subscribers receive null instead of the response.
            if (handleMinAppVersion(response)) {
                return null;
            }
            storeSessionToken(response);
            if (response.result.status) {
                basketHolder.update(response.result.basket);
                UCUserSetLocation.Result locationSearch = response.result.locationSearch;
                // Location and store updates happen only when the server returned a location
                // search; otherwise the current coordinates and store list are kept.
                if (locationSearch != null) {
                    UCUserSetLocation.JLocation location = response.result.locationSearch.location;
                    if (location != null) {
                        userState.latitude = location.lat;
                        userState.longitude = location.lng;
                    }
                    int len = response.result.locationSearch.stores.length;
                    List<com.garrevio.whitelabel.models.location.StoreDeliveryInfo> newStores = new ArrayList<>(len);
                    for (int i = 0; i < len; i += 1) {
                        // Stores whose id is not in storesById are dropped, so newStores can be
                        // shorter than len.
                        com.garrevio.whitelabel.models.store.Store storeDetails = storeRepository.storesById.get(response.result.locationSearch.stores[i].id);
                        if (storeDetails != null) {
                            newStores.add(new com.garrevio.whitelabel.models.location.StoreDeliveryInfo(response.result.locationSearch.stores[i], storeDetails));
                        }
                    }
                    // Sorts nearest first: with distances 1200 and 500 the comparator returns 700,
                    // so the 500-metre store comes first.
                    Collections.sort(newStores, (a, b) -> {
                        return a.distanceMetres - b.distanceMetres;
                    });
                    storeSearch.stores = newStores.toArray(new com.garrevio.whitelabel.models.location.StoreDeliveryInfo[0]);
                    // The index is rebuilt after the array is replaced so that lookups follow the
                    // new sorted order.
                    storeSearch.rebuildStoreIndex();
                }
                // The postcode is written even when the response has none, so a missing value
                // replaces the stored one.
                userState.postcode = response.result.locationPostcode;
                userState.setPostcodeNoLocationUpdate(response.result.locationPostcode);
                UCGetGlobalSearchDetails.JImagePaths imagePaths = response.result.imagePaths;
                UCGetGlobalSearchDetails.JPages[] apiPages = response.result.pages;
                // Pages are added only when both a non-empty page list and image paths are
                // present, since every addPage call needs the image path arrays.
                if (apiPages != null && apiPages.length > 0 && imagePaths != null) {
                    for (UCGetGlobalSearchDetails.JPages page : apiPages) {
                        pageRepository.addPage(endpoints, page.categoryId, null, page.subCategories, page.items,
                                imagePaths.itemImagePaths, imagePaths.categoryImagePaths, imagePaths.bannerImagePaths,
                                imagePaths.markerImagePaths, imagePaths.listHeaderImagePaths, page.multibuyDiscounts);
                    }
                }
                // Popups are recorded from the whole result after the basket and location updates;
                // a failed status clears them instead.
                popupRepository.recordPopups(response.result);
            } else {
                popupRepository.clearPopups();
            }
            return response;
        });
    }

    /**
     * Builds the partial request that fetch completes; it leaves session, device, business and
     * register fields unset.
     */
    public static UCGetNotificationAction.Request createRequest(int campaignId, boolean ignoreConflicts, Double longitude, Double latitude) {
        UCGetNotificationAction.Request req = new UCGetNotificationAction.Request();
        req.campaignId = campaignId;
        req.ignoreConflicts = ignoreConflicts;
        req.longitude = longitude;
        req.latitude = latitude;
        return req;
    }
}
