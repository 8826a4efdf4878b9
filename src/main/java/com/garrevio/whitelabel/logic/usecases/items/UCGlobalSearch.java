/*
 * Runs a free-text menu search and replaces what the shared SearchCache holds with the results.
 * fetch fills a Request with the session token, the endpoints' business id, the selected store's
 * menu group id when menu groups are on, and the search term, then posts it to the
 * globalSearch.json endpoint. handleResponse wraps each raw JSearchResult in a SearchResultItem
 * that carries full base URLs for item and category images. Those URLs are built once per response
 * from the asset domain and the image path chosen for the screen scale. The returned Boolean
 * reports success, and callers read the actual results from the cache.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.menu.SearchResultItem;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;

public class UCGlobalSearch extends UseCase<String, Boolean> {
    BusinessProfile settings;
    SearchCache searchCache;
    StoreDeliveryState deliveryStore;

    public UCGlobalSearch(
            final UseCaseDependencies dependencies
    ) {
        super(dependencies, "globalSearch.json");
        AppComponentHolder.getComponent().inject( this );
    }

    @Override
    public Single<Boolean> fetch(final String searchText) {
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = endpoints.businessId;

        if(settings.useMenuGroups) {
            StoreDeliveryInfo selectedStore = deliveryStore.deliveryStore;
            // Reports a missing store through the Single's error channel, so the search request is
            // never sent.
            if(selectedStore == null) return Single.error(new NullPointerException("selected store delivery information is null!"));

            request.menuGroupId = selectedStore.config.menuGroupId;
        }

        // The text goes to the server unchanged, with no trimming and no empty-string check.
        request.searchTerm = searchText;

        onRequest(request);

        return api.globalSearch(getUrl(), request).map(this::handleResponse);
    }

    private Boolean handleResponse(final Response response) {
        onResponse(response);

        // A true version check ends handling before the session token is saved or the cache is
        // touched.
        if(handleMinAppVersion(response)) return false;
        else storeSessionToken(response);

        if (response.result.status) {
            // A successful search with a null or empty result list clears the cache, so an earlier
            // search's results do not linger; a failed status leaves the cache as it was.
            if (response.result.searchResult != null && response.result.searchResult.length > 0) {
                // Each base URL is the image base URL followed by the path chosen for
                // endpoints.screenScale. They are built once per response and shared by every
                // result.
                String itemImagePath = "";
                String categoryImagePath = "";

                itemImagePath += endpoints.getAssetDomain();
                itemImagePath += ImageUrlBuilder.selectImagePath(response.result.itemImagePaths, endpoints.screenScale);

                categoryImagePath += endpoints.getAssetDomain();
                categoryImagePath += ImageUrlBuilder.selectImagePath(response.result.categoryImagePaths, endpoints.screenScale);

                // Holds one SearchResultItem per raw result, in the same order and with none
                // dropped, so 3 results give an array of length 3 that all share the two base
                // URLs.
                SearchResultItem[] filteredResults = new SearchResultItem[response.result.searchResult.length];
                for (int i = 0; i < filteredResults.length; ++i) {
                    filteredResults[i] = new SearchResultItem(response.result.searchResult[i], itemImagePath, categoryImagePath);
                }
                searchCache.setResults(filteredResults);
            }else {
                // Passing null, typed as the result array, clears the cached results.
                searchCache.setResults((SearchResultItem[])null);
            }
            return true;
        } else {
            return false;
        }
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        public JSearchResult[] searchResult;
        public String searchTerm;
        public UCItemGetCategories.JImagePath[] itemImagePaths;
        public UCItemGetCategories.JImagePath[] categoryImagePaths;
    }

    @Keep
    public static final class JSearchResult {
        public int id;
        public String name;
        public String app_image;
        public String appGridImage;
        public double price;
        public double menu_price;
        public String item_type;
        public int item_id;
        public int cat_id;
        public String menuSearchResultType;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int businessId;
        public int menuGroupId;
        public String searchTerm;
    }
}
