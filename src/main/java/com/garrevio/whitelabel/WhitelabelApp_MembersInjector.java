/*
 * Stores three providers and, on each injectMembers call, asks each for a value once and writes it
 * straight into the application's fields, so those fields cannot be private. Nothing is cached
 * here: whether the application gets a shared or a new object depends only on how each provider
 * was bound. create is a plain static factory for the constructor.
 */
package com.garrevio.whitelabel;

import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the application's three injected fields: the driver location subject and use case that
 * onForeground and onBackground drive, and the network subject that onCreate observes.
 */
public final class WhitelabelApp_MembersInjector implements MembersInjector<WhitelabelApp> {
  /**
   * Supplies the value stored in the application's driverLocationController field, despite the
   * tracker name.
   */
  private final Provider<DriverLocationSubject> driverLocationTrackerProvider;

  /**
   * Supplies the NetworkStateSubject written to networkStateSubject.
   */
  private final Provider<NetworkStateSubject> appStateProvider;

  private final Provider<UCGetDriverLocationForOrder> uCGetDriverLocationForOrderProvider;

  public WhitelabelApp_MembersInjector(
      Provider<DriverLocationSubject> driverLocationTrackerProvider,
      Provider<NetworkStateSubject> appStateProvider,
      Provider<UCGetDriverLocationForOrder> uCGetDriverLocationForOrderProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored and fails
    // with a NullPointerException at its get() in injectMembers.
    assert driverLocationTrackerProvider != null;
    this.driverLocationTrackerProvider = driverLocationTrackerProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert uCGetDriverLocationForOrderProvider != null;
    this.uCGetDriverLocationForOrderProvider = uCGetDriverLocationForOrderProvider;
  }

  public static MembersInjector<WhitelabelApp> create(
      Provider<DriverLocationSubject> driverLocationTrackerProvider,
      Provider<NetworkStateSubject> appStateProvider,
      Provider<UCGetDriverLocationForOrder> uCGetDriverLocationForOrderProvider) {
    return new WhitelabelApp_MembersInjector(
        driverLocationTrackerProvider, appStateProvider, uCGetDriverLocationForOrderProvider);
  }

  @Override
  public void injectMembers(WhitelabelApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if one get() throws, the fields before it stay set and the
    // later ones keep their old values.
    instance.driverLocationController = driverLocationTrackerProvider.get();
    instance.networkStateSubject = appStateProvider.get();
    instance.driverLocationUseCase = uCGetDriverLocationForOrderProvider.get();
  }
}
