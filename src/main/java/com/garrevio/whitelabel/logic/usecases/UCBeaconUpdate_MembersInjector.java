/*
 * Dagger members injector for UCBeaconUpdate. Each injectMembers call asks both providers for a
 * value and writes the results into the instance's business and storeHolder fields.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import javax.inject.Provider;

public final class UCBeaconUpdate_MembersInjector implements MembersInjector<UCBeaconUpdate> {
  private final Provider<BusinessProfile> businessProvider;

  private final Provider<StoreDeliveryState> storeSelectionProvider;

  public UCBeaconUpdate_MembersInjector(Provider<BusinessProfile> businessProvider, Provider<StoreDeliveryState> storeSelectionProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored here
    // and later fails as a NullPointerException in injectMembers.
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
  }

  public static MembersInjector<UCBeaconUpdate> create(Provider<BusinessProfile> businessProvider, Provider<StoreDeliveryState> storeSelectionProvider) {
    return new UCBeaconUpdate_MembersInjector(businessProvider, storeSelectionProvider);
  }

  @Override
  public void injectMembers(UCBeaconUpdate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
    // The StoreDeliveryState from storeSelectionProvider is written into the field named
    // storeHolder.
    instance.storeHolder = storeSelectionProvider.get();
  }
}
