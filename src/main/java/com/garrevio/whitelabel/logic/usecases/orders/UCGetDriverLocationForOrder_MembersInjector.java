/*
 * Injects two collaborators into a UCGetDriverLocationForOrder: the OrdersState provider fills
 * driverStatus, and the DriverLocationSubject provider fills driverLocationTracker. The providers
 * are checked only by assertions and are queried only when injectMembers runs.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.models.orders.OrdersState;

import dagger.MembersInjector;

public final class UCGetDriverLocationForOrder_MembersInjector implements MembersInjector<UCGetDriverLocationForOrder> {

  private final javax.inject.Provider<OrdersState> orderState;

  private final javax.inject.Provider<DriverLocationSubject> driverLocator;

  public UCGetDriverLocationForOrder_MembersInjector(
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<DriverLocationSubject> driverLocatorProvider) {
    // This runs only with assertions enabled, so a null provider may slip through and surface
    // later as a NullPointerException in injectMembers.
    assert orderStateProvider != null;
    this.orderState = orderStateProvider;
    assert driverLocatorProvider != null;
    this.driverLocator = driverLocatorProvider;
  }

  public static MembersInjector<UCGetDriverLocationForOrder> create(javax.inject.Provider<OrdersState> orderStateProvider, javax.inject.Provider<DriverLocationSubject> driverLocatorProvider) {
    return new UCGetDriverLocationForOrder_MembersInjector(orderStateProvider, driverLocatorProvider);
  }

  @Override
  public void injectMembers(UCGetDriverLocationForOrder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call queries the provider again rather than reusing a stored value.
    instance.driverStatus = orderState.get();
    instance.driverLocationTracker = driverLocator.get();
  }
}
