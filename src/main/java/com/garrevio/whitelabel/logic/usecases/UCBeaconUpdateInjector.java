package com.garrevio.whitelabel.logic.usecases;

import a.b_2;

import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import javax.a.a_2;

public final class UCBeaconUpdateInjector implements b_2<UCBeaconUpdate> {
  private final a_2<BusinessProfile> businessProvider;

  private final a_2<StoreDeliveryState> storeSelectionProvider;

  public UCBeaconUpdateInjector(a_2<BusinessProfile> businessProvider, a_2<StoreDeliveryState> storeSelectionProvider) {
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
  }

  public static b_2<UCBeaconUpdate> create(a_2<BusinessProfile> businessProvider, a_2<StoreDeliveryState> storeSelectionProvider) {
    return new UCBeaconUpdateInjector(businessProvider, storeSelectionProvider);
  }

  @Override
  public void a(UCBeaconUpdate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
    instance.storeHolder = storeSelectionProvider.get();
  }
}
