/*
 * Builds a CardPaymentCheckoutFragment_MembersInjector that holds twelve Provider references, set
 * once by the constructor or by create(), and writes their results into a
 * CardPaymentCheckoutFragment. injectMembers first gives the view model factory provider itself to
 * BaseTabFragment_MembersInjector for the base-class field. It then calls get() on each of the
 * other eleven providers and assigns the result to one fragment field. The injector keeps no state
 * besides its final provider references, so one instance can inject any number of fragments. The
 * only order it needs is construction before injection.
 */
package com.garrevio.whitelabel.fragments.stripe;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fields of CardPaymentCheckoutFragment. Providers are matched to fields by type, not by
 * name; for example BasketState goes into basketSettings, BusinessProfile into orderSettings and
 * BillingAddress into loyaltyState. Keep that pairing when adding or reordering providers.
 */
public final class CardPaymentCheckoutFragment_MembersInjector
    implements MembersInjector<CardPaymentCheckoutFragment> {
  /**
   * This provider is handed whole to BaseTabFragment_MembersInjector, so this class itself never
   * calls get() on it.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Its ProgressHandler result goes into the fragment field named paymentGatewayHelper, not a
   * field named after progress.
   */
  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<BasketState> basketStateProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<StoreDeliveryState> storeDeliveryStateProvider;

  /**
   * The OrdersState result is stored in configSettings, another field whose name does not follow
   * its type.
   */
  private final Provider<OrdersState> ordersStateProvider;

  private final Provider<AppConfig2> appConfig2Provider;

  private final Provider<BillingAddress> billingAddressProvider;

  private final Provider<UCUpdateStripeSource> updateStripeSourceUseCaseProvider;

  private final Provider<UCOrderVerifyPayment> orderVerifyPaymentUseCaseProvider;

  private final Provider<UCBasketGet> basketGetUseCaseProvider;

  /**
   * The UserSession result is stored in userFeatures, the last field that injectMembers fills.
   */
  private final Provider<UserSession> userSessionProvider;

  /**
   * The parameter order matches create(). All twelve Provider type arguments differ, so passing
   * two of them in swapped positions fails to compile instead of injecting the wrong object.
   */
  public CardPaymentCheckoutFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<BasketState> basketStateProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider, Provider<OrdersState> ordersStateProvider,
      Provider<AppConfig2> appConfig2Provider, Provider<BillingAddress> billingAddressProvider,
      Provider<UCUpdateStripeSource> updateStripeSourceUseCaseProvider,
      Provider<UCOrderVerifyPayment> orderVerifyPaymentUseCaseProvider,
      Provider<UCBasketGet> basketGetUseCaseProvider, Provider<UserSession> userSessionProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails later, inside
    // injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
    assert basketStateProvider != null;
    this.basketStateProvider = basketStateProvider;
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert storeDeliveryStateProvider != null;
    this.storeDeliveryStateProvider = storeDeliveryStateProvider;
    assert ordersStateProvider != null;
    this.ordersStateProvider = ordersStateProvider;
    assert appConfig2Provider != null;
    this.appConfig2Provider = appConfig2Provider;
    assert billingAddressProvider != null;
    this.billingAddressProvider = billingAddressProvider;
    assert updateStripeSourceUseCaseProvider != null;
    this.updateStripeSourceUseCaseProvider = updateStripeSourceUseCaseProvider;
    assert orderVerifyPaymentUseCaseProvider != null;
    this.orderVerifyPaymentUseCaseProvider = orderVerifyPaymentUseCaseProvider;
    assert basketGetUseCaseProvider != null;
    this.basketGetUseCaseProvider = basketGetUseCaseProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor.
   */
  public static MembersInjector<CardPaymentCheckoutFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ProgressHandler> progressHandlerProvider,
      Provider<BasketState> basketStateProvider, Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider, Provider<OrdersState> ordersStateProvider,
      Provider<AppConfig2> appConfig2Provider, Provider<BillingAddress> billingAddressProvider,
      Provider<UCUpdateStripeSource> updateStripeSourceUseCaseProvider,
      Provider<UCOrderVerifyPayment> orderVerifyPaymentUseCaseProvider,
      Provider<UCBasketGet> basketGetUseCaseProvider, Provider<UserSession> userSessionProvider) {
    // Adds no checks of its own, so the constructor's asserts are the only null guard on this
    // path, and they run only when assertions are enabled.
    return new CardPaymentCheckoutFragment_MembersInjector(viewModelFactoryProvider, progressHandlerProvider, basketStateProvider, businessProfileProvider, storeDeliveryStateProvider, ordersStateProvider, appConfig2Provider, billingAddressProvider, updateStripeSourceUseCaseProvider, orderVerifyPaymentUseCaseProvider, basketGetUseCaseProvider, userSessionProvider);
  }

  /**
   * Nothing stops a second call on the same fragment; each call overwrites every field with fresh
   * get() results, including the base-class field.
   */
  @Override
  public void injectMembers(CardPaymentCheckoutFragment instance) {
    // A null target fails immediately with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field declared in BaseTabFragment is set through its own injector, which receives the
    // provider itself rather than a value taken from it.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    // Each field gets a new get() per injection, so sharing across fragments depends on the
    // provider bindings.
    instance.paymentGatewayHelper = progressHandlerProvider.get();
    // If any get() throws, the exception propagates and the fields after it keep their earlier
    // values, so one call does not set all or nothing.
    instance.basketSettings = basketStateProvider.get();
    instance.orderSettings = businessProfileProvider.get();
    // StoreDeliveryState is stored in checkoutState; keep this pairing by type if the field is
    // renamed.
    instance.checkoutState = storeDeliveryStateProvider.get();
    instance.configSettings = ordersStateProvider.get();
    instance.appContext = appConfig2Provider.get();
    instance.loyaltyState = billingAddressProvider.get();
    instance.stripeSourceUpdater = updateStripeSourceUseCaseProvider.get();
    instance.verifyPaymentUseCase = orderVerifyPaymentUseCaseProvider.get();
    instance.basketGetUseCase = basketGetUseCaseProvider.get();
    // UserSession comes last here and last in the constructor, so adding a provider at the end
    // keeps all three lists aligned.
    instance.userFeatures = userSessionProvider.get();
  }
}
