/*
 * Performs Dagger field injection into PastOrderRepeatFragment. It holds three providers and, on
 * injectMembers(), first runs the base fragment's injector with the view model factory, then sets
 * pastOrders and toolbar from their providers. Each get() runs at injection time, so the fragment
 * must be injected before onViewCreated() reads those fields.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.models.orders.OrdersState;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PastOrderRepeatFragmentInjector implements MembersInjector<PastOrderRepeatFragment> {

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    private final Provider<OrdersState> pastOrdersStore;

    private final Provider<AnalyticsLogger> toolbarController;

    public PastOrderRepeatFragmentInjector(
            Provider<ViewModelProvider.Factory> viewModelFactory,

            Provider<OrdersState> pastOrdersStore,
            Provider<AnalyticsLogger> toolbarController) {
        // Checked only when Java assertions are enabled; otherwise a null provider fails later, in
        // injectMembers().
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;

        assert pastOrdersStore != null;
        this.pastOrdersStore = pastOrdersStore;

        assert toolbarController != null;
        this.toolbarController = toolbarController;
    }

    /**
     * Static factory that builds the same injector as the constructor.
     */
    public static MembersInjector<PastOrderRepeatFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactory,

            Provider<OrdersState> pastOrdersStore,
            Provider<AnalyticsLogger> toolbarController) {
        return new PastOrderRepeatFragmentInjector(

                viewModelFactory,

                pastOrdersStore,
                toolbarController);
    }

    @Override
    public void injectMembers(PastOrderRepeatFragment instance) {
        // Fails fast with a clear message instead of an NPE on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, before this class's own fields.
        BaseTabFragment_MembersInjector.injectMembers(
                instance, viewModelFactory);

        // Whether this returns a shared instance depends on how the provider's binding is scoped.
        instance.pastOrders = pastOrdersStore.get();

        instance.toolbar = toolbarController.get();
    }
}
