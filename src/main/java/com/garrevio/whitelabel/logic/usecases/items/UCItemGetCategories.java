/*
 * Loads the subcategories, items, multibuy discounts and image path lists for a category or a
 * discount and writes them into the shared item cache. Callers build a Request with
 * createCategoryRequest or createDiscountRequest. fetch completes it with the session token and
 * either the selected store's menu group id or the business id, then posts it to
 * getCategoriesAndItems.json. handleResponse passes the request's category and discount ids,
 * together with the response lists, to ImageUrlBuilder.storeCategoryContents, so the stored
 * contents stay tied to what was asked for. The nested J types mirror the JSON and are reused by
 * the other item use cases in this package.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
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

public final class UCItemGetCategories extends UseCase<UCItemGetCategories.Request, Boolean> {
    BusinessProfile settings;
    ImageUrlBuilder itemCache;
    StoreDeliveryState deliveryStore;

    public UCItemGetCategories(
            final UseCaseDependencies dependencies
    ) {
        super(dependencies, "getCategoriesAndItems.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(final Request request) {
        // fetch writes into the caller's Request object, so reusing one keeps the values an
        // earlier call set.
        request.sessionToken = sessionStore.get().getSessionToken();
        // fetch sets just one of menuGroupId and businessId: with menu groups the store's group
        // picks the menu, otherwise the business id from settings does.
        if(settings.useMenuGroups) {
            StoreDeliveryInfo selectedStore = deliveryStore.deliveryStore;
            if(selectedStore == null) return Single.error(new NullPointerException("selected store delivery information is null!"));

            request.menuGroupId = selectedStore.config.menuGroupId;
        }else {
            request.businessId = settings.businessId;
        }

        onRequest(request);

        // The lambda keeps the request because the response carries no category or discount id of
        // its own, so the ids sent are the only way to label what came back.
        return api.itemGetCategories(getUrl(), request).map((v) -> handleResponse(request, v));
    }

    public static Request createCategoryRequest(final Integer categoryId) {
        Request request = new Request();
        // Ids that are null, 0 or negative leave categoryId null: createCategoryRequest(12) sets
        // 12, while createCategoryRequest(0) sends no category at all.
        if(categoryId != null && categoryId > 0) {
            request.categoryId = categoryId;
        }
        return request;
    }

    public static Request createDiscountRequest(final Integer discountId) {
        Request request = new Request();
        // Follows the same rule as createCategoryRequest, so only a positive discount id is set.
        if(discountId != null && discountId > 0) {
            request.discountId = discountId;
        }
        return request;
    }

    private Boolean handleResponse(final Request request, final Response response) {
        onResponse(response);

        // Returns false without saving the session token when the version check returns true.
        if(handleMinAppVersion(response)) return false;
        else storeSessionToken(response);

        if (response.result.status) {
            // Either id may be null here: a category request passes a null discount id and a
            // discount request a null category id.
            itemCache.storeCategoryContents(endpoints, request.categoryId, request.discountId, response.result.subCategories, response.result.items, response.result.itemImagePaths,
                         response.result.categoryImagePaths, response.result.bannerImagePaths,
                         response.result.markerImagePaths, response.result.listHeaderImagePaths, response.result.multibuyDiscounts);
            return true;
        } else {
            return false;
        }
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public JCategory[] subCategories;
            public JItem[] items;
            public JMultibuyDiscount[] multibuyDiscounts;
            public JImagePath[] itemImagePaths;
            public JImagePath[] categoryImagePaths;
            public JImagePath[] bannerImagePaths;
            public JImagePath[] markerImagePaths;
            public JImagePath[] listHeaderImagePaths;
        }
    }

    /**
     * The ids are nullable Integer fields, so an unset id stays null rather than 0, unlike the int
     * ids in the other requests in this package.
     */
    @Keep
    public static final class Request {
        public Integer menuGroupId = null;
        public Integer categoryId = null;
        public Integer discountId = null;
        public String sessionToken;
        public Integer businessId;
    }

    @Keep
    public static final class JMultibuyDiscount {
        public Integer discountId;
        public Integer[] itemIds;
        public String overlayText;
        public String overlayImage;
    }

    @Keep
    public static final class JCategory {
        public int id;
        public String name;
        @SerializedName("app_image")
        public String appImage;
        @SerializedName("list_header_image")
        public String listHeaderImage;
        public String description;
        public String subtitle;
        public JBannerData bannerData;
        public boolean gridMode;
        public String gridStyle;
        @SerializedName("show_banner_subtitle_in_list_header")
        public boolean showBannerSubtitleInListHeader;
    }

    @Keep
    public static final class JBannerData {
        public boolean clickable;
        public String image;
        public int itemId;
        public String voucherCode;
        public int fontRed;
        public int fontGreen;
        public int fontBlue;
        public int fontAlpha;
    }

    /**
     * Each entry pairs an image path with a display scale; UCGlobalSearch picks one entry with
     * ImageUrlBuilder.selectImagePath and endpoints.screenScale.
     */
    @Keep
    public static final class JImagePath {
        public String path;
        public double scale;
    }

    @Keep
    public static final class JItem {
        public int id;
        public String name;
        public String description;
        public double price;
        public double menuPrice;
        public double wasPrice;
        public String appImage;
        public String appGridImage;
        public String appGridLargeImage;
        public boolean allowSubstitution;
        /**
         * Integer and Double rather than primitives, so a missing pack size or unit volume stays
         * null instead of becoming 0.
         */
        public Integer unitsInPack;
        public Double unitVolume;
        public String unitMetric;
        public boolean acceptInstructions;
        public int sold_out;
        public boolean quickAdd;
        public int age_restriction_years_old;
        public boolean timeSaleRestriction;
        public String availability_description;
        public JItemMarker[] markers;
        public JItemOption[] options;
        public boolean isPizza;
        public JItemSize[] sizes;
        public boolean variablePrice;
        public String compatibleMethods;
        public boolean steppedDependencies;
    }

    @Keep
    public static final class JItemOption {
        public int id;
        public String name;
        public int instances;
        public int minSelected;
        public boolean is_ingredients;
        public JOptionValue[] values;
        public boolean mutuallyExclusive;
        public boolean displayAsGrid;
        public int extraCostInstancesThreshold;
        public String placeholder;
        public int[] dependencies;
    }

    @Keep
    public static final class JOptionValue {
        public int id;
        public String name;
        public double extraCost;
        /**
         * default is a Java keyword, so the JSON key is mapped onto a differently named field here
         * and again in JItemSize.
         */
        @SerializedName("default")
        public int defaultQuantity;
        public JExtraSizeCost[] extraSizeCosts;
    }

    @Keep
    public static final class JExtraSizeCost {
        public int sizeId;
        public double extraCost;
    }

    @Keep
    public static final class JItemSize {
        public int id;
        public String name;
        public double price;
        @SerializedName("default")
        public boolean isDefault;
    }

    @Keep
    public static final class JItemMarker {
        public String letter;
        public String short_name;
        public String description;
        public String image;
        public boolean allergen;
    }
}
