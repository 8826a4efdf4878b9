/*
 * Sets every injected field of StoredPaymentCardsFragment from its own Provider. The constructor
 * and create take the providers in one order and store them. injectMembers first hands the view
 * model factory provider to the base-class injector. It then calls get() on each remaining
 * provider and assigns the result straight to the fragment's field. The fragment's fields must
 * stay visible within this package for those assignments to compile. Field names here do not
 * follow the provided types, so the type of each Provider, not its name, says what a field
 * receives.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import androidx.lifecycle.ViewModelProvider;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds no state apart from the providers, so one instance can inject any number of fragments.
 */
public final class StoredPaymentCardsFragment_MembersInjector implements MembersInjector<StoredPaymentCardsFragment> {
  /**
   * The base-class step receives this provider itself, not a resolved value.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the BasketState stored in basketState.
   */
  private final Provider<BasketState> basketStateProvider;

  /**
   * Supplies an OrdersState, which injectMembers stores in the fragment's appConfig field.
   */
  private final Provider<OrdersState> appConfigProvider;

  /**
   * Supplies a UserSession, stored in the fragment's apiSettings field.
   */
  private final Provider<UserSession> apiSettingsProvider;

  /**
   * Supplies an AppConfig2, stored in appPreferences.
   */
  private final Provider<AppConfig2> appPreferencesProvider;

  /**
   * Supplies the ProgressHandler stored in progressIndicator.
   */
  private final Provider<ProgressHandler> progressIndicatorProvider;

  /**
   * Supplies a StoreDeliveryState, stored in paymentGatewayConfig.
   */
  private final Provider<StoreDeliveryState> paymentGatewayConfigProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<UCGetStripeCustomer> getStripeCustomerUseCaseProvider;

  private final Provider<UCGetRealexCards> getRealexCardsUseCaseProvider;

  private final Provider<UCGetSquareCards> getSquareCardsUseCaseProvider;

  private final Provider<UCAddressLookUp> addressLookUpUseCaseProvider;

  private final Provider<UCDeleteUserAddress> deleteUserAddressUseCaseProvider;

  private final Provider<UCUpdateStripeSource> updateStripeSourceUseCaseProvider;

  private final Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodUseCaseProvider;

  private final Provider<UCRealexDeleteCard> realexDeleteCardUseCaseProvider;

  private final Provider<UCSquareAddCard> squareAddCardUseCaseProvider;

  private final Provider<UCSquareDeleteCard> squareDeleteCardUseCaseProvider;

  private final Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardUseCaseProvider;

  private final Provider<UCMyOrdersGet> myOrdersUseCaseProvider;

  private final Provider<UCUserLogout> userLogoutUseCaseProvider;

  /**
   * Supplies a BusinessProfile, stored in the fragment's storedCardsRepository field.
   */
  private final Provider<BusinessProfile> storedCardsRepositoryProvider;

  /**
   * Parameters arrive in a different order from both the field declarations and the assignments in
   * injectMembers, and callers must follow this parameter order. Every parameter has a distinct
   * Provider type, so passing two of them in swapped positions fails to compile instead of
   * injecting the wrong value.
   */
  public StoredPaymentCardsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> progressIndicatorProvider,
      Provider<OrdersState> appConfigProvider,
      Provider<AppConfig2> appPreferencesProvider,
      Provider<UserSession> apiSettingsProvider,
      Provider<BusinessProfile> storedCardsRepositoryProvider,
      Provider<StoreDeliveryState> paymentGatewayConfigProvider,
      Provider<BasketState> basketStateProvider,
      Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
      Provider<UCUserLogout> userLogoutUseCaseProvider,
      Provider<UCGetStripeCustomer> getStripeCustomerUseCaseProvider,
      Provider<UCGetRealexCards> getRealexCardsUseCaseProvider,
      Provider<UCGetSquareCards> getSquareCardsUseCaseProvider,
      Provider<UCAddressLookUp> addressLookUpUseCaseProvider,
      Provider<UCDeleteUserAddress> deleteUserAddressUseCaseProvider,
      Provider<UCUpdateStripeSource> updateStripeSourceUseCaseProvider,
      Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodUseCaseProvider,
      Provider<UCRealexDeleteCard> realexDeleteCardUseCaseProvider,
      Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardUseCaseProvider,
      Provider<UCSquareAddCard> squareAddCardUseCaseProvider,
      Provider<UCSquareDeleteCard> squareDeleteCardUseCaseProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored here
    // and fails with a NullPointerException only when injectMembers calls get() on it.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert basketStateProvider != null;
    this.basketStateProvider = basketStateProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert apiSettingsProvider != null;
    this.apiSettingsProvider = apiSettingsProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert progressIndicatorProvider != null;
    this.progressIndicatorProvider = progressIndicatorProvider;
    assert paymentGatewayConfigProvider != null;
    this.paymentGatewayConfigProvider = paymentGatewayConfigProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert getStripeCustomerUseCaseProvider != null;
    this.getStripeCustomerUseCaseProvider = getStripeCustomerUseCaseProvider;
    assert getRealexCardsUseCaseProvider != null;
    this.getRealexCardsUseCaseProvider = getRealexCardsUseCaseProvider;
    assert getSquareCardsUseCaseProvider != null;
    this.getSquareCardsUseCaseProvider = getSquareCardsUseCaseProvider;
    assert addressLookUpUseCaseProvider != null;
    this.addressLookUpUseCaseProvider = addressLookUpUseCaseProvider;
    assert deleteUserAddressUseCaseProvider != null;
    this.deleteUserAddressUseCaseProvider = deleteUserAddressUseCaseProvider;
    assert updateStripeSourceUseCaseProvider != null;
    this.updateStripeSourceUseCaseProvider = updateStripeSourceUseCaseProvider;
    assert updateStripePaymentMethodUseCaseProvider != null;
    this.updateStripePaymentMethodUseCaseProvider = updateStripePaymentMethodUseCaseProvider;
    assert realexDeleteCardUseCaseProvider != null;
    this.realexDeleteCardUseCaseProvider = realexDeleteCardUseCaseProvider;
    assert squareAddCardUseCaseProvider != null;
    this.squareAddCardUseCaseProvider = squareAddCardUseCaseProvider;
    assert squareDeleteCardUseCaseProvider != null;
    this.squareDeleteCardUseCaseProvider = squareDeleteCardUseCaseProvider;
    assert updateSubscriptionPaymentCardUseCaseProvider != null;
    this.updateSubscriptionPaymentCardUseCaseProvider = updateSubscriptionPaymentCardUseCaseProvider;
    assert myOrdersUseCaseProvider != null;
    this.myOrdersUseCaseProvider = myOrdersUseCaseProvider;
    assert userLogoutUseCaseProvider != null;
    this.userLogoutUseCaseProvider = userLogoutUseCaseProvider;
    assert storedCardsRepositoryProvider != null;
    this.storedCardsRepositoryProvider = storedCardsRepositoryProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<StoredPaymentCardsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> progressIndicatorProvider,
      Provider<OrdersState> appConfigProvider,
      Provider<AppConfig2> appPreferencesProvider,
      Provider<UserSession> apiSettingsProvider,
      Provider<BusinessProfile> storedCardsRepositoryProvider,
      Provider<StoreDeliveryState> paymentGatewayConfigProvider,
      Provider<BasketState> basketStateProvider,
      Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
      Provider<UCUserLogout> userLogoutUseCaseProvider,
      Provider<UCGetStripeCustomer> getStripeCustomerUseCaseProvider,
      Provider<UCGetRealexCards> getRealexCardsUseCaseProvider,
      Provider<UCGetSquareCards> getSquareCardsUseCaseProvider,
      Provider<UCAddressLookUp> addressLookUpUseCaseProvider,
      Provider<UCDeleteUserAddress> deleteUserAddressUseCaseProvider,
      Provider<UCUpdateStripeSource> updateStripeSourceUseCaseProvider,
      Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodUseCaseProvider,
      Provider<UCRealexDeleteCard> realexDeleteCardUseCaseProvider,
      Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardUseCaseProvider,
      Provider<UCSquareAddCard> squareAddCardUseCaseProvider,
      Provider<UCSquareDeleteCard> squareDeleteCardUseCaseProvider) {
    // Arguments are forwarded in the order the parameters are declared, so create and the
    // constructor must change together if a dependency is added or reordered.
    return new StoredPaymentCardsFragment_MembersInjector(
        viewModelFactoryProvider,
        analyticsProvider,
        progressIndicatorProvider,
        appConfigProvider,
        appPreferencesProvider,
        apiSettingsProvider,
        storedCardsRepositoryProvider,
        paymentGatewayConfigProvider,
        basketStateProvider,
        myOrdersUseCaseProvider,
        userLogoutUseCaseProvider,
        getStripeCustomerUseCaseProvider,
        getRealexCardsUseCaseProvider,
        getSquareCardsUseCaseProvider,
        addressLookUpUseCaseProvider,
        deleteUserAddressUseCaseProvider,
        updateStripeSourceUseCaseProvider,
        updateStripePaymentMethodUseCaseProvider,
        realexDeleteCardUseCaseProvider,
        updateSubscriptionPaymentCardUseCaseProvider,
        squareAddCardUseCaseProvider,
        squareDeleteCardUseCaseProvider);
  }

  @Override
  public void injectMembers(StoredPaymentCardsFragment instance) {
    // A null fragment throws before any field is written or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class step runs before the fragment's own fields are set; if it throws, none of
    // them are assigned.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    // Each get() runs once per injection, so the fragment receives whatever instance its provider
    // returns at that moment.
    instance.basketState = basketStateProvider.get();
    // appConfig receives the OrdersState, not an AppConfig2; the AppConfig2 goes to appPreferences
    // two lines further down.
    instance.appConfig = appConfigProvider.get();
    // apiSettings receives the UserSession.
    instance.apiSettings = apiSettingsProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.progressIndicator = progressIndicatorProvider.get();
    // paymentGatewayConfig receives the StoreDeliveryState.
    instance.paymentGatewayConfig = paymentGatewayConfigProvider.get();
    // Its provider is the second constructor parameter but the eighth field declared.
    instance.analytics = analyticsProvider.get();
    // Each use case below comes from its own provider, and a get() that throws leaves every field
    // after it unassigned.
    instance.getStripeCustomerUseCase = getStripeCustomerUseCaseProvider.get();
    instance.getRealexCardsUseCase = getRealexCardsUseCaseProvider.get();
    instance.getSquareCardsUseCase = getSquareCardsUseCaseProvider.get();
    instance.addressLookUpUseCase = addressLookUpUseCaseProvider.get();
    instance.deleteUserAddressUseCase = deleteUserAddressUseCaseProvider.get();
    instance.updateStripeSourceUseCase = updateStripeSourceUseCaseProvider.get();
    instance.updateStripePaymentMethodUseCase = updateStripePaymentMethodUseCaseProvider.get();
    instance.realexDeleteCardUseCase = realexDeleteCardUseCaseProvider.get();
    instance.squareAddCardUseCase = squareAddCardUseCaseProvider.get();
    instance.squareDeleteCardUseCase = squareDeleteCardUseCaseProvider.get();
    instance.updateSubscriptionPaymentCardUseCase = updateSubscriptionPaymentCardUseCaseProvider.get();
    instance.myOrdersUseCase = myOrdersUseCaseProvider.get();
    instance.userLogoutUseCase = userLogoutUseCaseProvider.get();
    // The last assignment: storedCardsRepository receives the BusinessProfile, so a failure in any
    // earlier get() leaves this field unassigned.
    instance.storedCardsRepository = storedCardsRepositoryProvider.get();
  }
}
