/*
 * Wires thirteen dependencies into a StorePickerFragmentForTable: models, app configuration and
 * style, Picasso, a progress handler and several basket and user use cases. The constructor stores
 * one provider per dependency. Each injectMembers call then asks every provider once and writes
 * the result into a package-visible field of the fragment. It differs from
 * StorePickerFragment_MembersInjector in two ways: it also supplies UCBasketGet and
 * UCUserSetLocation, and it takes the BasketState provider twelfth instead of fourth.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorePickerFragmentForTable_MembersInjector implements MembersInjector<StorePickerFragmentForTable> {
  /**
   * Supplies the BusinessProfile that is written to the fragment's storeNameFormatter field.
   */
  private final Provider<BusinessProfile> userSession;

  /**
   * Supplies the AppConfig2 that is written to appBranding.
   */
  private final Provider<AppConfig2> appConfig;

  /**
   * Supplies the StoreDeliveryState that is written to locationHelper.
   */
  private final Provider<StoreDeliveryState> storeRepository;

  /**
   * Supplies the UserSession that is written to userLocation.
   */
  private final Provider<UserSession> locationProvider;

  private final Provider<AppStyle> appStyle;

  private final Provider<Picasso> picasso;

  /**
   * Supplies the UCUserChangeSelectedStore use case that is written to changeSelectedStore.
   */
  private final Provider<UCUserChangeSelectedStore> selectStoreUseCase;

  /**
   * Supplies the ProgressHandler that is written to progressReporter.
   */
  private final Provider<ProgressHandler> apiClient;

  private final Provider<UCBasketGet> basketGetUseCase;

  private final Provider<UCBasketClear> basketClearUseCase;

  /**
   * Supplies the UCUserSetLocation use case that is written to setLocation. The non-table picker
   * injector has no equivalent.
   */
  private final Provider<UCUserSetLocation> setLocationUseCase;

  /**
   * Supplies the BasketState that is written to basket.
   */
  private final Provider<BasketState> orderRepository;

  /**
   * Supplies the ImageUrlBuilder that is written to storeCache.
   */
  private final Provider<ImageUrlBuilder> storeDataSource;

  /**
   * Every parameter has its own Provider type, so a caller that swaps two of them fails to
   * compile. The asserts only catch null when JVM assertions are enabled.
   */
  public StorePickerFragmentForTable_MembersInjector(Provider<BusinessProfile> userSessionProvider, Provider<AppConfig2> appConfigProvider, Provider<StoreDeliveryState> storeRepositoryProvider, Provider<UserSession> locationProviderProvider, Provider<AppStyle> appStyleProvider, Provider<Picasso> picassoProvider, Provider<UCUserChangeSelectedStore> selectStoreUseCaseProvider, Provider<ProgressHandler> apiClientProvider, Provider<UCBasketGet> basketGetUseCaseProvider, Provider<UCBasketClear> basketClearUseCaseProvider, Provider<UCUserSetLocation> setLocationUseCaseProvider, Provider<BasketState> orderRepositoryProvider, Provider<ImageUrlBuilder> storeDataSourceProvider) {
    assert userSessionProvider != null;
    this.userSession = userSessionProvider;
    assert appConfigProvider != null;
    this.appConfig = appConfigProvider;
    assert storeRepositoryProvider != null;
    this.storeRepository = storeRepositoryProvider;
    assert locationProviderProvider != null;
    this.locationProvider = locationProviderProvider;
    assert appStyleProvider != null;
    this.appStyle = appStyleProvider;
    assert picassoProvider != null;
    this.picasso = picassoProvider;
    assert selectStoreUseCaseProvider != null;
    this.selectStoreUseCase = selectStoreUseCaseProvider;
    assert apiClientProvider != null;
    this.apiClient = apiClientProvider;
    assert basketGetUseCaseProvider != null;
    this.basketGetUseCase = basketGetUseCaseProvider;
    assert basketClearUseCaseProvider != null;
    this.basketClearUseCase = basketClearUseCaseProvider;
    assert setLocationUseCaseProvider != null;
    this.setLocationUseCase = setLocationUseCaseProvider;
    assert orderRepositoryProvider != null;
    this.orderRepository = orderRepositoryProvider;
    assert storeDataSourceProvider != null;
    this.storeDataSource = storeDataSourceProvider;
  }

  /**
   * Only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<StorePickerFragmentForTable> create(Provider<BusinessProfile> userSessionProvider, Provider<AppConfig2> appConfigProvider, Provider<StoreDeliveryState> storeRepositoryProvider, Provider<UserSession> locationProviderProvider, Provider<AppStyle> appStyleProvider, Provider<Picasso> picassoProvider, Provider<UCUserChangeSelectedStore> selectStoreUseCaseProvider, Provider<ProgressHandler> apiClientProvider, Provider<UCBasketGet> basketGetUseCaseProvider, Provider<UCBasketClear> basketClearUseCaseProvider, Provider<UCUserSetLocation> setLocationUseCaseProvider, Provider<BasketState> orderRepositoryProvider, Provider<ImageUrlBuilder> storeDataSourceProvider) {
     return new StorePickerFragmentForTable_MembersInjector(userSessionProvider, appConfigProvider, storeRepositoryProvider, locationProviderProvider, appStyleProvider, picassoProvider, selectStoreUseCaseProvider, apiClientProvider, basketGetUseCaseProvider, basketClearUseCaseProvider, setLocationUseCaseProvider, orderRepositoryProvider, storeDataSourceProvider);
  }

  @Override
  public void injectMembers(StorePickerFragmentForTable instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The thirteen providers are asked top to bottom. For example, if the fifth provider,
    // appStyle, throws, the first four fields are already set and the last eight stay unchanged.
    instance.storeNameFormatter = userSession.get();
    instance.appBranding = appConfig.get();
    instance.locationHelper = storeRepository.get();
    instance.userLocation = locationProvider.get();
    instance.appStyle = appStyle.get();
    instance.picasso = picasso.get();
    instance.changeSelectedStore = selectStoreUseCase.get();
    instance.progressReporter = apiClient.get();
    instance.basketGet = basketGetUseCase.get();
    instance.basketClear = basketClearUseCase.get();
    instance.setLocation = setLocationUseCase.get();
    instance.basket = orderRepository.get();
    instance.storeCache = storeDataSource.get();
  }
}
