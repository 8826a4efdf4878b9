/*
 * Fills the five injected fields of a DriverTipPresenter from the providers it was built with. The
 * constructor, or create, stores the providers once. Each later injectMembers call asks every
 * provider again, so whether the presenter shares objects with others depends on how each provider
 * is bound. The fields are written directly, so they must stay visible within this package.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DriverTipPresenter_MembersInjector implements MembersInjector<DriverTipPresenter>
{
	private final Provider<BusinessProfile> businessProfileProvider;
	private final Provider<StoreDeliveryState> storeDeliveryStateProvider;
	private final Provider<BasketState> basketProvider;
	private final Provider<ProgressHandler> progressHandlerProvider;
	private final Provider<UCSetDriverTip> setDriverTipProvider;

	public DriverTipPresenter_MembersInjector(
		Provider<BusinessProfile> businessProfileProvider,
		Provider<StoreDeliveryState> storeDeliveryStateProvider,
		Provider<BasketState> basketProvider,
		Provider<ProgressHandler> progressHandlerProvider,
		Provider<UCSetDriverTip> setDriverTipProvider)
	{
		// These null checks are Java assert statements, so they only run when assertions are
		// enabled; otherwise a null provider is stored as given and fails at its first get().
		assert businessProfileProvider != null;
		this.businessProfileProvider = businessProfileProvider;
		assert storeDeliveryStateProvider != null;
		this.storeDeliveryStateProvider = storeDeliveryStateProvider;
		assert basketProvider != null;
		this.basketProvider = basketProvider;
		assert progressHandlerProvider != null;
		this.progressHandlerProvider = progressHandlerProvider;
		assert setDriverTipProvider != null;
		this.setDriverTipProvider = setDriverTipProvider;
	}

	public static MembersInjector<DriverTipPresenter> create(
		Provider<BusinessProfile> businessProfileProvider,
		Provider<StoreDeliveryState> storeDeliveryStateProvider,
		Provider<BasketState> basketProvider,
		Provider<ProgressHandler> progressHandlerProvider,
		Provider<UCSetDriverTip> setDriverTipProvider)
	{
		return new DriverTipPresenter_MembersInjector(businessProfileProvider, storeDeliveryStateProvider, basketProvider, progressHandlerProvider, setDriverTipProvider);
	}

	@Override
	public void injectMembers(DriverTipPresenter instance)
	{
		// A null presenter is refused with a clear message before any provider is asked.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Every field is assigned on each call, so injecting the same presenter twice replaces all
		// five values.
		instance.businessProfile = businessProfileProvider.get();
		instance.storeDeliveryState = storeDeliveryStateProvider.get();
		instance.basket = basketProvider.get();
		instance.progressHandler = progressHandlerProvider.get();
		instance.setDriverTip = setDriverTipProvider.get();
	}
}
