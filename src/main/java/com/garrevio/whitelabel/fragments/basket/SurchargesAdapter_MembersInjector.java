/*
 * Copies one value from each of five stored providers into the matching package-visible fields of
 * a SurchargesAdapter: basket, theme, orders state, business profile and store delivery state. The
 * providers are kept for the injector's life and asked again on every injectMembers call.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurchargesAdapter_MembersInjector implements MembersInjector<SurchargesAdapter>
{
	private final Provider<BasketState> basketProvider;
	private final Provider<AppConfig2> themeConfigProvider;
	private final Provider<OrdersState> ordersStateProvider;
	private final Provider<BusinessProfile> businessProfileProvider;
	private final Provider<StoreDeliveryState> storeDeliveryStateProvider;

	public SurchargesAdapter_MembersInjector(
		Provider<BasketState> basketProvider,
		Provider<AppConfig2> themeConfigProvider,
		Provider<OrdersState> ordersStateProvider,
		Provider<BusinessProfile> businessProfileProvider,
		Provider<StoreDeliveryState> storeDeliveryStateProvider)
	{
		// These are Java asserts, so they only reject a null provider when assertions are enabled;
		// otherwise the null is stored and fails at its first get().
		assert basketProvider != null;
		this.basketProvider = basketProvider;
		assert themeConfigProvider != null;
		this.themeConfigProvider = themeConfigProvider;
		assert ordersStateProvider != null;
		this.ordersStateProvider = ordersStateProvider;
		assert businessProfileProvider != null;
		this.businessProfileProvider = businessProfileProvider;
		assert storeDeliveryStateProvider != null;
		this.storeDeliveryStateProvider = storeDeliveryStateProvider;
	}

	public static MembersInjector<SurchargesAdapter> create(
		Provider<BasketState> basketProvider,
		Provider<AppConfig2> themeConfigProvider,
		Provider<OrdersState> ordersStateProvider,
		Provider<BusinessProfile> businessProfileProvider,
		Provider<StoreDeliveryState> storeDeliveryStateProvider)
	{
		// create only forwards to the constructor, so both ways of building the injector behave
		// the same.
		return new SurchargesAdapter_MembersInjector(basketProvider, themeConfigProvider, ordersStateProvider, businessProfileProvider, storeDeliveryStateProvider);
	}

	@Override
	public void injectMembers(SurchargesAdapter instance)
	{
		if (instance == null)
		{
			// A null target is refused before any provider is asked, so it gets this message
			// instead of failing on the first field write.
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.basket = basketProvider.get();
		// The adapter tints each check box with this theme's primary colour when it creates a
		// holder.
		instance.themeConfig = themeConfigProvider.get();
		instance.ordersState = ordersStateProvider.get();
		instance.businessProfile = businessProfileProvider.get();
		instance.storeDeliveryState = storeDeliveryStateProvider.get();
	}
}
