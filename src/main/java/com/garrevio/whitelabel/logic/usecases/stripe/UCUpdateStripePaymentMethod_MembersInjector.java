/*
 * Fills two fields of an existing UCUpdateStripePaymentMethod: repository from a
 * StoreDeliveryState provider, and paymentSettings from a PaymentMethodsSubject provider. Both
 * providers are stored at construction, and injectMembers asks each once, in that order, writing
 * straight into the target's fields.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.payment.PaymentMethodsSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUpdateStripePaymentMethod_MembersInjector
    implements MembersInjector<UCUpdateStripePaymentMethod> {
  private final Provider<StoreDeliveryState> repositoryProvider;

  private final Provider<PaymentMethodsSubject> sessionProvider;

  public UCUpdateStripePaymentMethod_MembersInjector(
      Provider<StoreDeliveryState> repositoryProvider, Provider<PaymentMethodsSubject> sessionProvider) {
    // These asserts guard against null providers only when assertions are enabled with -ea.
    // Without them a null is stored and shows up as a NullPointerException at injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UCUpdateStripePaymentMethod> create(
      Provider<StoreDeliveryState> repositoryProvider, Provider<PaymentMethodsSubject> sessionProvider) {
    return new UCUpdateStripePaymentMethod_MembersInjector(repositoryProvider, sessionProvider);
  }

  @Override
  public void injectMembers(UCUpdateStripePaymentMethod instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.paymentSettings = sessionProvider.get();
  }
}
