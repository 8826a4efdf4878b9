/*
 * Fills the injected fields of a MenuFragment from Dagger providers. The providers are stored
 * once, through create or the constructor. Each injectMembers call first lets
 * BaseTabFragment_MembersInjector fill the base class fields from viewModelFactory. It then asks
 * every other provider for a value and writes it into one MenuFragment field. The provider names
 * here mostly differ from the fragment fields they feed, so the pairing is known only from
 * injectMembers, and each provider's type must fit the field it is written to.
 */
package com.garrevio.whitelabel.fragments.menu;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Used only in the base class step of injectMembers.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * The names here describe other members than the ones fed: basketRepository supplies
   * SessionStore and ends up in instance.settings, while the BasketRepository comes from
   * basketProvider.
   */
  private final Provider<SessionStore> basketRepository;

  private final Provider<ProgressHandler> appStyleProvider;

  private final Provider<AnalyticsLogger> sessionProvider;

  private final Provider<Picasso> pictureLoader;

  /**
   * configProvider supplies AppConfig and stringProvider supplies AppConfig2; the two config types
   * are separate and go to instance.session and instance.theme respectively.
   */
  private final Provider<AppConfig> configProvider;

  private final Provider<AppConfig2> stringProvider;

  private final Provider<BasketState> itemsProvider;

  private final Provider<ImageUrlBuilder> menuProvider;

  private final Provider<StoreDeliveryState> categoryProvider;

  private final Provider<BusinessProfile> appStyleRepository;

  private final Provider<AppStyle> globalSearchProvider;

  private final Provider<UserSession> searchProvider;

  private final Provider<SearchCache> searchDetailsProvider;

  /**
   * The use case providers keep names close to their targets, but getCategoriesUseCase feeds
   * itemCategories and getItemUseCase feeds itemGetter.
   */
  private final Provider<UCGlobalSearch> globalSearchUseCase;

  private final Provider<UCGetGlobalSearchDetails> globalSearchDetailsUseCase;

  private final Provider<UCItemGetCategories> getCategoriesUseCase;

  private final Provider<UCItemGetItem> getItemUseCase;

  private final Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCase;

  private final Provider<UCBasketChangeLineQuantity> changeLineQuantityUseCase;

  private final Provider<UCBasketApplyCoupon> applyCouponUseCase;

  private final Provider<BasketRepository> basketProvider;

  private final Provider<NetworkStateSubject> fragmentProvider;

  /**
   * Parameters come in the same order that create passes them; adding a dependency means extending
   * the fields, this constructor, create and injectMembers together.
   */
  public MenuFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<SessionStore> basketRepository,
      Provider<ProgressHandler> appStyleProvider,
      Provider<AnalyticsLogger> sessionProvider,
      Provider<Picasso> pictureLoader,
      Provider<AppConfig> configProvider,
      Provider<AppConfig2> stringProvider,
      Provider<BasketState> itemsProvider,
      Provider<ImageUrlBuilder> menuProvider,
      Provider<StoreDeliveryState> categoryProvider,
      Provider<BusinessProfile> appStyleRepository,
      Provider<AppStyle> globalSearchProvider,
      Provider<UserSession> searchProvider,
      Provider<SearchCache> searchDetailsProvider,
      Provider<UCGlobalSearch> globalSearchUseCase,
      Provider<UCGetGlobalSearchDetails> globalSearchDetailsUseCase,
      Provider<UCItemGetCategories> getCategoriesUseCase,
      Provider<UCItemGetItem> getItemUseCase,
      Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCase,
      Provider<UCBasketChangeLineQuantity> changeLineQuantityUseCase,
      Provider<UCBasketApplyCoupon> applyCouponUseCase,
      Provider<BasketRepository> basketProvider,
      Provider<NetworkStateSubject> fragmentProvider) {
    // These run only with assertions enabled at runtime; without them a null provider is kept and
    // surfaces only when injectMembers calls get on it.
    assert viewModelFactory != null;
    this.viewModelFactory = viewModelFactory;
    assert basketRepository != null;
    this.basketRepository = basketRepository;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert pictureLoader != null;
    this.pictureLoader = pictureLoader;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert itemsProvider != null;
    this.itemsProvider = itemsProvider;
    assert menuProvider != null;
    this.menuProvider = menuProvider;
    assert categoryProvider != null;
    this.categoryProvider = categoryProvider;
    assert appStyleRepository != null;
    this.appStyleRepository = appStyleRepository;
    assert globalSearchProvider != null;
    this.globalSearchProvider = globalSearchProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
    assert searchDetailsProvider != null;
    this.searchDetailsProvider = searchDetailsProvider;
    assert globalSearchUseCase != null;
    this.globalSearchUseCase = globalSearchUseCase;
    assert globalSearchDetailsUseCase != null;
    this.globalSearchDetailsUseCase = globalSearchDetailsUseCase;
    assert getCategoriesUseCase != null;
    this.getCategoriesUseCase = getCategoriesUseCase;
    assert getItemUseCase != null;
    this.getItemUseCase = getItemUseCase;
    assert changeItemQuantityUseCase != null;
    this.changeItemQuantityUseCase = changeItemQuantityUseCase;
    assert changeLineQuantityUseCase != null;
    this.changeLineQuantityUseCase = changeLineQuantityUseCase;
    assert applyCouponUseCase != null;
    this.applyCouponUseCase = applyCouponUseCase;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Static factory whose argument list matches the constructor one for one.
   */
  public static MembersInjector<MenuFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<SessionStore> basketRepository,
      Provider<ProgressHandler> appStyleProvider,
      Provider<AnalyticsLogger> sessionProvider,
      Provider<Picasso> pictureLoader,
      Provider<AppConfig> configProvider,
      Provider<AppConfig2> stringProvider,
      Provider<BasketState> itemsProvider,
      Provider<ImageUrlBuilder> menuProvider,
      Provider<StoreDeliveryState> categoryProvider,
      Provider<BusinessProfile> appStyleRepository,
      Provider<AppStyle> globalSearchProvider,
      Provider<UserSession> searchProvider,
      Provider<SearchCache> searchDetailsProvider,
      Provider<UCGlobalSearch> globalSearchUseCase,
      Provider<UCGetGlobalSearchDetails> globalSearchDetailsUseCase,
      Provider<UCItemGetCategories> getCategoriesUseCase,
      Provider<UCItemGetItem> getItemUseCase,
      Provider<UCBasketChangeItemQuantity> changeItemQuantityUseCase,
      Provider<UCBasketChangeLineQuantity> changeLineQuantityUseCase,
      Provider<UCBasketApplyCoupon> applyCouponUseCase,
      Provider<BasketRepository> basketProvider,
      Provider<NetworkStateSubject> fragmentProvider) {
    return new MenuFragment_MembersInjector(viewModelFactory, basketRepository, appStyleProvider, sessionProvider, pictureLoader, configProvider, stringProvider, itemsProvider, menuProvider, categoryProvider, appStyleRepository, globalSearchProvider, searchProvider, searchDetailsProvider, globalSearchUseCase, globalSearchDetailsUseCase, getCategoriesUseCase, getItemUseCase, changeItemQuantityUseCase, changeLineQuantityUseCase, applyCouponUseCase, basketProvider, fragmentProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled by their own injector first, then the fragment's own fields
    // below.
    BaseTabFragment_MembersInjector.injectMembers(instance, viewModelFactory);
    // From here the pairing goes by position, not by name; for example, appStyleProvider feeds
    // analytics and sessionProvider feeds screenTracker.
    instance.settings = basketRepository.get();
    instance.analytics = appStyleProvider.get();
    instance.screenTracker = sessionProvider.get();
    instance.imageLoader = pictureLoader.get();
    instance.session = configProvider.get();
    instance.theme = stringProvider.get();
    instance.shopUpdates = itemsProvider.get();
    instance.categoryRepository = menuProvider.get();
    // categoryProvider supplies StoreDeliveryState into loyaltyStore, and appStyleRepository
    // supplies BusinessProfile into appConfig.
    instance.loyaltyStore = categoryProvider.get();
    instance.appConfig = appStyleRepository.get();
    instance.appStyle = globalSearchProvider.get();
    // searchProvider gives the UserSession for basketUpdates, and searchDetailsProvider gives the
    // SearchCache for searchHistory.
    instance.basketUpdates = searchProvider.get();
    instance.searchHistory = searchDetailsProvider.get();
    instance.globalSearchUseCase = globalSearchUseCase.get();
    instance.globalSearchDetailsUseCase = globalSearchDetailsUseCase.get();
    instance.itemCategories = getCategoriesUseCase.get();
    instance.itemGetter = getItemUseCase.get();
    instance.changeItemQuantity = changeItemQuantityUseCase.get();
    instance.changeLineQuantity = changeLineQuantityUseCase.get();
    instance.applyCoupon = applyCouponUseCase.get();
    // basketProvider and fragmentProvider close the list, feeding basketRepository and
    // networkObserver; get is called again on every injection.
    instance.basketRepository = basketProvider.get();
    instance.networkObserver = fragmentProvider.get();
  }
}
