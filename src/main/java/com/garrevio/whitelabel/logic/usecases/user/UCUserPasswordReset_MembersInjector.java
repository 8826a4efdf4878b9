/*
 * Dagger members injector for UCUserPasswordReset: create or the constructor keeps one provider
 * per field, and each injectMembers call reads every provider once and assigns the results to
 * fields this class reaches through the shared package. Nothing is read from a provider until
 * injection.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills UCUserPasswordReset's userStore, accountStore and ordersState fields.
 */
public final class UCUserPasswordReset_MembersInjector implements MembersInjector<UCUserPasswordReset> {
	private final Provider<UserSession> userStoreProvider;
	private final Provider<BillingAddress> accountStoreProvider;
	private final Provider<OrdersState> ordersStateProvider;

	public UCUserPasswordReset_MembersInjector(
		final Provider<UserSession> userStoreProvider
		, final Provider<BillingAddress> accountStoreProvider
		, final Provider<OrdersState> ordersStateProvider
	) {
		// These checks run only with assertions enabled. A null provider otherwise fails at its
		// first get().
		assert userStoreProvider != null;
		this.userStoreProvider = userStoreProvider;
		assert accountStoreProvider != null;
		this.accountStoreProvider = accountStoreProvider;
		assert ordersStateProvider != null;
		this.ordersStateProvider = ordersStateProvider;
	}

	public static MembersInjector<UCUserPasswordReset> create(
		final Provider<UserSession> userStoreProvider
		, final Provider<BillingAddress> accountStoreProvider
		, final Provider<OrdersState> ordersStateProvider
	) {
		// Only forwards its arguments in constructor order; the provider types all differ, so a
		// swapped pair would fail to compile rather than miswire a field.
		return new UCUserPasswordReset_MembersInjector(userStoreProvider, accountStoreProvider, ordersStateProvider);
	}

	@Override
	public void injectMembers(final UCUserPasswordReset instance) {
		// The null check runs before any get(), so a null target leaves every provider unread.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// accountStore receives the BillingAddress, and ordersState receives the OrdersState.
		instance.userStore = userStoreProvider.get();
		instance.accountStore = accountStoreProvider.get();
		// Each injection asks the provider again, so whether two injected objects share one
		// OrdersState depends on how that provider is scoped.
		instance.ordersState = ordersStateProvider.get();
	}
}
