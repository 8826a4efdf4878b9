package com.garrevio.whitelabel.di;

import com.facebook.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies f through AppModule.provideFacebookManager, with no dependencies.
 */
public final class FacebookFactory implements Factory<f> {
  private final AppModule module;

  public FacebookFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null result throws NullPointerException.
   */
  @Override
  public f get() {
    return Preconditions.checkNotNull(
        module.provideFacebookManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f> create(AppModule module) {
    return new FacebookFactory(module);
  }
}
