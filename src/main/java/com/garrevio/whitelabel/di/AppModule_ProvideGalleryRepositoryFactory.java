/*
 * Exposes the GalleryHolder from AppModule.provideGalleryHolder through the Factory interface,
 * which also makes it usable as a Provider<GalleryHolder>; the module reference is the only field,
 * and each get() delegates to it.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.gallery.GalleryHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GalleryHolder from provideGalleryHolder. Nothing is cached in this factory.
 */
public final class AppModule_ProvideGalleryRepositoryFactory implements Factory<GalleryHolder> {
  private final AppModule module;

  public AppModule_ProvideGalleryRepositoryFactory(AppModule module) {
    // Checked only with assertions enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  /**
   * A null holder throws NullPointerException.
   */
  @Override
  public GalleryHolder get() {
    return Preconditions.checkNotNull(
        module.provideGalleryHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalleryHolder> create(AppModule module) {
    return new AppModule_ProvideGalleryRepositoryFactory(module);
  }
}
