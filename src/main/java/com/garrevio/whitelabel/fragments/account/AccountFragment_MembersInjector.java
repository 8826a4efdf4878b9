/*
 * Fills the injected fields of an AccountFragment from fifteen providers. The constructor, or
 * create with the same parameter order, stores the providers; injectMembers then reads one value
 * from each on every call and writes it into the fragment field whose name is the provider's name
 * without "Provider". The view model factory is handed, as a provider, to
 * BaseTabFragment_MembersInjector.injectViewModelFactory; the other fourteen are assigned
 * directly, so those fragment fields must be visible from this package.
 */
package com.garrevio.whitelabel.fragments.account;

import androidx.lifecycle.ViewModelProvider;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  /**
   * A field's type parameter, not its name, says what it supplies: appComponentProvider yields an
   * AppConfig2, featureFlagsProvider an AppConfig, pointsConfigProvider a UserSession,
   * userSessionProvider a BusinessProfile, loyaltyPointsStateProvider a MemberSummarySubject,
   * currentOrderProvider a StoreDeliveryState, subscriptionStatusProvider a BasketState and
   * connectivityProvider an OrdersState.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppConfig2> appComponentProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<AppConfig> featureFlagsProvider;

  private final Provider<UserSession> pointsConfigProvider;

  private final Provider<UCUserLogout> logoutUseCaseProvider;

  private final Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider;

  private final Provider<UCCancelSubscription> cancelSubscriptionUseCaseProvider;

  private final Provider<UCMyOrdersGet> myOrdersUseCaseProvider;

  private final Provider<BusinessProfile> userSessionProvider;

  private final Provider<MemberSummarySubject> loyaltyPointsStateProvider;

  private final Provider<StoreDeliveryState> currentOrderProvider;

  private final Provider<BasketState> subscriptionStatusProvider;

  private final Provider<OrdersState> connectivityProvider;

  private final Provider<ProgressHandler> progressDialogsProvider;

  /**
   * Parameters come in a different order from both the fields and the assignments below, so
   * callers must follow this list; every provider type differs, so two arguments passed in swapped
   * positions fail to compile rather than wiring a wrong value.
   */
  public AccountFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<AppConfig> featureFlagsProvider,
      Provider<ProgressHandler> progressDialogsProvider,
      Provider<OrdersState> connectivityProvider,
      Provider<AppConfig2> appComponentProvider,
      Provider<UserSession> pointsConfigProvider,
      Provider<MemberSummarySubject> loyaltyPointsStateProvider,
      Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
      Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider,
      Provider<UCCancelSubscription> cancelSubscriptionUseCaseProvider,
      Provider<UCUserLogout> logoutUseCaseProvider,
      Provider<BusinessProfile> userSessionProvider,
      Provider<StoreDeliveryState> currentOrderProvider,
      Provider<BasketState> subscriptionStatusProvider) {
    // Checked only with assertions enabled; otherwise a null provider is stored and goes unnoticed
    // until injectMembers uses it.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert pointsConfigProvider != null;
    this.pointsConfigProvider = pointsConfigProvider;
    assert logoutUseCaseProvider != null;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    assert memberSummaryUseCaseProvider != null;
    this.memberSummaryUseCaseProvider = memberSummaryUseCaseProvider;
    assert cancelSubscriptionUseCaseProvider != null;
    this.cancelSubscriptionUseCaseProvider = cancelSubscriptionUseCaseProvider;
    assert myOrdersUseCaseProvider != null;
    this.myOrdersUseCaseProvider = myOrdersUseCaseProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert loyaltyPointsStateProvider != null;
    this.loyaltyPointsStateProvider = loyaltyPointsStateProvider;
    assert currentOrderProvider != null;
    this.currentOrderProvider = currentOrderProvider;
    assert subscriptionStatusProvider != null;
    this.subscriptionStatusProvider = subscriptionStatusProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert progressDialogsProvider != null;
    this.progressDialogsProvider = progressDialogsProvider;
  }

  /**
   * Static entry point that forwards its fifteen arguments unchanged, in the same order, to the
   * constructor.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<AppConfig> featureFlagsProvider,
      Provider<ProgressHandler> progressDialogsProvider,
      Provider<OrdersState> connectivityProvider,
      Provider<AppConfig2> appComponentProvider,
      Provider<UserSession> pointsConfigProvider,
      Provider<MemberSummarySubject> loyaltyPointsStateProvider,
      Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
      Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider,
      Provider<UCCancelSubscription> cancelSubscriptionUseCaseProvider,
      Provider<UCUserLogout> logoutUseCaseProvider,
      Provider<BusinessProfile> userSessionProvider,
      Provider<StoreDeliveryState> currentOrderProvider,
      Provider<BasketState> subscriptionStatusProvider) {
    return new AccountFragment_MembersInjector(
        viewModelFactoryProvider,
        analyticsProvider,
        featureFlagsProvider,
        progressDialogsProvider,
        connectivityProvider,
        appComponentProvider,
        pointsConfigProvider,
        loyaltyPointsStateProvider,
        myOrdersUseCaseProvider,
        memberSummaryUseCaseProvider,
        cancelSubscriptionUseCaseProvider,
        logoutUseCaseProvider,
        userSessionProvider,
        currentOrderProvider,
        subscriptionStatusProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Rejected before any provider is asked, so a null instance leaves every provider uncalled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the direct assignments, so the base fragment's view model factory is handled
    // first; it is given the provider itself rather than a value taken from it.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    // Assigned one at a time in this order; if a provider throws, the fields before it are already
    // set and those after it keep their previous values.
    instance.appComponent = appComponentProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
    instance.pointsConfig = pointsConfigProvider.get();
    instance.logoutUseCase = logoutUseCaseProvider.get();
    instance.memberSummaryUseCase = memberSummaryUseCaseProvider.get();
    instance.cancelSubscriptionUseCase = cancelSubscriptionUseCaseProvider.get();
    instance.myOrdersUseCase = myOrdersUseCaseProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.loyaltyPointsState = loyaltyPointsStateProvider.get();
    instance.currentOrder = currentOrderProvider.get();
    instance.subscriptionStatus = subscriptionStatusProvider.get();
    // connectivity and progressDialogs are filled last, although the constructor takes their
    // providers fourth and fifth; the order of these statements, not the parameter order, decides
    // which provider is asked first.
    instance.connectivity = connectivityProvider.get();
    instance.progressDialogs = progressDialogsProvider.get();
  }
}
