/*
 * Builds one store's settings from its profile record. For payment providers, card saving, Google
 * Pay and loyalty thresholds it falls back to the business profile, and it uses the app config for
 * the logo URL. The constructor resolves everything once. The query methods then read the resolved
 * fields: schedule checks go to either the single schedule or the per-day tables, payment checks
 * test which credentials survived the fallback, and subscription checks scan the delivery modes.
 * Alias fields are copied at the end of the constructor, so they hold the values as resolved then.
 * getSubscriptionDaysLabel and the distance formatters turn these values into display text.
 */
package com.garrevio.whitelabel.models.store;

import android.content.res.Resources;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreLogoPath;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeSegment;
import com.garrevio.whitelabel.models.CardSavingMode;
import com.garrevio.whitelabel.models.GooglePayGateway;
import com.garrevio.whitelabel.models.RealexMode;
import logging.report.Logger;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import uk.co.hungrrr.foodappe.R;

@SuppressWarnings("WeakerAccess")
public final class Store {

	public final int id;
	public final String name;
	public final int businessId;
	public final String timeZone;
	public final boolean active;
	public final boolean delivers;
	public final boolean collections;
	public final boolean orderToTable;
	public final boolean acceptsCashPayments;
	public final boolean tableOrdersAcceptCashPayments;
	public final boolean cashCollectionOnly;

	private final String paypalClientId;
	private final String stripePublicKey;
	private final String squareApplicationId;
	private final String squareLocationId;
	/**
	 * Taken from the store when it sets a mode, else from the business, else disabled. hasRealex
	 * also needs live or test mode and a merchant account.
	 */
	private final RealexMode realexMode;
	private final String realexMerchantAccount;
	private final boolean realexUseApi;
	/**
	 * NO_INFO when neither the store nor the business sets a Realex mode.
	 */
	private final HostedPaymentVersion realexHostedPaymentVersion;
	/**
	 * True if either the store or the business asks for 3-D Secure 2.
	 */
	public boolean use3DSecure2;
	/**
	 * Never null after construction. A store mode other than none wins, then a business mode other
	 * than none, else none.
	 */
	private final CardSavingMode paymentCardSaving;
	/**
	 * Gateway, merchant id and live flag always come together from one source: the store if it
	 * names a gateway, else the business, else none, null and false. They are never mixed between
	 * the two.
	 */
	private GooglePayGateway googlePayGateway;
	private String googlePayMerchantId;
	private boolean googlePayLive;

	public final String address1;
	public final String address2;
	public final String address3;
	public final String city;
	public final String state;
	public final String country;
	public final String postcode;
	public final String contactPhoneNumber;
	public final double latitude;
	public final double longitude;
	public final String distanceDisplayMetric;
	public final int currencyId;
	public final String currencyCode;
	public final String currencyCharSymbol;
	public final boolean orderOverloadPaused;
	public final String orderOverloadMessage;
	public final boolean cardDepositRequired;
	/**
	 * Null unless both restricted-item sale times are present.
	 */
	public final RestrictedItems saleTimeRange;
	public final int earlyCashPaymentsRestrictionEndMins;
	public final String basketNotePlaceholderText;
	public final String customerItemInstructionsPlaceholderText;
	public final int menuGroupId;
	/**
	 * At most one of storeDays and storeTimes is non-null. Per-day tables win when the source has
	 * both, and both stay null when it has neither. The schedule queries below check storeTimes
	 * first.
	 */
	public final DayTimeTables storeDays;
	public final DaySchedule storeTimes;
	/**
	 * Null, not an empty array, when the source lists no beacons.
	 */
	public final BeaconDetails[] beacons;
	/**
	 * Null when the source has no logo, no logo paths were passed, or no path matches the screen
	 * scale.
	 */
	public final String logoUrl;
	public final DeliveryRedirect deliveryRedirect;
	public final String deliveryText;
	/**
	 * Never null, though it may be empty.
	 */
	public final List<Integer> types;
	public final String discountText;
	public final boolean useTimeTableSlots;
	private boolean driverTipsEnabled;

	/**
	 * Aliases the callers read under other names: whether the store takes collection and delivery
	 * orders, its contact number (also the number the driver tracker offers when tracking fails),
	 * the hint for customer item instructions, its store type ids (also its tags for the store
	 * picker's filter), the Stripe publishable key, the order time model of its group, and the
	 * loyalty thresholds for the reward after 5 orders and after 10 orders (circles).
	 */
	public final boolean offersCollection;
	public final boolean offersDelivery;
	public final String phoneNumber;
	public final String driverTracking;
	public final String customInstructionsHint;
	public final List<Integer> storeTypeIds;
	public final List<Integer> tags;
	public final String publishableKey;
	public final OrderTimeModel storeGroup;
	public final int loyaltyRewardCount;
	public final int loyaltyCircleCount;

	/**
	 * Resolved in the constructor; hasLoyaltyReward compares points against these exactly.
	 */
	public int loyaltyCategory5;
	public int loyaltyCategory10;
	public int baseOrderBuildTimeMins;
	/**
	 * Stays null when the source has no table time segments, and isWithinTableTimes and isOpenAt
	 * then return false.
	 */
	public RestrictedItems[] tableTimes;
	/**
	 * Null rather than an empty array when the store has no subscriptions.
	 */
	public DeliveryMode[] subscriptions;
	public ContactMode cancelSubscriptionAction;

	public final OrderTimeModel orderTimeModel;

	/**
	 * Resolves every field once from source, using businessProfile as the fallback for payments
	 * and loyalty. appConfig supplies the screen scale and asset domain for the logo, and tableId
	 * is passed to whichever timetable is built.
	 */
	public Store(BusinessProfile businessProfile, JStoreProfile source, OrderTimeModel orderTimeModel, AppConfig appConfig, JStoreLogoPath[] logoPaths, HashMap<Integer, String> tableTimesRef, int tableId) {

		this.orderTimeModel = orderTimeModel;

		this.id = source.id;
		this.businessId = source.businessId;
		this.name = source.name;
		this.timeZone = source.timeZone;
		this.active = source.isActive;
		this.delivers = source.hasDelivers;
		this.collections = source.hasCollections;
		this.orderToTable = source.hasOrderToTable;
		this.acceptsCashPayments = source.acceptsCashPayments;
		this.tableOrdersAcceptCashPayments = source.tableOrdersAcceptCashPayments;
		this.cashCollectionOnly = source.cashCollectionOnly;
		this.address1 = source.address1;
		this.address2 = source.address2;
		this.address3 = source.address3;
		this.city = source.city;
		this.state = source.state;
		this.country = source.country;
		this.postcode = source.postcode;
		this.contactPhoneNumber = source.contactPhoneNumber;
		this.latitude = source.latitude;
		this.longitude = source.longitude;
		this.distanceDisplayMetric = source.distanceDisplayMetric;
		this.currencyId = source.currencyId;
		this.currencyCode = source.currencyCode;
		this.currencyCharSymbol = source.currencyCharSymbol;
		// The profile encodes these two flags as integers, and only exactly 1 counts as true: 0, 2
		// or -1 all give false.
		this.orderOverloadPaused = source.orderOverloadPause == 1;
		this.orderOverloadMessage = source.orderOverloadMessage;
		this.cardDepositRequired = source.cardDepositRequired == 1;
		if(source.saleStartTimeForRestrictedItems != null && source.saleEndTimeForRestrictedItems != null) {
			this.saleTimeRange = new RestrictedItems(source.saleStartTimeForRestrictedItems, source.saleEndTimeForRestrictedItems);
		} else {
			this.saleTimeRange = null;
		}
		this.earlyCashPaymentsRestrictionEndMins = source.earlyCashPaymentsTimeRestrictionEndMins;
		this.basketNotePlaceholderText = source.basketNotePlaceholderText;
		this.customerItemInstructionsPlaceholderText = source.customerItemInstructionsPlaceholderText;
		this.menuGroupId = source.menuGroupId;
		if(source.storeDays != null) {
			this.storeDays = new DayTimeTables(source.storeDays, tableId);
			this.storeTimes = null;
		}
		else if(source.storeTimes != null) {
			this.storeTimes = new DaySchedule(source.storeTimes, tableId);
			this.storeDays = null;
		}
		else {
			// Logged rather than thrown, so the store is still built. Its schedule queries then
			// return false or null, and isAvailableAt falls back to subscriptions.
			Logger.log(new IllegalArgumentException("Store(id=" + id + ") doesn't have any timeTables!"));
			this.storeTimes = null;
			this.storeDays = null;
		}
		if(source.beacons != null && source.beacons.length > 0) {
			int count = source.beacons.length;
			this.beacons = new BeaconDetails[count];
			for(int x = 0; x < count; x++) {
				this.beacons[x] = new BeaconDetails(source.beacons[x]);
			}
		} else {
			this.beacons = null;
		}
		// Only looked up when the store has a logo and paths were given. findLogoPath returns the
		// directory with a trailing slash, so the URL is the asset domain, then that directory,
		// then the file name.
		String logoPath = source.logo != null && logoPaths != null ? this.findLogoPath(logoPaths, appConfig.screenScale) : null;
		if(logoPath != null) {
			this.logoUrl = appConfig.getAssetDomain() + logoPath + source.logo;
		} else {
			this.logoUrl = null;
		}
		if(source.deliveryRedirect != null) {
			this.deliveryRedirect = new DeliveryRedirect(source.deliveryRedirect);
		} else {
			this.deliveryRedirect = null;
		}
		this.deliveryText = source.deliveryText;
		if(source.types != null && tableTimesRef != null) {
			this.types = new ArrayList<>();
			for(int x = 0; x < source.types.length; x++) {
				this.types.add(source.types[x].intValue());
			}
		} else {
			this.types = new ArrayList<>();
		}
		this.discountText = source.discountText;
		this.useTimeTableSlots = source.useTimeTableSlots;
		// The store overrides the business only if at least one of its thresholds is positive, and
		// then both store values are taken, even a zero one. Example: store thresholds 6 and 0
		// give 6 and 0, not the business's 10-threshold. With neither positive, the business
		// values apply, unless the business uses menu groups, which zeroes both.
		if(source.loyaltyCategory5 > 0 || source.loyaltyCategory10 > 0) {
			this.loyaltyCategory5 = source.loyaltyCategory5;
			this.loyaltyCategory10 = source.loyaltyCategory10;
		} else {
			if(!businessProfile.useMenuGroups) {
				this.loyaltyCategory5 = businessProfile.getLoyaltyCategory5();
				this.loyaltyCategory10 = businessProfile.getLoyaltyCategory10();
			} else {
				this.loyaltyCategory5 = 0;
				this.loyaltyCategory10 = 0;
			}
		}
		this.baseOrderBuildTimeMins = source.base_order_build_time_mins;
		// Each segment becomes a RestrictedItems in source order; otherwise tableTimes is never
		// assigned and stays null.
		if(source.tableTimes != null && source.tableTimes.times != null && source.tableTimes.times.length > 0) {
			List<RestrictedItems> temp = new ArrayList<>();
			for(JStoreTimeSegment next : source.tableTimes.times) {
				temp.add(new RestrictedItems(next));
			}
			this.tableTimes = new RestrictedItems[temp.size()];
			temp.toArray(this.tableTimes);
		}
		// Each provider below falls back the same way: the store's value if non-empty, else the
		// business's if non-empty, else null. hasPayPal and the other has checks therefore see
		// null rather than an empty string.
		if(this.hasText(source.paypalClientId)) {
			this.paypalClientId = source.paypalClientId;
		} else if(this.hasText(businessProfile.paypalClientId)) {
			this.paypalClientId = businessProfile.paypalClientId;
		} else {
			this.paypalClientId = null;
		}
		if(this.hasText(source.stripeKeyPublic)) {
			this.stripePublicKey = source.stripeKeyPublic;
		} else if(this.hasText(businessProfile.stripePublicKey)) {
			this.stripePublicKey = businessProfile.stripePublicKey;
		} else {
			this.stripePublicKey = null;
		}
		// The location id travels with the application id from the same source, even when that id
		// is empty; acceptsSquareCards checks it separately.
		if(this.hasText(source.squareApplicationId)) {
			this.squareApplicationId = source.squareApplicationId;
			this.squareLocationId = source.squareLocationId;
		} else if(this.hasText(businessProfile.squareApplicationId)) {
			this.squareApplicationId = businessProfile.squareApplicationId;
			this.squareLocationId = businessProfile.squareLocationId;
		} else {
			this.squareApplicationId = null;
			this.squareLocationId = null;
		}
		if(this.hasText(source.realexMode)) {
			this.realexMode = RealexMode.fromKey(source.realexMode);
			this.realexMerchantAccount = source.realexMerchantAccount;
			this.realexUseApi = source.realexUseApi;
			// The store's hosted-payment version key is parsed here, whereas the business branch
			// copies an already-typed value.
			this.realexHostedPaymentVersion = HostedPaymentVersion.fromKey(source.realexHostedPaymentVersion);
		} else if(this.hasText(businessProfile.realexMode)) {
			this.realexMode = RealexMode.fromKey(businessProfile.realexMode);
			this.realexMerchantAccount = businessProfile.realexMerchantAccount;
			this.realexUseApi = businessProfile.realexUseApi;
			this.realexHostedPaymentVersion = businessProfile.realexHostedPaymentVersion;
		} else {
			this.realexMode = RealexMode.disabled;
			this.realexMerchantAccount = null;
			this.realexUseApi = false;
			this.realexHostedPaymentVersion = HostedPaymentVersion.NO_INFO;
		}
		this.use3DSecure2 = source.use3DSecure2 || businessProfile.use3DSecure2;
		// Null and none are both treated as unset, so a store set to none still inherits the
		// business's card-saving mode.
		CardSavingMode storeCardSaving = CardSavingMode.fromKey(source.paymentCardSaving);
		CardSavingMode businessCardSaving = CardSavingMode.fromKey(businessProfile.paymentCardSaving);
		if(storeCardSaving != null && storeCardSaving != CardSavingMode.none) {
			this.paymentCardSaving = storeCardSaving;
		} else if(businessCardSaving != null && businessCardSaving != CardSavingMode.none) {
			this.paymentCardSaving = businessCardSaving;
		} else {
			this.paymentCardSaving = CardSavingMode.none;
		}
		if(this.hasText(source.googlePayGateway)) {
			this.googlePayGateway = GooglePayGateway.fromKey(source.googlePayGateway);
			this.googlePayMerchantId = source.googlePayMerchantId;
			this.googlePayLive = source.googlePayLive;
		} else if(this.hasText(businessProfile.googlePayGateway)) {
			this.googlePayGateway = GooglePayGateway.fromKey(businessProfile.googlePayGateway);
			this.googlePayMerchantId = businessProfile.googlePayMerchantId;
			this.googlePayLive = businessProfile.googlePayLive;
		} else {
			this.googlePayGateway = GooglePayGateway.none;
			this.googlePayMerchantId = null;
			this.googlePayLive = false;
		}
		if(source.storeSubscription != null && source.storeSubscription.length > 0) {
			final int count = source.storeSubscription.length;
			this.subscriptions = new DeliveryMode[count];
			for(int x = 0; x < count; x++) {
				this.subscriptions[x] = new DeliveryMode(source.storeSubscription[x]);
			}

		}
		else {
			this.subscriptions = null;
		}

		this.cancelSubscriptionAction = ContactMode.fromKey(source.cancelSubscriptionAction);
		this.driverTipsEnabled = source.driverTipsEnabled;

		// Aliases are copied last, after the payment and loyalty fallbacks, so they hold the final
		// values. Later writes to the public loyaltyCategory fields do not reach
		// loyaltyRewardCount or loyaltyCircleCount.
		this.offersCollection = this.collections;
		this.offersDelivery = this.delivers;
		this.phoneNumber = this.contactPhoneNumber;
		this.driverTracking = this.contactPhoneNumber;
		this.customInstructionsHint = this.customerItemInstructionsPlaceholderText;
		this.storeTypeIds = this.types;
		this.tags = this.types;
		this.publishableKey = this.stripePublicKey;
		this.storeGroup = this.orderTimeModel;
		this.loyaltyRewardCount = this.loyaltyCategory5;
		this.loyaltyCircleCount = this.loyaltyCategory10;
	}

	/**
	 * True only for Google Pay routed through Realex with a merchant id, or through Stripe with a
	 * Stripe key. Any other gateway, including none, gives false, and PayPal and Square play no
	 * part.
	 */
	public boolean canPayOnline() {
		return (googlePayGateway != null && googlePayGateway == GooglePayGateway.realex && this.googlePayMerchantId != null && !this.googlePayMerchantId.isEmpty())
			|| (googlePayGateway != null && googlePayGateway == GooglePayGateway.stripe && this.stripePublicKey != null && !this.stripePublicKey.isEmpty());
	}

	/**
	 * The constructor's fallbacks rely on this: null and "" both count as no value.
	 */
	public boolean hasText(String val) {
		return val != null && !val.isEmpty();
	}

	/**
	 * This is false when table ordering is off, when there are no table segments, or when the
	 * single timetable carries a holiday message. Otherwise it is true on the first segment that
	 * matches the current time.
	 */
	public boolean isWithinTableTimes() {
		if(this.orderToTable && this.tableTimes != null && !hasHolidayMessage()) {
			boolean isWithinTime = false;
			DateTime now = AppUtils.now();
			DateTime timeFrom, timeTo;
			for(RestrictedItems time : tableTimes) {
				// Both bounds are exclusive, so an instant exactly at a segment's start or end is
				// not within it.
				timeFrom = new DateTime(time.startTime);
				timeTo = new DateTime(time.endTime);
				if(now.isAfter(timeFrom) && now.isBefore(timeTo)) {
					isWithinTime = true;
					break;
				}
			}
			return isWithinTime;
		}
		return false;
	}

	/**
	 * Like isWithinTableTimes, but for a given time and without the orderToTable and holiday
	 * checks. It is false when there are no segments, and its bounds are likewise exclusive.
	 */
	public boolean isOpenAt(DateTime time) {
		if(tableTimes != null && tableTimes.length > 0) {
			boolean isWithinTime = false;
			DateTime timeFrom, timeTo;
			for(RestrictedItems day : tableTimes) {
				timeFrom = new DateTime(day.startTime);
				timeTo = new DateTime(day.endTime);
				if(time.isAfter(timeFrom) && time.isBefore(timeTo)) {
					isWithinTime = true;
					break;
				}
			}
			return isWithinTime;
		}
		return false;
	}

	/**
	 * Checks only that slot arrays exist, not that any slot covers a given time. A store with the
	 * service off gives false. With a single schedule its arrays decide; with per-day tables one
	 * day with a slot is enough.
	 */
	public boolean hasSlots(boolean forDelivery) {
		if(forDelivery) {
			if(delivers) {
				if(storeTimes != null) {
					return storeTimes.deliverySlots != null && storeTimes.deliverySlots.length > 0;
				}
				else if(storeDays != null && storeDays.schedules != null) {
					for(DaySchedule day : storeDays.schedules) {
						if(day.deliverySlots != null && day.deliverySlots.length > 0) return true;
					}
				}
			}
		}
		else {
			if(collections) {
				if(storeTimes != null) {
					return storeTimes.collectionSlots != null && storeTimes.collectionSlots.length > 0;
				}
				else if(storeDays != null && storeDays.schedules != null) {
					for(DaySchedule day : storeDays.schedules) {
						if(day.collectionSlots != null && day.collectionSlots.length > 0) return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The first source present decides: the single schedule, then the per-day tables, then
	 * subscriptions. Subscriptions count only when neither timetable exists and at least one mode
	 * is active.
	 */
	public boolean isAvailableAt(boolean forDelivery, DateTime time) {
		if(storeTimes != null) {
			return storeTimes.isAvailableAt(forDelivery, time);
		}
		else if(storeDays != null) {
			return storeDays.getTimeTableAt(forDelivery, time) != null;
		}
		else if(subscriptions != null) {
			for(DeliveryMode mode : subscriptions) {
				if(mode.isActive()) return true;
			}
		}
		return false;
	}

	/**
	 * Example: minutesFromNow 45 asks about the instant 45 minutes after AppUtils.now().
	 */
	public DaySchedule getTimeTableAfterMinutes(boolean forDelivery, int minutesFromNow) {
		return getTimeTableAt(forDelivery, AppUtils.now().plusMinutes(minutesFromNow));
	}

	/**
	 * With a single schedule, the whole schedule is returned when it has a slot at that time, else
	 * null. Per-day tables pick the matching day's schedule.
	 */
	public DaySchedule getTimeTableAt(boolean forDelivery, DateTime time) {
		if(storeTimes != null) {
			return storeTimes.getSlotAt(forDelivery, time) != null ? storeTimes : null;
		}
		else if(storeDays != null) {
			return storeDays.getTimeTableAt(forDelivery, time);
		}
		return null;
	}

	/**
	 * Service flags are checked first, so a store that does not deliver reports no delivery
	 * subscription slots even if a mode has them.
	 */
	public boolean hasSubscriptionSlots(boolean forDelivery) {
		if(forDelivery && !delivers) return false;
		if(!forDelivery && !collections) return false;
		if(subscriptions != null) {
			for(DeliveryMode mode : subscriptions) {
				if(mode.hasSlotsFor(forDelivery)) return true;
			}
		}
		return false;
	}

	/**
	 * Lists when subscriptions run. Non-weekday modes contribute their cycle type. Weekday modes
	 * contribute the weekdays whose slot allows the requested service. Returns "" when the store
	 * has no subscriptions.
	 */
	public String getSubscriptionDaysLabel(Resources r, boolean forDelivery) {
		if(subscriptions != null) {
			Set<DeliveryMode.SubscriptionType> types = new HashSet<>();
			Set<Integer> days = new HashSet<>();
			DaySlot daySlot;
			for(DeliveryMode mode : subscriptions) {
				// Any non-WEEKDAYS type routes to the cycle labels below, and the collected
				// weekdays are then ignored.
				if(mode.subscriptionType != DeliveryMode.SubscriptionType.WEEKDAYS) {
					types.add(mode.subscriptionType);
				}
				else {
					for(int x = 0; x < mode.daySlots.size(); x++) {
						final Integer weekday = mode.daySlots.keyAt(x);
						daySlot = mode.daySlots.valueAt(x);
						if(forDelivery && daySlot.delivery) {
							days.add(weekday);
						}
						else if(!forDelivery && daySlot.collection) {
							days.add(weekday);
						}
					}
				}
			}
			List<String> cycles = new ArrayList<>();
			List<String> cyclesShort = new ArrayList<>();
			// Cycle labels are added in the fixed order weekly, fortnightly, monthly. No short
			// forms are made for them, so the full list is returned.
			if(types.size() > 0) {
				if(types.contains(DeliveryMode.SubscriptionType.WEEKLY)) {
					cycles.add(r.getString(R.string.cycle_type_label_weekly));
				}
				if(types.contains(DeliveryMode.SubscriptionType.FORTNIGHTLY)) {
					cycles.add(r.getString(R.string.cycle_type_label_fortnightly));
				}
				if(types.contains(DeliveryMode.SubscriptionType.MONTHLY)) {
					cycles.add(r.getString(R.string.cycle_type_label_monthly));
				}
			}
			else {
				// Runs of three or more consecutive days (wrapping from Sunday to Monday)
				// become a range such as "Mon-Wed"; other days are listed one by one.
				List<List<Integer>> allDaysOfTheWeek = new ArrayList<>();
				List<Integer> currentDaysOfTheWeek = new ArrayList<>();
				// Days are walked from Monday=1 to Sunday=7, matching Joda's day-of-week numbers
				// used below, and consecutive chosen days are gathered into runs.
				List<Integer> everyDay = new ArrayList<>();
				everyDay.add(1);
				everyDay.add(2);
				everyDay.add(3);
				everyDay.add(4);
				everyDay.add(5);
				everyDay.add(6);
				everyDay.add(7);
				for(Integer day : everyDay) {
					if(days.contains(day)) {
						if(!currentDaysOfTheWeek.isEmpty()) {
							Integer lastDay = currentDaysOfTheWeek.get(currentDaysOfTheWeek.size()-1);
							if(lastDay + 1 == day) {
								currentDaysOfTheWeek.add(day);
							}
							else {
								allDaysOfTheWeek.add(currentDaysOfTheWeek);
								currentDaysOfTheWeek = new ArrayList<>();
								currentDaysOfTheWeek.add(day);
							}
						}
						else {
							currentDaysOfTheWeek.add(day);
						}
					}
				}
				// The last run is always added, even when empty; with no chosen days the list
				// holds one empty run and the label ends up empty.
				allDaysOfTheWeek.add(currentDaysOfTheWeek);
				// Example: days {1,2,3,5,7} give runs [1,2,3], [5] and [7]. Since the first run
				// starts on 1 and the last ends on 7, [7] and [1,2,3] are joined into [7,1,2,3]
				// and moved to the end, leaving [5] and [7,1,2,3].
				if(allDaysOfTheWeek.size() >= 2) {
					List<Integer> firstDays = allDaysOfTheWeek.get(0);
					Integer firstDay = firstDays.get(0);
					List<Integer> lastDays = allDaysOfTheWeek.get(allDaysOfTheWeek.size()-1);
					Integer lastDay = lastDays.get(lastDays.size()-1);
					if(firstDay == 1 && lastDay == 7) {
						List<Integer> combinedDays = new ArrayList<>();
						combinedDays.addAll(lastDays);
						combinedDays.addAll(firstDays);
						allDaysOfTheWeek.remove(allDaysOfTheWeek.size() - 1);
						allDaysOfTheWeek.remove(0);
						allDaysOfTheWeek.add(combinedDays);
					}
				}
				// Continuing the example: [5] yields Friday and [7,1,2,3] yields Sunday-Wednesday,
				// with short forms such as Fri and Sun-Wed in the default locale. A wrapped run of
				// two, such as [7,1], is listed as Sunday and Monday.
				for(List<Integer> allDaysArray : allDaysOfTheWeek) {
					if(allDaysArray.size() >= 3) {
						Integer firstDay = allDaysArray.get(0);
						Integer lastDay = allDaysArray.get(allDaysArray.size()-1);
						LocalDate dtFrom = new LocalDate().withDayOfWeek(firstDay);
						LocalDate dtTo = new LocalDate().withDayOfWeek(lastDay);
						cycles.add(dtFrom.dayOfWeek().getAsText() + "-" + dtTo.dayOfWeek().getAsText());
						cyclesShort.add(dtFrom.dayOfWeek().getAsShortText() + "-" + dtTo.dayOfWeek().getAsShortText());
					} else {
						for (Integer day: allDaysArray) {
							LocalDate dt = new LocalDate().withDayOfWeek(day);
							cycles.add(dt.dayOfWeek().getAsText());
							cyclesShort.add(dt.dayOfWeek().getAsShortText());
						}
					}
				}
			}
			if(cyclesShort.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for(String cycle : cyclesShort) {
					if(sb.length() > 0) sb.append(", ");
					sb.append(cycle);
				}
				// Use the short form only if it fits beside the delivery/collection label
				int limit = forDelivery ? r.getString(R.string.label_delivery).length() +2 : r.getString(R.string.label_collection).length() +2;
				// Example: a label of 8 characters gives a limit of 10, so the short list is used
				// up to 20 characters; longer lists fall through to the full names.
				if(sb.length() <= 30 - limit) {
					return sb.toString();
				}
			}
			// Reached for cycle types, for short lists that are too long, and when no days were
			// found, which yields an empty string.
			StringBuilder sb = new StringBuilder();
			for(String cycle : cycles) {
				if(sb.length() > 0) sb.append(", ");
				sb.append(cycle);
			}
			return sb.toString();
		}
		return "";
	}

	/**
	 * The holiday message comes only from the single schedule, and is never set with per-day
	 * timetables.
	 */
	public boolean hasHolidayMessage() {
		return storeTimes != null && storeTimes.holidayMessage != null;
	}

	public String getHolidayMessage() {
		return storeTimes != null ? storeTimes.holidayMessage : null;
	}

	/**
	 * These has checks read the values resolved by the constructor's store-then-business fallback.
	 */
	public boolean hasPayPal() {
		return paypalClientId != null && !paypalClientId.isEmpty();
	}

	public boolean hasStripe() {
		return stripePublicKey != null && !stripePublicKey.isEmpty();
	}

	public boolean hasSquare() {
		return squareApplicationId != null && !squareApplicationId.isEmpty();
	}

	public boolean hasRealex() {
		// Needs mode live or test and a merchant account; disabled and any other mode give false.
		return realexMode != null && (realexMode == RealexMode.live || realexMode == RealexMode.test) && realexMerchantAccount != null && !realexMerchantAccount.isEmpty();
	}

	public boolean acceptsStripeCards() {
		// paymentCardSaving holds one mode, so at most one of the three accepts checks can be
		// true.
		return hasStripe() && paymentCardSaving != null && paymentCardSaving == CardSavingMode.stripe;
	}

	public boolean acceptsRealexCards() {
		// Realex saved cards also need API use, not just a Realex configuration.
		return hasRealex() && paymentCardSaving != null && paymentCardSaving == CardSavingMode.realex && realexUseApi;
	}

	public boolean acceptsSquareCards() {
		// Square saved cards also need a non-empty location id.
		return hasSquare() && squareLocationId != null && !squareLocationId.isEmpty() && paymentCardSaving != null && paymentCardSaving == CardSavingMode.square;
	}

	public boolean usesRealexApi() {
		return hasRealex() && realexUseApi;
	}

	public RealexMode getRealexMode() {
		return realexMode;
	}

	public String getStripePublicKey() {
		return stripePublicKey;
	}

	public String getSquareApplicationId() {
		return squareApplicationId;
	}

	public String getSquareLocationId() {
		return squareLocationId;
	}

	public String getRealexMerchantAccount() {
		return realexMerchantAccount;
	}

	public boolean isGooglePayLive() {
		return googlePayLive;
	}

	public GooglePayGateway getGooglePayGateway() {
		return googlePayGateway;
	}

	public String getGooglePayMerchantId() {
		return googlePayMerchantId;
	}

	/**
	 * Converts to miles when the metric is exactly "mile", otherwise to kilometres, and appends
	 * the result to the store name with a non-breaking space before the unit. Example: 1609 m in
	 * miles is about 0.9998, shown as " (1.0 miles)". 250000 m in km is 250, which is over 100 and
	 * so shown as a whole number.
	 */
	public String formatDistance(int distanceInMetres) {
		double distance;
		String units;

		if(distanceDisplayMetric.equals("mile")) {
			distance = distanceInMetres * 0.00062137;
			units = "miles";
		} else {
			distance = distanceInMetres * 0.001;
			units = "km";
		}

		String formattedDistance;
		// Above 100 units the value is rounded half up to a whole number. Zero or negative
		// distances give a question mark instead of a number.
		if (distance > 100) {
			distance = Math.floor(distance + 0.5);
			formattedDistance = String.format(Locale.getDefault(), " (%.0f\u00A0%s)", distance, units);
		} else if (distance > 0) {
			formattedDistance = String.format(Locale.getDefault(), " (%.1f\u00A0%s)", distance, units);
		} else {
			formattedDistance = " (? " + units + ")";
		}

		return name + formattedDistance;
	}

	/**
	 * Same conversion and rounding as formatDistance, but returns only the value, with an ordinary
	 * space, no leading space and no store name.
	 */
	public String formatDistanceValue(int distanceInMetres) {
		double distance;
		String units;

		if(distanceDisplayMetric.equals("mile")) {
			distance = distanceInMetres * 0.00062137;
			units = "miles";
		} else {
			distance = distanceInMetres * 0.001;
			units = "km";
		}

		String formattedDistance;
		if (distance > 100) {
			distance = Math.floor(distance + 0.5);
			formattedDistance = String.format(Locale.getDefault(), "%.0f %s", distance, units);
		} else if (distance > 0) {
			formattedDistance = String.format(Locale.getDefault(), "%.1f %s", distance, units);
		} else {
			formattedDistance = "(? " + units + ")";
		}

		return formattedDistance;
	}

	/**
	 * Needs an exact match with the screen scale. The first match wins, and null means no match,
	 * which leaves logoUrl null.
	 */
	private String findLogoPath(JStoreLogoPath[] logoPaths, double screenScale) {
		String result = null;
		for(JStoreLogoPath path : logoPaths) {
			if(path.scale == screenScale) {
				result = path.path + "/";
				break;
			}
		}
		return result;
	}

	/**
	 * Thresholds match exactly, not as a minimum. With loyaltyCategory5 of 8, 8 points in category
	 * 5 gives true and 9 gives false. Categories other than 5 and 10 always give false.
	 */
	public boolean hasLoyaltyReward(int category, int points) {
		return (category == 5 && points == loyaltyCategory5)
				|| (category == 10 && points == loyaltyCategory10);
	}

	public HostedPaymentVersion getHostedPaymentVersion() {
		return realexHostedPaymentVersion;
	}

	/**
	 * True if any mode is active; an array holding only inactive modes gives false.
	 */
	public boolean hasSubscriptions() {
		if(subscriptions != null && subscriptions.length > 0) {
			for(DeliveryMode mode : subscriptions) {
				if(mode.isActive()) return true;
			}
		}
		return false;
	}

	/**
	 * Matches by type whether or not the mode is active.
	 */
	public boolean hasSubscriptionType(DeliveryMode.SubscriptionType subscriptionType) {
		if(subscriptions != null && subscriptions.length > 0) {
			for(DeliveryMode mode : subscriptions) {
				if(mode.matchesType(subscriptionType)) return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first mode of that type, or null.
	 */
	public DeliveryMode getSubscriptionOfType(DeliveryMode.SubscriptionType subscriptionType) {
		if(subscriptions != null && subscriptions.length > 0) {
			for(DeliveryMode mode : subscriptions) {
				if(mode.matchesType(subscriptionType)) return mode;
			}
		}
		return null;
	}

	/**
	 * Preference order is weekdays, weekly, fortnightly, monthly. Null when no mode is active or
	 * none of these four types matches.
	 */
	public String getDefaultSubscriptionType() {
		if(hasSubscriptions()) {
			if(hasSubscriptionType(DeliveryMode.SubscriptionType.WEEKDAYS)) {
				return DeliveryMode.SubscriptionType.toKey(DeliveryMode.SubscriptionType.WEEKDAYS);
			}
			else if(hasSubscriptionType(DeliveryMode.SubscriptionType.WEEKLY)) {
				return DeliveryMode.SubscriptionType.toKey(DeliveryMode.SubscriptionType.WEEKLY);
			}
			else if(hasSubscriptionType(DeliveryMode.SubscriptionType.FORTNIGHTLY)) {
				return DeliveryMode.SubscriptionType.toKey(DeliveryMode.SubscriptionType.FORTNIGHTLY);
			}
			else if(hasSubscriptionType(DeliveryMode.SubscriptionType.MONTHLY)) {
				return DeliveryMode.SubscriptionType.toKey(DeliveryMode.SubscriptionType.MONTHLY);
			}
		}
		return null;
	}

	public boolean isDriverTipsEnabled() {
		return driverTipsEnabled;
	}

	/**
	 * This and the next three methods delegate to existing checks with no logic of their own.
	 */
	public boolean supportsDriverTips() {
		return isDriverTipsEnabled();
	}

	public boolean isStripeEnabled() {
		return hasStripe();
	}

	public boolean isRealexEnabled() {
		return hasRealex();
	}

	public String getNameWithDistance(int distanceInMetres) {
		return formatDistance(distanceInMetres);
	}

	/*
	 * Names the Kotlin store chooser reads.
	 */
	public String getDeliveryMessage() {
		return deliveryText;
	}

	public boolean getTimeSlotsEnabled() {
		return useTimeTableSlots;
	}

	/**
	 * Same as hasSubscriptionSlots: only subscription slots are checked, not the store's own
	 * timetables.
	 */
	public boolean hasSlotAvailable(boolean forDelivery) {
		return hasSubscriptionSlots(forDelivery);
	}

	/**
	 * Same text as getSubscriptionDaysLabel, including "" when there are no subscriptions.
	 */
	public String slotDescription(Resources r, boolean forDelivery) {
		return getSubscriptionDaysLabel(r, forDelivery);
	}

	@Override
	public String toString() {
		return "{name=" + name +", id=" + id + "}";
	}


}
