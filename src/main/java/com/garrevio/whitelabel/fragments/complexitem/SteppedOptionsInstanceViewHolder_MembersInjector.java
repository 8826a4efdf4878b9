/*
 * Fills a SteppedOptionsInstanceViewHolder's two injected fields, itemCache from a BusinessProfile
 * provider and session from a StoreDeliveryState provider.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the business profile and delivery state that the option rows price against.
 */
public final class SteppedOptionsInstanceViewHolder_MembersInjector implements MembersInjector<SteppedOptionsInstanceViewHolder> {
  private final Provider<BusinessProfile> businessRepositoryProvider;

  private final Provider<StoreDeliveryState> userSessionProvider;

  public SteppedOptionsInstanceViewHolder_MembersInjector(
      Provider<BusinessProfile> businessRepositoryProvider,
      Provider<StoreDeliveryState> userSessionProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, at get()
    // inside injectMembers.
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<SteppedOptionsInstanceViewHolder> create(
      Provider<BusinessProfile> businessRepositoryProvider,
      Provider<StoreDeliveryState> userSessionProvider) {
    return new SteppedOptionsInstanceViewHolder_MembersInjector(
        businessRepositoryProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(SteppedOptionsInstanceViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are called on each injection, so a holder gets a shared or a new object
    // according to the binding's scope.
    instance.itemCache = businessRepositoryProvider.get();
    instance.session = userSessionProvider.get();
  }
}
