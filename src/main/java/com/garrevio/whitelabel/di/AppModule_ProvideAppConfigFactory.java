/*
 * Passes the AppRepository from AppModule.provideAppRepository through the Factory interface; the
 * module is the only state, and every get() asks it again rather than reusing an earlier result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.data.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppRepository from provideAppRepository, with no dependencies.
 */
public final class AppModule_ProvideAppConfigFactory implements Factory<AppRepository> {
  private final AppModule module;

  public AppModule_ProvideAppConfigFactory(AppModule module) {
    // Runs only when assertions are enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  /**
   * Throws NullPointerException on a null repository.
   */
  @Override
  public AppRepository get() {
    return Preconditions.checkNotNull(
        module.provideAppRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppRepository> create(AppModule module) {
    return new AppModule_ProvideAppConfigFactory(module);
  }
}
