/*
 * Injects a StoreDeliveryState from the stored provider into the service field of a
 * UCRealexAddCard, fetching it again on every injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.realex;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCRealexAddCard_MembersInjector implements MembersInjector<UCRealexAddCard> {
  private final Provider<StoreDeliveryState> serviceProvider;

  public UCRealexAddCard_MembersInjector(Provider<StoreDeliveryState> serviceProvider) {  
    // Active only with assertions enabled, so a null provider can reach injectMembers and fail
    // there.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UCRealexAddCard> create(Provider<StoreDeliveryState> serviceProvider) {  
      return new UCRealexAddCard_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(UCRealexAddCard instance) {  
    // A null target throws before the provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.service = serviceProvider.get();
  }
}
