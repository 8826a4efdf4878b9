package com.garrevio.whitelabel.logic.usecases;

import a.b_2;

import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import javax.a.a_2;

public final class StoreTimeSlotsInjector implements b_2<UCGetStoreTimeSlots> {
  private final a_2<BusinessProfile> businessProvider;

  private final a_2<StoreDeliveryState> storeSelectionProvider;

  public StoreTimeSlotsInjector(a_2<BusinessProfile> businessProvider, a_2<StoreDeliveryState> storeSelectionProvider) {
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
  }

  public static b_2<UCGetStoreTimeSlots> create(a_2<BusinessProfile> businessProvider, a_2<StoreDeliveryState> storeSelectionProvider) {
    return new StoreTimeSlotsInjector(businessProvider, storeSelectionProvider);
  }

  @Override
  public void a(UCGetStoreTimeSlots instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
    instance.storeSelection = storeSelectionProvider.get();
  }
}
