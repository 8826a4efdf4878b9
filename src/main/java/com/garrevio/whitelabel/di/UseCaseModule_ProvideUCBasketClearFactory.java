/*
 * Supplies UCBasketClear by passing the UseCaseDependencies fetched at call time to
 * UseCaseModule.provideBasketClear. Each get() reaches both the provider and the module again.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketClearFactory implements Factory<UCBasketClear> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketClearFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    // These asserts are skipped when assertions are disabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketClear get() {
    // A null from provideBasketClear is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBasketClear(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketClear> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketClearFactory(module, provider);
  }
}
