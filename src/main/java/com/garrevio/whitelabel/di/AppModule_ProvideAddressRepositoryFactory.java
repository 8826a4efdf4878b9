/*
 * Hands the AddressStore returned by AppModule.provideAddressStore to anyone holding this Factory;
 * get() calls the module each time and keeps nothing but the module reference.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.addresses.AddressStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AddressStore from AppModule.provideAddressStore; a new one on every get().
 */
public final class AppModule_ProvideAddressRepositoryFactory implements Factory<AddressStore> {
  private final AppModule module;

  public AppModule_ProvideAddressRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AddressStore get() {
    // A null from the module throws NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.provideAddressStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressStore> create(AppModule module) {
    return new AppModule_ProvideAddressRepositoryFactory(module);
  }
}
