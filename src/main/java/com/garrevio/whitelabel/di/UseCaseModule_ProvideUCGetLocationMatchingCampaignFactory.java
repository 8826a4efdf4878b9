/*
 * Produces a UCGetLocationMatchingCampaign on demand by reading UseCaseDependencies from the
 * provider and passing them to the module's provide method. get() can be called repeatedly; each
 * call asks the provider and the module again.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetLocationMatchingCampaign that defers to UseCaseModule.provideGetLocationMatchingCampaign. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetLocationMatchingCampaignFactory implements Factory<UCGetLocationMatchingCampaign> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetLocationMatchingCampaignFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Checked only with assertions enabled; a null module or provider otherwise shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetLocationMatchingCampaign get() {
    // The provider's get() is evaluated first, so an exception there stops the call before the
    // module is reached. A null result is turned into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetLocationMatchingCampaign(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCGetLocationMatchingCampaign> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetLocationMatchingCampaignFactory(module, useCaseDependenciesProvider);
  }
}
