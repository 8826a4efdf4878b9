/*
 * Assigns AboutFragment's injectable fields from six providers. It sets the base class's
 * view-model factory first, through BaseTabFragment_MembersInjector, then analytics, business
 * profile, delivery state, app style and user session, each taken with get() at injection time.
 * The providers are fixed at construction, and create is a static factory that takes the same
 * arguments in the same order.
 */
package com.garrevio.whitelabel.fragments.about;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of fragments, because it holds only providers and no
 * per-fragment state.
 */
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<BusinessProfile> storeProvider;

  private final Provider<StoreDeliveryState> productStoreProvider;

  private final Provider<AppStyle> appStyleProvider;

  private final Provider<UserSession> authManagerProvider;

  public AboutFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<BusinessProfile> storeProvider,
      Provider<StoreDeliveryState> productStoreProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<UserSession> authManagerProvider) {
    // The asserts check the providers only when assertions are enabled; otherwise a null provider
    // shows up later as a NullPointerException inside injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert productStoreProvider != null;
    this.productStoreProvider = productStoreProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<BusinessProfile> storeProvider,
      Provider<StoreDeliveryState> productStoreProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<UserSession> authManagerProvider) {
    return new AboutFragment_MembersInjector(
        viewModelFactoryProvider,
        analyticsProvider,
        storeProvider,
        productStoreProvider,
        appStyleProvider,
        authManagerProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // A null target is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass field is injected before the fragment's own fields, and the rest can go in
    // any order because none of them depends on another.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    instance.analytics = analyticsProvider.get();
    instance.store = storeProvider.get();
    instance.productStore = productStoreProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.authManager = authManagerProvider.get();
  }
}
