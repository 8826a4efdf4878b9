/*
 * Fills an OrderTimeFragment's dependency fields from fourteen providers that are held since
 * construction. The create method builds the injector with the same argument order as the
 * constructor. injectMembers then hands the view model factory provider to the base fragment's
 * injector and assigns each of the other thirteen fields from its provider's get(). Each injection
 * calls every get() once, so whether fragments share an instance depends on that binding's scope.
 * The injector keeps no state besides the final provider references, so one injector can fill many
 * fragments.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for OrderTimeFragment. Base fragment fields are injected first, then
 * this class's fields.
 */
public final class OrderTimeFragment_MembersInjector implements MembersInjector<OrderTimeFragment> {
  /**
   * Only this provider is never called here: it is passed whole to the base fragment's injector,
   * which decides when to call get().
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<BasketState> basketProvider;
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<AppStyle> appStyleProvider;
  private final Provider<StoreDeliveryState> storeHolderProvider;
  private final Provider<ProgressHandler> progressHandlerProvider;
  private final Provider<OrdersState> orderHolderProvider;
  private final Provider<AnalyticsLogger> analyticsProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<AppConfig2> appThemeProvider;
  private final Provider<UCCreateSourceOrder> createSourceOrderProvider;
  private final Provider<UCOrderVerifyPayment> verifyOrderPaymentProvider;
  private final Provider<UCBasketGet> getBasketProvider;
  private final Provider<UserSession> appStateProvider;

  /**
   * The constructor only stores the references. No provider is called until injectMembers, so
   * building the injector creates none of the dependencies.
   */
  public OrderTimeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BasketState> basketProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<StoreDeliveryState> storeHolderProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<OrdersState> orderHolderProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppConfig2> appThemeProvider,
      Provider<UCCreateSourceOrder> createSourceOrderProvider,
      Provider<UCOrderVerifyPayment> verifyOrderPaymentProvider,
      Provider<UCBasketGet> getBasketProvider,
      Provider<UserSession> appStateProvider) {  
    // assert checks run only when assertions are enabled. Otherwise a null provider fails later,
    // at get().
    assert viewModelFactoryProvider != null;
    // The fields are final, so an injector keeps the same providers for its whole life.
    this.viewModelFactoryProvider = viewModelFactoryProvider;  
    assert basketProvider != null;
    this.basketProvider = basketProvider;  
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;  
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;  
    assert storeHolderProvider != null;
    this.storeHolderProvider = storeHolderProvider;  
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;  
    assert orderHolderProvider != null;
    this.orderHolderProvider = orderHolderProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;  
    assert appThemeProvider != null;
    this.appThemeProvider = appThemeProvider;  
    assert createSourceOrderProvider != null;
    this.createSourceOrderProvider = createSourceOrderProvider;  
    assert verifyOrderPaymentProvider != null;
    this.verifyOrderPaymentProvider = verifyOrderPaymentProvider;  
    assert getBasketProvider != null;
    this.getBasketProvider = getBasketProvider;  
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  /**
   * The arguments are passed to the constructor in the same order, so both lists must stay
   * aligned.
   */
  public static MembersInjector<OrderTimeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BasketState> basketProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<StoreDeliveryState> storeHolderProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<OrdersState> orderHolderProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppConfig2> appThemeProvider,
      Provider<UCCreateSourceOrder> createSourceOrderProvider,
      Provider<UCOrderVerifyPayment> verifyOrderPaymentProvider,
      Provider<UCBasketGet> getBasketProvider,
      Provider<UserSession> appStateProvider) {  
    // create does nothing beyond calling the constructor, so the same null handling applies to its
    // arguments.
    return new OrderTimeFragment_MembersInjector(
        viewModelFactoryProvider, basketProvider, businessProfileProvider, appStyleProvider, storeHolderProvider, progressHandlerProvider, orderHolderProvider, analyticsProvider, appConfigProvider, appThemeProvider, createSourceOrderProvider, verifyOrderPaymentProvider, getBasketProvider, appStateProvider);
  }

  /**
   * Fields are assigned one after another. If a provider's get() throws, the fields assigned
   * before it keep their new values and the later ones keep their old values.
   */
  @Override
  public void injectMembers(OrderTimeFragment instance) {  
    // Rejects null up front so the failure names the injection instead of a field.
    if (instance == null) {
      // This is thrown before any provider is called, so nothing is created for a null fragment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view model factory field belongs to the base fragment and is injected through its own
    // injector.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    // Each get() result goes straight into a package-visible field of the fragment, so these
    // assignments compile only while the fragment's fields stay visible in this package.
    instance.basket = basketProvider.get();
    // Several field names differ from their provider names: checkoutOrder takes the
    // BusinessProfile, storeHolder the StoreDeliveryState, progressDialog the ProgressHandler, and
    // orderHolder the OrdersState.
    instance.checkoutOrder = businessProfileProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.storeHolder = storeHolderProvider.get();
    instance.progressDialog = progressHandlerProvider.get();
    instance.orderHolder = orderHolderProvider.get();
    instance.analytics = analyticsProvider.get();
    // appConfig takes AppConfig and appTheme takes AppConfig2.
    instance.appConfig = appConfigProvider.get();
    instance.appTheme = appThemeProvider.get();
    // The three use case fields come from their own providers. With an unscoped binding, each
    // injected fragment gets its own use case objects.
    instance.createSourceOrder = createSourceOrderProvider.get();
    instance.verifyOrderPayment = verifyOrderPaymentProvider.get();
    instance.getBasket = getBasketProvider.get();
    // appState takes the UserSession.
    instance.appState = appStateProvider.get();
  }
}
