/*
 * Injects sixteen fields of a StoresResultsPresenter from fourteen Dagger providers. Eight fields
 * are dagger.Lazy wrappers made by DoubleCheck.lazy, which read their provider on first get() and
 * return that result afterwards; the other eight take a value from their provider at injection
 * time. Two providers feed both kinds: sessionProvider backs storeLazy and store, and
 * settingsProvider backs resultLazy and storeSearch. Whether a Lazy and its eager twin see the
 * same object depends on how that provider is scoped, which nothing in this class decides.
 */
package com.garrevio.whitelabel.activities.startactivity;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class StoresResultsPresenter_MembersInjector implements MembersInjector<StoresResultsPresenter> {
  private final Provider<BusinessProfile> sessionProvider;
  private final Provider<StoreDeliveryState> settingsProvider;
  private final Provider<BasketState> cacheProvider;
  private final Provider<ImageUrlBuilder> storeProvider;
  private final Provider<AnalyticsLogger> appProvider;
  private final Provider<UCBasketClear> basketClearProvider;
  private final Provider<UCUserChangeSelectedStore> storeChangeProvider;
  private final Provider<UCUserResolveFulfilment> userProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<AppStyle> appStyleProvider;
  private final Provider<ProgressHandler> apiProvider;
  private final Provider<AppConfig> configProvider;
  private final Provider<UCComingSoonSubmission> comingSoonProvider;
  private final Provider<UserSession> locationProvider;

  public StoresResultsPresenter_MembersInjector(
      Provider<BusinessProfile> sessionProvider, 
      Provider<StoreDeliveryState> settingsProvider, 
      Provider<BasketState> cacheProvider, 
      Provider<ImageUrlBuilder> storeProvider, 
      Provider<AnalyticsLogger> appProvider, 
      Provider<UCBasketClear> basketClearProvider, 
      Provider<UCUserChangeSelectedStore> storeChangeProvider, 
      Provider<UCUserResolveFulfilment> userProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<AppStyle> appStyleProvider, 
      Provider<ProgressHandler> apiProvider, 
      Provider<AppConfig> configProvider, 
      Provider<UCComingSoonSubmission> comingSoonProvider, 
      Provider<UserSession> locationProvider) {  
    // As in the other injectors, the asserts run only with Java assertions enabled; with them off
    // a null provider is stored and fails at its first get(), which for the six providers used
    // only through a Lazy may come well after injection.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;  
    assert storeProvider != null;
    this.storeProvider = storeProvider;  
    assert appProvider != null;
    this.appProvider = appProvider;  
    assert basketClearProvider != null;
    this.basketClearProvider = basketClearProvider;  
    assert storeChangeProvider != null;
    this.storeChangeProvider = storeChangeProvider;  
    assert userProvider != null;
    this.userProvider = userProvider;  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;  
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;  
    assert comingSoonProvider != null;
    this.comingSoonProvider = comingSoonProvider;  
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  /**
   * Factory with no logic of its own; it forwards all fourteen providers to the constructor in the
   * same order.
   */
  public static MembersInjector<StoresResultsPresenter> create(
      Provider<BusinessProfile> sessionProvider, 
      Provider<StoreDeliveryState> settingsProvider, 
      Provider<BasketState> cacheProvider, 
      Provider<ImageUrlBuilder> storeProvider, 
      Provider<AnalyticsLogger> appProvider, 
      Provider<UCBasketClear> basketClearProvider, 
      Provider<UCUserChangeSelectedStore> storeChangeProvider, 
      Provider<UCUserResolveFulfilment> userProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<AppStyle> appStyleProvider, 
      Provider<ProgressHandler> apiProvider, 
      Provider<AppConfig> configProvider, 
      Provider<UCComingSoonSubmission> comingSoonProvider, 
      Provider<UserSession> locationProvider) {  
    return new StoresResultsPresenter_MembersInjector(sessionProvider, settingsProvider, cacheProvider, storeProvider, appProvider, basketClearProvider, storeChangeProvider, userProvider, picassoProvider, appStyleProvider, apiProvider, configProvider, comingSoonProvider, locationProvider);
  }

  @Override
  public void injectMembers(StoresResultsPresenter instance) {
    // Checked first, so a null target causes no provider reads and builds no Lazy.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Building the eight wrappers reads no provider, so placing them before the eager lookups does
    // not change which objects are created or when.
    instance.storeLazy = DoubleCheck.lazy(sessionProvider);
    instance.resultLazy = DoubleCheck.lazy(settingsProvider);
    instance.configLazy = DoubleCheck.lazy(cacheProvider);
    instance.cacheLazy = DoubleCheck.lazy(storeProvider);
    instance.analytics = DoubleCheck.lazy(appProvider);
    instance.basketClearUseCaseLazy = DoubleCheck.lazy(basketClearProvider);
    instance.changeStoreUseCaseLazy = DoubleCheck.lazy(storeChangeProvider);
    instance.loadStoreUseCaseLazy = DoubleCheck.lazy(userProvider);
    // Eager lookups start here and run in this order; if one get() throws, the lazy fields and any
    // earlier eager fields are already assigned and the rest keep their old values.
    // settingsProvider is read here for storeSearch and again on resultLazy's first get().
    instance.storeSearch = settingsProvider.get();
    // sessionProvider is read here once for store, and storeLazy reads it again on its first
    // get(); the two may differ if the provider returns a new object per call.
    instance.store = sessionProvider.get();
    instance.picasso = picassoProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.progressHelper = apiProvider.get();
    instance.settings = configProvider.get();
    instance.comingSoonSubmission = comingSoonProvider.get();
    instance.bootConfig = locationProvider.get();
  }
}
