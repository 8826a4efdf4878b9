/*
 * Exposes the BillingAddress from AppModule.provideBillingAddress through the Factory interface,
 * which also serves as a Provider<BillingAddress>, the type AppModule_ProvideBasketFactory takes
 * as modelProvider. Each get() calls the module again and keeps nothing.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.basket.BillingAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BillingAddress from AppModule.provideBillingAddress, with no dependencies.
 */
public final class AppModule_ProvideCheckoutDetailsFactory implements Factory<BillingAddress> {
  private final AppModule module;

  public AppModule_ProvideCheckoutDetailsFactory(AppModule module) {
    // Enforced only with assertions enabled; otherwise a null shows up at get().
    assert module != null;
    this.module = module;
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  @Override
  public BillingAddress get() {
    return Preconditions.checkNotNull(
        module.provideBillingAddress(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingAddress> create(AppModule module) {
    return new AppModule_ProvideCheckoutDetailsFactory(module);
  }
}
