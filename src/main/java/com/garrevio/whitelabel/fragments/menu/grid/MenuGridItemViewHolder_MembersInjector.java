/*
 * Holds a Provider for each dependency of MenuGridItemViewHolder, and in injectMembers copies
 * their results into the holder's package-visible fields. An instance is built through create or
 * the constructor, which take the providers in field order.
 */
package com.garrevio.whitelabel.fragments.menu.grid;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MenuGridItemViewHolder's injected fields; each provider is asked on every call.
 */
public final class MenuGridItemViewHolder_MembersInjector implements MembersInjector<MenuGridItemViewHolder> {
  /**
   * Providers are kept instead of values, so each injectMembers call takes whatever a provider
   * hands out at that moment.
   */
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<BasketState> basketProvider;
  private final Provider<AppConfig2> themeProvider;
  private final Provider<StoreDeliveryState> storeDeliveryStateProvider;
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<SearchCache> searchCacheProvider;
  private final Provider<AppStyle> appStyleProvider;

  public MenuGridItemViewHolder_MembersInjector(
      Provider<AppConfig> appConfigProvider,
      Provider<Picasso> picassoProvider,
      Provider<BasketState> basketProvider,
      Provider<AppConfig2> themeProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<SearchCache> searchCacheProvider,
      Provider<AppStyle> appStyleProvider) {
    // The asserts check only when assertions are enabled. Otherwise a null provider fails later,
    // at its get() call in injectMembers.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert storeDeliveryStateProvider != null;
    this.storeDeliveryStateProvider = storeDeliveryStateProvider;
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert searchCacheProvider != null;
    this.searchCacheProvider = searchCacheProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
  }

  /**
   * Same as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MenuGridItemViewHolder> create(
      Provider<AppConfig> appConfigProvider,
      Provider<Picasso> picassoProvider,
      Provider<BasketState> basketProvider,
      Provider<AppConfig2> themeProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<SearchCache> searchCacheProvider,
      Provider<AppStyle> appStyleProvider) {
    return new MenuGridItemViewHolder_MembersInjector(appConfigProvider, picassoProvider, basketProvider, themeProvider, storeDeliveryStateProvider, businessProfileProvider, searchCacheProvider, appStyleProvider);
  }

  @Override
  public void injectMembers(MenuGridItemViewHolder instance) {
    // A null holder is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Set in declaration order. If a provider throws, the fields after it stay null on a fresh
    // holder, and bind would then fail on them.
    instance.appConfig = appConfigProvider.get();
    instance.picasso = picassoProvider.get();
    instance.basket = basketProvider.get();
    instance.theme = themeProvider.get();
    instance.storeDeliveryState = storeDeliveryStateProvider.get();
    instance.businessProfile = businessProfileProvider.get();
    instance.searchCache = searchCacheProvider.get();
    instance.appStyle = appStyleProvider.get();
  }
}
