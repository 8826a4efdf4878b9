/*
 * Injects eight fields of an F1HostFragment from Dagger providers. Five providers are read at once
 * in injectMembers, while three fields get a dagger.Lazy wrapper instead, which calls its provider
 * only on its first get() and then keeps that result for later calls. The picasso and app style
 * providers each feed both an eager field and a lazy one, so each of those providers can be read
 * twice for one fragment.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class F1HostFragment_MembersInjector implements MembersInjector<F1HostFragment> {
  private final Provider<BusinessProfile> settings;

  private final Provider<AppStyle> appStyleSettings;

  private final Provider<Picasso> picasso;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<AppConfig2> application;

  private final Provider<UserSession> clientSession;

  private final Provider<ProgressHandler> tracker;

  private final Provider<UCUserLogout> logoutUseCase;

  public F1HostFragment_MembersInjector(Provider<BusinessProfile> settings,
      Provider<AppStyle> appStyleSettings, Provider<Picasso> picasso,
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<AppConfig2> application,
      Provider<UserSession> clientSession, Provider<ProgressHandler> tracker,
      Provider<UCUserLogout> logoutUseCase) {
    // Asserts take effect only when Java assertions are enabled; with them off, a null provider is
    // kept and first fails when injectMembers or one of the Lazy wrappers reads it.
    assert settings != null;
    this.settings = settings;
    assert appStyleSettings != null;
    this.appStyleSettings = appStyleSettings;
    assert picasso != null;
    this.picasso = picasso;
    assert viewModelFactory != null;
    this.viewModelFactory = viewModelFactory;
    assert application != null;
    this.application = application;
    assert clientSession != null;
    this.clientSession = clientSession;
    assert tracker != null;
    this.tracker = tracker;
    assert logoutUseCase != null;
    this.logoutUseCase = logoutUseCase;
  }

  /**
   * Factory that only forwards the providers to the constructor in the same order.
   */
  public static MembersInjector<F1HostFragment> create(
      Provider<BusinessProfile> settings,
      Provider<AppStyle> appStyleSettings,
      Provider<Picasso> picasso,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<AppConfig2> application,
      Provider<UserSession> clientSession,
      Provider<ProgressHandler> tracker,
      Provider<UCUserLogout> logoutUseCase) {
    return new F1HostFragment_MembersInjector(
        settings,
        appStyleSettings,
        picasso,
        viewModelFactory,
        application,
        clientSession,
        tracker,
        logoutUseCase);
  }

  @Override
  public void injectMembers(F1HostFragment instance) {
    // Thrown before any provider is read, so nothing is requested for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.businessProfile = settings.get();
    instance.appStyle = appStyleSettings.get();
    instance.picasso = picasso.get();
    instance.viewModelFactory = viewModelFactory.get();
    // No AppConfig2 is obtained here; DoubleCheck.lazy defers the call to the application provider
    // until styleConstantsLazy.get() is first called, and later calls reuse that value.
    instance.styleConstantsLazy = DoubleCheck.lazy(application);
    instance.picassoLazy = DoubleCheck.lazy(picasso);
    instance.appStyleLazy = DoubleCheck.lazy(appStyleSettings);
    instance.userDetailsCache = clientSession.get();
    instance.progressStack = tracker.get();
    instance.ucUserLogout = logoutUseCase.get();
  }
}
