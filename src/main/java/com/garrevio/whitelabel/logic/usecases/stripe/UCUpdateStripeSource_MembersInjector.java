/*
 * Fills repository and paymentSettings of an existing UCUpdateStripeSource from a
 * StoreDeliveryState provider and a PaymentMethodsSubject provider, in that order. The field names
 * differ from the provider names: sessionProvider supplies paymentSettings.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.payment.PaymentMethodsSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUpdateStripeSource_MembersInjector implements MembersInjector<UCUpdateStripeSource> {
  private final Provider<StoreDeliveryState> repositoryProvider;

  private final Provider<PaymentMethodsSubject> sessionProvider;

  public UCUpdateStripeSource_MembersInjector(
      Provider<StoreDeliveryState> repositoryProvider, Provider<PaymentMethodsSubject> sessionProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UCUpdateStripeSource> create(
      Provider<StoreDeliveryState> repositoryProvider, Provider<PaymentMethodsSubject> sessionProvider) {
    return new UCUpdateStripeSource_MembersInjector(repositoryProvider, sessionProvider);
  }

  @Override
  public void injectMembers(UCUpdateStripeSource instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in order. If the first get() throws, neither field is set. If the second
    // throws, repository is already set while paymentSettings keeps its old value.
    instance.repository = repositoryProvider.get();
    instance.paymentSettings = sessionProvider.get();
  }
}
