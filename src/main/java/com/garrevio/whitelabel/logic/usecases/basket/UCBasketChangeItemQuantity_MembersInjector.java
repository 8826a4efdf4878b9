/*
 * Fills the two injectable fields of UCBasketChangeItemQuantity from Dagger providers. The
 * constructor or create stores one Provider per dependency, and each injectMembers call asks both
 * providers for a value and writes the results straight into the target's fields.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCBasketChangeItemQuantity_MembersInjector implements MembersInjector<UCBasketChangeItemQuantity> {
  private final Provider<BasketState> basketStoreProvider;

  private final Provider<UserSession> userAccountProvider;

  public UCBasketChangeItemQuantity_MembersInjector(
      Provider<BasketState> basketStoreProvider,
      Provider<UserSession> userAccountProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and fails later with a NullPointerException on its first get().
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
    assert userAccountProvider != null;
    this.userAccountProvider = userAccountProvider;
  }

  public static MembersInjector<UCBasketChangeItemQuantity> create(
      Provider<BasketState> basketStoreProvider,
      Provider<UserSession> userAccountProvider) {
    return new UCBasketChangeItemQuantity_MembersInjector(basketStoreProvider, userAccountProvider);
  }

  @Override
  public void injectMembers(UCBasketChangeItemQuantity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basketStore = basketStoreProvider.get();
    instance.customerState = userAccountProvider.get();
  }
}
