/*
 * Assembles UseCaseDependencies, the type every UseCaseModule factory below takes from a provider,
 * by drawing seven values from providers and passing them in a fixed order to
 * AppModule.provideUseCases. Six providers are resolved on every get(), while the session store is
 * handed over as a lazy handle. No result is kept, so repeated get() calls reach provideUseCases
 * again.
 */
package com.garrevio.whitelabel.di;

import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.SessionStore;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUseCaseContextFactory implements Factory<UseCaseDependencies> {
  private final AppModule module;

  private final Provider<NetworkStateSubject> coreProvider;

  private final Provider<Api> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ActivityListenerRegistry<WhitelabelActivity>> activityRegistryProvider;

  private final Provider<AppConfig> dataProvider;

  /**
   * This provider is never called directly in this class; it is only wrapped in a lazy handle
   * inside provideRequestUseCase.
   */
  private final Provider<SessionStore> sessionProvider;

  private final Provider<ConnectivityManager> connectivityProvider;

  public AppModule_ProvideUseCaseContextFactory(
      AppModule module,
      Provider<NetworkStateSubject> coreProvider,
      Provider<Api> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> activityRegistryProvider,
      Provider<AppConfig> dataProvider,
      Provider<SessionStore> sessionProvider,
      Provider<ConnectivityManager> connectivityProvider) {
    // Each assert in this constructor is active only when assertions are enabled; with them off, a
    // null provider is stored and its first use in get() throws NullPointerException.
    assert module != null;
    this.module = module;
    assert coreProvider != null;
    this.coreProvider = coreProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert activityRegistryProvider != null;
    this.activityRegistryProvider = activityRegistryProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public UseCaseDependencies get() {
    // get() and provideRequestUseCase() share one path, so calling either one reaches the module.
    return provideRequestUseCase();
  }

  /**
   * The argument order must match provideUseCases: network state, Api, Gson, activity registry,
   * config, lazy session store, connectivity manager. A new lazy handle is made on every call, so
   * the session provider may run once per returned bundle rather than once overall.
   */
  public UseCaseDependencies provideRequestUseCase() {
    // The session store is handed over lazily, so it is only created when first needed.
    return Preconditions.checkNotNull(module.provideUseCases(coreProvider.get(), apiProvider.get(), gsonProvider.get(), activityRegistryProvider.get(), dataProvider.get(), DoubleCheck.lazy(sessionProvider), connectivityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCaseDependencies> create(
      AppModule module,
      Provider<NetworkStateSubject> coreProvider,
      Provider<Api> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> activityRegistryProvider,
      Provider<AppConfig> dataProvider,
      Provider<SessionStore> sessionProvider,
      Provider<ConnectivityManager> connectivityProvider) {
    // create is interchangeable with the public constructor and only narrows the return type to
    // Factory.
    return new AppModule_ProvideUseCaseContextFactory(
        module,
        coreProvider,
        apiProvider,
        gsonProvider,
        activityRegistryProvider,
        dataProvider,
        sessionProvider,
        connectivityProvider);
  }
}
