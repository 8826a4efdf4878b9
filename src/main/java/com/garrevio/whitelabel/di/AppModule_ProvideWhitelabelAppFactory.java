/*
 * Supplies the WhitelabelApp returned by AppModule.getApp and throws NullPointerException with the
 * given message if that value is null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideWhitelabelAppFactory implements Factory<WhitelabelApp> {
  private final AppModule module;

  public AppModule_ProvideWhitelabelAppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WhitelabelApp get() {
    // No provider is involved, so the result depends only on what the module holds at the moment
    // of the call.
    return Preconditions.checkNotNull(
        module.getApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WhitelabelApp> create(AppModule module) {
    return new AppModule_ProvideWhitelabelAppFactory(module);
  }
}
