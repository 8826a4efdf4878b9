/*
 * Fills DeepLinkManager's five injected fields from providers, one provider for each field. Being
 * in the same package lets it assign those package-private fields directly. create is a static
 * factory that calls the same constructor.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkManager_MembersInjector implements MembersInjector<DeepLinkManager> {
    private final Provider<BasketRepository> campaignStoreProvider;
    private final Provider<UCGetNotificationAction> notificationActionProvider;
    private final Provider<ProgressHandler> progressHandlerProvider;
    private final Provider<AppConfig> appStateProvider;
    private final Provider<DismissedCampaignStore> dismissedStoreProvider;

    public DeepLinkManager_MembersInjector(
            Provider<BasketRepository> campaignStoreProvider,
            Provider<UCGetNotificationAction> notificationActionProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<AppConfig> appStateProvider,
            Provider<DismissedCampaignStore> dismissedStoreProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException in injectMembers.
        assert campaignStoreProvider != null;
        this.campaignStoreProvider = campaignStoreProvider;
        assert notificationActionProvider != null;
        this.notificationActionProvider = notificationActionProvider;
        assert progressHandlerProvider != null;
        this.progressHandlerProvider = progressHandlerProvider;
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
        assert dismissedStoreProvider != null;
        this.dismissedStoreProvider = dismissedStoreProvider;
    }

    @Override
    public void injectMembers(DeepLinkManager instance) {
        // A null target fails at once with a message, instead of failing with a bare exception at
        // the first assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() is called at injection time, so whether instances are shared between
        // injections depends on how each provider is scoped.
        instance.campaignStore = campaignStoreProvider.get();
        instance.notificationAction = notificationActionProvider.get();
        instance.progressHandler = progressHandlerProvider.get();
        instance.appState = appStateProvider.get();
        instance.dismissedStore = dismissedStoreProvider.get();
    }

    /**
     * Takes the providers in the same order as the constructor: repository, notification use case,
     * progress handler, config, then dismissal store.
     */
    public static MembersInjector<DeepLinkManager> create(
            Provider<BasketRepository> campaignStoreProvider,
            Provider<UCGetNotificationAction> notificationActionProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<AppConfig> appStateProvider,
            Provider<DismissedCampaignStore> dismissedStoreProvider) {
        return new DeepLinkManager_MembersInjector(
                campaignStoreProvider, notificationActionProvider, progressHandlerProvider, appStateProvider, dismissedStoreProvider);
    }
}
