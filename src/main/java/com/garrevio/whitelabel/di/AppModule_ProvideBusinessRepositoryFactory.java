/*
 * Exposes the BusinessProfile from AppModule.provideBusinessProfile through the Factory interface,
 * which is also a Provider, so it fits where a Provider<BusinessProfile> is expected. Each get()
 * calls the module again and keeps nothing.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BusinessProfile through provideBusinessProfile. No dependencies are needed.
 */
public final class AppModule_ProvideBusinessRepositoryFactory implements Factory<BusinessProfile> {
  private final AppModule module;

  public AppModule_ProvideBusinessRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Throws NullPointerException on a null profile.
   */
  @Override
  public BusinessProfile get() {
    return Preconditions.checkNotNull(
        module.provideBusinessProfile(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<BusinessProfile> create(AppModule module) {
    return new AppModule_ProvideBusinessRepositoryFactory(module);
  }
}
