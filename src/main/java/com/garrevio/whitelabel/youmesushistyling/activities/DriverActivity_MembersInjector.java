/*
 * Copies nine injected dependencies into a DriverActivity each time injectMembers runs. The
 * constructor and create only store the providers, so no provider is asked for a value until
 * injection. injectMembers assigns two fields directly, passes two providers to
 * ActivityMembersInjector's static helpers, and then assigns five more fields directly, always in
 * that order. Because get() is called on every injectMembers call, whether two activities share an
 * instance depends on each provider's scoping.
 */
package com.garrevio.whitelabel.youmesushistyling.activities;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.activities.ActivityMembersInjector;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills DriverActivity fields from providers. Provider names do not match their targets:
 * serviceProvider fills progressHandler, navigatorProvider fills lifecycleListeners and
 * analyticsProvider feeds the network state subject.
 */
public final class DriverActivity_MembersInjector implements MembersInjector<DriverActivity> {
  /**
   * Each provider is kept rather than its value, so get() runs once per injectMembers call and not
   * at construction.
   */
  private final Provider<ProgressHandler> serviceProvider;
  private final Provider<ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider;
  private final Provider<NetworkStateSubject> analyticsProvider;
  private final Provider<CallbackManager> callbackManagerProvider;
  private final Provider<UserSession> settingsProvider;
  private final Provider<DriverOrderStore> repositoryProvider;
  private final Provider<DriverDetailsStore> fragmentPresenterProvider;
  private final Provider<UCGetDriverOrders> getDriverOrdersProvider;
  private final Provider<UCRestoreSession> restoreSessionProvider;

  public DriverActivity_MembersInjector(
      Provider<ProgressHandler> serviceProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider,
      Provider<NetworkStateSubject> analyticsProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<UserSession> settingsProvider,
      Provider<DriverOrderStore> repositoryProvider,
      Provider<DriverDetailsStore> fragmentPresenterProvider,
      Provider<UCGetDriverOrders> getDriverOrdersProvider,
      Provider<UCRestoreSession> restoreSessionProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails with NullPointerException on its first get() in injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert fragmentPresenterProvider != null;
    this.fragmentPresenterProvider = fragmentPresenterProvider;
    assert getDriverOrdersProvider != null;
    this.getDriverOrdersProvider = getDriverOrdersProvider;
    assert restoreSessionProvider != null;
    this.restoreSessionProvider = restoreSessionProvider;
  }

  /**
   * Static factory taking the same nine providers in the same order as the constructor; the nine
   * provider types all differ, so a wrong argument order does not compile.
   */
  public static MembersInjector<DriverActivity> create(
      Provider<ProgressHandler> serviceProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider,
      Provider<NetworkStateSubject> analyticsProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<UserSession> settingsProvider,
      Provider<DriverOrderStore> repositoryProvider,
      Provider<DriverDetailsStore> fragmentPresenterProvider,
      Provider<UCGetDriverOrders> getDriverOrdersProvider,
      Provider<UCRestoreSession> restoreSessionProvider) {
    return new DriverActivity_MembersInjector(
        serviceProvider,
        navigatorProvider,
        analyticsProvider,
        callbackManagerProvider,
        settingsProvider,
        repositoryProvider,
        fragmentPresenterProvider,
        getDriverOrdersProvider,
        restoreSessionProvider);
  }

  @Override
  public void injectMembers(DriverActivity instance) {
    // The null check comes before any get(), so a null instance throws without asking any provider
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so these DriverActivity members must stay visible from this
    // package.
    instance.progressHandler = serviceProvider.get();
    instance.lifecycleListeners = navigatorProvider.get();
    // The network state subject and callback manager receive the providers themselves, not
    // provider values, so ActivityMembersInjector decides when get() is called.
    ActivityMembersInjector.injectNetworkStateSubject(instance, analyticsProvider);
    ActivityMembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    instance.session = settingsProvider.get();
    instance.orderStore = repositoryProvider.get();
    // The DriverDetailsStore from fragmentPresenterProvider goes into the ordersTabs field.
    instance.ordersTabs = fragmentPresenterProvider.get();
    instance.getDriverOrders = getDriverOrdersProvider.get();
    instance.restoreSession = restoreSessionProvider.get();
  }
}
