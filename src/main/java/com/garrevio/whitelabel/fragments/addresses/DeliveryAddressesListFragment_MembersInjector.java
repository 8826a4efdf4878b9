/*
 * Fills DeliveryAddressesListFragment's injected fields through the dagger MembersInjector
 * interface. Seventeen providers are taken once, through the constructor or create. injectMembers
 * first lets BaseTabFragment_MembersInjector set the base class member from the view-model factory
 * provider. It then asks each remaining provider for a value and writes that value into a field of
 * the fragment. Several field names differ from the types they receive, so the assignments in
 * injectMembers are where to see which value each field holds.
 */
package com.garrevio.whitelabel.fragments.addresses;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryAddressesListFragment_MembersInjector implements MembersInjector<DeliveryAddressesListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Its value goes into the fragment's session field.
   */
  private final Provider<BusinessProfile> businessProfileProvider;

  /**
   * Its value goes into locationRepository.
   */
  private final Provider<StoreDeliveryState> storeDeliveryStateProvider;

  /**
   * Its value goes into storeSelection.
   */
  private final Provider<BasketState> basketStateProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  /**
   * Its value goes into progressDialog.
   */
  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Its value goes into preferences.
   */
  private final Provider<OrdersState> ordersStateProvider;

  private final Provider<AppConfig2> appConfigProvider;

  /**
   * Its value goes into locationProvider.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<UCMyOrdersGet> myOrdersGetProvider;

  private final Provider<UCUserLogout> userLogoutProvider;

  private final Provider<UCGetMemberDeliveryAddresses> deliveryAddressesGetProvider;

  private final Provider<UCUserChangeSelectedStore> changeStoreProvider;

  private final Provider<AddressStore> addressStoreProvider;

  /**
   * Its value goes into storeCatalog.
   */
  private final Provider<BillingAddress> billingAddressProvider;

  private final Provider<UCAddressLookUp> addressLookUpProvider;

  private final Provider<UCDeleteUserAddress> deleteAddressProvider;

  public DeliveryAddressesListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<BasketState> basketStateProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<OrdersState> ordersStateProvider,
      Provider<AppConfig2> appConfigProvider,
      Provider<UserSession> userSessionProvider,
      Provider<UCMyOrdersGet> myOrdersGetProvider,
      Provider<UCUserLogout> userLogoutProvider,
      Provider<UCGetMemberDeliveryAddresses> deliveryAddressesGetProvider,
      Provider<UCUserChangeSelectedStore> changeStoreProvider,
      Provider<AddressStore> addressStoreProvider,
      Provider<BillingAddress> billingAddressProvider,
      Provider<UCAddressLookUp> addressLookUpProvider,
      Provider<UCDeleteUserAddress> deleteAddressProvider) {
    // These asserts only run when Java assertions are enabled. In a normal run a null provider is
    // stored without complaint and fails only when injectMembers calls get on it.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert storeDeliveryStateProvider != null;
    this.storeDeliveryStateProvider = storeDeliveryStateProvider;
    assert basketStateProvider != null;
    this.basketStateProvider = basketStateProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
    assert ordersStateProvider != null;
    this.ordersStateProvider = ordersStateProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert myOrdersGetProvider != null;
    this.myOrdersGetProvider = myOrdersGetProvider;
    assert userLogoutProvider != null;
    this.userLogoutProvider = userLogoutProvider;
    assert deliveryAddressesGetProvider != null;
    this.deliveryAddressesGetProvider = deliveryAddressesGetProvider;
    assert changeStoreProvider != null;
    this.changeStoreProvider = changeStoreProvider;
    assert addressStoreProvider != null;
    this.addressStoreProvider = addressStoreProvider;
    assert billingAddressProvider != null;
    this.billingAddressProvider = billingAddressProvider;
    assert addressLookUpProvider != null;
    this.addressLookUpProvider = addressLookUpProvider;
    assert deleteAddressProvider != null;
    this.deleteAddressProvider = deleteAddressProvider;
  }

  /**
   * Static factory that passes all seventeen providers to the constructor in the same order. When
   * adding a dependency, the parameter lists here and in the constructor must be kept in step.
   */
  public static MembersInjector<DeliveryAddressesListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<BasketState> basketStateProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<OrdersState> ordersStateProvider,
      Provider<AppConfig2> appConfigProvider,
      Provider<UserSession> userSessionProvider,
      Provider<UCMyOrdersGet> myOrdersGetProvider,
      Provider<UCUserLogout> userLogoutProvider,
      Provider<UCGetMemberDeliveryAddresses> deliveryAddressesGetProvider,
      Provider<UCUserChangeSelectedStore> changeStoreProvider,
      Provider<AddressStore> addressStoreProvider,
      Provider<BillingAddress> billingAddressProvider,
      Provider<UCAddressLookUp> addressLookUpProvider,
      Provider<UCDeleteUserAddress> deleteAddressProvider) {
    return new DeliveryAddressesListFragment_MembersInjector(
        viewModelFactoryProvider,
        businessProfileProvider,
        storeDeliveryStateProvider,
        basketStateProvider,
        analyticsProvider,
        progressHandlerProvider,
        ordersStateProvider,
        appConfigProvider,
        userSessionProvider,
        myOrdersGetProvider,
        userLogoutProvider,
        deliveryAddressesGetProvider,
        changeStoreProvider,
        addressStoreProvider,
        billingAddressProvider,
        addressLookUpProvider,
        deleteAddressProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressesListFragment instance) {
    // A null fragment is rejected before any provider is asked, so no field is left half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class member is set first, through a static helper, so this class needs no separate
    // base injector instance.
    BaseTabFragment_MembersInjector.injectMembers(instance, viewModelFactoryProvider);
    // get is called on each injection, so each fragment receives whatever the provider returns at
    // that moment. For an unscoped provider that is a new object; for a scoped one it is a shared
    // instance.
    instance.session = businessProfileProvider.get();
    instance.locationRepository = storeDeliveryStateProvider.get();
    instance.storeSelection = basketStateProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.progressDialog = progressHandlerProvider.get();
    instance.preferences = ordersStateProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.locationProvider = userSessionProvider.get();
    instance.myOrdersGet = myOrdersGetProvider.get();
    instance.userLogout = userLogoutProvider.get();
    instance.deliveryAddressesGet = deliveryAddressesGetProvider.get();
    instance.changeStore = changeStoreProvider.get();
    instance.addressStore = addressStoreProvider.get();
    instance.storeCatalog = billingAddressProvider.get();
    // This is the same UCAddressLookUp type that AddressFinderDialog_MembersInjector injects;
    // whether both receive one instance depends on that provider's scope.
    instance.addressLookUp = addressLookUpProvider.get();
    instance.deleteAddress = deleteAddressProvider.get();
  }
}
