/*
 * Sets the repository field of an existing UCGetStripeCustomer to an object from a
 * StoreDeliveryState provider. The provider is stored at construction and asked once per
 * injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCGetStripeCustomer_MembersInjector implements MembersInjector<UCGetStripeCustomer> {
  private final Provider<StoreDeliveryState> repositoryProvider;

  public UCGetStripeCustomer_MembersInjector(Provider<StoreDeliveryState> repositoryProvider) {
    // This check runs only with assertions enabled. Otherwise a null provider is stored and fails
    // later, at get() during injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UCGetStripeCustomer> create(Provider<StoreDeliveryState> repositoryProvider) {
    return new UCGetStripeCustomer_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UCGetStripeCustomer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
