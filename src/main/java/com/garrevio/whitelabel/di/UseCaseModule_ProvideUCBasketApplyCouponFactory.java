/*
 * Supplies UCBasketApplyCoupon by fetching UseCaseDependencies from its provider and passing it to
 * UseCaseModule.provideBasketApplyCoupon. The factory caches nothing, so each get() resolves the
 * dependencies anew and calls the module again.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketApplyCouponFactory implements Factory<UCBasketApplyCoupon> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> providerProvider;

  public UseCaseModule_ProvideUCBasketApplyCouponFactory(
      UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public UCBasketApplyCoupon get() {
    // The module's result is returned as is unless it is null, which throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideBasketApplyCoupon(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create is the same as calling the constructor, with the result typed as Factory.
   */
  public static Factory<UCBasketApplyCoupon> create(
      UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    return new UseCaseModule_ProvideUCBasketApplyCouponFactory(module, providerProvider);
  }
}
