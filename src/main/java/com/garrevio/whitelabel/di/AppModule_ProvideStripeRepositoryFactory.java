/*
 * Supplies the PaymentMethodsSubject from AppModule.providePaymentMethodsSubject, which takes no
 * arguments, so the module reference is the only state held here.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.payment.PaymentMethodsSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStripeRepositoryFactory implements Factory<PaymentMethodsSubject> {
  private final AppModule module;

  public AppModule_ProvideStripeRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PaymentMethodsSubject get() {
    return providePaymentMethods();
  }

  public PaymentMethodsSubject providePaymentMethods() {
    // Each get() asks the module again, and a null result is turned into a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.providePaymentMethodsSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentMethodsSubject> create(AppModule module) {
    return new AppModule_ProvideStripeRepositoryFactory(module);
  }
}
