/*
 * Supplies UCGlobalSearch with its settings, delivery state and search cache. These come from
 * three providers that are fixed at construction and read once each per injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCGlobalSearch_MembersInjector implements MembersInjector<UCGlobalSearch> {
    /**
     * Yields the BusinessProfile assigned to settings.
     */
    private final Provider<BusinessProfile> settingsProvider;
    private final Provider<StoreDeliveryState> deliveryStoreProvider;
    /**
     * Yields the SearchCache assigned to searchCache. This is the one dependency that differs from
     * the global search details injector, which receives an ImageUrlBuilder instead.
     */
    private final Provider<SearchCache> searchCacheProvider;

    public UCGlobalSearch_MembersInjector(Provider<BusinessProfile> settingsProvider, Provider<StoreDeliveryState> deliveryStoreProvider, Provider<SearchCache> searchCacheProvider) {
        // The asserts check each provider for null only when assertions are enabled.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert deliveryStoreProvider != null;
        this.deliveryStoreProvider = deliveryStoreProvider;
        assert searchCacheProvider != null;
        this.searchCacheProvider = searchCacheProvider;
    }

    public static MembersInjector<UCGlobalSearch> create(Provider<BusinessProfile> settingsProvider, Provider<StoreDeliveryState> deliveryStoreProvider, Provider<SearchCache> searchCacheProvider) {
        return new UCGlobalSearch_MembersInjector(settingsProvider, deliveryStoreProvider, searchCacheProvider);
    }

    @Override
    public void injectMembers(UCGlobalSearch instance) {
        // A null target is refused before any provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.settings = settingsProvider.get();
        instance.deliveryStore = deliveryStoreProvider.get();
        instance.searchCache = searchCacheProvider.get();
    }
}
