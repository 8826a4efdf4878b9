/*
 * Dagger members injector that fills the fields of an already built UCUserLogout. The constructor
 * (or create) only stores the three providers without calling them, so each get() happens later in
 * injectMembers, once per call, in the order userStore, accountStore, driverLocationTracker.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills UCUserLogout's three fields, including driverLocationTracker from a DriverLocationSubject
 * provider.
 */
public final class UCUserLogout_MembersInjector implements MembersInjector<UCUserLogout> {
	private final Provider<UserSession> userStoreProvider;
	private final Provider<BillingAddress> accountStoreProvider;
	private final Provider<DriverLocationSubject> driverLocationTrackerProvider;

	public UCUserLogout_MembersInjector(
		final Provider<UserSession> userStoreProvider
		, final Provider<BillingAddress> accountStoreProvider
		, final Provider<DriverLocationSubject> driverLocationTrackerProvider
	) {
		// These checks run only with assertions enabled.
		assert userStoreProvider != null;
		// Without assertions a null provider is stored as is and surfaces only as a
		// NullPointerException at its get() inside injectMembers.
		this.userStoreProvider = userStoreProvider;
		assert accountStoreProvider != null;
		this.accountStoreProvider = accountStoreProvider;
		assert driverLocationTrackerProvider != null;
		this.driverLocationTrackerProvider = driverLocationTrackerProvider;
	}

	public static MembersInjector<UCUserLogout> create(
		final Provider<UserSession> userStoreProvider
		, final Provider<BillingAddress> accountStoreProvider
		, final Provider<DriverLocationSubject> driverLocationTrackerProvider
	) {
		// Arguments go in constructor order; the three provider types differ, so swapping any two
		// of them would not compile.
		return new UCUserLogout_MembersInjector(userStoreProvider, accountStoreProvider, driverLocationTrackerProvider);
	}

	@Override
	public void injectMembers(final UCUserLogout instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// A null instance was rejected above, so all three assignments either happen or the call
		// throws first.
		instance.userStore = userStoreProvider.get();
		instance.accountStore = accountStoreProvider.get();
		// If an earlier get() throws, the fields already assigned keep their new values and this
		// one keeps its old value.
		instance.driverLocationTracker = driverLocationTrackerProvider.get();
	}
}
