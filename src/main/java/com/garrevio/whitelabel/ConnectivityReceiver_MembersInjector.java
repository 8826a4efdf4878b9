/*
 * Dagger members injector that sets ConnectivityReceiver's package-private networkStateSubject
 * field from a provider.
 */
package com.garrevio.whitelabel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectivityReceiver_MembersInjector implements MembersInjector<ConnectivityReceiver> {
  private final Provider<NetworkStateSubject> networkStateProvider;

  public ConnectivityReceiver_MembersInjector(Provider<NetworkStateSubject> networkStateProvider) {  
    // This assert runs only when the JVM has assertions enabled.
    assert networkStateProvider != null;
    this.networkStateProvider = networkStateProvider;
  }

  public static MembersInjector<ConnectivityReceiver> create(Provider<NetworkStateSubject> networkStateProvider) {  
      return new ConnectivityReceiver_MembersInjector(networkStateProvider);
  }

  @Override
  public void injectMembers(ConnectivityReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so the binding's scope decides whether receivers
    // share one subject.
    instance.networkStateSubject = networkStateProvider.get();
  }


}
