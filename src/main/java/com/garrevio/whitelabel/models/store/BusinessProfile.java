package com.garrevio.whitelabel.models.store;

import android.util.SparseArray;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.location.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import uk.co.hungrrr.foodappe.R;

/**
 * Holds the business-wide settings from the business profile response. Fields keep their declared
 * defaults until applyProfile fills them. isProfileLoaded and the ready-state observable tell
 * callers when that has happened.
 */
public final class BusinessProfile {
    public String businessName;

    public String rootCategoryTitle;

	public int businessId;

    /**
     * Whether there is a gallery feature on the app.
     */
    public boolean hasGallery;

    public StoreType businessNameModel;

    public boolean overviewPriceIncludesDelivery;

    /**
     * URL which links to the app in the android store.
     */
    public String androidAppStoreUrl;
    /**
     * Whether there is a vouchers feature on the app.
     */
    public boolean hasVouchers;

    public OrderTimeModel orderTimeModel;
    public TableModel tableModel;

    public String loyaltyPointsName;
    private LoyaltySystem loyaltySystem;
    public String loyaltyOrders5;
    public String loyaltyOrders10;
    private int loyaltyCategory5;
    private int loyaltyCategory10;
    public String loyaltyOrderMinimumEarnBasketValue;

    public double loyaltyMinimumBasketValue;

    /**
	 * Minimum order value a customer must spend to get a reward.
	 */
	public double referFriendSpendThreshold;

    public double referFriendSpendReward;

	public double referFriendNewCustomerReward;

    public String referFriendExistingCustomerText;

    public String referFriendNewCustomerText;

    /**
     * The link to use in the referral invitations.
     */
    public String referFriendLinkUrl;

    private boolean forceMemberRegistration;

    public boolean useMenuGroups = false;

	public boolean useDeliveryFirms = false;

	public boolean storePickerHasAllDeliveringStores = false;

	public boolean storePickerDisplayedAutomatically = false;

	public boolean clearBasketForNewPostcodeRestart = false;

	public boolean menuDisplayedAutomatically = false;

	public boolean showOrderDateOnly = false;

    public boolean show_removed_defaults_only;

	public String globalSubstitutionOptionText;

	/**
	 * Text to set on the start screen app continue button.
	 */
	public String startScreenAppContinueButton;

	/**
	 * Link to use when requesting the app's privacy policy.
	 */
	public String privacyPolicyLink;

	public HashMap<Integer, String> storeTypes;

	public List<Integer> pendingStoreIds;

	public SparseArray<Store> storeProfiles;

	private String comingSoonText;

	/**
	 * Powered by text - default powered by, can be overwritten
	 */
	public String brandingLabel;

	public String brandingName;

    /**
     * API params for facebook sharing
     */
    public String facebookShareUrl;
    public String facebookShareTitle;
    public String facebookShareImageUrl;
    public String facebookShareDescription;
    public boolean facebookShareDisplayForSearchPostcode;
    public boolean facebookShareDisplayForAbout;
    public boolean facebookShareDisplayForOrderConfirmation;
    /**
     * API param for checking if facebook login is enabled
     */
    public boolean facebookLogin;

	public String comingSoonText() {
		return comingSoonText;
	}

	/**
	 * Required minimum postcode length.
	 */
	private int minimumPostcodeLength;

	public String orderRequestTimeFormat;

	/**
	 * The time format for collections.
     */
	public String collectionRequestTimeFormat;

	public int orderRequestTimeMinutesWindow;

	public int orderRequestTimeMinutesInterval;

	/**
	 * If this is true, hide the distance of the store from the app's location.
	 */
	public boolean hideStoreDistances;

	public String postcodePromptFormat;

	/**
	 * Picks one of three caller-supplied values based on postcodePromptFormat. A null, empty or
	 * unrecognised format returns defaultParam, as does "postcode". Matching is exact and
	 * case-sensitive.
	 */
	public int selectPostcodeParam(int defaultParam, int postalCodeParam, int zipCodeParam) {
		if (postcodePromptFormat != null) {
			if (!postcodePromptFormat.isEmpty()) {
				if (postcodePromptFormat.equals("postcode")) {
					return defaultParam;
				} else if (postcodePromptFormat.equals("postal_code")) {
					return postalCodeParam;
				} else if (postcodePromptFormat.equals("zip_code")) {
					return zipCodeParam;
				}
			}
		}

		return defaultParam;
	}

	/**
	 * Returns the configured minimum length, not the length of any entered postcode.
	 */
	public int getPostcodeLength() {
		return minimumPostcodeLength;
	}

	public boolean hasIntroductionSlides;

    public boolean locationCheckOnLoad;

	public String menuGroupStoreStyle;

	public String stripePublicKey;

	public String squareApplicationId;

	public String squareLocationId;

	public String paypalClientId;

	public String realexMode;
	public String paymentCardSaving;
	public String realexMerchantAccount;
	public boolean realexUseApi;
	public HostedPaymentVersion realexHostedPaymentVersion;
	public boolean use3DSecure2;

	/**
	 * Gateway name for google pay
	 */
	public String googlePayGateway;
	/**
	 * Merchant id for Google pay
	 */
	public String googlePayMerchantId;
	public boolean googlePayLive;

    public String appleAndGooglePayButtonStyle;

	/**
	 * Whether to prefix the currency symbol before the price label
	 */
	public boolean prefixCurrencySymbol;

	/**
	 * Whether to use a dot as the decimal point in prices
	 */
	public boolean dotForDecimalPointPrice;

	/**
	 * Whether the global search should be used
	 */
	public boolean useGlobalSearch;

	/**
	 * Whether to hide the stores list
	 */
	public boolean hideStoresList;

    /**
	 * Whether to collect date of birth.
     */
	public boolean collectDob = false;

	public int minimumDobAge;

    public String collectDobReason;

    /**
     * Text displayed when requesting user permission to send marketing messages
     */
    public String marketingMessagesPermissionText;

    /**
     * Link to a page to recover a user's account password.
     */
    public String forgottenPasswordLink;

	public boolean hidePasswordUpdate;

	public String accountProfileInfo;

	/**
	 * Titles to display on the login page.
	 */
	public String loginTitle;
	public String loginSubtitle;

	/**
	 * Postcode search button text
	 */
	public String postcodeSearchButton;

	/**
	 * Injected by dagger.
	 */
	UserSession session;

	/**
	 * Both subjects are private, so only applyProfile pushes values into them. It pushes true once
	 * per call.
	 */
	private final rx.subjects.Subject<Boolean, Boolean> loginStateSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
	private final rx.subjects.Subject<Boolean, Boolean> readyStateSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

	private boolean profileLoaded = false;

	public Observable<Boolean> getLoginStateObservable() {
		return loginStateSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}

	public Observable<Boolean> getReadyStateObservable() {
		return readyStateSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}

	public int getLoyaltyCategory5() {
		return loyaltyCategory5;
	}

	public int getLoyaltyCategory10() {
		return loyaltyCategory10;
	}

	/**
	 * Overwrites the fields from a freshly fetched profile, then signals login and ready state. It
	 * is synchronized so two loads cannot interleave their field writes. An unknown orderTimeModel
	 * or businessNameModel throws EnumConstantNotPresentException before either subject emits. A
	 * null orderTimeModel throws NullPointerException from the string switch. Either way, the
	 * fields assigned before that point are already replaced.
	 */
	public synchronized void applyProfile(UCGetBusinessProfile.JBusinessProfile profile, AppConfig appConfig) {
		// Injection must come first, because session is dereferenced near the end of this method.
		AppComponentHolder.getComponent().inject(this);

		businessId = profile.businessId;
        businessName = profile.businessName;
        rootCategoryTitle = profile.rootCategoryTitle;
        hasGallery = profile.hasGallery;
		androidAppStoreUrl = profile.androidAppStoreURL;
		hasVouchers = profile.hasVouchers;
		overviewPriceIncludesDelivery = profile.overviewPriceIncludesDelivery;
		orderTimeModel = OrderTimeModel.fromKey(profile.orderTimeModel);
		businessNameModel = StoreType.fromLabel(profile.businessNameModel);
		// A null table model name defaults to TABLE and never reaches fromKey.
		tableModel = profile.tableModelName != null ?
				TableModel.fromKey(profile.tableModelName) :
				TableModel.TABLE;
        loyaltyPointsName = profile.loyaltyPointsName;
        loyaltySystem = LoyaltySystem.fromKey(profile.loyaltySystem);
        loyaltyOrders5 = profile.loyaltyOrders5;
        loyaltyOrders10 = profile.loyaltyOrders10;
        loyaltyCategory5 = profile.loyaltyCategory5;
        loyaltyCategory10 = profile.loyaltyCategory10;
        loyaltyOrderMinimumEarnBasketValue = profile.loyaltyOrderMinimumEarnBasketValue;
        loyaltyMinimumBasketValue = profile.loyaltyMinimumBasketValue;
		referFriendSpendThreshold = profile.referFriendSpendThreshold;
		referFriendSpendReward = profile.referFriendSpendReward;
		referFriendNewCustomerReward = profile.referFriendNewCustomerReward;
		referFriendExistingCustomerText = profile.referFriendExistingCustomerText;
		referFriendNewCustomerText = profile.referFriendNewCustomerText;
		referFriendLinkUrl = profile.referFriendLinkURL;
		forceMemberRegistration = profile.forceMemberRegistration;
		useMenuGroups = profile.useMenuGroups;
		useDeliveryFirms = profile.useDeliveryFirms;
		storePickerHasAllDeliveringStores = profile.storePickerHasAllDeliveryingStores;
		storePickerDisplayedAutomatically = profile.storePickerDisplayedAutomatically;
		clearBasketForNewPostcodeRestart = profile.clearBasketForNewPostcodeRestart;
		menuDisplayedAutomatically = profile.menuDisplayedAutomatically;
		showOrderDateOnly = profile.showOrderDateOnly;
        show_removed_defaults_only = profile.show_removed_defaults_only;
		// Links without a scheme are prefixed with https://
		if (profile.privacyPolicyLink != null) {
			if (!profile.privacyPolicyLink.startsWith("http://")
					&& !profile.privacyPolicyLink.startsWith("https://")) {
				privacyPolicyLink = "https://" + profile.privacyPolicyLink;
			} else {
				privacyPolicyLink = profile.privacyPolicyLink;
			}
		} else {
			privacyPolicyLink = null;
		}
		storeTypes = profile.storeTypes;
		// A new list is made on every load, so pending ids from an earlier load are dropped.
		pendingStoreIds = new ArrayList<>();
		// A custom label gets one trailing space if it lacks one, so "by" becomes "by ". A null
		// label falls back to the default, which already ends in a space.
		if (profile.brandingLabel != null) {
			brandingLabel = profile.brandingLabel;
			if (!brandingLabel.endsWith(" ")) {
				brandingLabel += " ";
			}
		} else {
			brandingLabel = "powered by ";
		}
		if (profile.brandingName != null) {
			brandingName = profile.brandingName;
		} else {
			brandingName = "mealpilot";
		}
        // Without a facebookShare block, the share fields keep their previous values. Most other
        // fields are overwritten on every load.
        if (profile.facebookShare != null) {
            facebookShareUrl = profile.facebookShare.url;
            facebookShareTitle = profile.facebookShare.contentTitle;
            facebookShareImageUrl = profile.facebookShare.imageUrl;
            facebookShareDescription = profile.facebookShare.contentDescription;
            facebookShareDisplayForSearchPostcode = profile.facebookShare.displayForSearchPostcode;
            facebookShareDisplayForAbout = profile.facebookShare.displayForAbout;
            facebookShareDisplayForOrderConfirmation = profile.facebookShare.displayForOrderConfirmation;
        }
        facebookLogin = profile.facebook_login;
		minimumPostcodeLength = profile.minimumPostcodeLength;
		orderRequestTimeFormat = profile.orderRequestTimeFormat;
		collectionRequestTimeFormat = profile.collectionRequestTimeFormat;
		orderRequestTimeMinutesWindow = profile.orderRequestTimeMinutesWindow;
		orderRequestTimeMinutesInterval = profile.orderRequestTimeMinutesInterval;
		hideStoreDistances = profile.hideStoreDistances;
		postcodePromptFormat = profile.postcodePromptFormat;
		menuGroupStoreStyle = profile.menuGroupStoreStyle;
		stripePublicKey = profile.stripeKeyPublic;
		squareApplicationId = profile.squareApplicationId;
		squareLocationId = profile.squareLocationId;
		paypalClientId = profile.paypalClientId;
		realexMode = profile.realexMode;
		paymentCardSaving = profile.paymentCardSaving;
		realexMerchantAccount = profile.realexMerchantAccount;
		realexUseApi = profile.realexUseApi;
		// Null or unknown versions map to NO_INFO, so this line never throws.
		realexHostedPaymentVersion = HostedPaymentVersion.fromKey(profile.realexHostedPaymentVersion);
		use3DSecure2 = profile.use3DSecure2;
		googlePayGateway = profile.googlePayGateway;
		googlePayMerchantId = profile.googlePayMerchantId;
		googlePayLive = profile.googlePayLive;
        appleAndGooglePayButtonStyle = profile.appleAndGooglePayButtonStyle;
		prefixCurrencySymbol = profile.prefixCurrencySymbol;
		dotForDecimalPointPrice = profile.dotForDecimalPointPrice;
		useGlobalSearch = profile.useGlobalSearch;
		hideStoresList = profile.hideStoresList;
		collectDob = profile.collectDob;
		minimumDobAge = profile.minimumDOBAge;
		collectDobReason = profile.collectDobReason;
		marketingMessagesPermissionText = profile.marketingMessagesPermissionText;
		forgottenPasswordLink = profile.forgottenPasswordLink;
		hidePasswordUpdate = profile.hidePasswordUpdate;
		accountProfileInfo = profile.accountProfileInfo;
		loginTitle = profile.loginTitle;
		loginSubtitle = profile.loginSubtitle;
		collectDob = profile.collectDob;
		minimumDobAge = profile.minimumDOBAge;
		collectDobReason = profile.collectDobReason;
		marketingMessagesPermissionText = profile.marketingMessagesPermissionText;
		forgottenPasswordLink = profile.forgottenPasswordLink;
		hidePasswordUpdate = profile.hidePasswordUpdate;
		accountProfileInfo = profile.accountProfileInfo;
		loginTitle = profile.loginTitle;
		loginSubtitle = profile.loginSubtitle;
		postcodeSearchButton = profile.postcodeSearchButton;
		hasIntroductionSlides = profile.hasIntroductionSlides;
		locationCheckOnLoad = profile.locationCheckOnLoad;
		globalSubstitutionOptionText = profile.globalSubstitutionOptionText;
		startScreenAppContinueButton = profile.startScreenAppContinueButton;
		// Stores are rebuilt only when the array is present. A null array leaves storeProfiles
		// from an earlier load in place. Entries are keyed by store id, so a duplicate id keeps
		// the later store. Each Store receives orderTimeModel and storeTypes, so both must be
		// assigned above this point.
		if (profile.storeProfiles != null) {
			int len = profile.storeProfiles.length;
			storeProfiles = new SparseArray<>(len);
			for (UCGetBusinessProfile.JStoreProfile storeProfile : profile.storeProfiles) {
				storeProfiles.put(storeProfile.id, new Store(
						this,
						storeProfile,
						orderTimeModel,
						appConfig,
						profile.storeLogoPaths,
						storeTypes,
						profile.orderRequestTimeMinutesWindow
				));
			}
		}
        comingSoonText = profile.comingSoonText;
		sendNotificationIdsWithPostalCodeSearch = profile.sendNotificationIdsWithPostalCodeSearch;
		clearBasketOnAppStartup = profile.clearBasketOnAppStartup;
		driverTipIncrement = profile.driverTipIncrement;
		// Names other callers read for values assigned above.
		showRemovedDefaultsOnly = show_removed_defaults_only;
		facebookLoginEnabled = facebookLogin;
		passwordResetUrl = forgottenPasswordLink;
		storesById = storeProfiles;
		// A missing start time reads as "" (explicit times), never null.
		deliveryStartTime = profile.deliveryStartTime != null ? profile.deliveryStartTime : "";
		collectionStartTime = profile.collectionStartTime != null ? profile.collectionStartTime : "";
		showSurcharges = profile.showSurcharges;
		loginExistingCustomerHeader = profile.loginExistingCustomerHeader;
		loginExistingCustomerContent = profile.loginExistingCustomerContent;
		storePickerInfoMode = profile.storePickerInfoMode;
		// session is non-null here only because of the injection at the top of this method.
		session.setOrderPlacedPreviously(profile.orderPlacedPreviously);

		loginStateSubject.onNext(true);

		// profileLoaded is set before the ready signal, so ready-state subscribers that call
		// isProfileLoaded() see true.
		profileLoaded = true;
		readyStateSubject.onNext(true);
	}

    public boolean sendNotificationIdsWithPostalCodeSearch;

	public boolean clearBasketOnAppStartup;

	public double driverTipIncrement;

	/**
	 * Same value as show_removed_defaults_only.
	 */
	public boolean showRemovedDefaultsOnly;

	/**
	 * Same value as facebookLogin.
	 */
	public boolean facebookLoginEnabled;

	/**
	 * Same value as forgottenPasswordLink: an external page for resetting the password.
	 */
	public String passwordResetUrl;

	/**
	 * Same map as storeProfiles, keyed by store id.
	 */
	public SparseArray<Store> storesById;

	/**
	 * Start times for delivery and collection. "XX:XX" is a placeholder: no explicit times are
	 * shown and only the order lead time is used. Never null after applyProfile.
	 */
	public String deliveryStartTime = "";
	public String collectionStartTime = "";

	/**
	 * Whether surcharges are shown. With next working day ordering, only a date is then picked.
	 */
	public boolean showSurcharges;

	/**
	 * Header and body for existing customers on the login screen. Null or empty means the bundled
	 * strings.
	 */
	public String loginExistingCustomerHeader;
	public String loginExistingCustomerContent;

	/**
	 * What the store picker shows beside each store, e.g. "show_telephone".
	 */
	public String storePickerInfoMode;

	public String getComingSoonText() {
		return comingSoonText();
	}

	/**
	 * Kotlin callers' name for the coming soon text.
	 */
	public String comingSoonInfo() {
		return comingSoonText();
	}

	/**
	 * Picks the UK, CA or US variant of a string for the postcode naming in use, as
	 * selectPostcodeParam does.
	 */
	public int forCountry(int ukRes, int caRes, int usRes) {
		return selectPostcodeParam(ukRes, caRes, usRes);
	}

	public int byRegion(int ukRes, int caRes, int usRes) {
		return forCountry(ukRes, caRes, usRes);
	}

	public int getRegionalStringRes(int ukRes, int caRes, int usRes) {
		return forCountry(ukRes, caRes, usRes);
	}

	public int resForCountry(int ukRes, int caRes, int usRes) {
		return forCountry(ukRes, caRes, usRes);
	}

	public int getNameRes(boolean capitalised) {
		return getStoreTypeNameRes(capitalised);
	}

	public int getStoreTypeLabelRes(boolean capitalised, boolean isPlural) {
		return getStoreTypeNameRes(capitalised, isPlural);
	}

	public int storeLabelRes(boolean capitalised) {
		return getStoreTypeNameRes(capitalised);
	}

	public int storeLabelPluralRes(boolean capitalised, boolean isPlural) {
		return getStoreTypeNameRes(capitalised, isPlural);
	}

	/**
	 * Table ordering is offered when any store takes orders to the table.
	 */
	public boolean isTableOrderingEnabled() {
		return hasPreorderStores();
	}

	/**
	 * The "view other stores" link wraps onto two lines when table ordering is offered.
	 */
	public boolean wrapsViewOtherStores() {
		return isTableOrderingEnabled();
	}

	/**
	 * The message shown when no store is open (the stores' shared holiday message), or null.
	 */
	public String noOpenMessage() {
		return getHolidayMessage();
	}

	public boolean getHideDistance() {
		return hideStoreDistances;
	}

	public OrderTimeModel getTimeModel() {
		return orderTimeModel;
	}

	/**
	 * Whether dates are formatted without a time (showOrderDateOnly).
	 */
	public boolean getDateFormat() {
		return showOrderDateOnly;
	}

	public boolean getMenuGroupsEnabled() {
		return useMenuGroups;
	}

	/**
	 * With menu groups the picked store is shown with its logo.
	 */
	public boolean getShowStoreLogo() {
		return useMenuGroups;
	}

	/**
	 * When the menu opens by itself, the store result screen is only a placeholder.
	 */
	public boolean getPlaceholderMode() {
		return menuDisplayedAutomatically;
	}

	/**
	 * Returns true if any store has orderToTable set. Returns false when no store profiles are
	 * loaded.
	 */
	public boolean hasPreorderStores() {
		if (storeProfiles != null && storeProfiles.size() > 0) {
			for (int i = 0; i < storeProfiles.size(); i++) {
				if (storeProfiles.valueAt(i).orderToTable) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true if any store offers collection or delivery. Returns false when no store
	 * profiles are loaded.
	 */
	public boolean hasDeliveryStores() {
		if (storeProfiles != null && storeProfiles.size() > 0) {
			for (int i = 0; i < storeProfiles.size(); i++) {
				Store store = storeProfiles.valueAt(i);
				if (store.collections || store.delivers) {
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Return the resource id of the name of the store type.
     *
     * @param capitalised Whether to capitalise the first letter of the first word in the string.
     * @return The string res id of the store type name.
     */
    public int getStoreTypeNameRes(boolean capitalised) {
        return getStoreTypeNameRes(capitalised, false);
    }

    /**
     * Return the resource id of the name of the store type.
     * @param capitalised Whether to capitalise the first letter of the first word in the string.
     * @param isPlural Whether the needed string is the plural version of the string.
     * @return Return the resource id of the name of the store type.
     */
    public int getStoreTypeNameRes(boolean capitalised, boolean isPlural) {
        // TAKEAWAY has no case of its own and is served by the default branch. Any type added
        // later without a case gets the takeaway strings too. A null businessNameModel, as before
        // applyProfile, throws NullPointerException from the switch.
        if (isPlural) {
            switch (businessNameModel) {
                case STORE:
                    return capitalised ? R.string.stores_cap : R.string.stores;
                case RESTAURANT:
                    return capitalised ? R.string.restaurants_cap : R.string.restaurants;
                case DROP_POINT:
                    return capitalised ? R.string.drop_points_cap : R.string.drop_points;
                case COLLECTION_POINT:
                    return capitalised ? R.string.collection_points_cap : R.string.collection_points;
                case BRANCH:
                    return capitalised ? R.string.branches_cap : R.string.branches;
                case TAKEOUT:
                    return capitalised ? R.string.takeouts_cap : R.string.takeouts;
                case BAR:
                    return capitalised ? R.string.bars_cap : R.string.bars;
                case ROUTE:
                    return capitalised ? R.string.routes_cap : R.string.routes;
                case STAND:
                    return capitalised ? R.string.stands_cap : R.string.stands;
                case HOTEL:
                    return capitalised ? R.string.hotels_cap : R.string.hotels;
                case HOSPITAL:
                    return capitalised ? R.string.hospitals_cap : R.string.hospitals;
                case CAFE:
                    return capitalised ? R.string.cafes_cap : R.string.cafes;
                default:
                    return capitalised ? R.string.takeaways_cap : R.string.takeaways;
            }
        }

        switch (businessNameModel) {
            case STORE:
                return capitalised ? R.string.store_cap : R.string.store;
            case RESTAURANT:
                return capitalised ? R.string.restaurant_cap : R.string.restaurant;
            case DROP_POINT:
                return capitalised ? R.string.drop_point_cap : R.string.drop_point;
            case COLLECTION_POINT:
                return capitalised ? R.string.collection_point_cap : R.string.collection_point;
            case BRANCH:
                return capitalised ? R.string.branch_cap : R.string.branch;
            case TAKEOUT:
                return capitalised ? R.string.takeout_cap : R.string.takeout;
            case BAR:
                return capitalised ? R.string.bar_cap : R.string.bar;
            case ROUTE:
                return capitalised ? R.string.route_cap : R.string.route;
            case STAND:
                return capitalised ? R.string.stand_cap : R.string.stand;
            case HOTEL:
                return capitalised ? R.string.hotel_cap : R.string.hotel;
            case HOSPITAL:
                return capitalised ? R.string.hospital_cap : R.string.hospital;
            case CAFE:
                return capitalised ? R.string.cafe_cap : R.string.cafe;
            default:
                return capitalised ? R.string.takeaway_cap : R.string.takeaway;
        }
    }

    /**
     * Returns the holiday message shared by stores that have one. Returns null if no store has one
     * or no stores are loaded. When stores differ, the first value found is kept and the later
     * ones are only passed to the call below.
     */
    public String getHolidayMessage() {
        if (storeProfiles == null) {
        	return null;
		}

        String holidayMessage = null;
        int storeCount = storeProfiles.size();
        for (int i = 0; i < storeCount; i++) {
            Store store = storeProfiles.valueAt(i);
            if (store.hasHolidayMessage()) {
                if (holidayMessage == null) {
                    holidayMessage = store.getHolidayMessage();
                } else if (!holidayMessage.equals(store.getHolidayMessage())) {
                    timber.log.Timber.w("no stores are open, and stores also have different holiday messages");
                }
            }
        }
        return holidayMessage;
    }

    /**
     * Return whether the customer must be registered before placing an order.
     */
    public boolean requiresMemberRegistration() {
        // The subscription order time model always requires registration, whatever
        // forceMemberRegistration says.
        return forceMemberRegistration || orderTimeModel == OrderTimeModel.SUBSCRIPTION;
    }

	public int getTableNameRes(boolean capitalised) {
		return getTableNameRes(capitalised, false);
	}

	public int getTableNameRes(boolean capitalised, boolean isPlural) {
		// Before a table model is set, the lower-case singular string is returned whatever the
		// arguments.
		if (tableModel == null) {
			return R.string.table;
		}

		if (isPlural) {
			switch (tableModel) {
				case ROOM:
					return capitalised ? R.string.rooms_cap : R.string.rooms;
				case SEAT:
					return capitalised ? R.string.seats_cap : R.string.seats;

				// default shares the TABLE branch, so any other model reads as "table".
				default:
				case TABLE:
					return capitalised ? R.string.tables_cap : R.string.tables;
			}
		}

		switch (tableModel) {
			case ROOM:
				return capitalised ? R.string.room_cap : R.string.room;
			case SEAT:
				return capitalised ? R.string.seat_cap : R.string.seat;

			default:
			case TABLE:
				return capitalised ? R.string.table_cap : R.string.table;
		}
	}

	public LoyaltySystem getLoyaltySystem() {
		return loyaltySystem;
    }

	/**
	 * Set only at the end of a completed applyProfile and never cleared afterwards.
	 */
	public boolean isProfileLoaded() {
		return profileLoaded;
	}
}
