/*
 * Injects a StoreDeliveryState into a UCUpdateSubscriptionPaymentCard, calling the provider's
 * get() afresh on every injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills UCUpdateSubscriptionPaymentCard's storeManager field.
 */
public final class UCUpdateSubscriptionPaymentCard_MembersInjector implements MembersInjector<UCUpdateSubscriptionPaymentCard> {
	/**
	 * Set once in the constructor; with assertions disabled a null here fails only at get() in
	 * injectMembers.
	 */
	private final Provider<StoreDeliveryState> storeManagerProvider;

	public UCUpdateSubscriptionPaymentCard_MembersInjector(
		final Provider<StoreDeliveryState> storeManagerProvider
	) {
		// This check runs only with assertions enabled.
		assert storeManagerProvider != null;
		this.storeManagerProvider = storeManagerProvider;
	}

	/**
	 * Adds nothing to the constructor; each call builds a new injector.
	 */
	public static MembersInjector<UCUpdateSubscriptionPaymentCard> create(
		final Provider<StoreDeliveryState> storeManagerProvider
	) {
		return new UCUpdateSubscriptionPaymentCard_MembersInjector(storeManagerProvider);
	}

	@Override
	public void injectMembers(final UCUpdateSubscriptionPaymentCard instance) {
		// A null target throws before the provider is consulted.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// storeManager holds the StoreDeliveryState.
		instance.storeManager = storeManagerProvider.get();
	}
}
