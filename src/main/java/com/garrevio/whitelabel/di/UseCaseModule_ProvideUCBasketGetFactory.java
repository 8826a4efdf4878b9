/*
 * Supplies UCBasketGet from UseCaseModule.provideBasketGet, fed with the UseCaseDependencies the
 * provider returns on each get(). No result is cached between calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketGetFactory implements Factory<UCBasketGet> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketGetFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketGet get() {
    // The module's answer is returned unless it is null, in which case a NullPointerException
    // carries this message.
    return Preconditions.checkNotNull(
        module.provideBasketGet(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketGet> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketGetFactory(module, provider);
  }
}
