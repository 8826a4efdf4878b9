/*
 * Yields UCUserSetLocation from UseCaseModule.provideUserSetLocation. The module and the
 * dependency provider are both fixed at construction, and each get() repeats the whole lookup.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCUserSetLocationFactory implements Factory<UCUserSetLocation> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCasesProvider;

  /**
   * Both arguments must be non-null, but the asserts only enforce this when Java assertions are
   * enabled.
   */
  public UseCaseModule_ProvideUCUserSetLocationFactory(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    assert module != null;
    this.module = module;
    assert useCasesProvider != null;
    this.useCasesProvider = useCasesProvider;
  }

  @Override
  public UCUserSetLocation get() {
    // A null from provideUserSetLocation becomes a NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.provideUserSetLocation(useCasesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCUserSetLocation> create(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    return new UseCaseModule_ProvideUCUserSetLocationFactory(module, useCasesProvider);
  }
}
