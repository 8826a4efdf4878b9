/*
 * Fills the dependency fields of a SelectPaymentCardFragment from fifteen javax.inject providers.
 * The constructor, or create, stores the providers. Each injectMembers call passes the view-model
 * factory provider to BaseTabFragment_MembersInjector. It then writes one get() result into each
 * of fourteen fragment fields: shared state objects, two config types, and five use cases. The
 * mapping from provider to field is fixed by the assignments in injectMembers. Field names on
 * either side do not match the types they carry.
 */
package com.garrevio.whitelabel.fragments.checkout;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, so one instance can inject any number of fragments, one call each.
 */
public final class SelectPaymentCardFragment_MembersInjector implements MembersInjector<SelectPaymentCardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Carries the AnalyticsLogger, which ends up in the fragment's analytics field, not in its
   * appSettings field.
   */
  private final Provider<AnalyticsLogger> appSettings;

  private final Provider<ProgressHandler> userRepository;

  /**
   * Carries OrdersState into the fragment's order field.
   */
  private final Provider<OrdersState> paymentRepository;

  private final Provider<AppConfig2> activityProvider;

  private final Provider<UserSession> orderRepository;

  private final Provider<BusinessProfile> customerRepository;

  /**
   * Carries StoreDeliveryState into the fragment's checkoutContext field.
   */
  private final Provider<StoreDeliveryState> addressRepository;

  /**
   * Carries BasketState into the fragment's basket field, separate from the basketGet use case
   * below.
   */
  private final Provider<BasketState> cardRepository;

  private final Provider<AppConfig> paymentHelper;

  /**
   * The next five providers map one-to-one onto the fragment's use-case fields, with no renaming
   * beyond the UseCase suffix.
   */
  private final Provider<UCBasketGet> basketGet;

  private final Provider<UCGetStripeCustomer> stripeCustomerGet;

  private final Provider<UCGetRealexCards> realexCardsGet;

  private final Provider<UCOrderVerifyPayment> verifyPayment;

  private final Provider<UCGetSquareCards> squareCardsGet;

  /**
   * Each of the fifteen Provider types is distinct; even Provider<AppConfig> and
   * Provider<AppConfig2> do not convert to one another. A swapped argument therefore fails to
   * compile.
   */
  public SelectPaymentCardFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<AnalyticsLogger> appSettings, Provider<ProgressHandler> userRepository,
      Provider<OrdersState> paymentRepository, Provider<AppConfig2> activityProvider,
      Provider<UserSession> orderRepository, Provider<BusinessProfile> customerRepository,
      Provider<StoreDeliveryState> addressRepository, Provider<BasketState> cardRepository,
      Provider<AppConfig> paymentHelper, Provider<UCBasketGet> basketGet,
      Provider<UCGetStripeCustomer> stripeCustomerGet, Provider<UCGetRealexCards> realexCardsGet,
      Provider<UCOrderVerifyPayment> verifyPayment, Provider<UCGetSquareCards> squareCardsGet) {
    // These asserts guard against null providers only when assertions are enabled. Otherwise the
    // null fails later, at its get() call.
    assert viewModelFactory != null;
    this.viewModelFactory = viewModelFactory;
    assert appSettings != null;
    this.appSettings = appSettings;
    assert userRepository != null;
    this.userRepository = userRepository;
    assert paymentRepository != null;
    this.paymentRepository = paymentRepository;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert orderRepository != null;
    this.orderRepository = orderRepository;
    assert customerRepository != null;
    this.customerRepository = customerRepository;
    assert addressRepository != null;
    this.addressRepository = addressRepository;
    assert cardRepository != null;
    this.cardRepository = cardRepository;
    assert paymentHelper != null;
    this.paymentHelper = paymentHelper;
    assert basketGet != null;
    this.basketGet = basketGet;
    assert stripeCustomerGet != null;
    this.stripeCustomerGet = stripeCustomerGet;
    assert realexCardsGet != null;
    this.realexCardsGet = realexCardsGet;
    assert verifyPayment != null;
    this.verifyPayment = verifyPayment;
    assert squareCardsGet != null;
    this.squareCardsGet = squareCardsGet;
  }

  public static MembersInjector<SelectPaymentCardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<AnalyticsLogger> appSettings,
      Provider<ProgressHandler> userRepository, Provider<OrdersState> paymentRepository,
      Provider<AppConfig2> activityProvider, Provider<UserSession> orderRepository,
      Provider<BusinessProfile> customerRepository,
      Provider<StoreDeliveryState> addressRepository, Provider<BasketState> cardRepository,
      Provider<AppConfig> paymentHelper, Provider<UCBasketGet> basketGet,
      Provider<UCGetStripeCustomer> stripeCustomerGet, Provider<UCGetRealexCards> realexCardsGet,
      Provider<UCOrderVerifyPayment> verifyPayment, Provider<UCGetSquareCards> squareCardsGet) {
    // Positional forwarding: this list must stay in the constructor's parameter order.
    return new SelectPaymentCardFragment_MembersInjector(viewModelFactory, appSettings, userRepository, paymentRepository, activityProvider, orderRepository, customerRepository, addressRepository, cardRepository, paymentHelper, basketGet, stripeCustomerGet, realexCardsGet, verifyPayment, squareCardsGet);
  }

  @Override
  public void injectMembers(SelectPaymentCardFragment instance) {
    // Fails fast on a null fragment, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory);
    // Match providers to fields by these assignments, not by name. orderRepository gives the
    // UserSession stored in storeOptions, and customerRepository gives the BusinessProfile stored
    // in orderDetails. AppConfig2 arrives through activityProvider into appSettings, while
    // AppConfig arrives through paymentHelper into config. Both are easy to confuse when editing.
    instance.analytics = appSettings.get();
    instance.progress = userRepository.get();
    instance.order = paymentRepository.get();
    instance.appSettings = activityProvider.get();
    instance.storeOptions = orderRepository.get();
    instance.orderDetails = customerRepository.get();
    instance.checkoutContext = addressRepository.get();
    instance.basket = cardRepository.get();
    instance.config = paymentHelper.get();
    instance.basketUseCase = basketGet.get();
    instance.stripeCustomerUseCase = stripeCustomerGet.get();
    instance.realexCardsUseCase = realexCardsGet.get();
    instance.verifyPaymentUseCase = verifyPayment.get();
    // Each provider is called exactly once per injectMembers call. Calling injectMembers twice on
    // the same fragment calls every get() again and overwrites the fields.
    instance.squareCardsUseCase = squareCardsGet.get();
  }
}
