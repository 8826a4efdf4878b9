/*
 * Hands out UCBasketToggleSurcharge objects by delegating to
 * UseCaseModule.provideBasketToggleSurcharge with dependencies read from the provider on every
 * get(). The two final fields are set once and not changed afterwards.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketToggleSurchargeFactory implements Factory<UCBasketToggleSurcharge> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketToggleSurchargeFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketToggleSurcharge get() {
    // provider.get() runs before the module method. An exception from the provider therefore
    // escapes get() before provideBasketToggleSurcharge is reached.
    return Preconditions.checkNotNull(
        module.provideBasketToggleSurcharge(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketToggleSurcharge> create(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketToggleSurchargeFactory(module, provider);
  }
}
