/*
 * Injects three collaborators into a UCCreateStripeSetupIntent: a StoreDeliveryState into
 * repository, a PaymentMethodsSubject into paymentSettings and an AppConfig into appConfig. The
 * providers are stored at construction, and each is queried once per injectMembers call, in that
 * order.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.payment.PaymentMethodsSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCCreateStripeSetupIntent_MembersInjector
    implements MembersInjector<UCCreateStripeSetupIntent> {
  private final Provider<StoreDeliveryState> repositoryProvider;

  /**
   * Named session, but it supplies the PaymentMethodsSubject that fills paymentSettings.
   */
  private final Provider<PaymentMethodsSubject> sessionProvider;

  private final Provider<AppConfig> configProvider;

  public UCCreateStripeSetupIntent_MembersInjector(
      Provider<StoreDeliveryState> repositoryProvider,
      Provider<PaymentMethodsSubject> sessionProvider,
      Provider<AppConfig> configProvider) {
    // Assertions only; with them disabled, a null provider is accepted and fails when
    // injectMembers calls get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<UCCreateStripeSetupIntent> create(
      Provider<StoreDeliveryState> repositoryProvider,
      Provider<PaymentMethodsSubject> sessionProvider,
      Provider<AppConfig> configProvider) {
    return new UCCreateStripeSetupIntent_MembersInjector(repositoryProvider, sessionProvider, configProvider);
  }

  @Override
  public void injectMembers(UCCreateStripeSetupIntent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.paymentSettings = sessionProvider.get();
    // Set last, so if an earlier get() throws, appConfig keeps its previous value.
    instance.appConfig = configProvider.get();
  }
}
