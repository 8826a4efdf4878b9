/*
 * Sets subscriptionStore of an existing UCUpdateSubscription to the BasketState handed out by the
 * stored provider.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUpdateSubscription_MembersInjector implements MembersInjector<UCUpdateSubscription> {
  private final Provider<BasketState> subscriptionStoreProvider;

  public UCUpdateSubscription_MembersInjector(Provider<BasketState> subscriptionStoreProvider) {
    assert subscriptionStoreProvider != null;
    this.subscriptionStoreProvider = subscriptionStoreProvider;
  }

  public static MembersInjector<UCUpdateSubscription> create(
      Provider<BasketState> subscriptionStoreProvider) {
    return new UCUpdateSubscription_MembersInjector(subscriptionStoreProvider);
  }

  @Override
  public void injectMembers(UCUpdateSubscription instance) {
    if (instance == null) {
      // A null instance throws before get(), so the provider is never asked for a value that would
      // be thrown away.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written straight into the field, which therefore needs at least package visibility in
    // UCUpdateSubscription.
    instance.subscriptionStore = subscriptionStoreProvider.get();
  }
}
