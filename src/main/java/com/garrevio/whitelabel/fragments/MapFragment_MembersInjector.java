/*
 * Fills the six injected fields of a MapFragment from Dagger Providers: the view-model factory
 * from BaseTabFragment, image loading, analytics, the BusinessProfile held as storeCatalog, style
 * and user session. The providers are kept from construction, and each is asked once per
 * injectMembers call.
 */
package com.garrevio.whitelabel.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  /**
   * Provides the BusinessProfile that injectMembers stores in the fragment's storeCatalog field.
   */
  private final Provider<BusinessProfile> storeCatalogProvider;

  private final Provider<AppStyle> appStyleProvider;

  private final Provider<UserSession> userProfileProvider;

  public MapFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<BusinessProfile> storeCatalogProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<UserSession> userProfileProvider) {
    // Checked only when assertions are enabled. A null provider otherwise surfaces as a
    // NullPointerException on the first injection.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert storeCatalogProvider != null;
    this.storeCatalogProvider = storeCatalogProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, returning the injector as a
   * MembersInjector<MapFragment>.
   */
  public static MembersInjector<MapFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<BusinessProfile> storeCatalogProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<UserSession> userProfileProvider) {
    return new MapFragment_MembersInjector(viewModelFactoryProvider, picassoProvider, analyticsProvider, storeCatalogProvider, appStyleProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Rejects a null fragment before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in constructor order, so if a get() throws, the fields after it stay
    // null.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.analytics = analyticsProvider.get();
    // storeCatalog receives a BusinessProfile, the same type another injector here stores under
    // orderSettings.
    instance.storeCatalog = storeCatalogProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.userProfile = userProfileProvider.get();
  }

}
