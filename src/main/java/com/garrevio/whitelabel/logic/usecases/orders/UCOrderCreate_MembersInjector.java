/*
 * Injects a UserSession, an OrdersState, a BasketState and a StoreDeliveryState into a
 * UCOrderCreate; the provider field names here match the instance fields they fill. The
 * constructor or create captures the providers once, and every injectMembers call queries them
 * afresh in constructor-parameter order.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;

import dagger.MembersInjector;

public final class UCOrderCreate_MembersInjector implements MembersInjector<UCOrderCreate> {

  private final javax.inject.Provider<UserSession> store;

  private final javax.inject.Provider<OrdersState> orderState;

  private final javax.inject.Provider<BasketState> basket;

  private final javax.inject.Provider<StoreDeliveryState> storeSettings;

  public UCOrderCreate_MembersInjector(
      javax.inject.Provider<UserSession> storeProvider,
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<BasketState> basketProvider,
      javax.inject.Provider<StoreDeliveryState> storeSettingsProvider) {
    // These assertions run only with assertions enabled; otherwise a null provider is stored and
    // fails with a NullPointerException only when injectMembers calls get() on it.
    assert storeProvider != null;
    this.store = storeProvider;
    assert orderStateProvider != null;
    this.orderState = orderStateProvider;
    assert basketProvider != null;
    this.basket = basketProvider;
    assert storeSettingsProvider != null;
    this.storeSettings = storeSettingsProvider;
  }

  public static MembersInjector<UCOrderCreate> create(
      javax.inject.Provider<UserSession> storeProvider,
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<BasketState> basketProvider,
      javax.inject.Provider<StoreDeliveryState> storeSettingsProvider) {
    // The four type arguments differ, so misordered arguments fail to compile.
    return new UCOrderCreate_MembersInjector(storeProvider, orderStateProvider, basketProvider, storeSettingsProvider);
  }

  @Override
  public void injectMembers(UCOrderCreate instance) {
    // This is checked before any get() call, so a null target leaves every provider unqueried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = store.get();
    instance.orderState = orderState.get();
    instance.basket = basket.get();
    instance.storeSettings = storeSettings.get();
  }
}
