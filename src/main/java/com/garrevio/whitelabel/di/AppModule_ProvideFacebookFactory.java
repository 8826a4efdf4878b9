/*
 * Exposes the Facebook SDK CallbackManager from AppModule.provideFacebookManager through the
 * Factory interface; the module is the sole state, and each get() asks it again rather than
 * keeping a manager.
 */
package com.garrevio.whitelabel.di;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CallbackManager through AppModule.provideFacebookManager, with no dependencies.
 */
public final class AppModule_ProvideFacebookFactory implements Factory<CallbackManager> {
  private final AppModule module;

  public AppModule_ProvideFacebookFactory(AppModule module) {
    // Checked only with assertions enabled; a null module otherwise fails at get().
    assert module != null;
    this.module = module;
  }

  /**
   * A null result throws NullPointerException.
   */
  @Override
  public CallbackManager get() {
    return Preconditions.checkNotNull(
        module.provideFacebookManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallbackManager> create(AppModule module) {
    return new AppModule_ProvideFacebookFactory(module);
  }
}
