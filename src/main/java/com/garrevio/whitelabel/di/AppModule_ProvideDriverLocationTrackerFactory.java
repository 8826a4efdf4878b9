/*
 * Exposes the DriverLocationSubject from AppModule.provideDriverLocationModel through the Factory
 * interface. Only the module is stored; each get() calls it again, so whether callers share one
 * subject depends on what the module returns.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DriverLocationSubject, not a fragment, from provideDriverLocationModel.
 */
public final class AppModule_ProvideDriverLocationTrackerFactory implements Factory<DriverLocationSubject> {
  private final AppModule module;

  public AppModule_ProvideDriverLocationTrackerFactory(AppModule module) {
    // Checked only with assertions enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  /**
   * Throws NullPointerException on a null subject.
   */
  @Override
  public DriverLocationSubject get() {
    return Preconditions.checkNotNull(
        module.provideDriverLocationModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverLocationSubject> create(AppModule module) {
    return new AppModule_ProvideDriverLocationTrackerFactory(module);
  }
}
