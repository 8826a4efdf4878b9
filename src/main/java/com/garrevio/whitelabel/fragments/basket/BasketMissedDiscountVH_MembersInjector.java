package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for BasketMissedDiscountVH. It sets the business profile, store delivery state,
 * theme config and basket from their providers.
 */
public final class BasketMissedDiscountVH_MembersInjector implements MembersInjector<BasketMissedDiscountVH>
{
	private final Provider<BusinessProfile> businessProfileProvider;
	private final Provider<StoreDeliveryState> storeDeliveryStateProvider;
	private final Provider<AppConfig2> themeConfigProvider;
	private final Provider<BasketState> basketProvider;

	public BasketMissedDiscountVH_MembersInjector(
		Provider<BusinessProfile> businessProfileProvider,
		Provider<StoreDeliveryState> storeDeliveryStateProvider,
		Provider<AppConfig2> themeConfigProvider,
		Provider<BasketState> basketProvider)
	{
		// These asserts only run when assertions are enabled. Otherwise a null provider is
		// accepted here and fails at injectMembers.
		assert businessProfileProvider != null;
		this.businessProfileProvider = businessProfileProvider;
		assert storeDeliveryStateProvider != null;
		this.storeDeliveryStateProvider = storeDeliveryStateProvider;
		assert themeConfigProvider != null;
		this.themeConfigProvider = themeConfigProvider;
		assert basketProvider != null;
		this.basketProvider = basketProvider;
	}

	public static MembersInjector<BasketMissedDiscountVH> create(
		Provider<BusinessProfile> businessProfileProvider,
		Provider<StoreDeliveryState> storeDeliveryStateProvider,
		Provider<AppConfig2> themeConfigProvider,
		Provider<BasketState> basketProvider)
	{
		return new BasketMissedDiscountVH_MembersInjector(businessProfileProvider, storeDeliveryStateProvider, themeConfigProvider, basketProvider);
	}

	@Override
	public void injectMembers(BasketMissedDiscountVH instance)
	{
		// A null instance is rejected before any provider is queried.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Every provider is queried again on each injection.
		instance.businessProfile = businessProfileProvider.get();
		instance.storeDeliveryState = storeDeliveryStateProvider.get();
		instance.themeConfig = themeConfigProvider.get();
		instance.basket = basketProvider.get();
	}
}
