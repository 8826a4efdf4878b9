/*
 * Fills the nine @Inject fields of a StripeStrategy from Dagger providers kept since construction.
 * Each injectMembers call fetches one value from every provider in turn and assigns it to the
 * matching package-private field. The AppConfig provider feeds the field named returnUrlProvider.
 * The static create factory only forwards its arguments to the constructor.
 */
package com.garrevio.whitelabel.fragments.stripe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StripeStrategy_MembersInjector implements MembersInjector<StripeStrategy> {
  /**
   * One provider per injected field, each named after the field it feeds, except
   * appConfigProvider.
   */
  private final Provider<com.garrevio.whitelabel.models.store.BusinessProfile> sessionProvider;

  private final Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState>
      settingsProvider;

  private final Provider<com.garrevio.whitelabel.models.basket.BasketState>
      surchargeCalculatorProvider;

  /**
   * Supplies the progress handler whose show and hide tags the strategy pairs across its
   * callbacks.
   */
  private final Provider<com.garrevio.whitelabel.progress.ProgressHandler> progressViewProvider;

  private final Provider<com.garrevio.whitelabel.models.basket.BillingAddress>
      billingInfoProvider;

  private final Provider<com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource>
      updateSourceUseCaseProvider;

  private final Provider<com.garrevio.whitelabel.models.orders.OrdersState> orderInfoProvider;

  private final Provider<com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment>
      verifyPaymentUseCaseProvider;

  /**
   * Feeds StripeStrategy.returnUrlProvider, whose stripeReturnUrl is sent on 3D Secure 2 verify
   * requests.
   */
  private final Provider<com.garrevio.whitelabel.AppConfig> appConfigProvider;

  /**
   * Parameters follow the field order, the same order create uses, so arguments must be passed in
   * that order.
   */
  public StripeStrategy_MembersInjector(
      Provider<com.garrevio.whitelabel.models.store.BusinessProfile> sessionProvider,
      Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> settingsProvider,
      Provider<com.garrevio.whitelabel.models.basket.BasketState> surchargeCalculatorProvider,
      Provider<com.garrevio.whitelabel.progress.ProgressHandler> progressViewProvider,
      Provider<com.garrevio.whitelabel.models.basket.BillingAddress> billingInfoProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource>
          updateSourceUseCaseProvider,
      Provider<com.garrevio.whitelabel.models.orders.OrdersState> orderInfoProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment>
          verifyPaymentUseCaseProvider,
      Provider<com.garrevio.whitelabel.AppConfig> appConfigProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at get() in injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert surchargeCalculatorProvider != null;
    this.surchargeCalculatorProvider = surchargeCalculatorProvider;
    assert progressViewProvider != null;
    this.progressViewProvider = progressViewProvider;
    assert billingInfoProvider != null;
    this.billingInfoProvider = billingInfoProvider;
    assert updateSourceUseCaseProvider != null;
    this.updateSourceUseCaseProvider = updateSourceUseCaseProvider;
    assert orderInfoProvider != null;
    this.orderInfoProvider = orderInfoProvider;
    assert verifyPaymentUseCaseProvider != null;
    this.verifyPaymentUseCaseProvider = verifyPaymentUseCaseProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public void injectMembers(StripeStrategy instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because the strategy's injected fields have package access and this
    // class shares its package; every call fetches fresh values, so repeating it overwrites all
    // nine.
    instance.session = sessionProvider.get();
    instance.settings = settingsProvider.get();
    instance.surchargeCalculator = surchargeCalculatorProvider.get();
    instance.progressView = progressViewProvider.get();
    instance.billingInfo = billingInfoProvider.get();
    instance.updateSourceUseCase = updateSourceUseCaseProvider.get();
    instance.orderInfo = orderInfoProvider.get();
    instance.verifyPaymentUseCase = verifyPaymentUseCaseProvider.get();
    // Field and provider names differ here; both refer to the AppConfig binding.
    instance.returnUrlProvider = appConfigProvider.get();
  }

  /**
   * Static factory that only forwards to the constructor; its parameter order must match the
   * constructor's.
   */
  public static MembersInjector<StripeStrategy> create(
      Provider<com.garrevio.whitelabel.models.store.BusinessProfile> sessionProvider,
      Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> settingsProvider,
      Provider<com.garrevio.whitelabel.models.basket.BasketState> surchargeCalculatorProvider,
      Provider<com.garrevio.whitelabel.progress.ProgressHandler> progressViewProvider,
      Provider<com.garrevio.whitelabel.models.basket.BillingAddress> billingInfoProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource>
          updateSourceUseCaseProvider,
      Provider<com.garrevio.whitelabel.models.orders.OrdersState> orderInfoProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment>
          verifyPaymentUseCaseProvider,
      Provider<com.garrevio.whitelabel.AppConfig> appConfigProvider) {
    return new StripeStrategy_MembersInjector(
        sessionProvider,
        settingsProvider,
        surchargeCalculatorProvider,
        progressViewProvider,
        billingInfoProvider,
        updateSourceUseCaseProvider,
        orderInfoProvider,
        verifyPaymentUseCaseProvider,
        appConfigProvider);
  }
}
