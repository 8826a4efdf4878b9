/*
 * Injects one StoreDeliveryState, taken from the stored provider, into the service field of a
 * UCGetRealexCards each time injectMembers is called.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCGetRealexCards_MembersInjector implements MembersInjector<UCGetRealexCards> {
  private final Provider<StoreDeliveryState> serviceProvider;

  public UCGetRealexCards_MembersInjector(Provider<StoreDeliveryState> serviceProvider) {  
    // Enforced only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UCGetRealexCards> create(Provider<StoreDeliveryState> serviceProvider) {  
      return new UCGetRealexCards_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(UCGetRealexCards instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Fetched anew on each call.
    instance.service = serviceProvider.get();
  }
}
