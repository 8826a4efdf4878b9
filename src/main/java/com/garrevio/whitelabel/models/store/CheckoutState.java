package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.models.basket.LoyaltySystem;

import javax.inject.Inject;

/**
 * The business settings the basket and checkout screens read, taken from the BusinessProfile.
 * The fields are copied when this is built and again each time a business profile is applied;
 * the methods always ask the profile.
 */
public final class CheckoutState {

	private final BusinessProfile business;

	/**
	 * Whether the business offers vouchers.
	 */
	public boolean vouchersEnabled;

	/**
	 * What the business calls its loyalty points; null when it sets no name.
	 */
	public String loyaltyName;

	/**
	 * True under every order time model except the two "timetable hours only" ones, whose orders
	 * are for now: the order is then for a chosen store, day or time.
	 */
	public boolean orderingAhead;

	public OrderTimeModel orderTimeModel;

	/**
	 * Whether delivery may come from any delivering store rather than only the one chosen for
	 * delivery (the business's storePickerHasAllDeliveringStores).
	 */
	public boolean deliveryFromAnyStore;

	/**
	 * Whether store distances are hidden.
	 */
	public boolean hideStoreDistance;

	private static CheckoutState shared;

	/**
	 * The CheckoutState of the given business profile, built on first use and then reused, so
	 * each injected screen does not add another listener on the profile.
	 */
	public static synchronized CheckoutState of(BusinessProfile business) {
		if (shared == null || shared.business != business) {
			shared = new CheckoutState(business);
		}
		return shared;
	}

	@Inject
	public CheckoutState(BusinessProfile business) {
		this.business = business;
		refresh();
		business.getReadyStateObservable().subscribe(ready -> refresh(), error -> timber.log.Timber.e(error));
	}

	private void refresh() {
		vouchersEnabled = business.hasVouchers;
		loyaltyName = business.loyaltyPointsName;
		orderTimeModel = business.orderTimeModel;
		orderingAhead = orderTimeModel != null
				&& orderTimeModel != OrderTimeModel.TIMETABLE_HOURS_ONLY
				&& orderTimeModel != OrderTimeModel.TIMETABLE_HOURS_ONLY_ASAP;
		deliveryFromAnyStore = business.storePickerHasAllDeliveringStores;
		hideStoreDistance = business.hideStoreDistances;
	}

	/**
	 * The string resource of what the business calls its stores, as getStoreTypeNameRes.
	 */
	public int getStoreNameRes(boolean capitalised) {
		return business.getStoreTypeNameRes(capitalised);
	}

	public int getStoreNameRes(boolean capitalised, boolean isPlural) {
		return business.getStoreTypeNameRes(capitalised, isPlural);
	}

	public int getTableNameRes(boolean capitalised) {
		return business.getTableNameRes(capitalised);
	}

	public int getTableNameRes(boolean capitalised, boolean isPlural) {
		return business.getTableNameRes(capitalised, isPlural);
	}

	public LoyaltySystem getLoyaltySystem() {
		return business.getLoyaltySystem();
	}

	/**
	 * Whether a guest is shown the points the order will earn, as a member is. This holds when the
	 * business requires registration before ordering, since the guest then becomes a member at
	 * checkout.
	 */
	public boolean showsLoyaltyToGuests() {
		return business.requiresMemberRegistration();
	}

	public int selectPostcodeParam(int defaultParam, int postalCodeParam, int zipCodeParam) {
		return business.selectPostcodeParam(defaultParam, postalCodeParam, zipCodeParam);
	}
}
