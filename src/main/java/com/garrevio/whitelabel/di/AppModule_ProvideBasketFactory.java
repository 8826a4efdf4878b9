/*
 * Builds BasketState from three other bindings, a billing address, a store delivery state and the
 * app config, which the module's provideBasketState combines.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideBasketFactory implements Factory<BasketState> {
  private final AppModule module;
  private final Provider<BillingAddress> modelProvider;
  private final Provider<StoreDeliveryState> storeProvider;
  private final Provider<AppConfig> configProvider;

  /**
   * Dagger supplies each provider; the asserts reject nulls only when Java assertions are enabled.
   */
  public AppModule_ProvideBasketFactory(AppModule module, Provider<BillingAddress> modelProvider, Provider<StoreDeliveryState> storeProvider, Provider<AppConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public BasketState get() {
    // All three providers are called on every get, in argument order: billing address, store
    // state, then config. Nothing is kept here, so repeated gets repeat the module call; a null
    // BasketState throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBasketState(modelProvider.get(), storeProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the given module and providers without calling any of them.
   */
  public static Factory<BasketState> create(AppModule module, Provider<BillingAddress> modelProvider, Provider<StoreDeliveryState> storeProvider, Provider<AppConfig> configProvider) {
    return new AppModule_ProvideBasketFactory(module, modelProvider, storeProvider, configProvider);
  }
}
