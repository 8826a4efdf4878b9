/*
 * Supplies a ComplexItemFragment with its fourteen dependencies by holding one Dagger Provider for
 * each and resolving them when injectMembers runs. The constructor and create only store the
 * providers, and nothing is fetched until injection. Every injectMembers call fetches again, so
 * whether fragments share objects depends on how each provider is bound. The view-model factory
 * provider is handed to BaseTabFragment_MembersInjector, while every other provider's get() result
 * is written straight into a fragment field. Several provider field names differ from the fragment
 * fields they fill, so the assignments in injectMembers are the reference for which provider feeds
 * which field.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Instances hold only final provider references, so one injector can be reused to inject any
 * number of fragments.
 */
public final class ComplexItemFragment_MembersInjector implements MembersInjector<ComplexItemFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Feeds the fragment's progressIndicator field.
   */
  private final Provider<ProgressHandler> appEvents;

  private final Provider<Picasso> picasso;

  /**
   * Feeds the fragment's analytics field.
   */
  private final Provider<AnalyticsLogger> appState;

  private final Provider<ImageUrlBuilder> menuRepository;

  /**
   * Feeds the fragment's basket field.
   */
  private final Provider<BasketState> basketRepository;

  /**
   * Feeds the fragment's orderState field.
   */
  private final Provider<StoreDeliveryState> lookupRepository;

  /**
   * Feeds the fragment's preferences field.
   */
  private final Provider<BusinessProfile> priceRepository;

  /**
   * Feeds the fragment's loyaltyState field.
   */
  private final Provider<UserSession> settingsProvider;

  /**
   * Feeds the fragment's uiConfig field.
   */
  private final Provider<AppConfig2> appSettings;

  /**
   * Feeds the fragment's appConfig field.
   */
  private final Provider<AppConfig> configProvider;

  private final Provider<UCItemGetItem> getItemUseCase;

  private final Provider<UCBasketRemoveLine> removeLineUseCase;

  private final Provider<UCBasketChangeItemQuantity> changeQuantityUseCase;

  /**
   * Every argument is stored as given, and no provider is called here.
   */
  public ComplexItemFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, 
      Provider<ProgressHandler> appEventsProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<AnalyticsLogger> appStateProvider, 
      Provider<ImageUrlBuilder> menuRepositoryProvider, 
      Provider<BasketState> basketRepositoryProvider, 
      Provider<StoreDeliveryState> lookupRepositoryProvider, 
      Provider<BusinessProfile> priceRepositoryProvider, 
      Provider<UserSession> settingsProviderProvider, 
      Provider<AppConfig2> appSettingsProvider, 
      Provider<AppConfig> configProviderProvider, 
      Provider<UCItemGetItem> getItemUseCaseProvider, 
      Provider<UCBasketRemoveLine> removeLineUseCaseProvider, 
      Provider<UCBasketChangeItemQuantity> changeQuantityUseCaseProvider) {  
    // These null checks are Java assertions, which run only when assertions are enabled; otherwise
    // a null provider is stored and fails later with a NullPointerException inside injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactory = viewModelFactoryProvider;  
    assert appEventsProvider != null;
    this.appEvents = appEventsProvider;  
    assert picassoProvider != null;
    this.picasso = picassoProvider;  
    assert appStateProvider != null;
    this.appState = appStateProvider;  
    assert menuRepositoryProvider != null;
    this.menuRepository = menuRepositoryProvider;  
    assert basketRepositoryProvider != null;
    this.basketRepository = basketRepositoryProvider;  
    assert lookupRepositoryProvider != null;
    this.lookupRepository = lookupRepositoryProvider;  
    assert priceRepositoryProvider != null;
    this.priceRepository = priceRepositoryProvider;  
    assert settingsProviderProvider != null;
    this.settingsProvider = settingsProviderProvider;  
    assert appSettingsProvider != null;
    this.appSettings = appSettingsProvider;  
    assert configProviderProvider != null;
    this.configProvider = configProviderProvider;  
    assert getItemUseCaseProvider != null;
    this.getItemUseCase = getItemUseCaseProvider;  
    assert removeLineUseCaseProvider != null;
    this.removeLineUseCase = removeLineUseCaseProvider;  
    assert changeQuantityUseCaseProvider != null;
    this.changeQuantityUseCase = changeQuantityUseCaseProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<ComplexItemFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, 
      Provider<ProgressHandler> appEventsProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<AnalyticsLogger> appStateProvider, 
      Provider<ImageUrlBuilder> menuRepositoryProvider, 
      Provider<BasketState> basketRepositoryProvider, 
      Provider<StoreDeliveryState> lookupRepositoryProvider, 
      Provider<BusinessProfile> priceRepositoryProvider, 
      Provider<UserSession> settingsProviderProvider, 
      Provider<AppConfig2> appSettingsProvider, 
      Provider<AppConfig> configProviderProvider, 
      Provider<UCItemGetItem> getItemUseCaseProvider, 
      Provider<UCBasketRemoveLine> removeLineUseCaseProvider, 
      Provider<UCBasketChangeItemQuantity> changeQuantityUseCaseProvider) {
    return new ComplexItemFragment_MembersInjector(viewModelFactoryProvider, appEventsProvider, picassoProvider, appStateProvider, menuRepositoryProvider, basketRepositoryProvider, lookupRepositoryProvider, priceRepositoryProvider, settingsProviderProvider, appSettingsProvider, configProviderProvider, getItemUseCaseProvider, removeLineUseCaseProvider, changeQuantityUseCaseProvider);
  }

  @Override
  public void injectMembers(ComplexItemFragment instance) {
    // A null fragment is rejected before any provider is resolved, so no get() call is made for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself, not a resolved factory, is passed here, leaving the get() call to the
    // base-class injector; this step runs before any of the fragment's own fields are set.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory);
    // Each assignment resolves its provider once per injection, in this order, so a provider that
    // throws leaves every field after it unset.
    instance.progressIndicator = appEvents.get();
    instance.imageLoader = picasso.get();
    instance.analytics = appState.get();
    instance.menuRepository = menuRepository.get();
    instance.basket = basketRepository.get();
    instance.orderState = lookupRepository.get();
    instance.preferences = priceRepository.get();
    instance.loyaltyState = settingsProvider.get();
    instance.uiConfig = appSettings.get();
    instance.appConfig = configProvider.get();
    instance.getItemUseCase = getItemUseCase.get();
    instance.removeLineUseCase = removeLineUseCase.get();
    instance.changeQuantityUseCase = changeQuantityUseCase.get();
  }
}
