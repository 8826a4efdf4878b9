/*
 * Supplies UCBasketRemoveCoupon instances to the Dagger graph. Each get() pulls the current
 * UseCaseDependencies from the provider and hands them to UseCaseModule.provideBasketRemoveCoupon,
 * and no result is kept between calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketRemoveCouponFactory implements Factory<UCBasketRemoveCoupon> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketRemoveCouponFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    // These asserts only fire when the JVM runs with assertions enabled. Without that, a null
    // argument is stored silently and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketRemoveCoupon get() {
    return Preconditions.checkNotNull(
        module.provideBasketRemoveCoupon(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketRemoveCoupon> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketRemoveCouponFactory(module, provider);
  }
}
