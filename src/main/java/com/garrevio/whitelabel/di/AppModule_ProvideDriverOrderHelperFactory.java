/*
 * Hands the AgeProofFlow from AppModule.provideAgeProofFlow to whatever holds this Factory; the
 * module reference is the only state kept.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AgeProofFlow from AppModule.provideAgeProofFlow; a new one on every get().
 */
public final class AppModule_ProvideDriverOrderHelperFactory implements Factory<AgeProofFlow> {
  private final AppModule module;

  public AppModule_ProvideDriverOrderHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AgeProofFlow get() {
    // A null from the module throws NullPointerException carrying this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        module.provideAgeProofFlow(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgeProofFlow> create(AppModule module) {
    return new AppModule_ProvideDriverOrderHelperFactory(module);
  }
}
