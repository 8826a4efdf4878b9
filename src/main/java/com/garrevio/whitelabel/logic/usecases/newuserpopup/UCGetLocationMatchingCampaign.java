/*
 * Asks the server for a campaign that matches a given position and returns the parsed reply.
 * Callers build a Request with forLocation, which sets only the coordinates. fetch then fills in
 * the session token, business id, register id, the previous-order flag and the ids held by
 * dismissedCampaigns before posting it. The reply passes through handleResponse, which emits it
 * unchanged or emits null when the app-version check takes over.
 */
package com.garrevio.whitelabel.logic.usecases.newuserpopup;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import rx.Single;

public final class UCGetLocationMatchingCampaign extends UseCase<UCGetLocationMatchingCampaign.Request, UCGetLocationMatchingCampaign.Response> {

    @Inject
    WhitelabelApp app;
    @Inject
    UserSession preferences;
    @Inject
    BasketState basket;
    @Inject
    StoreDeliveryState storeSelection;
    @Inject
    BusinessProfile business;
    @Inject
    ImageUrlBuilder locationStore;
    @Inject
    BasketRepository campaignStore;
    @Inject
    DismissedCampaignStore dismissedCampaigns;

    /**
     * Field injection runs here, so preferences and dismissedCampaigns are set before fetch can
     * read them.
     */
    public UCGetLocationMatchingCampaign(UseCaseDependencies dependencies) {
        super(dependencies, "getLocationMatchingCampaign.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // These assignments overwrite whatever the caller put in the same fields, so only the
        // coordinates from forLocation survive.
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = endpoints.businessId;
        request.registerId = preferences.getRegisterId();
        request.orderPlacedPreviously = preferences.isOrderPlacedPreviously();
        request.dismissedCampaignIds = dismissedCampaigns.getDismissedIds();
        onRequest(request);
        return api.getLocationMatchingCampaign(getUrl(), request)
                .map(resp -> handleResponse(resp));
    }

    private Response handleResponse(Response resp) {
        onResponse(resp);
        // When handleMinAppVersion returns true, the Single emits null and the session token is
        // not stored, so subscribers must accept a null response.
        if (handleMinAppVersion(resp)) return null;
        storeSessionToken(resp);
        return resp;
    }

    /**
     * Longitude comes first: forLocation(-0.12, 51.5) sets longitude to -0.12 and latitude to
     * 51.5, which are sent under the keys "long" and "lat".
     */
    public static Request forLocation(double lng, double lat) {
        final Request req = new Request();
        req.longitude = lng;
        req.latitude = lat;
        return req;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int businessId;
        public String registerId;
        public Integer[] dismissedCampaignIds;
        @SerializedName("lat")
        public Double latitude;
        @SerializedName("long")
        public Double longitude;
        /**
         * Package-private, yet Gson still writes it, because Gson serializes non-transient fields
         * of any access level.
         */
        boolean orderPlacedPreviously;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        public String displayMessage;
        public JDeepLink deepLink;
    }

    @Keep
    public static final class JDeepLink {
        @SerializedName("campaign_id")
        public int campaignId;
        public String image;
        public UCItemGetCategories.JImagePath[] imagePaths;
        public String action;
    }
}
