/*
 * Exposes the AppStyle from AppModule.provideAppStyleModel as a Factory; the module reference is
 * the only state, and each get() calls the module afresh without keeping the result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppStyle from AppModule.provideAppStyleModel, with no dependencies.
 */
public final class AppModule_ProvideAppStyleFactory implements Factory<AppStyle> {
  private final AppModule module;

  public AppModule_ProvideAppStyleFactory(AppModule module) {
    // Checked only with assertions enabled; a null module otherwise surfaces at get().
    assert module != null;
    this.module = module;
  }

  /**
   * A null model throws NullPointerException.
   */
  @Override
  public AppStyle get() {
    return Preconditions.checkNotNull(
        module.provideAppStyleModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStyle> create(AppModule module) {
    return new AppModule_ProvideAppStyleFactory(module);
  }
}
