/*
 * Fills the four dependency fields of a StoreAdapterForTable from providers handed in once at
 * construction. Each injectMembers call asks every provider for a value and writes it straight
 * into the adapter's fields, so those fields must be reachable from this package.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field names don't match provider names. businessProfile gets BusinessProfile, storeDeliveryState
 * gets StoreDeliveryState, and appConfig gets AppConfig2.
 */
public final class StoreAdapterForTable_MembersInjector implements MembersInjector<StoreAdapterForTable> {
  private final Provider<BusinessProfile> storeNameFormatterProvider;

  private final Provider<StoreDeliveryState> locationHelperProvider;

  private final Provider<AppConfig2> appBrandingProvider;

  private final Provider<BasketState> basketProvider;

  /**
   * Assertions run only when the JVM enables them, so a null provider can be stored here unchecked
   * and then fail with a NullPointerException inside injectMembers.
   */
  public StoreAdapterForTable_MembersInjector(Provider<BusinessProfile> storeNameFormatterProvider, Provider<StoreDeliveryState> locationHelperProvider, Provider<AppConfig2> appBrandingProvider, Provider<BasketState> basketProvider) {
    assert storeNameFormatterProvider != null;
    this.storeNameFormatterProvider = storeNameFormatterProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert appBrandingProvider != null;
    this.appBrandingProvider = appBrandingProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
  }

  /**
   * Does the same as the constructor. Each argument has a different Provider type, so passing them
   * in the wrong order does not compile.
   */
  public static MembersInjector<StoreAdapterForTable> create(Provider<BusinessProfile> storeNameFormatterProvider, Provider<StoreDeliveryState> locationHelperProvider, Provider<AppConfig2> appBrandingProvider, Provider<BasketState> basketProvider) {
    return new StoreAdapterForTable_MembersInjector(storeNameFormatterProvider, locationHelperProvider, appBrandingProvider, basketProvider);
  }

  @Override
  public void injectMembers(StoreAdapterForTable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked in this order. If one throws, the fields assigned above it keep
    // their new values and the later fields keep what they held before.
    instance.businessProfile = storeNameFormatterProvider.get();
    instance.storeDeliveryState = locationHelperProvider.get();
    instance.appConfig = appBrandingProvider.get();
    instance.basket = basketProvider.get();
  }
}
