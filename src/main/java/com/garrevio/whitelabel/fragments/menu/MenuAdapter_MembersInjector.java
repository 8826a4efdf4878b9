/*
 * Fills the injected fields of a MenuAdapter from eight Dagger providers. The constructor, or
 * create, stores the providers once. Each injectMembers call asks every provider for a value and
 * writes it into the adapter field of the same name. Whether two adapters share one object
 * therefore depends on each provider's scope.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuAdapter_MembersInjector implements MembersInjector<MenuAdapter> {
  private final Provider<BasketState> dataProvider;

  private final Provider<ImageUrlBuilder> categoryProvider;

  private final Provider<Picasso> pictureLoader;

  private final Provider<AppStyle> appStyleProvider;

  private final Provider<AppConfig2> sessionProvider;

  private final Provider<StoreDeliveryState> itemsProvider;

  private final Provider<BusinessProfile> menuProvider;

  private final Provider<SearchCache> stringProvider;

  public MenuAdapter_MembersInjector(
      Provider<BasketState> dataProvider,
      Provider<ImageUrlBuilder> categoryProvider,
      Provider<Picasso> pictureLoader,
      Provider<AppStyle> appStyleProvider,
      Provider<AppConfig2> sessionProvider,
      Provider<StoreDeliveryState> itemsProvider,
      Provider<BusinessProfile> menuProvider,
      Provider<SearchCache> stringProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and is only noticed when injectMembers calls get on it.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert categoryProvider != null;
    this.categoryProvider = categoryProvider;
    assert pictureLoader != null;
    this.pictureLoader = pictureLoader;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert itemsProvider != null;
    this.itemsProvider = itemsProvider;
    assert menuProvider != null;
    this.menuProvider = menuProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  /**
   * Static factory that passes the providers through in the same order the constructor takes them.
   */
  public static MembersInjector<MenuAdapter> create(
      Provider<BasketState> dataProvider,
      Provider<ImageUrlBuilder> categoryProvider,
      Provider<Picasso> pictureLoader,
      Provider<AppStyle> appStyleProvider,
      Provider<AppConfig2> sessionProvider,
      Provider<StoreDeliveryState> itemsProvider,
      Provider<BusinessProfile> menuProvider,
      Provider<SearchCache> stringProvider) {
    return new MenuAdapter_MembersInjector(dataProvider, categoryProvider, pictureLoader, appStyleProvider, sessionProvider, itemsProvider, menuProvider, stringProvider);
  }

  @Override
  public void injectMembers(MenuAdapter instance) {
    // A null target is rejected with an explicit exception before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The names match on both sides, so each provider feeds the adapter field of the same name,
    // and get is called again on every injection.
    instance.dataProvider = dataProvider.get();
    instance.categoryProvider = categoryProvider.get();
    instance.pictureLoader = pictureLoader.get();
    instance.appStyleProvider = appStyleProvider.get();
    instance.sessionProvider = sessionProvider.get();
    instance.itemsProvider = itemsProvider.get();
    instance.menuProvider = menuProvider.get();
    instance.stringProvider = stringProvider.get();
  }
}
