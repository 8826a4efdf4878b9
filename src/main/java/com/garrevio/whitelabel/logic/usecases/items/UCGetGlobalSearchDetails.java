/*
 * Fetches the pages of a category for global search and writes them into the shared menu page
 * cache. fetch builds a Request from the session token, the endpoints' business id, the given
 * category id and, when menu groups are on, the selected store's menu group id, then posts it to
 * the getGlobalSearchDetails.json endpoint. handleResponse runs on the emitted Response: it checks
 * the minimum app version, saves the new session token and stores each returned page through the
 * ImageUrlBuilder. The Boolean only reports whether the server accepted the request; the page data
 * reaches callers through the cache.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;

public class UCGetGlobalSearchDetails extends UseCase<Integer, Boolean> {
    BusinessProfile settings;
    StoreDeliveryState deliveryStore;
    ImageUrlBuilder pageCache;

    public UCGetGlobalSearchDetails(
            final UseCaseDependencies dependencies
    ) {
        super(dependencies, "getGlobalSearchDetails.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(final Integer categoryId) {
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = endpoints.businessId;

        // With menu groups on, the selected store's menu group picks the menu; with them off,
        // menuGroupId keeps the int default of 0.
        if (settings.useMenuGroups) {
            StoreDeliveryInfo selectedStore = deliveryStore.deliveryStore;
            if (selectedStore == null) {
                // Fails the returned Single instead of throwing, so the subscriber gets the error
                // and neither onRequest nor the API call runs.
                return Single.error(new NullPointerException("selected store delivery information is null!"));
            }

            request.menuGroupId = selectedStore.config.menuGroupId;
        }

        request.categoryId = categoryId;

        onRequest(request);

        return api.getGlobalSearchDetails(getUrl(), request).map(this::handleResponse);
    }

    private Boolean handleResponse(final Response response) {
        onResponse(response);

        // When the version check returns true, the session token is not stored and the result is
        // false, whatever the status says.
        if (handleMinAppVersion(response)) return false;
        else storeSessionToken(response);

        if (response.result.status) {
            final JImagePaths imagePaths = response.result.imagePaths;
            final JPages[] pages = response.result.pages;
            // Pages are stored only when image paths also arrived, because every page shares the
            // same path lists; a successful response with no pages still returns true.
            if (pages != null && pages.length > 0 && imagePaths != null) {
                for (JPages page : pages) {
                    // Each page is stored under its own categoryId with no discount id, so a
                    // response with pages for categories 4 and 9 gives two separate cache writes.
                    pageCache.storeCategoryContents(endpoints, page.categoryId, null, page.subCategories, page.items, imagePaths.itemImagePaths,
                            imagePaths.categoryImagePaths, imagePaths.bannerImagePaths, imagePaths.markerImagePaths,
                            imagePaths.listHeaderImagePaths, page.multibuyDiscounts);
                }
            }
            return true;
        }
        return false;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        public JImagePaths imagePaths;
        public JPages[] pages;
    }

    @Keep
    public static final class JPages {
        public int categoryId;
        public String categoryTitle;
        public UCItemGetCategories.JCategory[] subCategories;
        public UCItemGetCategories.JMultibuyDiscount[] multibuyDiscounts;
        public UCItemGetCategories.JItem[] items;
    }

    @Keep
    public static final class JImagePaths {
        public UCItemGetCategories.JImagePath[] itemImagePaths;
        public UCItemGetCategories.JImagePath[] categoryImagePaths;
        public UCItemGetCategories.JImagePath[] bannerImagePaths;
        public UCItemGetCategories.JImagePath[] listHeaderImagePaths;
        public UCItemGetCategories.JImagePath[] markerImagePaths;
    }

    @Keep
    public static final class Request {
        public int menuGroupId;
        public int businessId;
        public String sessionToken;
        public int categoryId;
    }
}
