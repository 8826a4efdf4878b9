/*
 * Sets the two injected fields of a DriverLocationUpdater, the location upload use case and the
 * order store, each from one get() per injectMembers call.
 */
package com.garrevio.whitelabel.youmesushistyling.location;

import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverLocationUpdater_MembersInjector implements MembersInjector<DriverLocationUpdater> {
  private final Provider<UCUpdateDriverLocation> updateDriverLocationProvider;

  private final Provider<DriverOrderStore> orderStoreProvider;

  public DriverLocationUpdater_MembersInjector(
      Provider<UCUpdateDriverLocation> updateDriverLocationProvider,
      Provider<DriverOrderStore> orderStoreProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider is kept and fails at
    // the first injection.
    assert updateDriverLocationProvider != null;
    this.updateDriverLocationProvider = updateDriverLocationProvider;
    assert orderStoreProvider != null;
    this.orderStoreProvider = orderStoreProvider;
  }

  public static MembersInjector<DriverLocationUpdater> create(
      Provider<UCUpdateDriverLocation> updateDriverLocationProvider,
      Provider<DriverOrderStore> orderStoreProvider) {
    return new DriverLocationUpdater_MembersInjector(updateDriverLocationProvider, orderStoreProvider);
  }

  @Override
  public void injectMembers(DriverLocationUpdater instance) {
    // A null target throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.updateDriverLocation = updateDriverLocationProvider.get();
    // onLocation reads orderStore on every fix, so both fields must be set before the first
    // position arrives.
    instance.orderStore = orderStoreProvider.get();
  }
}
