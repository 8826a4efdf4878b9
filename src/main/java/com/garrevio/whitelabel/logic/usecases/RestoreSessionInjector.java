package com.garrevio.whitelabel.logic.usecases;

import a.b_2;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.driver.DeviceInfo;
import com.garrevio.whitelabel.models.location.UserSession;

import javax.a.a_2;

public final class RestoreSessionInjector implements b_2<UCRestoreSession> {
  private final a_2<BasketState> basketStoreProvider;

  private final a_2<BusinessProfile> businessProvider;

  private final a_2<BillingAddress> checkoutDetailsProvider;

  private final a_2<UserSession> userSessionProvider;

  private final a_2<DeviceInfo> driverSettingsProvider;

  public RestoreSessionInjector(a_2<BasketState> basketStoreProvider, a_2<BusinessProfile> businessProvider, a_2<BillingAddress> checkoutDetailsProvider, a_2<UserSession> userSessionProvider, a_2<DeviceInfo> driverSettingsProvider) {
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert checkoutDetailsProvider != null;
    this.checkoutDetailsProvider = checkoutDetailsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert driverSettingsProvider != null;
    this.driverSettingsProvider = driverSettingsProvider;
  }

  public static b_2<UCRestoreSession> create(a_2<BasketState> basketStoreProvider, a_2<BusinessProfile> businessProvider, a_2<BillingAddress> checkoutDetailsProvider, a_2<UserSession> userSessionProvider, a_2<DeviceInfo> driverSettingsProvider) {
    return new RestoreSessionInjector(basketStoreProvider, businessProvider, checkoutDetailsProvider, userSessionProvider, driverSettingsProvider);
  }

  @Override
  public void a(UCRestoreSession instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basketStore = basketStoreProvider.get();
    instance.business = businessProvider.get();
    instance.checkoutDetails = checkoutDetailsProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.driverSettings = driverSettingsProvider.get();
  }
}
