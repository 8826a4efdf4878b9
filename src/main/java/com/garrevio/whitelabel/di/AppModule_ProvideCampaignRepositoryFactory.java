/*
 * Supplies BasketRepository from the module's provideBasketRepository, with get forwarding to
 * provideStyleConfig.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.repository.BasketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCampaignRepositoryFactory implements Factory<BasketRepository> {
  private final AppModule module;

  public AppModule_ProvideCampaignRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BasketRepository get() {
    return provideStyleConfig();
  }

  public BasketRepository provideStyleConfig() {
    // No dependencies are read and nothing is cached; a null repository from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBasketRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it.
   */
  public static Factory<BasketRepository> create(AppModule module) {
    return new AppModule_ProvideCampaignRepositoryFactory(module);
  }
}
