/*
 * Hands the ImageUrlBuilder from AppModule.provideImageUrlBuilder to whatever holds this Factory;
 * only the module reference is stored.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ImageUrlBuilder from AppModule.provideImageUrlBuilder; a new one on every get().
 */
public final class AppModule_ProvideMenuRepositoryFactory implements Factory<ImageUrlBuilder> {
  private final AppModule module;

  public AppModule_ProvideMenuRepositoryFactory(AppModule module) {
    // Checked only with assertions enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageUrlBuilder get() {
    // A null builder throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideImageUrlBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUrlBuilder> create(AppModule module) {
    return new AppModule_ProvideMenuRepositoryFactory(module);
  }
}
