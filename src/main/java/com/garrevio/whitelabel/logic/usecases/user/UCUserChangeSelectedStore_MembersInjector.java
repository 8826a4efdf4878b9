/*
 * Fills four fields of an existing UCUserChangeSelectedStore (businessProfile, basketManager,
 * userStore and storeManager), each from its own provider of BusinessProfile, BasketState,
 * UserSession and StoreDeliveryState. The providers are stored at construction and read only
 * inside injectMembers, with one get() each per call, in declaration order.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUserChangeSelectedStore_MembersInjector implements MembersInjector<UCUserChangeSelectedStore> {
	private final Provider<BusinessProfile> businessProfileProvider;
	private final Provider<BasketState> basketManagerProvider;
	private final Provider<UserSession> userStoreProvider;
	private final Provider<StoreDeliveryState> storeManagerProvider;

	public UCUserChangeSelectedStore_MembersInjector(
		Provider<BusinessProfile> businessProfileProvider
		, Provider<BasketState> basketManagerProvider
		, Provider<UserSession> userStoreProvider
		, Provider<StoreDeliveryState> storeManagerProvider
	) {
		// The four asserts run only with assertions enabled. Otherwise a null provider is stored,
		// and injection then stops with a NullPointerException at that provider's get().
		assert businessProfileProvider != null;
		this.businessProfileProvider = businessProfileProvider;
		assert basketManagerProvider != null;
		this.basketManagerProvider = basketManagerProvider;
		assert userStoreProvider != null;
		this.userStoreProvider = userStoreProvider;
		assert storeManagerProvider != null;
		this.storeManagerProvider = storeManagerProvider;
	}

	public static MembersInjector<UCUserChangeSelectedStore> create(
		Provider<BusinessProfile> businessProfileProvider
		, Provider<BasketState> basketManagerProvider
		, Provider<UserSession> userStoreProvider
		, Provider<StoreDeliveryState> storeManagerProvider
	) {
		// Passes the providers in the constructor's order. Each parameter has a distinct type, so
		// swapping two of them would be a type error.
		return new UCUserChangeSelectedStore_MembersInjector(
			businessProfileProvider
			, basketManagerProvider
			, userStoreProvider
			, storeManagerProvider
		);
	}

	@Override
	public void injectMembers(final UCUserChangeSelectedStore instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Assignment order matters only on failure: a throwing get() leaves the fields above it
		// set and those below it untouched.
		instance.businessProfile = businessProfileProvider.get();
		instance.basketManager = basketManagerProvider.get();
		instance.userStore = userStoreProvider.get();
		instance.storeManager = storeManagerProvider.get();
	}
}
