/*
 * Sets subscriptionStore of an existing UCRevertToCurrentSubscription to a BasketState from the
 * provider stored at construction.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCRevertToCurrentSubscription_MembersInjector
    implements MembersInjector<UCRevertToCurrentSubscription> {
  private final Provider<BasketState> subscriptionStoreProvider;

  public UCRevertToCurrentSubscription_MembersInjector(
      Provider<BasketState> subscriptionStoreProvider) {
    // This null check applies only with assertions enabled. Without it, a null provider fails at
    // injection time instead.
    assert subscriptionStoreProvider != null;
    this.subscriptionStoreProvider = subscriptionStoreProvider;
  }

  public static MembersInjector<UCRevertToCurrentSubscription> create(
      Provider<BasketState> subscriptionStoreProvider) {
    return new UCRevertToCurrentSubscription_MembersInjector(subscriptionStoreProvider);
  }

  @Override
  public void injectMembers(UCRevertToCurrentSubscription instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only this field is written. The instance's own construction is not involved, so this can run
    // on an instance built elsewhere.
    instance.subscriptionStore = subscriptionStoreProvider.get();
  }
}
