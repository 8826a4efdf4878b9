/*
 * Fills the eight injectable fields of a PastOrderDetailsProvider built elsewhere, each from one
 * javax.inject Provider passed to create or the constructor. Unlike the fragment injectors,
 * injectMembers has no base-class step. After rejecting a null instance, it calls get() once on
 * every provider and stores each result directly in the instance's fields, which therefore cannot
 * be private. Provider names and field names seldom agree, so follow the assignments below when a
 * field moves or changes type.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PastOrderDetailsProvider_MembersInjector implements MembersInjector<PastOrderDetailsProvider> {

    private final Provider<UserSession> config;

    private final Provider<BusinessProfile> session;

    private final Provider<ProgressHandler> dependencies;

    private final Provider<BasketState> discountsStore;

    private final Provider<AnalyticsLogger> toolbarController;

    private final Provider<OrdersState> pastOrdersStore;

    private final Provider<UCMyOrdersRepeatOrder> repeatOrderUseCase;

    private final Provider<StoreDeliveryState> priceFormatter;

    public PastOrderDetailsProvider_MembersInjector(
            Provider<UserSession> config,
            Provider<BusinessProfile> session,
            Provider<ProgressHandler> dependencies,
            Provider<BasketState> discountsStore,
            Provider<AnalyticsLogger> toolbarController,
            Provider<OrdersState> pastOrdersStore,
            Provider<UCMyOrdersRepeatOrder> repeatOrderUseCase,
            Provider<StoreDeliveryState> priceFormatter) {
        // The asserts take effect only with assertions enabled; without them a null provider
        // passes through and fails at its get() call instead.
        assert config != null;
        this.config = config;
        assert session != null;
        this.session = session;
        assert dependencies != null;
        this.dependencies = dependencies;
        assert discountsStore != null;
        this.discountsStore = discountsStore;
        assert toolbarController != null;
        this.toolbarController = toolbarController;
        assert pastOrdersStore != null;
        this.pastOrdersStore = pastOrdersStore;
        assert repeatOrderUseCase != null;
        this.repeatOrderUseCase = repeatOrderUseCase;
        assert priceFormatter != null;
        this.priceFormatter = priceFormatter;
    }

    /**
     * Static factory that forwards to the constructor; all eight provider types differ, so the
     * compiler rejects arguments given in the wrong order.
     */
    public static MembersInjector<PastOrderDetailsProvider> create(
            Provider<UserSession> config,
            Provider<BusinessProfile> session,
            Provider<ProgressHandler> dependencies,
            Provider<BasketState> discountsStore,
            Provider<AnalyticsLogger> toolbarController,
            Provider<OrdersState> pastOrdersStore,
            Provider<UCMyOrdersRepeatOrder> repeatOrderUseCase,
            Provider<StoreDeliveryState> priceFormatter) {
        return new PastOrderDetailsProvider_MembersInjector(

                config,
                session,
                dependencies,
                discountsStore,
                toolbarController,
                pastOrdersStore,
                repeatOrderUseCase,
                priceFormatter);
    }

    @Override
    public void injectMembers(PastOrderDetailsProvider instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // config's UserSession goes to delivery, and session's BusinessProfile goes to
        // cartSettings.
        instance.delivery = config.get();
        instance.cartSettings = session.get();
        // dependencies yields the ProgressHandler stored as navigator, and discountsStore yields
        // the BasketState stored as deliveryPresenter.
        instance.navigator = dependencies.get();
        instance.deliveryPresenter = discountsStore.get();
        // toolbarController yields the AnalyticsLogger kept as analytics.
        instance.analytics = toolbarController.get();
        instance.ordersStore = pastOrdersStore.get();
        instance.repeatOrderUseCase = repeatOrderUseCase.get();
        // priceFormatter supplies the StoreDeliveryState kept as orderConfig.
        instance.orderConfig = priceFormatter.get();
    }
}
