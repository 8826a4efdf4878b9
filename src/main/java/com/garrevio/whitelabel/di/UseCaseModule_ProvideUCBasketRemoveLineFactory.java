/*
 * Builds UCBasketRemoveLine for injection by forwarding the provider's UseCaseDependencies to
 * UseCaseModule.provideBasketRemoveLine each time get() is called. The factory itself stores only
 * the module and the provider.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketRemoveLineFactory implements Factory<UCBasketRemoveLine> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketRemoveLineFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketRemoveLine get() {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // with this message instead of passing null on to the injection site.
    return Preconditions.checkNotNull(
        module.provideBasketRemoveLine(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketRemoveLine> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketRemoveLineFactory(module, provider);
  }
}
