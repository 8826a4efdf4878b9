/*
 * Populates the driverModel and orderCache fields of UCUpdateDriverOrder from a UserSession
 * provider and a DriverOrderStore provider held since construction.
 */
package com.garrevio.whitelabel.logic.usecases.driver;

import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUpdateDriverOrder_MembersInjector implements MembersInjector<UCUpdateDriverOrder> {
  private final Provider<UserSession> driverModelProvider;

  private final Provider<DriverOrderStore> orderCacheProvider;

  public UCUpdateDriverOrder_MembersInjector(Provider<UserSession> driverModelProvider, Provider<DriverOrderStore> orderCacheProvider) {
    // Without -ea these asserts are skipped and a null provider is stored, surfacing only as a
    // NullPointerException inside injectMembers.
    assert driverModelProvider != null;
    this.driverModelProvider = driverModelProvider;
    assert orderCacheProvider != null;
    this.orderCacheProvider = orderCacheProvider;
  }

  public static MembersInjector<UCUpdateDriverOrder> create(Provider<UserSession> driverModelProvider, Provider<DriverOrderStore> orderCacheProvider) {
    return new UCUpdateDriverOrder_MembersInjector(driverModelProvider, orderCacheProvider);
  }

  @Override
  public void injectMembers(UCUpdateDriverOrder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call queries both providers once, in this order. Whether it gets the same objects each
    // time depends on how the providers are bound.
    instance.driverModel = driverModelProvider.get();
    instance.orderCache = orderCacheProvider.get();
  }
}
