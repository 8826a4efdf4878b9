/*
 * Fills the eight injected fields of a ForgetPasswordFragment, one per Dagger Provider: the
 * view-model factory declared in BaseTabFragment plus analytics, progress, session, config, style,
 * image-loading and password-reset objects. The constructor stores the providers, and
 * injectMembers reads each one once per call, in the order the fields are listed.
 */
package com.garrevio.whitelabel.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgetPasswordFragment_MembersInjector implements MembersInjector<ForgetPasswordFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<ProgressHandler> loadingIndicatorProvider;

  private final Provider<UserSession> userProfileProvider;

  /**
   * Supplies the fragment's theme field, and its type is AppConfig2, not a style object.
   */
  private final Provider<AppConfig2> themeProvider;

  private final Provider<AppStyle> appStyleProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UCUserPasswordReset> passwordResetUseCaseProvider;

  /**
   * Each parameter has a distinct type, so a swapped argument fails to compile rather than wiring
   * the wrong object.
   */
  public ForgetPasswordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> loadingIndicatorProvider,
      Provider<UserSession> userProfileProvider,
      Provider<AppConfig2> themeProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<Picasso> picassoProvider,
      Provider<UCUserPasswordReset> passwordResetUseCaseProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails at get() inside injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert loadingIndicatorProvider != null;
    this.loadingIndicatorProvider = loadingIndicatorProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert passwordResetUseCaseProvider != null;
    this.passwordResetUseCaseProvider = passwordResetUseCaseProvider;
  }

  public static MembersInjector<ForgetPasswordFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> loadingIndicatorProvider,
      Provider<UserSession> userProfileProvider,
      Provider<AppConfig2> themeProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<Picasso> picassoProvider,
      Provider<UCUserPasswordReset> passwordResetUseCaseProvider) {
    return new ForgetPasswordFragment_MembersInjector(viewModelFactoryProvider, analyticsProvider, loadingIndicatorProvider, userProfileProvider, themeProvider, appStyleProvider, picassoProvider, passwordResetUseCaseProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordFragment instance) {
    // A null instance fails here with a clear message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called on every injection, so whether two fragments share an object depends on
    // how that provider is scoped.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.loadingIndicator = loadingIndicatorProvider.get();
    instance.userProfile = userProfileProvider.get();
    instance.theme = themeProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.picasso = picassoProvider.get();
    // Set last, after the other seven fields, so a provider that throws earlier leaves the fields
    // after it unset.
    instance.passwordResetUseCase = passwordResetUseCaseProvider.get();
  }

}
