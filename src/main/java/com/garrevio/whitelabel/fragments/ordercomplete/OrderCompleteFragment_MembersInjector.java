/*
 * Fills the dependency fields of an OrderCompleteFragment from ten Dagger providers. The
 * view-model factory goes through the base-tab injector, and the other nine values are assigned
 * directly. The providers are captured once, by the constructor or the static create factory, and
 * are read only when injectMembers runs. Each injection therefore asks every provider again
 * through get().
 */
package com.garrevio.whitelabel.fragments.ordercomplete;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.data.AppRepository;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected dependency. The fields are final and are read only inside
 * injectMembers.
 */
public final class OrderCompleteFragment_MembersInjector implements MembersInjector<OrderCompleteFragment> {
    /**
     * This is handed on as the provider itself, not as a resolved value, so the base-tab injector
     * decides when to call get() on it.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<BusinessProfile> businessProfile;
    private final Provider<StoreDeliveryState> storeDeliveryState;
    private final Provider<AnalyticsLogger> analyticsLogger;
    private final Provider<BasketState> basketState;
    private final Provider<OrdersState> ordersState;
    private final Provider<DriverLocationSubject> driverLocationSubject;
    private final Provider<UCMyOrdersGet> myOrdersGet;
    private final Provider<UCGetDriverLocationForOrder> driverLocationForOrder;
    private final Provider<AppRepository> appRepository;

    public OrderCompleteFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
                                                 Provider<BusinessProfile> businessProfile,
                                                 Provider<StoreDeliveryState> storeDeliveryState,
                                                 Provider<AnalyticsLogger> analyticsLogger,
                                                 Provider<BasketState> basketState,
                                                 Provider<OrdersState> ordersState,
                                                 Provider<DriverLocationSubject> driverLocationSubject,
                                                 Provider<UCMyOrdersGet> myOrdersGet,
                                                 Provider<UCGetDriverLocationForOrder> driverLocationForOrder,
                                                 Provider<AppRepository> appRepository) {

        // Each assert runs only when the JVM has assertions enabled. With them off, a null
        // provider is stored silently and fails with a NullPointerException only when
        // injectMembers calls get() on it.
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
        assert businessProfile != null;
        this.businessProfile = businessProfile;
        assert storeDeliveryState != null;
        this.storeDeliveryState = storeDeliveryState;
        assert analyticsLogger != null;
        this.analyticsLogger = analyticsLogger;
        assert basketState != null;
        this.basketState = basketState;
        assert ordersState != null;
        this.ordersState = ordersState;
        assert driverLocationSubject != null;
        this.driverLocationSubject = driverLocationSubject;
        assert myOrdersGet != null;
        this.myOrdersGet = myOrdersGet;
        assert driverLocationForOrder != null;
        this.driverLocationForOrder = driverLocationForOrder;
        assert appRepository != null;
        this.appRepository = appRepository;
    }

    /**
     * Forwards to the constructor with the same parameter order and returns the result typed as
     * the MembersInjector interface.
     */
    public static MembersInjector<OrderCompleteFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory,
                                                    Provider<BusinessProfile> businessProfile,
                                                    Provider<StoreDeliveryState> storeDeliveryState,
                                                    Provider<AnalyticsLogger> analyticsLogger,
                                                    Provider<BasketState> basketState,
                                                    Provider<OrdersState> ordersState,
                                                    Provider<DriverLocationSubject> driverLocationSubject,
                                                    Provider<UCMyOrdersGet> myOrdersGet,
                                                    Provider<UCGetDriverLocationForOrder> driverLocationForOrder,
                                                    Provider<AppRepository> appRepository) {
        return new OrderCompleteFragment_MembersInjector(viewModelFactory, businessProfile, storeDeliveryState,
                analyticsLogger, basketState, ordersState, driverLocationSubject, myOrdersGet, driverLocationForOrder, appRepository);
    }

    @Override
    public void injectMembers(OrderCompleteFragment instance) {
        // A null fragment is rejected up front with an explicit message, instead of failing at the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are filled first, and the subclass fields below follow.
        BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory);
        // Field names do not follow provider names: userConfig takes the BusinessProfile,
        // userSession the StoreDeliveryState, order the BasketState, loyaltyState the OrdersState
        // and tipPreferences the AppRepository. When changing a field, match it by provider type,
        // not by name.
        instance.userConfig = businessProfile.get();
        instance.userSession = storeDeliveryState.get();
        instance.analytics = analyticsLogger.get();
        instance.order = basketState.get();
        instance.loyaltyState = ordersState.get();
        // get() is called once per field per injection. Whether two injections share an instance
        // depends on how each provider is bound.
        instance.driverLocationManager = driverLocationSubject.get();
        instance.getMyOrders = myOrdersGet.get();
        instance.getDriverLocation = driverLocationForOrder.get();
        instance.tipPreferences = appRepository.get();
    }
}
