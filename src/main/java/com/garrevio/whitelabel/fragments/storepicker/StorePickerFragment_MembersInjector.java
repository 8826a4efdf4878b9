/*
 * Wires eleven dependencies into a StorePickerFragment. The constructor stores one provider per
 * dependency, and each injectMembers call asks every provider once and assigns the result to a
 * package-visible field. Several provider fields feed a fragment field with a different name. For
 * example, the provider held in userSession supplies the BusinessProfile for businessProfile,
 * while the fragment's userSession field is filled from locationProvider.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorePickerFragment_MembersInjector implements MembersInjector<StorePickerFragment> {
  /**
   * Supplies the BusinessProfile that is written to the fragment's businessProfile field, not to
   * its userSession field.
   */
  private final Provider<BusinessProfile> userSession;

  private final Provider<AppConfig2> appConfig;

  /**
   * Supplies the StoreDeliveryState that is written to storeDeliveryState.
   */
  private final Provider<StoreDeliveryState> storeRepository;

  /**
   * Supplies the BasketState that is written to basket. It is the fourth constructor argument
   * here, but twelfth in the table variant.
   */
  private final Provider<BasketState> orderRepository;

  /**
   * Supplies the UserSession that is written to the fragment's userSession field.
   */
  private final Provider<UserSession> locationProvider;

  private final Provider<AppStyle> appStyle;

  private final Provider<Picasso> picasso;

  private final Provider<UCUserChangeSelectedStore> selectStoreUseCase;

  /**
   * Supplies the ProgressHandler that is written to progressHandler.
   */
  private final Provider<ProgressHandler> apiClient;

  private final Provider<UCBasketClear> basketClearUseCase;

  /**
   * Supplies the ImageUrlBuilder that is written to imageUrlBuilder.
   */
  private final Provider<ImageUrlBuilder> storeDataSource;

  /**
   * Each parameter has a distinct Provider type, so an argument in the wrong position does not
   * compile. The null asserts apply only when JVM assertions are on.
   */
  public StorePickerFragment_MembersInjector(Provider<BusinessProfile> userSessionProvider, Provider<AppConfig2> appConfigProvider, Provider<StoreDeliveryState> storeRepositoryProvider, Provider<BasketState> orderRepositoryProvider, Provider<UserSession> locationProviderProvider, Provider<AppStyle> appStyleProvider, Provider<Picasso> picassoProvider, Provider<UCUserChangeSelectedStore> selectStoreUseCaseProvider, Provider<ProgressHandler> apiClientProvider, Provider<UCBasketClear> basketClearUseCaseProvider, Provider<ImageUrlBuilder> storeDataSourceProvider) {
    assert userSessionProvider != null;
    this.userSession = userSessionProvider;
    assert appConfigProvider != null;
    this.appConfig = appConfigProvider;
    assert storeRepositoryProvider != null;
    this.storeRepository = storeRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepository = orderRepositoryProvider;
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
    assert basketClearUseCaseProvider != null;
    this.basketClearUseCase = basketClearUseCaseProvider;
    assert storeDataSourceProvider != null;
    this.storeDataSource = storeDataSourceProvider;
  }

  /**
   * Forwards all eleven providers to the constructor unchanged.
   */
  public static MembersInjector<StorePickerFragment> create(Provider<BusinessProfile> userSessionProvider, Provider<AppConfig2> appConfigProvider, Provider<StoreDeliveryState> storeRepositoryProvider, Provider<BasketState> orderRepositoryProvider, Provider<UserSession> locationProviderProvider, Provider<AppStyle> appStyleProvider, Provider<Picasso> picassoProvider, Provider<UCUserChangeSelectedStore> selectStoreUseCaseProvider, Provider<ProgressHandler> apiClientProvider, Provider<UCBasketClear> basketClearUseCaseProvider, Provider<ImageUrlBuilder> storeDataSourceProvider) {
     return new StorePickerFragment_MembersInjector(userSessionProvider, appConfigProvider, storeRepositoryProvider, orderRepositoryProvider, locationProviderProvider, appStyleProvider, picassoProvider, selectStoreUseCaseProvider, apiClientProvider, basketClearUseCaseProvider, storeDataSourceProvider);
  }

  @Override
  public void injectMembers(StorePickerFragment instance) {
    // Rejects a null fragment before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called top to bottom. If one throws, the fields assigned before it keep
    // their new values and the remaining fields are left as they were.
    instance.businessProfile = userSession.get();
    instance.appConfig = appConfig.get();
    instance.storeDeliveryState = storeRepository.get();
    instance.basket = orderRepository.get();
    instance.userSession = locationProvider.get();
    instance.appStyle = appStyle.get();
    instance.picasso = picasso.get();
    instance.selectStoreUseCase = selectStoreUseCase.get();
    instance.progressHandler = apiClient.get();
    instance.basketClearUseCase = basketClearUseCase.get();
    instance.imageUrlBuilder = storeDataSource.get();
  }
}
