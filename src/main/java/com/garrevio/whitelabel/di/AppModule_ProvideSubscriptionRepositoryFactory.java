/*
 * Wraps AppModule.provideHolidaysSubject as a Dagger Factory of HolidaysSubject; get() delegates
 * to provideRepository, which calls the module and turns a null into NullPointerException, and the
 * factory caches nothing between calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.subscription.HolidaysSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies HolidaysSubject via AppModule.provideHolidaysSubject, called again on each get().
 */
public final class AppModule_ProvideSubscriptionRepositoryFactory implements Factory<HolidaysSubject> {
  private final AppModule module;

  public AppModule_ProvideSubscriptionRepositoryFactory(AppModule module) {
    // Only checked when assertions are enabled; a null module otherwise fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public HolidaysSubject get() {
    return provideRepository();
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public HolidaysSubject provideRepository() {
    return Preconditions.checkNotNull(module.provideHolidaysSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HolidaysSubject> create(AppModule module) {
    return new AppModule_ProvideSubscriptionRepositoryFactory(module);
  }
}
