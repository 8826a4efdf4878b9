/*
 * Fills five fields of an existing UCUserLogin (userStore, accountStore, ordersState,
 * basketManager and driverAppStore) from providers of UserSession, BillingAddress, OrdersState,
 * BasketState and DeviceInfo. The providers are kept from construction, and injectMembers calls
 * each get() once per injection, in that order, writing directly into the target.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUserLogin_MembersInjector implements MembersInjector<UCUserLogin> {
	private final Provider<UserSession> userStoreProvider;
	/**
	 * Supplies the accountStore field; the value is a BillingAddress.
	 */
	private final Provider<BillingAddress> accountStoreProvider;
	private final Provider<OrdersState> ordersStateProvider;
	private final Provider<BasketState> basketManagerProvider;
	/**
	 * Supplies driverAppStore with a DeviceInfo.
	 */
	private final Provider<DeviceInfo> driverAppStoreProvider;

	public UCUserLogin_MembersInjector(
		final Provider<UserSession> userStoreProvider
		, final Provider<BillingAddress> accountStoreProvider
		, final Provider<OrdersState> ordersStateProvider
		, final Provider<BasketState> basketManagerProvider
		, final Provider<DeviceInfo> driverAppStoreProvider
	) {
		// These checks apply only with assertions enabled. Otherwise a null provider shows up as a
		// NullPointerException at its get() during injection.
		assert userStoreProvider != null;
		this.userStoreProvider = userStoreProvider;
		assert accountStoreProvider != null;
		this.accountStoreProvider = accountStoreProvider;
		assert ordersStateProvider != null;
		this.ordersStateProvider = ordersStateProvider;
		assert basketManagerProvider != null;
		this.basketManagerProvider = basketManagerProvider;
		assert driverAppStoreProvider != null;
		this.driverAppStoreProvider = driverAppStoreProvider;
	}

	public static MembersInjector<UCUserLogin> create(
		final Provider<UserSession> userStoreProvider
		, final Provider<BillingAddress> accountStoreProvider
		, final Provider<OrdersState> ordersStateProvider
		, final Provider<BasketState> basketManagerProvider
		, final Provider<DeviceInfo> driverAppStoreProvider
	) {
		return new UCUserLogin_MembersInjector(userStoreProvider, accountStoreProvider, ordersStateProvider, basketManagerProvider, driverAppStoreProvider);
	}

	@Override
	public void injectMembers(final UCUserLogin instance) {
		// A null target is rejected before any provider is asked.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// A get() that throws stops the sequence: fields assigned above it keep their new values,
		// and fields below it keep their old ones.
		instance.userStore = userStoreProvider.get();
		instance.accountStore = accountStoreProvider.get();
		instance.ordersState = ordersStateProvider.get();
		instance.basketManager = basketManagerProvider.get();
		instance.driverAppStore = driverAppStoreProvider.get();
	}
}
