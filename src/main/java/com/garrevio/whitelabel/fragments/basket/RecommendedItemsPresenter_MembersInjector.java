/*
 * Copies one value from each of five stored providers into the matching package-visible fields of
 * a RecommendedItemsPresenter. The providers are fixed at construction. Each injectMembers call
 * asks every one of them again, so repeated calls may hand out new or shared objects depending on
 * their bindings.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendedItemsPresenter_MembersInjector implements MembersInjector<RecommendedItemsPresenter>
{
	private final Provider<StoreDeliveryState> storeDeliveryStateProvider;
	private final Provider<BasketState> basketProvider;
	private final Provider<Picasso> picassoProvider;
	private final Provider<AppConfig2> themeConfigProvider;
	private final Provider<AppConfig> appConfigProvider;

	public RecommendedItemsPresenter_MembersInjector(
		Provider<StoreDeliveryState> storeDeliveryStateProvider,
		Provider<BasketState> basketProvider,
		Provider<Picasso> picassoProvider,
		Provider<AppConfig2> themeConfigProvider,
		Provider<AppConfig> appConfigProvider)
	{
		// These checks are Java asserts and only act when assertions are enabled; otherwise a null
		// provider shows up as a NullPointerException at its first get().
		assert storeDeliveryStateProvider != null;
		this.storeDeliveryStateProvider = storeDeliveryStateProvider;
		assert basketProvider != null;
		this.basketProvider = basketProvider;
		assert picassoProvider != null;
		this.picassoProvider = picassoProvider;
		assert themeConfigProvider != null;
		this.themeConfigProvider = themeConfigProvider;
		assert appConfigProvider != null;
		this.appConfigProvider = appConfigProvider;
	}

	public static MembersInjector<RecommendedItemsPresenter> create(
		Provider<StoreDeliveryState> storeDeliveryStateProvider,
		Provider<BasketState> basketProvider,
		Provider<Picasso> picassoProvider,
		Provider<AppConfig2> themeConfigProvider,
		Provider<AppConfig> appConfigProvider)
	{
		return new RecommendedItemsPresenter_MembersInjector(storeDeliveryStateProvider, basketProvider, picassoProvider, themeConfigProvider, appConfigProvider);
	}

	@Override
	public void injectMembers(RecommendedItemsPresenter instance)
	{
		// A null presenter is refused with this message before any provider is asked.
		if (instance == null)
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.storeDeliveryState = storeDeliveryStateProvider.get();
		instance.basket = basketProvider.get();
		instance.picasso = picassoProvider.get();
		// The presenter reads themeConfig while building its views, so this must be set before
		// that happens.
		instance.themeConfig = themeConfigProvider.get();
		instance.appConfig = appConfigProvider.get();
	}
}
