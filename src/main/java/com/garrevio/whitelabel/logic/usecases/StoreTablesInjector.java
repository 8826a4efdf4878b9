package com.garrevio.whitelabel.logic.usecases;

import a.b_2;

import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import javax.a.a_2;

public final class StoreTablesInjector implements b_2<UCGetStoreTables> {
  private final a_2<BusinessProfile> businessProvider;

  private final a_2<StoreDeliveryState> storeSelectionProvider;

  public StoreTablesInjector(a_2<BusinessProfile> businessProvider, a_2<StoreDeliveryState> storeSelectionProvider) {
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
  }

  public static b_2<UCGetStoreTables> create(
      a_2<BusinessProfile> businessProvider, a_2<StoreDeliveryState> storeSelectionProvider) {
    return new StoreTablesInjector(businessProvider, storeSelectionProvider);
  }

  @Override
  public void a(UCGetStoreTables instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
    instance.storeHolder = storeSelectionProvider.get();
  }
}
