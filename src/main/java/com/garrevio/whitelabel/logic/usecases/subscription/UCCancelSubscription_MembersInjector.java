/*
 * Sets subscriptionStore of an existing UCCancelSubscription to a BasketState taken from the
 * stored provider; nothing else on the instance is touched.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCCancelSubscription_MembersInjector implements MembersInjector<UCCancelSubscription> {
  private final Provider<BasketState> subscriptionStoreProvider;

  public UCCancelSubscription_MembersInjector(Provider<BasketState> subscriptionStoreProvider) {
    assert subscriptionStoreProvider != null;
    this.subscriptionStoreProvider = subscriptionStoreProvider;
  }

  public static MembersInjector<UCCancelSubscription> create(
      Provider<BasketState> subscriptionStoreProvider) {
    // Static factory with the same effect as the constructor, returned as the MembersInjector
    // interface type.
    return new UCCancelSubscription_MembersInjector(subscriptionStoreProvider);
  }

  @Override
  public void injectMembers(UCCancelSubscription instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again. Whether repeated injections share one BasketState depends
    // on how the provider is bound.
    instance.subscriptionStore = subscriptionStoreProvider.get();
  }
}
