/*
 * Dagger members injector for UCRestoreSession. Each injectMembers call asks five providers for a
 * basket state, a business profile, a billing address, a user session and device info, and writes
 * the results into the matching fields of the instance.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.location.UserSession;

import javax.inject.Provider;

public final class UCRestoreSession_MembersInjector implements MembersInjector<UCRestoreSession> {
  private final Provider<BasketState> basketStoreProvider;

  private final Provider<BusinessProfile> businessProvider;

  private final Provider<BillingAddress> checkoutDetailsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<DeviceInfo> driverSettingsProvider;

  public UCRestoreSession_MembersInjector(Provider<BasketState> basketStoreProvider, Provider<BusinessProfile> businessProvider, Provider<BillingAddress> checkoutDetailsProvider, Provider<UserSession> userSessionProvider, Provider<DeviceInfo> driverSettingsProvider) {
    // These asserts guard against null providers only when assertions are enabled. Otherwise the
    // null is stored and fails at injection.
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

  public static MembersInjector<UCRestoreSession> create(Provider<BasketState> basketStoreProvider, Provider<BusinessProfile> businessProvider, Provider<BillingAddress> checkoutDetailsProvider, Provider<UserSession> userSessionProvider, Provider<DeviceInfo> driverSettingsProvider) {
    return new UCRestoreSession_MembersInjector(basketStoreProvider, businessProvider, checkoutDetailsProvider, userSessionProvider, driverSettingsProvider);
  }

  @Override
  public void injectMembers(UCRestoreSession instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called in this order. If one throws, the fields before it are already set
    // and the rest keep their previous values.
    instance.basketStore = basketStoreProvider.get();
    instance.business = businessProvider.get();
    // The BillingAddress goes into checkoutDetails, and further down the DeviceInfo goes into
    // driverSettings.
    instance.checkoutDetails = checkoutDetailsProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.driverSettings = driverSettingsProvider.get();
  }
}
