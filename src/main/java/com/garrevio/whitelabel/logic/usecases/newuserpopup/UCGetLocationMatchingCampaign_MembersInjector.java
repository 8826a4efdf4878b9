/*
 * Fills eight dependency fields of a UCGetLocationMatchingCampaign from eight javax.inject
 * Providers. The static create factory and the constructor only store the providers, and nothing
 * is fetched until injectMembers runs. Each injectMembers call invokes get() on every provider
 * once, in declaration order, and writes each result straight into the matching field of the
 * instance. A null target throws before any provider is touched, so that case injects nothing.
 */
package com.garrevio.whitelabel.logic.usecases.newuserpopup;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

public final class UCGetLocationMatchingCampaign_MembersInjector implements MembersInjector<UCGetLocationMatchingCampaign> {
  private final Provider<WhitelabelApp> appProvider;

  private final Provider<UserSession> preferencesProvider;

  private final Provider<BasketState> basketProvider;

  private final Provider<StoreDeliveryState> storeSelectionProvider;

  private final Provider<BusinessProfile> businessProvider;

  /**
   * Despite its name, this holds the ImageUrlBuilder provider, and injectMembers writes its value
   * into the instance's locationStore field.
   */
  private final Provider<ImageUrlBuilder> locationStoreProvider;

  /**
   * Supplies a BasketRepository, which injectMembers stores in campaignStore.
   */
  private final Provider<BasketRepository> campaignStoreProvider;

  private final Provider<DismissedCampaignStore> dismissedCampaignsProvider;

  public UCGetLocationMatchingCampaign_MembersInjector(Provider<WhitelabelApp> appProvider,
      Provider<UserSession> preferencesProvider, Provider<BasketState> basketProvider,
      Provider<StoreDeliveryState> storeSelectionProvider, Provider<BusinessProfile> businessProvider,
      Provider<ImageUrlBuilder> locationStoreProvider,
      Provider<BasketRepository> campaignStoreProvider,
      Provider<DismissedCampaignStore> dismissedCampaignsProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails with a NullPointerException once injectMembers calls get() on it.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert locationStoreProvider != null;
    this.locationStoreProvider = locationStoreProvider;
    assert campaignStoreProvider != null;
    this.campaignStoreProvider = campaignStoreProvider;
    assert dismissedCampaignsProvider != null;
    this.dismissedCampaignsProvider = dismissedCampaignsProvider;
  }

  public static MembersInjector<UCGetLocationMatchingCampaign> create(
      Provider<WhitelabelApp> appProvider, Provider<UserSession> preferencesProvider,
      Provider<BasketState> basketProvider, Provider<StoreDeliveryState> storeSelectionProvider,
      Provider<BusinessProfile> businessProvider, Provider<ImageUrlBuilder> locationStoreProvider,
      Provider<BasketRepository> campaignStoreProvider,
      Provider<DismissedCampaignStore> dismissedCampaignsProvider) {
    // All eight parameters have distinct type arguments, so swapping any two of them fails to
    // compile rather than injecting the wrong value.
    return new UCGetLocationMatchingCampaign_MembersInjector(appProvider, preferencesProvider, basketProvider, storeSelectionProvider, businessProvider, locationStoreProvider, campaignStoreProvider, dismissedCampaignsProvider);
  }

  @Override
  public void injectMembers(UCGetLocationMatchingCampaign instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every get() runs again on each call, so a second injection replaces all eight fields; if a
    // provider throws, fields assigned above it keep their new values and those below keep their
    // old ones.
    instance.app = appProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.basket = basketProvider.get();
    instance.storeSelection = storeSelectionProvider.get();
    instance.business = businessProvider.get();
    instance.locationStore = locationStoreProvider.get();
    instance.campaignStore = campaignStoreProvider.get();
    instance.dismissedCampaigns = dismissedCampaignsProvider.get();
  }
}
