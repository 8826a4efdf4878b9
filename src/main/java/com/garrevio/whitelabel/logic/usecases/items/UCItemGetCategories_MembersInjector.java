/*
 * Gives UCItemGetCategories a BusinessProfile, an ImageUrlBuilder and a StoreDeliveryState. The
 * constructor or create stores the providers, and each injectMembers call queries them once each,
 * in the order settings, itemCache, deliveryStore.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCItemGetCategories_MembersInjector implements MembersInjector<UCItemGetCategories> {
    private final Provider<BusinessProfile> settingsProvider;
    /**
     * Yields the ImageUrlBuilder assigned to itemCache. Unlike the search details injector, this
     * one takes that provider second in its parameter list.
     */
    private final Provider<ImageUrlBuilder> itemCacheProvider;
    private final Provider<StoreDeliveryState> deliveryStoreProvider;

    public UCItemGetCategories_MembersInjector(
            Provider<BusinessProfile> settingsProvider,
            Provider<ImageUrlBuilder> itemCacheProvider,
            Provider<StoreDeliveryState> deliveryStoreProvider) {
        // Assertions guard each provider only under -ea. Otherwise a null provider fails on the
        // first injection.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert itemCacheProvider != null;
        this.itemCacheProvider = itemCacheProvider;
        assert deliveryStoreProvider != null;
        this.deliveryStoreProvider = deliveryStoreProvider;
    }

    public static MembersInjector<UCItemGetCategories> create(
            Provider<BusinessProfile> settingsProvider,
            Provider<ImageUrlBuilder> itemCacheProvider,
            Provider<StoreDeliveryState> deliveryStoreProvider) {
        // Arguments are forwarded in the same order the constructor expects.
        return new UCItemGetCategories_MembersInjector(
                settingsProvider, itemCacheProvider, deliveryStoreProvider);
    }

    @Override
    public void injectMembers(UCItemGetCategories instance) {
        // Throws on a null target before touching any field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.settings = settingsProvider.get();
        instance.itemCache = itemCacheProvider.get();
        instance.deliveryStore = deliveryStoreProvider.get();
    }
}
