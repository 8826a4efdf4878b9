/*
 * Supplies the OkHttpClient by fetching the application on each get() and passing it to
 * NetworkModule.provideOkHttpClient; the Api and Picasso factories in this package take a
 * Provider<OkHttpClient> of this type.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<WhitelabelApp> appProvider;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module, Provider<WhitelabelApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module throws NullPointerException here, so consumers never receive
    // null.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<WhitelabelApp> appProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, appProvider);
  }
}
