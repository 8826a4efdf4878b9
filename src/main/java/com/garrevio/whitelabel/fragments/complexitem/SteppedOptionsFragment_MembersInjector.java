/*
 * Fills a SteppedOptionsFragment's injected fields from nine providers that the injector keeps for
 * its whole life. injectMembers first passes the view model factory provider to
 * BaseTabFragment_MembersInjector, then takes one object from each of the other eight providers
 * and assigns it straight to a field of the fragment. Because those assignments are direct, the
 * fragment's fields must be visible within this package.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import androidx.lifecycle.ViewModelProvider;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The view model factory is set through BaseTabFragment_MembersInjector; the other providers fill
 * SteppedOptionsFragment's own fields, paired by type.
 */
public final class SteppedOptionsFragment_MembersInjector implements MembersInjector<SteppedOptionsFragment> {
  /**
   * Not read by this class: injectMembers hands it, still as a provider, to
   * BaseTabFragment_MembersInjector.injectViewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  /**
   * The provider names here don't follow the types they return; each one is tied to its target
   * only by its type parameter and by the field it is assigned to in injectMembers.
   */
  private final Provider<ProgressHandler> eventTrackerProvider;

  private final Provider<AnalyticsLogger> navigatorProvider;

  private final Provider<ImageUrlBuilder> menuRepositoryProvider;

  private final Provider<BasketState> basketProvider;

  private final Provider<StoreDeliveryState> userSessionProvider;

  private final Provider<BusinessProfile> businessRepositoryProvider;

  private final Provider<UserSession> userPreferencesProvider;

  private final Provider<UCItemGetItem> uCItemGetItemProvider;

  /**
   * Every parameter has a different type, so passing providers in the wrong order fails to compile
   * instead of filling the wrong fields.
   */
  public SteppedOptionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<ProgressHandler> eventTrackerProvider,
      Provider<AnalyticsLogger> navigatorProvider,
      Provider<ImageUrlBuilder> menuRepositoryProvider,
      Provider<BasketState> basketProvider,
      Provider<StoreDeliveryState> userSessionProvider,
      Provider<BusinessProfile> businessRepositoryProvider,
      Provider<UserSession> userPreferencesProvider,
      Provider<UCItemGetItem> uCItemGetItemProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException when injectMembers calls it.
    assert viewModelProviderFactoryProvider != null;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert menuRepositoryProvider != null;
    this.menuRepositoryProvider = menuRepositoryProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
    assert uCItemGetItemProvider != null;
    this.uCItemGetItemProvider = uCItemGetItemProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and simply forwards them.
   */
  public static MembersInjector<SteppedOptionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<ProgressHandler> eventTrackerProvider,
      Provider<AnalyticsLogger> navigatorProvider,
      Provider<ImageUrlBuilder> menuRepositoryProvider,
      Provider<BasketState> basketProvider,
      Provider<StoreDeliveryState> userSessionProvider,
      Provider<BusinessProfile> businessRepositoryProvider,
      Provider<UserSession> userPreferencesProvider,
      Provider<UCItemGetItem> uCItemGetItemProvider) {
    return new SteppedOptionsFragment_MembersInjector(
        viewModelProviderFactoryProvider, eventTrackerProvider, navigatorProvider, menuRepositoryProvider, basketProvider, userSessionProvider, businessRepositoryProvider, userPreferencesProvider, uCItemGetItemProvider);
  }

  @Override
  public void injectMembers(SteppedOptionsFragment instance) {
    // A null fragment fails here with a clear message, before the base injector or any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's field is set first, then the fragment's own fields are filled in the order
    // below.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider);
    // Each field takes whatever its provider's type parameter yields: preferences gets the
    // ProgressHandler and basketManager the UserSession. get() runs on every injection, so whether
    // two fragments share an object depends on that binding's scope.
    instance.preferences = eventTrackerProvider.get();
    instance.app = navigatorProvider.get();
    instance.itemCache = menuRepositoryProvider.get();
    instance.menuManager = basketProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.itemStore = businessRepositoryProvider.get();
    instance.basketManager = userPreferencesProvider.get();
    instance.getItemUseCase = uCItemGetItemProvider.get();
  }
}
