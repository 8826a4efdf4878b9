/*
 * Supplies a BasketItemVH with its business profile, store delivery state, theme and basket. The
 * four providers are kept from construction, and injectMembers asks each for a value and assigns
 * it straight to the holder's package-visible fields. The static create does the same as calling
 * the constructor. BasketItemVH calls its component's inject in its constructor before it reads
 * any of these fields.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BasketItemVH's injected fields; each provider is asked on every call.
 */
public final class BasketItemVH_MembersInjector implements MembersInjector<BasketItemVH> {
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<StoreDeliveryState> storeDeliveryStateProvider;
  private final Provider<AppConfig2> themeProvider;
  private final Provider<BasketState> basketProvider;

  public BasketItemVH_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<AppConfig2> themeProvider,
      Provider<BasketState> basketProvider) {
    // These asserts run only when assertions are enabled. Without them a null provider is stored
    // here and fails with a NullPointerException only when injectMembers calls get on it.
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert storeDeliveryStateProvider != null;
    this.storeDeliveryStateProvider = storeDeliveryStateProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<BasketItemVH> create(
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<AppConfig2> themeProvider,
      Provider<BasketState> basketProvider) {
    return new BasketItemVH_MembersInjector(businessProfileProvider, storeDeliveryStateProvider, themeProvider, basketProvider);
  }

  @Override
  public void injectMembers(BasketItemVH instance) {
    // A null holder is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider's get throws, the fields after it keep their
    // previous values.
    instance.businessProfile = businessProfileProvider.get();
    instance.storeDeliveryState = storeDeliveryStateProvider.get();
    instance.theme = themeProvider.get();
    instance.basket = basketProvider.get();
  }
}
