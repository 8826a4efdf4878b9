/*
 * Produces UCBasketRemoveRestrictedItems on demand. get() reads UseCaseDependencies from its
 * provider and passes them straight to UseCaseModule.provideBasketRemoveRestrictedItems, and the
 * result is checked for null before it is returned.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketRemoveRestrictedItemsFactory implements Factory<UCBasketRemoveRestrictedItems> {
  private final UseCaseModule module;

  /**
   * Held as a Provider rather than a resolved value, so the dependencies are looked up on each
   * get() and not once at construction.
   */
  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketRemoveRestrictedItemsFactory(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketRemoveRestrictedItems get() {
    return Preconditions.checkNotNull(
        module.provideBasketRemoveRestrictedItems(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketRemoveRestrictedItems> create(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketRemoveRestrictedItemsFactory(module, provider);
  }
}
