/*
 * Dagger members injector for UCGetStoreTimeSlots. It fills business and storeSelection from a
 * BusinessProfile provider and a StoreDeliveryState provider on each injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import javax.inject.Provider;

public final class UCGetStoreTimeSlots_MembersInjector implements MembersInjector<UCGetStoreTimeSlots> {
  private final Provider<BusinessProfile> businessProvider;

  private final Provider<StoreDeliveryState> storeSelectionProvider;

  public UCGetStoreTimeSlots_MembersInjector(Provider<BusinessProfile> businessProvider, Provider<StoreDeliveryState> storeSelectionProvider) {
    // This is checked only with assertions enabled. Otherwise a null provider is kept and fails
    // with a NullPointerException at injection.
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
  }

  public static MembersInjector<UCGetStoreTimeSlots> create(Provider<BusinessProfile> businessProvider, Provider<StoreDeliveryState> storeSelectionProvider) {
    return new UCGetStoreTimeSlots_MembersInjector(businessProvider, storeSelectionProvider);
  }

  @Override
  public void injectMembers(UCGetStoreTimeSlots instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
    // Unlike the beacon and tables injectors, this one writes the StoreDeliveryState into a field
    // named storeSelection.
    instance.storeSelection = storeSelectionProvider.get();
  }
}
