/*
 * Fills a StartupController's dependency fields from eighteen providers that the injector keeps,
 * one provider per field. The injector is built once through create or the constructor, and
 * injectMembers is then called with each controller that needs filling. The first nine fields are
 * assigned Lazy wrappers, so those dependencies are built only when the controller first calls
 * get() on them. The other nine are fetched with get() right after that, in a fixed order. No two
 * providers share a type argument, so the declared types alone tie each provider to its field.
 */
package com.garrevio.whitelabel.activities.startactivity;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Its only state is the providers, which are final after construction, so one injector can fill
 * any number of controllers.
 */
public final class StartupController_MembersInjector
        implements MembersInjector<StartupController> {
    /**
     * Supplies the BusinessProfile object itself, unlike businessProfileProvider below, which
     * supplies the UCGetBusinessProfile use case.
     */
    private final Provider<BusinessProfile> configProvider;

    private final Provider<BasketState> basketStateProvider;

    private final Provider<UCGetBusinessProfile> businessProfileProvider;

    private final Provider<UCAppStyleCheckUpdate> appStyleUpdateProvider;

    private final Provider<UCRestoreSession> restoreSessionProvider;

    private final Provider<UCItemGetCategories> itemCategoriesProvider;

    private final Provider<UCGalleryGet> galleryProvider;

    private final Provider<UCUserRegisterFCM> registerFcmProvider;

    private final Provider<UCGetVersionUrl> versionUrlProvider;

    /**
     * This provider and the ones after it are called on every injectMembers run; the nine above
     * are only wrapped in Lazy there.
     */
    private final Provider<NetworkStateSubject> networkMonitorProvider;

    private final Provider<AnalyticsLogger> analyticsTrackerProvider;

    private final Provider<BrewdogStyle> appStyleProvider;

    private final Provider<UCMyOrdersGet> myOrdersUseCaseProvider;

    private final Provider<UCGetDriverLocationForOrder> driverLocationUseCaseProvider;

    private final Provider<OrdersState> orderModelProvider;

    private final Provider<DriverLocationSubject> driverLocationPresenterProvider;

    private final Provider<ImageUrlBuilder> sessionCacheProvider;

    private final Provider<UCBasketClear> basketClearUseCaseProvider;

    /**
     * Stores each provider as given and calls none of them, so building the injector creates no
     * dependency.
     */
    public StartupController_MembersInjector(
            Provider<BusinessProfile> configProvider,
            Provider<BasketState> basketStateProvider,
            Provider<UCGetBusinessProfile> businessProfileProvider,
            Provider<UCAppStyleCheckUpdate> appStyleUpdateProvider,
            Provider<UCRestoreSession> restoreSessionProvider,
            Provider<UCItemGetCategories> itemCategoriesProvider,
            Provider<UCGalleryGet> galleryProvider,
            Provider<UCUserRegisterFCM> registerFcmProvider,
            Provider<UCGetVersionUrl> versionUrlProvider,
            Provider<NetworkStateSubject> networkMonitorProvider,
            Provider<AnalyticsLogger> analyticsTrackerProvider,
            Provider<BrewdogStyle> appStyleProvider,
            Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
            Provider<UCGetDriverLocationForOrder> driverLocationUseCaseProvider,
            Provider<OrdersState> orderModelProvider,
            Provider<DriverLocationSubject> driverLocationPresenterProvider,
            Provider<ImageUrlBuilder> sessionCacheProvider,
            Provider<UCBasketClear> basketClearUseCaseProvider) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider is
        // stored here without complaint.
        assert configProvider != null;
        this.configProvider = configProvider;
        assert basketStateProvider != null;
        this.basketStateProvider = basketStateProvider;
        assert businessProfileProvider != null;
        this.businessProfileProvider = businessProfileProvider;
        assert appStyleUpdateProvider != null;
        this.appStyleUpdateProvider = appStyleUpdateProvider;
        assert restoreSessionProvider != null;
        this.restoreSessionProvider = restoreSessionProvider;
        assert itemCategoriesProvider != null;
        this.itemCategoriesProvider = itemCategoriesProvider;
        assert galleryProvider != null;
        this.galleryProvider = galleryProvider;
        assert registerFcmProvider != null;
        this.registerFcmProvider = registerFcmProvider;
        assert versionUrlProvider != null;
        this.versionUrlProvider = versionUrlProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert appStyleProvider != null;
        this.appStyleProvider = appStyleProvider;
        assert myOrdersUseCaseProvider != null;
        this.myOrdersUseCaseProvider = myOrdersUseCaseProvider;
        assert driverLocationUseCaseProvider != null;
        this.driverLocationUseCaseProvider = driverLocationUseCaseProvider;
        assert orderModelProvider != null;
        this.orderModelProvider = orderModelProvider;
        assert driverLocationPresenterProvider != null;
        this.driverLocationPresenterProvider = driverLocationPresenterProvider;
        assert sessionCacheProvider != null;
        this.sessionCacheProvider = sessionCacheProvider;
        assert basketClearUseCaseProvider != null;
        this.basketClearUseCaseProvider = basketClearUseCaseProvider;
    }

    /**
     * Static entry point that takes the same providers in the same order as the constructor and
     * returns the injector.
     */
    public static MembersInjector<StartupController> create(
            Provider<BusinessProfile> configProvider,
            Provider<BasketState> basketStateProvider,
            Provider<UCGetBusinessProfile> businessProfileProvider,
            Provider<UCAppStyleCheckUpdate> appStyleUpdateProvider,
            Provider<UCRestoreSession> restoreSessionProvider,
            Provider<UCItemGetCategories> itemCategoriesProvider,
            Provider<UCGalleryGet> galleryProvider,
            Provider<UCUserRegisterFCM> registerFcmProvider,
            Provider<UCGetVersionUrl> versionUrlProvider,
            Provider<NetworkStateSubject> networkMonitorProvider,
            Provider<AnalyticsLogger> analyticsTrackerProvider,
            Provider<BrewdogStyle> appStyleProvider,
            Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
            Provider<UCGetDriverLocationForOrder> driverLocationUseCaseProvider,
            Provider<OrdersState> orderModelProvider,
            Provider<DriverLocationSubject> driverLocationPresenterProvider,
            Provider<ImageUrlBuilder> sessionCacheProvider,
            Provider<UCBasketClear> basketClearUseCaseProvider) {
        // Arguments pass by position, and each provider has a distinct type argument, so putting
        // two in the wrong order fails to compile instead of crossing fields.
        return new StartupController_MembersInjector(
                configProvider,
                basketStateProvider,
                businessProfileProvider,
                appStyleUpdateProvider,
                restoreSessionProvider,
                itemCategoriesProvider,
                galleryProvider,
                registerFcmProvider,
                versionUrlProvider,
                networkMonitorProvider,
                analyticsTrackerProvider,
                appStyleProvider,
                myOrdersUseCaseProvider,
                driverLocationUseCaseProvider,
                orderModelProvider,
                driverLocationPresenterProvider,
                sessionCacheProvider,
                basketClearUseCaseProvider);
    }

    /**
     * Each call creates fresh Lazy wrappers, so two injected controllers cache their own lazily
     * built values and share one only if the binding itself returns a shared object.
     */
    @Override
    public void injectMembers(StartupController instance) {
        // Rejects a null target before any field is touched, so a failed call never leaves some
        // fields set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These fields are typed Lazy, so StartupController resolves each dependency when it first
        // calls get(). For example, the version use case is first obtained in fetchVersionUrl.
        instance.config =
                dagger.internal.DoubleCheck.lazy(this.configProvider);
        // Like the other Lazy fields, basketState calls its provider at most once per controller,
        // even if get() is called from several threads, because DoubleCheck guards that first
        // call.
        instance.basketState =
                dagger.internal.DoubleCheck.lazy(this.basketStateProvider);
        instance.usecaseBusinessProfile =
                dagger.internal.DoubleCheck.lazy(this.businessProfileProvider);
        instance.usecaseAppStyleUpdate =
                dagger.internal.DoubleCheck
                        .lazy(this.appStyleUpdateProvider);
        instance.usecaseRestoreSession =
                dagger.internal.DoubleCheck
                        .lazy(this.restoreSessionProvider);
        instance.usecaseItemCategories =
                dagger.internal.DoubleCheck
                        .lazy(this.itemCategoriesProvider);
        instance.usecaseGallery =
                dagger.internal.DoubleCheck.lazy(this.galleryProvider);
        instance.usecaseRegisterFcm =
                dagger.internal.DoubleCheck
                        .lazy(this.registerFcmProvider);
        instance.usecaseVersionUrl =
                dagger.internal.DoubleCheck
                        .lazy(this.versionUrlProvider);
        // These providers are called once per injectMembers call, so the dependencies exist as
        // soon as injection returns, whether or not the controller ever uses them.
        instance.networkState = networkMonitorProvider.get();
        // If this get() or a later one throws, networkState and the nine Lazy fields are already
        // set while this field and the ones after it stay unassigned, leaving the controller
        // partly injected.
        instance.logger = analyticsTrackerProvider.get();
        // The appStyle field receives the BrewdogStyle that appStyleProvider supplies.
        instance.appStyle = appStyleProvider.get();
        instance.useCaseMyOrders = myOrdersUseCaseProvider.get();
        instance.useCaseDriverLocation = driverLocationUseCaseProvider.get();
        instance.orderModel = orderModelProvider.get();
        // presenterDriverLocation receives a DriverLocationSubject, so check the declared type
        // rather than the field name when using it.
        instance.presenterDriverLocation = driverLocationPresenterProvider.get();
        // sessionCache receives the ImageUrlBuilder from sessionCacheProvider; the field name does
        // not match that type.
        instance.sessionCache = sessionCacheProvider.get();
        instance.useCaseBasketClear = basketClearUseCaseProvider.get();
    }
}
