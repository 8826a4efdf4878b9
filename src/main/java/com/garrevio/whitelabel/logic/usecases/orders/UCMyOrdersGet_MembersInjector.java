/*
 * Members injector for UCMyOrdersGet: create or the constructor stores a single OrdersState
 * provider, and each injectMembers call asks that provider again and writes the result into an
 * already-built target, so one injector can fill any number of targets.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.models.orders.OrdersState;

import dagger.MembersInjector;

/**
 * Sets UCMyOrdersGet's pastOrdersStore from the OrdersState provider.
 */
public final class UCMyOrdersGet_MembersInjector implements MembersInjector<UCMyOrdersGet> {

  /**
   * Kept for the injector's whole life and queried only inside injectMembers, so the binding's
   * scope decides whether targets share one OrdersState.
   */
  private final javax.inject.Provider<OrdersState> orderState;

  public UCMyOrdersGet_MembersInjector(javax.inject.Provider<OrdersState> orderStateProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails in injectMembers.
    assert orderStateProvider != null;
    this.orderState = orderStateProvider;
  }

  public static MembersInjector<UCMyOrdersGet> create(javax.inject.Provider<OrdersState> orderStateProvider) {
    return new UCMyOrdersGet_MembersInjector(orderStateProvider);
  }

  @Override
  public void injectMembers(UCMyOrdersGet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pastOrdersStore = orderState.get();
  }
}
