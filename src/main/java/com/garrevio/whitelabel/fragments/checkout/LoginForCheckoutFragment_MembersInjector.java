/*
 * Fills the dependency fields of a LoginForCheckoutFragment from nine javax.inject providers. The
 * providers are stored at construction, directly or through create. Each injectMembers call hands
 * the view-model factory provider to BaseTabFragment_MembersInjector first. It then assigns one
 * get() result to each of eight fragment fields, one of which receives the Facebook SDK
 * CallbackManager.
 */
package com.garrevio.whitelabel.fragments.checkout;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from its providers, so one instance can be reused for every
 * LoginForCheckoutFragment.
 */
public final class LoginForCheckoutFragment_MembersInjector implements MembersInjector<LoginForCheckoutFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<BusinessProfile> basketRepository;

  private final Provider<ProgressHandler> userRepository;

  /**
   * Holds the AnalyticsLogger, which injectMembers writes into the fragment's analytics field.
   */
  private final Provider<AnalyticsLogger> appSettings;

  private final Provider<AppConfig2> activityProvider;

  private final Provider<BasketState> orderRepository;

  private final Provider<UCUserLogin> userLogin;

  private final Provider<UserSession> addressRepository;

  private final Provider<CallbackManager> callbackManager;

  /**
   * All nine Provider types differ, so a misordered argument is a compile error, not a wrong
   * injection.
   */
  public LoginForCheckoutFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<BusinessProfile> basketRepository, Provider<ProgressHandler> userRepository,
      Provider<AnalyticsLogger> appSettings, Provider<AppConfig2> activityProvider,
      Provider<BasketState> orderRepository, Provider<UCUserLogin> userLogin,
      Provider<UserSession> addressRepository, Provider<CallbackManager> callbackManager) {
    // Null checks here apply only with assertions enabled. Without them, a null provider fails at
    // its get() during injection.
    assert viewModelFactory != null;
    this.viewModelFactory = viewModelFactory;
    assert basketRepository != null;
    this.basketRepository = basketRepository;
    assert userRepository != null;
    this.userRepository = userRepository;
    assert appSettings != null;
    this.appSettings = appSettings;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert orderRepository != null;
    this.orderRepository = orderRepository;
    assert userLogin != null;
    this.userLogin = userLogin;
    assert addressRepository != null;
    this.addressRepository = addressRepository;
    assert callbackManager != null;
    this.callbackManager = callbackManager;
  }

  public static MembersInjector<LoginForCheckoutFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<BusinessProfile> basketRepository,
      Provider<ProgressHandler> userRepository, Provider<AnalyticsLogger> appSettings,
      Provider<AppConfig2> activityProvider, Provider<BasketState> orderRepository,
      Provider<UCUserLogin> userLogin, Provider<UserSession> addressRepository,
      Provider<CallbackManager> callbackManager) {
    // The argument order must match the constructor's parameter order.
    return new LoginForCheckoutFragment_MembersInjector(viewModelFactory, basketRepository, userRepository, appSettings, activityProvider, orderRepository, userLogin, addressRepository, callbackManager);
  }

  @Override
  public void injectMembers(LoginForCheckoutFragment instance) {
    // Rejects a null fragment before any provider is called, so no get() side effects occur for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection comes first, then this fragment's own fields.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory);
    // Provider names do not describe what they carry. basketRepository gives the BusinessProfile
    // stored in businessProfile, activityProvider gives AppConfig2 stored in config, and
    // addressRepository gives the UserSession stored in loginStatus.
    instance.businessProfile = basketRepository.get();
    instance.progressIndicator = userRepository.get();
    instance.analytics = appSettings.get();
    instance.config = activityProvider.get();
    instance.cart = orderRepository.get();
    instance.userLoginUseCase = userLogin.get();
    instance.loginStatus = addressRepository.get();
    // The CallbackManager comes from a provider like the other fields. Whether each fragment gets
    // its own instance depends on how the binding is scoped.
    instance.callbackManager = callbackManager.get();
  }
}
