/*
 * Sets the service field of a UCRealexDeleteCard to a StoreDeliveryState obtained from the
 * provider passed to the constructor or create.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCRealexDeleteCard_MembersInjector implements MembersInjector<UCRealexDeleteCard> {
  private final Provider<StoreDeliveryState> serviceProvider;

  public UCRealexDeleteCard_MembersInjector(Provider<StoreDeliveryState> serviceProvider) {  
    // With assertions disabled, a null provider is stored and fails only when injectMembers calls
    // get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UCRealexDeleteCard> create(Provider<StoreDeliveryState> serviceProvider) {  
      return new UCRealexDeleteCard_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(UCRealexDeleteCard instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Overwrites any earlier value on each call.
    instance.service = serviceProvider.get();
  }
}
