/*
 * Dagger factory that builds UCCreateStripeSetupIntent by forwarding the provider's
 * UseCaseDependencies to UseCaseModule.provideCreateStripeSetupIntent. Each get() repeats both
 * calls and keeps no result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCCreateStripeSetupIntentFactory implements Factory<UCCreateStripeSetupIntent> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCCreateStripeSetupIntentFactory(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    // Assertions guard against null only when they are enabled at run time.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCCreateStripeSetupIntent get() {
    // Returns the module's object unchanged once checkNotNull confirms it is not null. A null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCreateStripeSetupIntent(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCCreateStripeSetupIntent> create(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCCreateStripeSetupIntentFactory(module, provider);
  }
}
