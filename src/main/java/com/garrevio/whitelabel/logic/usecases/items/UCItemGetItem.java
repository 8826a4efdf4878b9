/*
 * Fetches a single menu item by id and builds a MenuItem2 from it. fetch posts the item id, the
 * session token and the business id from settings to getItem.json. handleResponse turns the
 * returned JItem and its two image path lists into a MenuItem2 through
 * ImageUrlBuilder.createMenuItem. Unlike the other use cases here, it hands back the built item
 * itself rather than a success flag.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;

public final class UCItemGetItem extends UseCase<Integer, MenuItem2> {
    BusinessProfile settings;
    ImageUrlBuilder itemCache;

    public UCItemGetItem(
            final UseCaseDependencies dependencies
    ){
        super(dependencies, "getItem.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<MenuItem2> fetch(final Integer itemId) {
        Request request = new Request();
        // itemId must not be null: unboxing it into the int field throws NullPointerException
        // before any request is sent.
        request.itemId = itemId;
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = settings.businessId;

        onRequest(request);

        return api.itemGetItem(getUrl(), request).map(this::handleResponse);
    }

    private MenuItem2 handleResponse(final Response response) {
        onResponse(response);

        // null stands for both a version-check stop and a failed status, so the returned value
        // alone cannot tell the caller which one happened.
        if(handleMinAppVersion(response)) return null;
        else storeSessionToken(response);

        if (response.result.status) {
            // The item's image paths and the marker image paths arrive as separate lists and are
            // both passed in, so marker images are resolved against their own paths.
            MenuItem2 menuItem = itemCache.createMenuItem(endpoints, response.result.item, response.result.imagePaths, response.result.markerImagePaths);
            return menuItem;
        } else {
            return null;
        }
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public UCItemGetCategories.JItem item;
            public UCItemGetCategories.JImagePath[] imagePaths;
            public UCItemGetCategories.JImagePath[] markerImagePaths;
        }
    }

    @Keep
    public static final class Request {
        String sessionToken;
        int itemId;
        int businessId;
    }
}
