/*
 * Injects a BasketState into the basketStore field of UCBasketToggleSurcharge, reading the stored
 * provider once per injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCBasketToggleSurcharge_MembersInjector implements MembersInjector<UCBasketToggleSurcharge> {
  private final Provider<BasketState> basketProvider;

  /**
   * A null provider is caught here only under -ea. Otherwise injectMembers hits the
   * NullPointerException when it calls get().
   */
  public UCBasketToggleSurcharge_MembersInjector(Provider<BasketState> basketProvider) {
    assert basketProvider != null;
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketToggleSurcharge> create(Provider<BasketState> basketProvider) {
    return new UCBasketToggleSurcharge_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketToggleSurcharge instance) {
    // Rejecting null before calling get() means the provider is not consulted for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basketStore = basketProvider.get();
  }
}
