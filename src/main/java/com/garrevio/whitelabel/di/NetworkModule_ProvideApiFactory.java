/*
 * Builds the Api by resolving Gson, the OkHttpClient and AppConfig from their providers and
 * passing them to NetworkModule.provideApi. Only providers are stored and never a built Api, so
 * each get() resolves all three again and calls the module again.
 */
package com.garrevio.whitelabel.di;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApiFactory implements Factory<Api> {
  private final NetworkModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<AppConfig> configProvider;

  /**
   * These asserts reject null arguments only when assertions are enabled.
   */
  public NetworkModule_ProvideApiFactory(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<AppConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Api get() {
    // The providers are read in argument order, Gson then client then config, so any work done
    // while building the client happens before the config is fetched; a null Api throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideApi(gsonProvider.get(), okHttpClientProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<AppConfig> configProvider) {
    return new NetworkModule_ProvideApiFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }
}
