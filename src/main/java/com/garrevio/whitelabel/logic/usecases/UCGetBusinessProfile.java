/*
 * Requests this business's profile, sending the device identifier, business id, platform and a
 * build number, and maps the reply through handleResponse. The nested J classes mirror the JSON
 * reply. JBusinessProfile is the result and holds business-wide settings plus an array of
 * JStoreProfile, and each store nests its timetables, subscriptions, beacons, delivery redirect
 * and payment keys. Each data class is marked @Keep so Gson can still bind its fields by name
 * through reflection.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.activities.AppFlags;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import java.util.HashMap;

import rx.Single;

/**
 * Fetches the business profile. On success it applies the profile to BusinessProfile and sets
 * AppFlags.businessProfileLoaded.
 */
public final class UCGetBusinessProfile extends UseCase<Void, Boolean> {

    /**
     * Pairs a logo path with a scale number; JBusinessProfile.storeLogoPaths holds these as an
     * array.
     */
    @Keep
    public static final class JStoreLogoPath {

        public String path;
        public double scale;
    }

    /**
     * One opening span. The JSON keys open and close bind to startTime and endTime, so the wire
     * names differ from the Java names. The times stay as strings and are not parsed here.
     */
    @Keep
    public static final class JStoreTimeSegment {

        @SerializedName("open")
        public String startTime;

        @SerializedName("close")
        public String endTime;
    }

    /**
     * A dated timetable with separate collection and delivery spans and a holiday message; a store
     * uses it for storeTimes and for each entry of storeDays.
     */
    @Keep
    public static final class JStoreTimeTableNormal {

        public String date;

        public JStoreTimeSegment[] collectionTimes;
        public JStoreTimeSegment[] deliveryTimes;

        public String holidayMessage;
    }

    /**
     * Spans for table orders on one date, read from a store's tableTimes.
     */
    @Keep
    public static final class JTableTimes {

        public String date;

        public JStoreTimeSegment[] times;
    }

    /**
     * Flags whether collection and delivery apply on one weekday.
     */
    @Keep
    public static final class JSubscriptionDay {

        public boolean collection;
        public boolean delivery;
    }

    /**
     * The weekday fields are read under their capitalised names Mon to Sun, so renaming them would
     * break binding; a day missing from the JSON stays null.
     */
    @Keep
    public static final class JStoreSubscription {

        public String info;
        public String cycle;

        public JSubscriptionDay Mon;
        public JSubscriptionDay Tue;
        public JSubscriptionDay Wed;
        public JSubscriptionDay Thu;
        public JSubscriptionDay Fri;
        public JSubscriptionDay Sat;
        public JSubscriptionDay Sun;
    }

    /**
     * A beacon entry with two integer numbers and two identifier strings; each store carries its
     * own array of these.
     */
    @Keep
    public static final class JBeacon {

        public int major;
        public int minor;

        public String identifier;
        public String udid;
    }

    @Keep
    public static final class JStoreProfile {

        @SerializedName("active") public boolean isActive;
        public String name;
        public String address1;
        public String address2;
        public String address3;
        public String postcode;
        public double longitude;
        public double latitude;
        @SerializedName("has_deliveries") public boolean hasDelivers;
        @SerializedName("has_collections") public boolean hasCollections;
        @SerializedName("accepts_cash_payments") public boolean acceptsCashPayments;
        @SerializedName("has_order_to_table") public boolean hasOrderToTable;
        @SerializedName("accepts_table_orders_cash_payments") public boolean tableOrdersAcceptCashPayments;
        @SerializedName("time_zone") public String timeZone;
        /**
         * Integer objects rather than int, so an entry can be null.
         */
        public Integer[] types;
        public String logo;
        /**
         * Binds to the key card_depost_required exactly as spelled, not to the field name.
         */
        @SerializedName("card_depost_required") public int cardDepositRequired;
        @SerializedName("cash_collection_only") public boolean cashCollectionOnly;
        @SerializedName("currency_id") public int currencyId;
        public String currencyCode;
        public String currencyCharSymbol;
        @SerializedName("distance_display_metric") public String distanceDisplayMetric;
        public String cancelSubscriptionAction;
        public JStoreSubscription[] storeSubscription;
        public JTableTimes tableTimes;
        /**
         * storeTimes is a single timetable, while storeDays holds an array of them, one per date.
         */
        public JStoreTimeTableNormal storeTimes;
        public JStoreTimeTableNormal[] storeDays;
        @SerializedName("stripe_key_public") public String stripeKeyPublic;
        @SerializedName("payment_card_saving") public String paymentCardSaving;
        @SerializedName("order_overload_message") public String orderOverloadMessage;
        @SerializedName("order_overload_pause") public int orderOverloadPause;
        public String deliveryText;
        public String discountText;
        @SerializedName("contact_no") public String contactPhoneNumber;
        public String country;
        public String city;
        public String state;
        public String saleStartTimeForRestrictedItems;
        public String saleEndTimeForRestrictedItems;
        public int earlyCashPaymentsTimeRestrictionEndMins;
        /**
         * Carries a name and a URL for the store's delivery redirect.
         */
        public JDeliveryRedirect deliveryRedirect;
        public boolean driverTipsEnabled;
        /**
         * This field has no annotation, so its snake_case key comes directly from the field name.
         */
        public int base_order_build_time_mins;
        public int id;
        /**
         * Bound from business_id here, whereas JBusinessProfile.businessId has no annotation and
         * reads the key businessId.
         */
        @SerializedName("business_id") public int businessId;
        @SerializedName("loyalty_category_5") public int loyaltyCategory5;
        @SerializedName("loyalty_category_10") public int loyaltyCategory10;
        @SerializedName("menu_group_id") public int menuGroupId;
        public JBeacon[] beacons;
        public boolean useTimeTableSlots;
        /**
         * The payment keys from here to squareLocationId also appear in JBusinessProfile, and each
         * level is parsed independently.
         */
        public String paypalClientId;
        public boolean use3DSecure2;
        public String realexHostedPaymentVersion;
        public String realexMerchantAccount;
        public String realexMode;
        @SerializedName("realex_use_api") public boolean realexUseApi;
        public String googlePayMerchantId;
        public String googlePayGateway;
        public boolean googlePayLive;
        public String squareApplicationId;
        public String squareLocationId;
        @SerializedName("basket_note_placeholder_text") public String basketNotePlaceholderText;
        @SerializedName("customer_item_instructions_placeholder_text") public String customerItemInstructionsPlaceholderText;
    }

    @Keep
    public static final class JDeliveryRedirect {

        public String name;
        public String url;
    }

    @Keep
    public static final class JFacebookShare {

        public String contentTitle;
        public String contentDescription;
        public String url;
        public String imageUrl;
        public boolean displayForOrderConfirmation;
        public boolean displayForAbout;
        public boolean displayForSearchPostcode;
    }

    /**
     * The result body of the reply; handleResponse reads its inherited status before applying it.
     */
    @Keep
    public static final class JBusinessProfile extends BaseResult {

        public int businessId;
        public String businessName;
        @SerializedName("business_name_model") public String businessNameModel;
        public double referFriendNewCustomerReward;
        public String referFriendNewCustomerText;
        public double referFriendSpendReward;
        public double referFriendSpendThreshold;
        public String referFriendExistingCustomerText;
        public String referFriendLinkURL;

        /**
         * Gson turns each JSON object key into an Integer, so a non-numeric key fails the whole
         * parse.
         */
        public HashMap<Integer, String> storeTypes;
        public String forgottenPasswordLink;
        public String rootCategoryTitle;
        public String comingSoonText;
        public int minimumDOBAge;
        public int minimumPostcodeLength;
        public String marketingMessagesPermissionText;
        public String privacyPolicyLink;
        /**
         * The same keys as the per-store loyalty fields, read again at business level.
         */
        @SerializedName("loyalty_category_5") public int loyaltyCategory5;
        @SerializedName("loyalty_category_10") public int loyaltyCategory10;
        @SerializedName("loyalty_minimum_basket_value") public double loyaltyMinimumBasketValue;
        @SerializedName("loyalty_orders_5") public String loyaltyOrders5;
        @SerializedName("loyalty_orders_10") public String loyaltyOrders10;
        @SerializedName("loyalty_system") public String loyaltySystem;
        public String loyaltyPointsName;
        @SerializedName("loyalty_order_minimum_earn_basket_value") public String loyaltyOrderMinimumEarnBasketValue;
        public JStoreProfile[] storeProfiles;
        public String orderRequestTimeFormat;
        public int orderRequestTimeMinutesWindow;
        public int orderRequestTimeMinutesInterval;
        public String collectionRequestTimeFormat;
        public boolean useMenuGroups;
        @SerializedName("order_time_model") public String orderTimeModel;
        /**
         * Share content and the screens where it may be displayed, held in JFacebookShare.
         */
        public JFacebookShare facebookShare;
        public String googleAnalyticsId;
        public String startScreenAppContinueButton;
        public String accountProfileInfo;
        @SerializedName("postcode_prompt_format") public String postcodePromptFormat;
        @SerializedName("prefix_currency_symbol") public boolean prefixCurrencySymbol;
        public boolean useGlobalSearch;
        public boolean useDeliveryFirms;
        public String globalSubstitutionOptionText;
        public String brandingName;
        public String brandingLabel;
        public String postcodeSearchButton;
        public String menuGroupStoreStyle;
        public boolean showOrderDateOnly;
        public boolean orderPlacedPreviously;
        public String androidAppStoreURL;
        public boolean clearBasketForNewPostcodeRestart;
        public boolean menuDisplayedAutomatically;
        public boolean storePickerDisplayedAutomatically;
        public boolean storePickerHasAllDeliveryingStores;
        public boolean forceMemberRegistration;
        /**
         * This field is snake_case without an annotation, like show_removed_defaults_only below,
         * so its key matches the field name.
         */
        public boolean facebook_login;
        public String appleAndGooglePayButtonStyle;
        public boolean hidePasswordUpdate;
        public boolean hideStoresList;
        public boolean locationCheckOnLoad;
        @SerializedName("dot_for_decimal_point_price") public boolean dotForDecimalPointPrice;
        @SerializedName("clear_basket_on_app_startup") public boolean clearBasketOnAppStartup;
        public boolean hasIntroductionSlides;
        public boolean hideStoreDistances;

        public String loginTitle;
        public String loginSubtitle;

        public boolean sendNotificationIdsWithPostalCodeSearch;
        public boolean show_removed_defaults_only;

        /**
         * Payment settings from here to squareLocationId share their keys with JStoreProfile.
         */
        @SerializedName("payment_card_saving") public String paymentCardSaving;
        public JStoreLogoPath[] storeLogoPaths;
        public boolean collectDob;
        public String collectDobReason;
        public boolean hasGallery;
        @SerializedName("has_vouchers") public boolean hasVouchers;
        @SerializedName("overview_price_includes_delivery") public boolean overviewPriceIncludesDelivery;

        @SerializedName("stripe_key_public") public String stripeKeyPublic;
        public String paypalClientId;
        public boolean use3DSecure2;
        public String realexHostedPaymentVersion;
        public String realexMerchantAccount;
        public String realexMode;
        @SerializedName("realex_use_api") public boolean realexUseApi;
        public String googlePayMerchantId;
        public String googlePayGateway;
        public boolean googlePayLive;
        public String squareApplicationId;
        public String squareLocationId;
        @SerializedName("table_model_name") public String tableModelName;
        public double driverTipIncrement;
        public String deliveryStartTime;
        public String collectionStartTime;
        public boolean showSurcharges;
        public String loginExistingCustomerHeader;
        public String loginExistingCustomerContent;
        public String storePickerInfoMode;
    }

    /**
     * fetch fills every field: platform is always android, and build is a fixed number sent as
     * text.
     */
    @Keep
    public static final class Request {

        public int businessId;
        public String deviceIdentifier;
        public String platform;
        public String build;
    }

    @Keep
    public static final class Response extends BaseResponse {

        public JBusinessProfile result;
    }

    public UCGetBusinessProfile(UseCaseDependencies dependencies) {
        super(dependencies, "getBusinessProfile.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void ignore) {
        Request r = new Request();
        r.deviceIdentifier = endpoints.androidId;
        r.businessId = endpoints.businessId;
        r.platform = "android";
        // String.valueOf gives the text 1090900, so the server receives the build as a string
        // rather than a number.
        r.build = String.valueOf(1090900);
        onRequest(r);
        // The reply passes through handleResponse, so the Single emits a Boolean rather than the
        // raw response.
        return api.getBusinessProfile(getUrl(), r).map(this::handleResponse);
    }

    /**
     * A version block or a false status returns false and leaves AppFlags.businessProfileLoaded
     * untouched. A null result throws NullPointerException.
     */
    private Boolean handleResponse(Response response) {
        onResponse(response);
        if(handleMinAppVersion(response)) return false;
        // The session token is stored even when status then turns out false.
        storeSessionToken(response);
        if(response.result.status) {
            // The profile is applied before the flag is set, so code that checks the flag finds
            // the profile already applied.
            business.applyProfile(response.result, endpoints);
            AppFlags.businessProfileLoaded = true;
            return true;
        }
        return false;
    }

    BusinessProfile business;
}
