/*
 * Produces UCCreateSourceOrder for the dependency graph by calling
 * UseCaseModule.provideCreateSourceOrder with UseCaseDependencies fetched from the provider at
 * each get(). The result is checked to be non-null before it is returned.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCCreateSourceOrderFactory implements Factory<UCCreateSourceOrder> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCCreateSourceOrderFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCCreateSourceOrder get() {
    return Preconditions.checkNotNull(
        module.provideCreateSourceOrder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor directly, and the asserts there still apply to the arguments
   * passed here.
   */
  public static Factory<UCCreateSourceOrder> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCCreateSourceOrderFactory(module, provider);
  }
}
