/*
 * Fills the three fields of a DriverCashOwedFragment through Dagger's MembersInjector. The
 * constructor or create stores three javax.inject Providers. Each injectMembers call takes one
 * value from each provider and writes it into the fragment, which must happen before the fragment
 * reads them.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed;

import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverCashOwedFragment_MembersInjector implements MembersInjector<DriverCashOwedFragment> {
  private final Provider<DriverOrderStore> storeProvider;

  private final Provider<UserSession> profileProvider;

  private final Provider<UCGetDriverOrders> getOrdersProvider;

  public DriverCashOwedFragment_MembersInjector(
      Provider<DriverOrderStore> storeProvider, Provider<UserSession> profileProvider,
      Provider<UCGetDriverOrders> getOrdersProvider) {
    // With assertions off these checks do nothing, so a null provider only shows up as a
    // NullPointerException at its get() in injectMembers.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert getOrdersProvider != null;
    this.getOrdersProvider = getOrdersProvider;
  }

  public static MembersInjector<DriverCashOwedFragment> create(
      Provider<DriverOrderStore> storeProvider, Provider<UserSession> profileProvider,
      Provider<UCGetDriverOrders> getOrdersProvider) {
    return new DriverCashOwedFragment_MembersInjector(storeProvider, profileProvider, getOrdersProvider);
  }

  @Override
  public void injectMembers(DriverCashOwedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again; whether two fragments share a DriverOrderStore,
    // UserSession or UCGetDriverOrders depends on how those providers are bound.
    instance.orderStore = storeProvider.get();
    instance.profile = profileProvider.get();
    instance.getDriverOrders = getOrdersProvider.get();
  }
}
