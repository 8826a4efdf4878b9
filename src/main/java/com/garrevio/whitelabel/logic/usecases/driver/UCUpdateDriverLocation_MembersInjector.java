/*
 * Injects the same pair of dependencies as the other driver injectors, a UserSession and a
 * DriverOrderStore, into UCUpdateDriverLocation each time injectMembers runs.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUpdateDriverLocation_MembersInjector implements MembersInjector<UCUpdateDriverLocation> {
  private final Provider<UserSession> driverModelProvider;

  /**
   * Yields the DriverOrderStore stored in orderCache.
   */
  private final Provider<DriverOrderStore> orderCacheProvider;

  public UCUpdateDriverLocation_MembersInjector(Provider<UserSession> driverModelProvider, Provider<DriverOrderStore> orderCacheProvider) {
    assert driverModelProvider != null;
    this.driverModelProvider = driverModelProvider;
    assert orderCacheProvider != null;
    this.orderCacheProvider = orderCacheProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same two providers.
   */
  public static MembersInjector<UCUpdateDriverLocation> create(Provider<UserSession> driverModelProvider, Provider<DriverOrderStore> orderCacheProvider) {
    return new UCUpdateDriverLocation_MembersInjector(driverModelProvider, orderCacheProvider);
  }

  @Override
  public void injectMembers(UCUpdateDriverLocation instance) {
    // Null targets throw before either provider is read. Otherwise both fields are overwritten on
    // every call, even if already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.driverModel = driverModelProvider.get();
    instance.orderCache = orderCacheProvider.get();
  }
}
