/*
 * Shows the signed-in user's past orders in a swipe-to-refresh list and routes taps on an order.
 * After the view is created, the fragment binds its views, injects its dependencies and builds the
 * list over the shared orders state. Each onResume subscribes to two stores and starts a refresh
 * through the orders use case. Refresh results only toggle the spinner and the empty hint; the
 * rows themselves are reloaded through the adapter when the orders store emits 1. Tapping an order
 * that is out for delivery opens an options dialog, and any other tap opens the repeat screen for
 * that list position.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore;

import uk.co.hungrrr.foodappe.R;

/**
 * Tab listing the user's past orders. The list reloads on swipe, whenever onResume() runs, and when
 * either observed store emits a matching state.
 */
public final class MyOrdersFragment extends BaseTabFragment
        implements PastOrderClickListener
{
    /**
     * Created in setupRecyclerView over ordersStore, so it is null until onViewCreated has run.
     */
    private PastOrderAdapter pastOrdersAdapter;

    @Inject OrdersState ordersStore;
    @Inject UserSession userSession;
    @Inject AnalyticsLogger analytics;
    @Inject UCMyOrdersGet myOrdersUseCase;
    @Inject DriverDetailsStore driverNavigator;
    @Inject ProgressHandler navigator;
    @Inject UCUserLogout logoutUseCase;
    @Inject AppConfig2 config;
    @Inject UCGetDriverLocationForOrder driverLocationUseCase;
    @Inject DriverLocationSubject driverLocationPresenter;

    @BindView(R.id.rvPastOrders) RecyclerView rvPastOrders;
    @BindView(R.id.tvListEmptyHint) TextView tvListEmptyHint;
    @BindView(R.id.srlRefresh) SwipeRefreshLayout srlRefresh;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.past_orders_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding and injection come first because the refresh listener below needs srlRefresh and
        // setupRecyclerView passes the injected ordersStore to the adapter.
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);

        setTabTitle(getTabIndex(), "My Orders");
        analytics.logScreen("Past Orders List");
        srlRefresh.setOnRefreshListener(this::refreshOrders);

        setupRecyclerView(rvPastOrders);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter reads its rows from the shared orders state and reports taps back to this
        // fragment through onPastOrderClicked.
        pastOrdersAdapter = new PastOrderAdapter(ordersStore, this);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(pastOrdersAdapter);
    }

    public void refreshOrders() {
        // The spinner is switched on here as well as by the swipe gesture, so refreshes started
        // from onResume or from the stores also show it.
        srlRefresh.setRefreshing(true);
        // The request is null. Both success and failure stop the spinner and recompute the empty
        // state, so the spinner never stays on after a finished call. A call still on its way at
        // onStop is dropped with the other subscriptions; onResume refreshes again.
        subscriptions.add(myOrdersUseCase.run(null).subscribe(this::onOrdersRefreshed, true, this::onRefreshFailed));
    }

    /**
     * Runs for every completed request; the Boolean result is not read.
     */
    private void onOrdersRefreshed(Boolean result) {
        srlRefresh.setRefreshing(false);
        updateEmptyState();
    }

    private void onRefreshFailed() {
        srlRefresh.setRefreshing(false);
        updateEmptyState();
        Toast.makeText(requireContext(), "Couldn't refresh orders list", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The store subscriptions join the same set as the refresh call, so they end together with
        // it and are made again on the next resume.
        subscriptions.add(driverNavigator.observe().subscribe(this::onRefreshRequested));
        subscriptions.add(ordersStore.observe().subscribe(this::onOrdersChanged));

        refreshOrders();
    }

    /**
     * Only state 0 from the driver details store triggers a refresh; other values are ignored.
     */
    private void onRefreshRequested(Integer state) {
        if (state.equals(0)) {
            refreshOrders();
        }
    }

    /**
     * State 1 reloads the adapter from the store without a new request, states 0 and 2 start one,
     * and any other value is ignored.
     */
    private void onOrdersChanged(Integer state) {
        if (state.equals(1)) {
            pastOrdersAdapter.setOrders();
        }
        else if (state.equals(0) || state.equals(2)) {
            refreshOrders();
        }
    }

    public void updateEmptyState() {
        // A null array and an empty one are treated alike: the list is hidden and the hint is
        // shown.
        if (ordersStore.orders == null || ordersStore.orders.length <= 0) {
            rvPastOrders.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        }
        else {
            rvPastOrders.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPastOrderClicked(PastOrder order, final int position) {
        // The dialog needs the activity's fragment manager, so without an attached activity even
        // an order out for delivery falls through to the repeat screen.
        if (getMainActivity() != null && order.isOutForDelivery()) {
            PastOrderOptionsDialog.newInstance(new PastOrderOptionsDialog.OptionsListener() {
                @Override
                public void onDriverLocationClicked() {
                    // Reset comes first so no id or phone number from an earlier order carries
                    // over, and both values are set before startPolling so the first poll already
                    // uses them.
                    driverLocationPresenter.reset();
                    driverLocationPresenter.setBusinessOrderId(order.businessOrderId);
                    driverLocationPresenter.setStoreContactNumber(order.storeContactNumber);
                    driverLocationPresenter.startPolling(driverLocationUseCase);
                }

                @Override
                public void onOrderClicked() {
                    // The repeat screen receives the tab index and the tapped list position, not
                    // the order object itself.
                    openFragment(PastOrderRepeatFragment.class,
                            PastOrderRepeatFragment.newInstance(getTabIndex(), position));
                }
            }).show(getMainActivity().getSupportFragmentManager(),
                    PastOrderOptionsDialog.class.getSimpleName());
        }
        else {
            openFragment(PastOrderRepeatFragment.class,
                    PastOrderRepeatFragment.newInstance(getTabIndex(), position));
        }
    }
}
