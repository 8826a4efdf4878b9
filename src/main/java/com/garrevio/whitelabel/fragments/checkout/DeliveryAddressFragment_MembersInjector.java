/*
 * Fills the dependency fields of a DeliveryAddressFragment from thirteen javax.inject providers.
 * The constructor, or the static create method, stores the providers and checks that none is null.
 * Each injectMembers call first passes the view-model factory provider to
 * BaseTabFragment_MembersInjector. It then calls get() once on each of the other twelve providers
 * and writes each result into a field of the fragment. The injector keeps no state except the
 * providers, so one instance can inject any number of fragments.
 */
package com.garrevio.whitelabel.fragments.checkout;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector, so the fragment is created elsewhere and only its fields are
 * filled here.
 */
public final class DeliveryAddressFragment_MembersInjector implements MembersInjector<DeliveryAddressFragment> {
  /**
   * Never read through get() in this class: the provider itself goes to the base-class injector,
   * which decides when to call it.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<BusinessProfile> basketRepository;

  private final Provider<ProgressHandler> userRepository;

  private final Provider<AnalyticsLogger> appSettings;

  private final Provider<UserSession> locationProvider;

  private final Provider<BillingAddress> addressRepository;

  private final Provider<StoreDeliveryState> customerRepository;

  private final Provider<BasketState> orderRepository;

  private final Provider<AddressGeocoder> analytics;

  private final Provider<UCUserSetLocation> setLocationUseCase;

  private final Provider<UCBasketSetAddress> setBasketAddressUseCase;

  private final Provider<UCGetMemberDeliveryAddresses> getDeliveryAddressesUseCase;

  private final Provider<AddressStore> addressMapper;

  /**
   * Every parameter has a different Provider type, so passing arguments in the wrong order fails
   * to compile instead of wiring the wrong object.
   */
  public DeliveryAddressFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<BusinessProfile> basketRepository, Provider<ProgressHandler> userRepository,
      Provider<AnalyticsLogger> appSettings, Provider<UserSession> locationProvider,
      Provider<BillingAddress> addressRepository, Provider<StoreDeliveryState> customerRepository,
      Provider<BasketState> orderRepository, Provider<AddressGeocoder> analytics,
      Provider<UCUserSetLocation> setLocationUseCase,
      Provider<UCBasketSetAddress> setBasketAddressUseCase,
      Provider<UCGetMemberDeliveryAddresses> getDeliveryAddressesUseCase,
      Provider<AddressStore> addressMapper) {
    // An assert only runs when assertions are enabled (-ea). Otherwise a null provider is stored
    // and shows up later as a NullPointerException at its get() call in injectMembers.
    assert viewModelFactory != null;
    this.viewModelFactory = viewModelFactory;
    assert basketRepository != null;
    this.basketRepository = basketRepository;
    assert userRepository != null;
    this.userRepository = userRepository;
    assert appSettings != null;
    this.appSettings = appSettings;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert addressRepository != null;
    this.addressRepository = addressRepository;
    assert customerRepository != null;
    this.customerRepository = customerRepository;
    assert orderRepository != null;
    this.orderRepository = orderRepository;
    assert analytics != null;
    this.analytics = analytics;
    assert setLocationUseCase != null;
    this.setLocationUseCase = setLocationUseCase;
    assert setBasketAddressUseCase != null;
    this.setBasketAddressUseCase = setBasketAddressUseCase;
    assert getDeliveryAddressesUseCase != null;
    this.getDeliveryAddressesUseCase = getDeliveryAddressesUseCase;
    assert addressMapper != null;
    this.addressMapper = addressMapper;
  }

  /**
   * Returns the interface type so callers do not depend on this class. Arguments go to the
   * constructor in the same order.
   */
  public static MembersInjector<DeliveryAddressFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<BusinessProfile> basketRepository,
      Provider<ProgressHandler> userRepository, Provider<AnalyticsLogger> appSettings,
      Provider<UserSession> locationProvider, Provider<BillingAddress> addressRepository,
      Provider<StoreDeliveryState> customerRepository, Provider<BasketState> orderRepository,
      Provider<AddressGeocoder> analytics, Provider<UCUserSetLocation> setLocationUseCase,
      Provider<UCBasketSetAddress> setBasketAddressUseCase,
      Provider<UCGetMemberDeliveryAddresses> getDeliveryAddressesUseCase,
      Provider<AddressStore> addressMapper) {
    return new DeliveryAddressFragment_MembersInjector(viewModelFactory, basketRepository, userRepository, appSettings, locationProvider, addressRepository, customerRepository, orderRepository, analytics, setLocationUseCase, setBasketAddressUseCase, getDeliveryAddressesUseCase, addressMapper);
  }

  @Override
  public void injectMembers(DeliveryAddressFragment instance) {
    // An explicit check gives a clear message instead of a bare NullPointerException at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this fragment's own fields, so those later writes cannot
    // be affected by the base injector.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory);
    // Providers are matched to fields by the assignments below, not by their names.
    // basketRepository supplies the BusinessProfile stored in businessProfile, analytics supplies the
    // AddressGeocoder stored in geocoder, and addressMapper supplies the AddressStore
    // stored in savedAddresses. Check these lines before renaming or reordering anything.
    instance.businessProfile = basketRepository.get();
    instance.progress = userRepository.get();
    instance.analytics = appSettings.get();
    instance.user = locationProvider.get();
    instance.deliveryAddress = addressRepository.get();
    instance.deliveryStores = customerRepository.get();
    instance.basket = orderRepository.get();
    instance.geocoder = analytics.get();
    // Under the javax.inject Provider contract, get() may return a new or a shared object. Whether
    // two injected fragments share these use cases depends on how each binding is scoped.
    instance.setLocationUseCase = setLocationUseCase.get();
    instance.basketSetAddressUseCase = setBasketAddressUseCase.get();
    instance.getMemberDeliveryAddressesUseCase = getDeliveryAddressesUseCase.get();
    instance.savedAddresses = addressMapper.get();
  }
}
