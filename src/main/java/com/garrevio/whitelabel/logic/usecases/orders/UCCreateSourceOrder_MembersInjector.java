/*
 * Injects eight collaborators into a UCCreateSourceOrder from providers stored at construction.
 * The field names here often differ from the instance fields they feed, so the assignments in
 * injectMembers, not the names, decide where each value lands. For example, the storeSettings
 * provider fills storeSelection and appState fills checkoutTracker. Values are fetched fresh from
 * every provider on each injectMembers call, in the order written.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;

import dagger.MembersInjector;

public final class UCCreateSourceOrder_MembersInjector implements MembersInjector<UCCreateSourceOrder> {

  private final javax.inject.Provider<OrdersState> orderState;

  private final javax.inject.Provider<BasketState> basket;

  private final javax.inject.Provider<StoreDeliveryState> storeSettings;

  /**
   * Provides a BusinessProfile, which injectMembers writes to businessProfile.
   */
  private final javax.inject.Provider<BusinessProfile> checkoutState;

  /**
   * Provides the UserSession that ends up in the instance's preferences field.
   */
  private final javax.inject.Provider<UserSession> store;

  /**
   * Provides an AnalyticsLogger, assigned to checkoutTracker.
   */
  private final javax.inject.Provider<AnalyticsLogger> appState;

  private final javax.inject.Provider<DriverLocationSubject> driverLocator;

  private final javax.inject.Provider<WhitelabelApp> app;

  public UCCreateSourceOrder_MembersInjector(
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<BasketState> basketProvider,
      javax.inject.Provider<StoreDeliveryState> storeSettingsProvider,
      javax.inject.Provider<BusinessProfile> checkoutStateProvider,
      javax.inject.Provider<UserSession> storeProvider,
      javax.inject.Provider<AnalyticsLogger> appStateProvider,
      javax.inject.Provider<DriverLocationSubject> driverLocatorProvider,
      javax.inject.Provider<WhitelabelApp> appProvider) {
    // Assertion checks only; with assertions disabled, a null provider is stored and the failure
    // moves to the matching get() call in injectMembers.
    assert orderStateProvider != null;
    this.orderState = orderStateProvider;
    assert basketProvider != null;
    this.basket = basketProvider;
    assert storeSettingsProvider != null;
    this.storeSettings = storeSettingsProvider;
    assert checkoutStateProvider != null;
    this.checkoutState = checkoutStateProvider;
    assert storeProvider != null;
    this.store = storeProvider;
    assert appStateProvider != null;
    this.appState = appStateProvider;
    assert driverLocatorProvider != null;
    this.driverLocator = driverLocatorProvider;
    assert appProvider != null;
    this.app = appProvider;
  }

  public static MembersInjector<UCCreateSourceOrder> create(
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<BasketState> basketProvider,
      javax.inject.Provider<StoreDeliveryState> storeSettingsProvider,
      javax.inject.Provider<BusinessProfile> checkoutStateProvider,
      javax.inject.Provider<UserSession> storeProvider,
      javax.inject.Provider<AnalyticsLogger> appStateProvider,
      javax.inject.Provider<DriverLocationSubject> driverLocatorProvider,
      javax.inject.Provider<WhitelabelApp> appProvider) {
    // All eight type arguments differ, so the compiler rejects a call whose arguments are out of
    // order.
    return new UCCreateSourceOrder_MembersInjector(orderStateProvider, basketProvider, storeSettingsProvider, checkoutStateProvider, storeProvider, appStateProvider, driverLocatorProvider, appProvider);
  }

  @Override
  public void injectMembers(UCCreateSourceOrder instance) {
    // Rejecting null first means no provider's get() runs for a call that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderState = orderState.get();
    instance.basket = basket.get();
    instance.storeSelection = storeSettings.get();
    instance.businessProfile = checkoutState.get();
    instance.preferences = store.get();
    instance.checkoutTracker = appState.get();
    instance.driverTracker = driverLocator.get();
    // app is fetched last; if an earlier get() throws, the fields above are already set and app
    // keeps its previous value.
    instance.app = app.get();
  }
}
