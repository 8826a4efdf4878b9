/*
 * Supplies UCAppStyleCheckUpdate by handing UseCaseDependencies, of the type
 * AppModule_ProvideUseCaseContextFactory produces, to UseCaseModule.provideAppStyleCheckUpdate.
 * Each get() fetches the dependencies again and calls the module again.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCAppStyleCheckUpdateFactory implements Factory<UCAppStyleCheckUpdate> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> providerProvider;

  public UseCaseModule_ProvideUCAppStyleCheckUpdateFactory(UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    assert module != null;
    this.module = module;
    // With assertions off, a null provider passes this check and fails at the first get().
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public UCAppStyleCheckUpdate get() {
    // A null from provideAppStyleCheckUpdate becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAppStyleCheckUpdate(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCAppStyleCheckUpdate> create(
      UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    return new UseCaseModule_ProvideUCAppStyleCheckUpdateFactory(module, providerProvider);
  }
}
