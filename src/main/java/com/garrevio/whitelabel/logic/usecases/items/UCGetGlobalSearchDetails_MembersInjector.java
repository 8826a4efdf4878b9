/*
 * Fills UCGetGlobalSearchDetails with a BusinessProfile, a StoreDeliveryState and an
 * ImageUrlBuilder. The three providers come in through the constructor or create and are held in
 * final fields. Each injectMembers call rejects a null target, then reads every provider once.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCGetGlobalSearchDetails_MembersInjector implements MembersInjector<UCGetGlobalSearchDetails> {
    /**
     * Yields the BusinessProfile assigned to settings.
     */
    private final Provider<BusinessProfile> configProvider;
    private final Provider<StoreDeliveryState> deliveryStoreProvider;
    /**
     * Yields the ImageUrlBuilder assigned to pageCache.
     */
    private final Provider<ImageUrlBuilder> itemCacheProvider;

    public UCGetGlobalSearchDetails_MembersInjector(
            Provider<BusinessProfile> configProvider,
            Provider<StoreDeliveryState> deliveryStoreProvider,
            Provider<ImageUrlBuilder> itemCacheProvider) {
        // Null providers are caught only when assertions are enabled.
        assert configProvider != null;
        this.configProvider = configProvider;
        assert deliveryStoreProvider != null;
        this.deliveryStoreProvider = deliveryStoreProvider;
        assert itemCacheProvider != null;
        this.itemCacheProvider = itemCacheProvider;
    }

    /**
     * The factory keeps the constructor's parameter order: profile, delivery state, image URL
     * builder.
     */
    public static MembersInjector<UCGetGlobalSearchDetails> create(
            Provider<BusinessProfile> configProvider,
            Provider<StoreDeliveryState> deliveryStoreProvider,
            Provider<ImageUrlBuilder> itemCacheProvider) {
        return new UCGetGlobalSearchDetails_MembersInjector(
                configProvider, deliveryStoreProvider, itemCacheProvider);
    }

    @Override
    public void injectMembers(UCGetGlobalSearchDetails instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.settings = configProvider.get();
        instance.deliveryStore = deliveryStoreProvider.get();
        // pageCache is the last field set, so it stays unset if an earlier get() throws.
        instance.pageCache = itemCacheProvider.get();
    }
}
