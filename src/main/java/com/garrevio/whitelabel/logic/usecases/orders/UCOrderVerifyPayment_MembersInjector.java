/*
 * Populates an existing UCOrderVerifyPayment, drawing each dependency from a javax.inject Provider
 * held in a final field. The providers arrive once, through create or the constructor, and are
 * kept for the injector's life. injectMembers then calls get() on every one of them, in
 * declaration order, for each target it is given. The injector holds no other state, so one
 * instance can fill any number of targets, each receiving whatever its binding's scope yields at
 * that call.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;

import dagger.MembersInjector;

/**
 * Fills nine fields on UCOrderVerifyPayment; the AppConfig provider, held as config, lands in
 * config2, the rest keep their names.
 */
public final class UCOrderVerifyPayment_MembersInjector implements MembersInjector<UCOrderVerifyPayment> {

  /**
   * get() is never called here; each provider field is read once per injectMembers call.
   */
  private final javax.inject.Provider<OrdersState> orderState;

  private final javax.inject.Provider<DriverLocationSubject> driverLocator;

  private final javax.inject.Provider<WhitelabelApp> app;

  private final javax.inject.Provider<BasketState> basket;

  /**
   * Supplies an AnalyticsLogger, stored in the target's appState field.
   */
  private final javax.inject.Provider<AnalyticsLogger> appState;

  private final javax.inject.Provider<StoreDeliveryState> storeSettings;

  /**
   * Supplies a BusinessProfile, which injectMembers stores in the target's field of the same name,
   * checkoutState.
   */
  private final javax.inject.Provider<BusinessProfile> checkoutState;

  private final javax.inject.Provider<AppConfig> config;

  /**
   * Supplies a UserSession and is the last provider read in injectMembers, so a get() failure here
   * leaves the eight earlier fields already set.
   */
  private final javax.inject.Provider<UserSession> store;

  /**
   * Parameter order here differs from the target's field order; create must keep this order, and
   * each type appears once so a swap fails to compile.
   */
  public UCOrderVerifyPayment_MembersInjector(
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<DriverLocationSubject> driverLocatorProvider,
      javax.inject.Provider<WhitelabelApp> appProvider,
      javax.inject.Provider<BasketState> basketProvider,
      javax.inject.Provider<AnalyticsLogger> appStateProvider,
      javax.inject.Provider<StoreDeliveryState> storeSettingsProvider,
      javax.inject.Provider<BusinessProfile> checkoutStateProvider,
      javax.inject.Provider<AppConfig> configProvider,
      javax.inject.Provider<UserSession> storeProvider) {
    // Asserts check only with assertions enabled; a null provider otherwise fails later in
    // injectMembers.
    assert orderStateProvider != null;
    this.orderState = orderStateProvider;
    assert driverLocatorProvider != null;
    this.driverLocator = driverLocatorProvider;
    assert appProvider != null;
    this.app = appProvider;
    assert basketProvider != null;
    this.basket = basketProvider;
    assert appStateProvider != null;
    this.appState = appStateProvider;
    assert storeSettingsProvider != null;
    this.storeSettings = storeSettingsProvider;
    assert checkoutStateProvider != null;
    this.checkoutState = checkoutStateProvider;
    assert configProvider != null;
    this.config = configProvider;
    assert storeProvider != null;
    this.store = storeProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<UCOrderVerifyPayment> create(
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<DriverLocationSubject> driverLocatorProvider,
      javax.inject.Provider<WhitelabelApp> appProvider,
      javax.inject.Provider<BasketState> basketProvider,
      javax.inject.Provider<AnalyticsLogger> appStateProvider,
      javax.inject.Provider<StoreDeliveryState> storeSettingsProvider,
      javax.inject.Provider<BusinessProfile> checkoutStateProvider,
      javax.inject.Provider<AppConfig> configProvider,
      javax.inject.Provider<UserSession> storeProvider) {
    // Forwards all nine providers unchanged, keeping the order the constructor expects.
    return new UCOrderVerifyPayment_MembersInjector(orderStateProvider, driverLocatorProvider, appProvider, basketProvider, appStateProvider, storeSettingsProvider, checkoutStateProvider, configProvider, storeProvider);
  }

  @Override
  public void injectMembers(UCOrderVerifyPayment instance) {
    // A null instance throws before any provider's get() is called, so no field is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run one provider at a time. If any get() throws, fields assigned before it keep
    // their new values and later ones keep whatever they held.
    instance.orderState = orderState.get();
    instance.driverLocator = driverLocator.get();
    instance.app = app.get();
    instance.basket = basket.get();
    instance.appState = appState.get();
    instance.storeSettings = storeSettings.get();
    instance.checkoutState = checkoutState.get();
    // The only field whose name differs from its provider's.
    instance.config2 = config.get();
    instance.store = store.get();
  }
}
