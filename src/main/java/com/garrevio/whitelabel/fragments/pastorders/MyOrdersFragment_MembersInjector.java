/*
 * Fills the injectable fields of a MyOrdersFragment created elsewhere, from eleven javax.inject
 * Providers supplied through create or the constructor. injectMembers rejects a null instance and
 * hands the instance and the view-model factory provider to the base tab fragment's injector. It
 * then assigns ten fields of the fragment, calling get() once on each remaining provider. Several
 * names differ from what they carry: dependencies yields the ProgressHandler stored as navigator,
 * resourceProvider the AppConfig2 stored as config, and config the UserSession stored as
 * userSession.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyOrdersFragment_MembersInjector implements MembersInjector<MyOrdersFragment> {

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    private final Provider<AnalyticsLogger> toolbarController;

    private final Provider<ProgressHandler> dependencies;

    private final Provider<OrdersState> pastOrdersStore;

    private final Provider<AppConfig2> resourceProvider;

    private final Provider<UserSession> config;

    private final Provider<DriverLocationSubject> driverLocationStore;

    private final Provider<DriverDetailsStore> driverDetailsStore;

    private final Provider<UCGetDriverLocationForOrder> driverLocationUseCase;

    private final Provider<UCMyOrdersGet> myOrdersUseCase;

    private final Provider<UCUserLogout> logoutUseCase;

    public MyOrdersFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactory,

            Provider<AnalyticsLogger> toolbarController,
            Provider<ProgressHandler> dependencies,
            Provider<OrdersState> pastOrdersStore,
            Provider<AppConfig2> resourceProvider,
            Provider<UserSession> config,
            Provider<DriverLocationSubject> driverLocationStore,
            Provider<DriverDetailsStore> driverDetailsStore,
            Provider<UCGetDriverLocationForOrder> driverLocationUseCase,
            Provider<UCMyOrdersGet> myOrdersUseCase,
            Provider<UCUserLogout> logoutUseCase) {
        // Each assert checks its provider only when Java assertions are enabled; otherwise a null
        // provider is kept and fails later, at its get() call in injectMembers.
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;

        assert toolbarController != null;
        this.toolbarController = toolbarController;

        assert dependencies != null;
        this.dependencies = dependencies;

        assert pastOrdersStore != null;
        this.pastOrdersStore = pastOrdersStore;

        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert config != null;
        this.config = config;

        assert driverLocationStore != null;
        this.driverLocationStore = driverLocationStore;
        assert driverDetailsStore != null;
        this.driverDetailsStore = driverDetailsStore;

        assert driverLocationUseCase != null;
        this.driverLocationUseCase = driverLocationUseCase;
        assert myOrdersUseCase != null;
        this.myOrdersUseCase = myOrdersUseCase;
        assert logoutUseCase != null;
        this.logoutUseCase = logoutUseCase;
    }

    /**
     * Static factory that matches the constructor argument for argument; since all eleven provider
     * types differ, a swapped pair is caught by the compiler rather than at run time.
     */
    public static MembersInjector<MyOrdersFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactory,

            Provider<AnalyticsLogger> toolbarController,
            Provider<ProgressHandler> dependencies,
            Provider<OrdersState> pastOrdersStore,
            Provider<AppConfig2> resourceProvider,
            Provider<UserSession> config,
            Provider<DriverLocationSubject> driverLocationStore,
            Provider<DriverDetailsStore> driverDetailsStore,
            Provider<UCGetDriverLocationForOrder> driverLocationUseCase,
            Provider<UCMyOrdersGet> myOrdersUseCase,
            Provider<UCUserLogout> logoutUseCase) {
        return new MyOrdersFragment_MembersInjector(

                viewModelFactory,

                toolbarController,
                dependencies,
                pastOrdersStore,
                resourceProvider,
                config,
                driverLocationStore,
                driverDetailsStore,
                driverLocationUseCase,
                myOrdersUseCase,
                logoutUseCase);
    }

    @Override
    public void injectMembers(MyOrdersFragment instance) {
        // The check comes before any provider is used, so a null instance leaves every provider
        // untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs first so that fields declared by the base tab fragment are set before the
        // fragment's own fields below.
        BaseTabFragment_MembersInjector.injectMembers(
                instance, viewModelFactory);

        // Each get() happens on every call to injectMembers; whether it returns a shared object or
        // a new one depends on how the provider is bound, not on this class.
        instance.analytics = toolbarController.get();
        instance.navigator = dependencies.get();
        instance.ordersStore = pastOrdersStore.get();
        instance.config = resourceProvider.get();
        instance.userSession = config.get();
        // driverLocationStore supplies the DriverLocationSubject stored as
        // driverLocationPresenter, and driverDetailsStore supplies the DriverDetailsStore stored
        // as driverNavigator.
        instance.driverLocationPresenter = driverLocationStore.get();
        instance.driverNavigator = driverDetailsStore.get();

        // The three use cases keep the same name from provider to field.
        instance.driverLocationUseCase = driverLocationUseCase.get();
        instance.myOrdersUseCase = myOrdersUseCase.get();
        instance.logoutUseCase = logoutUseCase.get();
    }
}
