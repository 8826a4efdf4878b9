/*
 * Wraps AppModule.provideSearchCache as a Dagger Factory of SearchCache; get() only delegates to
 * provideDataStore, which makes the module call and the null check, so both entry points share one
 * result path.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.menu.SearchCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SearchCache via AppModule.provideSearchCache, called afresh on each get().
 */
public final class AppModule_ProvideSearchRepositoryFactory implements Factory<SearchCache> {
  private final AppModule module;

  public AppModule_ProvideSearchRepositoryFactory(AppModule module) {
    // Enforced only with assertions enabled; otherwise a null module is stored and fails in
    // provideDataStore.
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchCache get() {
    return provideDataStore();
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public SearchCache provideDataStore() {
    return Preconditions.checkNotNull(module.provideSearchCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchCache> create(AppModule module) {
    return new AppModule_ProvideSearchRepositoryFactory(module);
  }
}
