/*
 * Shows a driver's orders in a sectioned list and carries out the actions on them. onCreate
 * injects the stores and use cases, and onViewCreated binds the views and creates the adapter.
 * onResume restores the saved scroll state, subscribes to the order store's change events and
 * calls populateOrders, which rebuilds every section from the store. Tapping a pending order opens
 * a dialog that answers through onAccept or onDecline, and each sends a status update while a
 * progress entry is shown. The finish-shift button checks the session's cash-owed state against
 * the store before ending the shift and restarting at the start screen.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.location.CashOwedState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed.DriverCashOwedFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * Implements the pending-order dialog's listener, so showPendingOrderDialog can pass this fragment
 * and receive the driver's accept or decline choice.
 */
public class DriverOrderListFragment extends BaseTabFragment implements PendingOrderDialogFragment.OrderActionListener {

    /**
     * Static, so it is shared by every instance and outlives any single one. Whichever instance
     * next runs onResume() restores the last saved scroll position.
     */
    private static Bundle savedListState;

    public static DriverOrderListFragment newInstance(int tabIndex) {
        DriverOrderListFragment fragment = new DriverOrderListFragment();

        fragment.setArguments(createArguments(tabIndex));

        return fragment;
    }

    /**
     * Only delegates to BaseTabFragment.createTabArgs; newInstance uses it to attach the tab
     * index.
     */
    public static Bundle createArguments(int tabIndex) {
        return BaseTabFragment.createTabArgs(tabIndex);
    }

    @Inject
    DriverDetailsStore orderNavigator;

    @Inject
    DriverOrderStore orderRepository;

    @Inject
    UserSession driverSession;

    @Inject
    UCUserLogout logoutUseCase;

    @Inject
    UCUpdateDriverOrder updateOrderUseCase;

    @Inject
    UCEndDriverShift endShiftUseCase;

    @Inject
    ProgressHandler progressHelper;

    @BindView(R.id.ivDriverIcon)
    ImageView ivDriverIcon;

    @BindView(R.id.tvDriverName)
    TextView tvDriverName;

    @BindView(R.id.ivDriverLocation)
    ImageView ivDriverLocation;

    @BindView(R.id.llDriverToolbar)
    LinearLayout llDriverToolbar;

    @BindView(R.id.llOrdersLayout)
    LinearLayout llOrdersLayout;

    @BindView(R.id.rvOrders)
    RecyclerView rvOrders;

    @BindView(R.id.btnCash)
    Button btnCash;

    @BindView(R.id.btnFinishShift)
    Button btnFinishShift;

    @BindView(R.id.progressBarContent)
    FrameLayout progressBarContent;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    private SectionedRecyclerViewAdapter ordersAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens here, before any view exists, so every @Inject field is set by the
        // time onViewCreated reads driverSession.
        AppComponentHolder.getComponent().inject(this);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yms_fragment_driver_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because every view field used below stays null until it runs.
        ButterKnife.bind(this, view);

        // MULTIPLY with red tints the button's existing background drawable rather than replacing
        // it.
        btnFinishShift.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        btnFinishShift.setTextColor(ContextCompat.getColor(requireContext(), R.color.buttonFinishShiftText));
        btnFinishShift.setOnClickListener(v -> onFinishShiftClick(v));

        btnCash.setOnClickListener(v -> onCashClick(v));

        String name = driverSession.getFirstName() + " " + driverSession.getLastName();
        tvDriverName.setText(name);

        // Pull-to-refresh only asks the store to reset. The spinner is turned off by a type 3
        // event from observeChanges, not here.
        srlRefresh.setOnRefreshListener(this::onRefresh);

        // Created once per view. It must exist before onResume, because populateOrders fills it.
        ordersAdapter = new SectionedRecyclerViewAdapter();

        rvOrders.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvOrders.setAdapter(ordersAdapter);

        // Placeholder amount of zero until populateOrders, called from onResume, replaces it with
        // the store's cash-owed total.
        String amount = getString(R.string.price_pounds_2decimal_places, 0f);
        btnCash.setText("Cash \n" + amount);
    }

    private void onFinishShiftClick(View v) {
        tryFinishShift();
    }

    private void onCashClick(View v) {
        showCashOwed();
    }

    private void onRefresh() {
        orderRepository.notifyReset();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null until onPause() has run at least once in this process.
        if (savedListState != null) {
            Parcelable recyclerViewState;
            recyclerViewState = savedListState.getParcelable("rvState");
            // Restored before populateOrders fills the adapter: the layout manager holds the state
            // and applies it on its next layout, which brings back the scroll position.
            rvOrders.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }

        // Subscribes on every resume, then populates once, so the list is current even if no event
        // arrives.
        subscriptions.add(orderRepository.observeChanges().subscribe(changeType -> onLoadingStateChanged(changeType)));

        populateOrders();
    }

    // 0 and 1 rebuild the list, 2 and 3 mark the start and end of loading
    private void onLoadingStateChanged(Integer finalChangeType) {
        // Any other value is ignored. For example, the sequence 2, 1, 3 shows the spinner,
        // rebuilds the list, then hides the spinner.
        if (finalChangeType.equals(0) ||
            finalChangeType.equals(1)) {
            populateOrders();
        } else if (finalChangeType.equals(2)) {
            srlRefresh.setRefreshing(true);
        } else if (finalChangeType.equals(3)) {
            srlRefresh.setRefreshing(false);
        }
    }

    /**
     * Rebuilds the whole list from the store on each call. It removes all sections, then adds one
     * section per route for pending orders, one per route for accepted and en-route orders
     * together, and one processed section. A route with no orders gets no section.
     */
    public void populateOrders() {
        ordersAdapter.removeAllSections();

        float totalAmount = orderRepository.getCashOwedTotal();
        String amount = getString(R.string.price_pounds_2decimal_places, totalAmount);
        btnCash.setText("Cash \n" + amount);

        // Returns a map from route key to that route's orders in the given status.
        Map<String, List<DriverOrder>> groupedOrders = orderRepository.groupOrdersByRoute("pending");

        Iterator it = groupedOrders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            String key = (String) pair.getKey();
            List<DriverOrder> orders = (List<DriverOrder>) pair.getValue();

            // The section tag is the status prefix plus the route key, and the header shows
            // "Pending - " plus the key. Tapping an order in this section opens the accept/decline
            // dialog instead of the details screen.
            final DriverOrdersSectionAdapter ordersSection = new DriverOrdersSectionAdapter("pending-" + key, "Pending - " + key,
                    ContextCompat.getColor(requireContext(), R.color.ordersListHeader),
                    ContextCompat.getColor(requireContext(), R.color.ordersListItemPending),
                    true,
                    new DriverOrderSectionItem(ordersAdapter) {
                        @Override
                        protected void onOrderSelected(DriverOrder driverOrder) {
                            showPendingOrderDialog(driverOrder);
                        }
                    }
            );

            // An empty list still builds a section object, but the section is never added.
            if (orders.size() > 0) {
                ordersSection.setOrders(orders);

                ordersAdapter.addSection(ordersSection);
            }

            it.remove();
        }

        groupedOrders = orderRepository.groupOrdersByRoute("accepted");
        Map<String, List<DriverOrder>> enRouteOrders = orderRepository.groupOrdersByRoute("enRoute");

        // Starts from the en-route groups and folds the accepted ones in by route key. For
        // example, en route {A:[o1]} and accepted {A:[o2], B:[o3]} give {A:[o1,o2], B:[o3]}, so a
        // route with orders in both states shows as one "Accepted" section with the en-route
        // orders first. Because this is a HashMap, the order of these route sections is not
        // defined.
        Map<String, List<DriverOrder>> mergedMap = new HashMap<>(enRouteOrders);
        if (groupedOrders != null && !groupedOrders.isEmpty()) {
            for (Map.Entry<String, List<DriverOrder>> entry : groupedOrders.entrySet()) {
                String key = entry.getKey();
                List<DriverOrder> value = entry.getValue();
                // join the orders of routes that are both accepted and en route
                if (mergedMap.containsKey(key)) {
                    List<DriverOrder> list = mergedMap.get(key);
                    list.addAll(value);
                    mergedMap.put(key, list); //put the list back to the map
                } else {
                    mergedMap.put(key, value);
                }
            }
        }

        Iterator mapIt = mergedMap.entrySet().iterator();
        while (mapIt.hasNext()) {
            Map.Entry pair = (Map.Entry) mapIt.next();
            String key = (String) pair.getKey();
            List<DriverOrder> orders = (List<DriverOrder>) pair.getValue();

            // Orders in accepted and en-route sections open the details screen rather than the
            // dialog.
            final DriverOrdersSectionAdapter ordersSection = new DriverOrdersSectionAdapter("accepted-" + key, "Accepted - " + key,
                    ContextCompat.getColor(requireContext(), R.color.ordersListHeader),
                    ContextCompat.getColor(requireContext(), R.color.ordersListItemAccepted),
                    false,
                    new DriverOrderSectionItem(ordersAdapter) {
                        @Override
                        protected void onOrderSelected(DriverOrder driverOrder) {
                            showOrderDetails(driverOrder);
                        }
                    }
            );

            if (orders.size() > 0) {
                ordersSection.setOrders(orders);

                ordersAdapter.addSection(ordersSection);
            }

            mapIt.remove();
        }

        // Added only when the store reports processed orders and the list is non-empty. Processed
        // orders are not split by route.
        if (orderRepository.hasProcessedOrders()) {
            final DriverOrdersSectionAdapter ordersSection = new DriverOrdersSectionAdapter("processed", "Processed",
                    ContextCompat.getColor(requireContext(), R.color.ordersListHeader),
                    ContextCompat.getColor(requireContext(), R.color.ordersListItemProcessed),
                    false,
                    new DriverOrderSectionItem(ordersAdapter) {
                        @Override
                        protected void onOrderSelected(DriverOrder driverOrder) {
                            showOrderDetails(driverOrder);
                        }
                    }
            );

            if (orderRepository.getProcessedOrders().size() > 0) {
                ordersSection.setOrders(orderRepository.getProcessedOrders());

                ordersAdapter.addSection(ordersSection);
            }
        }

        // Tells the RecyclerView that the whole data set changed, covering every removal and
        // addition above in one pass.
        ordersAdapter.notifyDataSetChanged();
    }

    public void showOrderDetails(DriverOrder order) {
        // Opens the details screen in the same tab, passing only the order id.
        navigateTo(DriverOrderDetailsFragment.class, DriverOrderDetailsFragment.createArgs(getTabIndex(), order.id));
    }

    public void showPendingOrderDialog(DriverOrder order) {
        // Passing this sends the dialog's accept and decline back to onAccept and onDecline below.
        // The dialog is shown through the activity's fragment manager under the tag
        // "PendingOrderDialog".
        PendingOrderDialogFragment.newInstance(order, this)
                .show(getParentActivity().getSupportFragmentManager(), "PendingOrderDialog");
    }

    @Override
    public void onAccept(DriverOrder order) {
        // Sends status "accepted" with the location stored in LocationUpdatesService's static
        // field at the moment of the tap.
        UCUpdateDriverOrder.Request request =
                UCUpdateDriverOrder.buildStatusRequest(order.id, "accepted", LocationUpdatesService.lastLocation);

        // Shown under the key "UCUpdateDriverOrder"; both the result callback and the error
        // callback hide that same key.
        progressHelper.show(
            R.string.driver_updating_order_progress_stack, "UCUpdateDriverOrder");

        updateOrderUseCase.run(request).subscribe(success -> onAcceptOrderResult(success), true, () -> onAcceptOrderError());
    }

    private void onAcceptOrderResult(final Boolean success) {
        progressHelper.hide("UCUpdateDriverOrder");

        // A false result shows the error message. The list is not rebuilt here; that happens only
        // through the store's change events.
        if (!success) {
            showMessage(
                R.string.driver_updating_order_error_header,
                R.string.driver_updating_order_error_content);
        }
    }

    /**
     * The error path only hides the progress entry and shows no message.
     */
    private void onAcceptOrderError() {
        progressHelper.hide("UCUpdateDriverOrder");
    }

    @Override
    public void onDecline(DriverOrder order) {
        // Mirrors onAccept with status "declined", the same progress key and the same handling of
        // results.
        UCUpdateDriverOrder.Request request =
                UCUpdateDriverOrder.buildStatusRequest(order.id, "declined", LocationUpdatesService.lastLocation);

        progressHelper.show(
            R.string.driver_updating_order_progress_stack, "UCUpdateDriverOrder");

        updateOrderUseCase.run(request).subscribe(success -> onDeclineOrderResult(success), true, () -> onDeclineOrderError());
    }

    private void onDeclineOrderResult(final Boolean success) {
        progressHelper.hide("UCUpdateDriverOrder");

        if (!success) {
            showMessage(
                R.string.driver_updating_order_error_header,
                R.string.driver_updating_order_error_content);
        }
    }

    private void onDeclineOrderError() {
        progressHelper.hide("UCUpdateDriverOrder");
    }

    /**
     * Refuses to end the shift in two cases and otherwise ends it. If the state is
     * CASH_OWED_PENDING_DELIVERIES or PENDING_DELIVERIES and an order is active, it shows the
     * pending-order message. Failing that, if the state is CASH_OWED_PENDING_DELIVERIES or
     * CASH_OWED and the store has cash owed, it shows the cash-owed message. For example,
     * PENDING_DELIVERIES with no active order matches neither branch and ends the shift, while a
     * null or NONE state always ends it.
     */
    public void tryFinishShift() {
        boolean finishShift = true;

        CashOwedState cashOwedState = driverSession.getCashOwedState();
        if (cashOwedState != null && cashOwedState != CashOwedState.NONE) {
            if ((cashOwedState == CashOwedState.CASH_OWED_PENDING_DELIVERIES ||
                    cashOwedState == CashOwedState.PENDING_DELIVERIES) && orderRepository.hasActiveOrder()) {
                showMessage(
                    R.string.driver_refuse_end_of_shift_title,
                    R.string.driver_refuse_end_of_shift_pending_order_message);
                finishShift = false;
            } else if ((cashOwedState == CashOwedState.CASH_OWED_PENDING_DELIVERIES ||
                    cashOwedState == CashOwedState.CASH_OWED) && orderRepository.hasCashOwed()) {
                showMessage(
                    R.string.driver_refuse_end_of_shift_title,
                    R.string.driver_refuse_end_of_shift_cash_owed_message);
                finishShift = false;
            }
        }

        if (finishShift)
            finishShift();
    }

    private void finishShift() {
        progressHelper.show(
            R.string.progress_finishing_shift, "endshift");

        // No request object is passed. Only a true result leaves the driver screens; a false
        // result or an error just hides the progress entry.
        endShiftUseCase.run(null).subscribe(success -> onFinishShiftResult(success), true, () -> onFinishShiftError());
    }

    private void onFinishShiftResult(final Boolean success) {
        progressHelper.hide("endshift");

        if (success)
            goToStartScreen();
    }

    private void onFinishShiftError() {
        progressHelper.hide("endshift");
    }

    private void goToStartScreen() {
        // The cast requires the host activity to be a DriverActivity; any other host throws
        // ClassCastException.
        DriverActivity activity = (DriverActivity) getParentActivity();

        LocationUpdatesService locationService = activity.getLocationService();
        // Stops location updates before leaving, when the activity has a service; a null service
        // is skipped.
        if (locationService != null)
            locationService.stopLocationUpdates();

        Intent intent = new Intent(getParentActivity(), StartActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so Back from
        // the start screen does not return to the driver screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void showCashOwed() {
        navigateTo(DriverCashOwedFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A new bundle on each pause replaces the shared one, so only the most recently paused
        // instance's position is kept.
        savedListState = new Bundle();

        Parcelable recyclerViewState;
        recyclerViewState = rvOrders.getLayoutManager().onSaveInstanceState();
        savedListState.putParcelable("rvState", recyclerViewState);
    }

    @Override
    public boolean handleBack() {
        return false;
    }
}
