/*
 * Fills four fields of a StoreAdapter from providers given at construction. Each provider is
 * called once per injectMembers call, and its result goes straight into the adapter.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreAdapter_MembersInjector implements MembersInjector<StoreAdapter> {
  /**
   * Supplies the BusinessProfile that is written to the adapter's settings field.
   */
  private final Provider<BusinessProfile> storeNameFormatterProvider;

  /**
   * Supplies the StoreDeliveryState that is written to storeList.
   */
  private final Provider<StoreDeliveryState> locationHelperProvider;

  /**
   * Supplies the AppConfig2 that is written to theme.
   */
  private final Provider<AppConfig2> appBrandingProvider;

  private final Provider<BasketState> basketProvider;

  /**
   * The asserts act only when JVM assertions are enabled. Without them, a null provider is kept
   * and fails later in injectMembers.
   */
  public StoreAdapter_MembersInjector(Provider<BusinessProfile> storeNameFormatterProvider, Provider<StoreDeliveryState> locationHelperProvider, Provider<AppConfig2> appBrandingProvider, Provider<BasketState> basketProvider) {
    assert storeNameFormatterProvider != null;
    this.storeNameFormatterProvider = storeNameFormatterProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert appBrandingProvider != null;
    this.appBrandingProvider = appBrandingProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<StoreAdapter> create(Provider<BusinessProfile> storeNameFormatterProvider, Provider<StoreDeliveryState> locationHelperProvider, Provider<AppConfig2> appBrandingProvider, Provider<BasketState> basketProvider) {
    return new StoreAdapter_MembersInjector(storeNameFormatterProvider, locationHelperProvider, appBrandingProvider, basketProvider);
  }

  @Override
  public void injectMembers(StoreAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched in this order. If a provider throws, the fields before it are already set
    // and the rest keep their old values.
    instance.settings = storeNameFormatterProvider.get();
    instance.storeList = locationHelperProvider.get();
    instance.theme = appBrandingProvider.get();
    instance.basket = basketProvider.get();
  }
}
