/*
 * Supplies CheckoutStatusStore from the module's provideCheckoutStatusStore, with get forwarding
 * to provideTheme.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.driverorders.CheckoutStatusStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCheckoutStatusStoreFactory implements Factory<CheckoutStatusStore> {
  private final AppModule module;

  public AppModule_ProvideCheckoutStatusStoreFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CheckoutStatusStore get() {
    return provideTheme();
  }

  public CheckoutStatusStore provideTheme() {
    // The module is asked again on every get and this factory keeps no store; a null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideCheckoutStatusStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckoutStatusStore> create(AppModule module) {
    return new AppModule_ProvideCheckoutStatusStoreFactory(module);
  }
}
