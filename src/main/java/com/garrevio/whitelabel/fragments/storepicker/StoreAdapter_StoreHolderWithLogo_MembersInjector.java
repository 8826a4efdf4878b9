/*
 * Fills the four injectable fields of a StoreAdapter.StoreHolderWithLogo: an image loader, a
 * business profile, the application object and an AppConfig. create only forwards to the
 * constructor, which stores the providers without calling them. injectMembers resolves each
 * provider with one get() per holder, so every holder injected costs four lookups.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Note the mapping: settings gets BusinessProfile, and appStatus gets AppConfig, not AppConfig2.
 */
public final class StoreAdapter_StoreHolderWithLogo_MembersInjector implements MembersInjector<StoreAdapter.StoreHolderWithLogo> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<BusinessProfile> storeNameFormatterProvider;

  private final Provider<WhitelabelApp> applicationProvider;

  private final Provider<AppConfig> settingsProvider;

  /**
   * All four Provider types differ, so a misordered call to this constructor or to create fails to
   * compile instead of swapping dependencies.
   */
  public StoreAdapter_StoreHolderWithLogo_MembersInjector(Provider<Picasso> picassoProvider, Provider<BusinessProfile> storeNameFormatterProvider, Provider<WhitelabelApp> applicationProvider, Provider<AppConfig> settingsProvider) {
    // These asserts run only when assertions are enabled. With them off, a null provider fails
    // later at get().
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert storeNameFormatterProvider != null;
    this.storeNameFormatterProvider = storeNameFormatterProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Keeps no cache; each call yields a new injector over the same provider references.
   */
  public static MembersInjector<StoreAdapter.StoreHolderWithLogo> create(Provider<Picasso> picassoProvider, Provider<BusinessProfile> storeNameFormatterProvider, Provider<WhitelabelApp> applicationProvider, Provider<AppConfig> settingsProvider) {
    return new StoreAdapter_StoreHolderWithLogo_MembersInjector(picassoProvider, storeNameFormatterProvider, applicationProvider, settingsProvider);
  }

  @Override
  public void injectMembers(StoreAdapter.StoreHolderWithLogo instance) {
    // A null holder is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every get() here runs once per holder. Whether holders share one Picasso, profile or
    // application instance depends on each provider's binding, not on this injector.
    instance.picasso = picassoProvider.get();
    instance.settings = storeNameFormatterProvider.get();
    instance.app = applicationProvider.get();
    instance.appStatus = settingsProvider.get();
  }
}
