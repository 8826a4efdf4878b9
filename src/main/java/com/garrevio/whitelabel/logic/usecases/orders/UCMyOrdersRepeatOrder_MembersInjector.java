/*
 * Injects three collaborators into a UCMyOrdersRepeatOrder: OrdersState into pastOrdersStore,
 * BusinessProfile into business and BasketState into basket. The create factory and constructor
 * only hold the providers. injectMembers fetches from each, in that order, every time it is
 * called.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersState;

import dagger.MembersInjector;

public final class UCMyOrdersRepeatOrder_MembersInjector implements MembersInjector<UCMyOrdersRepeatOrder> {

  private final javax.inject.Provider<OrdersState> orderState;

  /**
   * Despite its name, this supplies the BusinessProfile for the instance's business field.
   */
  private final javax.inject.Provider<BusinessProfile> checkoutState;

  private final javax.inject.Provider<BasketState> basket;

  public UCMyOrdersRepeatOrder_MembersInjector(
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<BusinessProfile> checkoutStateProvider,
      javax.inject.Provider<BasketState> basketProvider) {
    // Assertion-only guard; without assertions enabled, a null provider is accepted and fails at
    // the first injection.
    assert orderStateProvider != null;
    this.orderState = orderStateProvider;
    assert checkoutStateProvider != null;
    this.checkoutState = checkoutStateProvider;
    assert basketProvider != null;
    this.basket = basketProvider;
  }

  public static MembersInjector<UCMyOrdersRepeatOrder> create(
      javax.inject.Provider<OrdersState> orderStateProvider,
      javax.inject.Provider<BusinessProfile> checkoutStateProvider,
      javax.inject.Provider<BasketState> basketProvider) {
    return new UCMyOrdersRepeatOrder_MembersInjector(orderStateProvider, checkoutStateProvider, basketProvider);
  }

  @Override
  public void injectMembers(UCMyOrdersRepeatOrder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pastOrdersStore = orderState.get();
    instance.business = checkoutState.get();
    // This is the last assignment, so if an earlier get() throws, basket keeps whatever value it
    // held before.
    instance.basket = basket.get();
  }
}
