/*
 * Injects the nine fields of a LocationFinderPresenter from Dagger providers. Eight of them get
 * dagger.Lazy wrappers from DoubleCheck.lazy, so injection itself asks those providers for
 * nothing; each is read on its Lazy's first get() and that result is returned on every later
 * get(). Only the ProgressHandler provider is read at injection time, into tracker. The
 * constructor or create() must receive one provider per field, in the parameter order shown, since
 * each parameter is tied to a fixed field.
 */
package com.garrevio.whitelabel.activities.startactivity;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class LocationFinderPresenter_MembersInjector implements MembersInjector<LocationFinderPresenter> {
  private final Provider<BusinessProfile> modelProvider;
  private final Provider<AddressGeocoder> helperProvider;
  private final Provider<AnalyticsLogger> contextProvider;
  private final Provider<StoreDeliveryState> settingsProvider;
  private final Provider<UserSession> locationProvider;
  private final Provider<BasketState> cacheProvider;
  private final Provider<UCUserSetLocation> setLocationUseCaseProvider;
  private final Provider<UCUserResolveFulfilment> userUseCaseProvider;
  private final Provider<ProgressHandler> apiProvider;

  public LocationFinderPresenter_MembersInjector(
      Provider<BusinessProfile> modelProvider, 
      Provider<AddressGeocoder> helperProvider, 
      Provider<AnalyticsLogger> contextProvider, 
      Provider<StoreDeliveryState> settingsProvider, 
      Provider<UserSession> locationProvider, 
      Provider<BasketState> cacheProvider, 
      Provider<UCUserSetLocation> setLocationUseCaseProvider, 
      Provider<UCUserResolveFulfilment> userUseCaseProvider, 
      Provider<ProgressHandler> apiProvider) {  
    // These asserts run only with Java assertions enabled. With them off a null provider is
    // stored, and since most fields are lazy, the failure would surface only when the presenter
    // first calls get() on the matching Lazy.
    assert modelProvider != null;
    this.modelProvider = modelProvider;  
    assert helperProvider != null;
    this.helperProvider = helperProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert locationProvider != null;
    this.locationProvider = locationProvider;  
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;  
    assert setLocationUseCaseProvider != null;
    this.setLocationUseCaseProvider = setLocationUseCaseProvider;  
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * Plain factory: forwards its arguments to the constructor unchanged.
   */
  public static MembersInjector<LocationFinderPresenter> create(
      Provider<BusinessProfile> modelProvider, 
      Provider<AddressGeocoder> helperProvider, 
      Provider<AnalyticsLogger> contextProvider, 
      Provider<StoreDeliveryState> settingsProvider, 
      Provider<UserSession> locationProvider, 
      Provider<BasketState> cacheProvider, 
      Provider<UCUserSetLocation> setLocationUseCaseProvider, 
      Provider<UCUserResolveFulfilment> userUseCaseProvider, 
      Provider<ProgressHandler> apiProvider) {  
    return new LocationFinderPresenter_MembersInjector(modelProvider, helperProvider, contextProvider, settingsProvider, locationProvider, cacheProvider, setLocationUseCaseProvider, userUseCaseProvider, apiProvider);
  }

  @Override
  public void injectMembers(LocationFinderPresenter instance) {
    // The null check comes first, so no Lazy is built and no provider is read for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each lazy field holds its own wrapper; injecting the same presenter twice replaces them with
    // new wrappers, whose first get() reads the provider again.
    instance.appSettings = DoubleCheck.lazy(modelProvider);
    instance.geocoder = DoubleCheck.lazy(helperProvider);
    instance.analytics = DoubleCheck.lazy(contextProvider);
    instance.orderManager = DoubleCheck.lazy(settingsProvider);
    instance.locationState = DoubleCheck.lazy(locationProvider);
    instance.tableState = DoubleCheck.lazy(cacheProvider);
    instance.setLocationUseCase = DoubleCheck.lazy(setLocationUseCaseProvider);
    instance.storesUseCase = DoubleCheck.lazy(userUseCaseProvider);
    // The one eager lookup, done last; if this get() throws, the eight lazy fields above are
    // already set.
    instance.tracker = apiProvider.get();
  }
}
