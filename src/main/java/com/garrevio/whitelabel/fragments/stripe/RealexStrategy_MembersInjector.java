/*
 * Fills the nine @Inject fields of a RealexStrategy from Dagger providers. The providers are given
 * once, through the constructor or the static create factory, and are kept. Each injectMembers
 * call asks every provider for a value, in field order, and writes it straight into the matching
 * package-private field, which works because this class shares the strategy's package. Whether two
 * injections share objects depends on each provider.
 */
package com.garrevio.whitelabel.fragments.stripe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealexStrategy_MembersInjector implements MembersInjector<RealexStrategy> {
  /**
   * One provider per injected field, each named after the field it feeds.
   */
  private final Provider<com.garrevio.whitelabel.models.store.BusinessProfile> surchargesProvider;

  private final Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> settingsProvider;

  private final Provider<com.garrevio.whitelabel.models.basket.BasketState> surchargeCalculatorProvider;

  private final Provider<com.garrevio.whitelabel.progress.ProgressHandler> progressViewProvider;

  private final Provider<com.garrevio.whitelabel.models.basket.BillingAddress> billingInfoProvider;

  private final Provider<com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource> updateSourceUseCaseProvider;

  private final Provider<com.garrevio.whitelabel.models.orders.OrdersState> orderInfoProvider;

  private final Provider<com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment> verifyPaymentUseCaseProvider;

  private final Provider<com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard> addCardUseCaseProvider;

  /**
   * Parameters follow the same order as the fields and as create, so arguments must be passed in
   * that order.
   */
  public RealexStrategy_MembersInjector(
      Provider<com.garrevio.whitelabel.models.store.BusinessProfile> surchargesProvider,
      Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> settingsProvider,
      Provider<com.garrevio.whitelabel.models.basket.BasketState> surchargeCalculatorProvider,
      Provider<com.garrevio.whitelabel.progress.ProgressHandler> progressViewProvider,
      Provider<com.garrevio.whitelabel.models.basket.BillingAddress> billingInfoProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource>
          updateSourceUseCaseProvider,
      Provider<com.garrevio.whitelabel.models.orders.OrdersState> orderInfoProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment>
          verifyPaymentUseCaseProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard>
          addCardUseCaseProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at get() in injectMembers.
    assert surchargesProvider != null;
    this.surchargesProvider = surchargesProvider;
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
    assert addCardUseCaseProvider != null;
    this.addCardUseCaseProvider = addCardUseCaseProvider;
  }

  @Override
  public void injectMembers(RealexStrategy instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call fetches a fresh value from each provider, so injecting the same instance twice
    // overwrites all nine fields.
    instance.surcharges = surchargesProvider.get();
    instance.settings = settingsProvider.get();
    instance.surchargeCalculator = surchargeCalculatorProvider.get();
    instance.progressView = progressViewProvider.get();
    instance.billingInfo = billingInfoProvider.get();
    instance.updateSourceUseCase = updateSourceUseCaseProvider.get();
    // Supplies the state whose lastOrderId the strategy reads for every verify request.
    instance.orderInfo = orderInfoProvider.get();
    instance.verifyPaymentUseCase = verifyPaymentUseCaseProvider.get();
    instance.addCardUseCase = addCardUseCaseProvider.get();
  }

  /**
   * Static factory that only forwards to the constructor; its parameter order must match the
   * constructor's.
   */
  public static MembersInjector<RealexStrategy> create(
      Provider<com.garrevio.whitelabel.models.store.BusinessProfile> surchargesProvider,
      Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> settingsProvider,
      Provider<com.garrevio.whitelabel.models.basket.BasketState> surchargeCalculatorProvider,
      Provider<com.garrevio.whitelabel.progress.ProgressHandler> progressViewProvider,
      Provider<com.garrevio.whitelabel.models.basket.BillingAddress> billingInfoProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource>
          updateSourceUseCaseProvider,
      Provider<com.garrevio.whitelabel.models.orders.OrdersState> orderInfoProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment>
          verifyPaymentUseCaseProvider,
      Provider<com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard>
          addCardUseCaseProvider) {
    return new RealexStrategy_MembersInjector(
        surchargesProvider,
        settingsProvider,
        surchargeCalculatorProvider,
        progressViewProvider,
        billingInfoProvider,
        updateSourceUseCaseProvider,
        orderInfoProvider,
        verifyPaymentUseCaseProvider,
        addCardUseCaseProvider);
  }
}
