package com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.CashOwedItem;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;

import rx.functions.Action1;

import uk.co.hungrrr.foodappe.R;

/**
 * Fragment for displaying a List of Customers which cash is owed to be returned
 */
public class DriverCashOwedFragment extends BaseTabFragment implements CashOwedListener {

    /**
     * Our Order Store
     * Gets notified of Cash Owed Updates from here
     */
    DriverOrderStore orderStore;
    UserSession profile;
    UCGetDriverOrders getDriverOrders;

    // UI Views ----------------------------------------
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarDivider) View toolbarDivider;
    @BindView(R.id.ivDriverIcon) ImageView ivDriverIcon;
    @BindView(R.id.tvDriverName) TextView tvDriverName;
    @BindView(R.id.ivDriverLocation) ImageView ivDriverLocation;
    @BindView(R.id.llDriverToolbar) LinearLayout llDriverToolbar;
    @BindView(R.id.rvCashOwedList) RecyclerView rvCashOwedList;
    @BindView(R.id.srlRefresh) SwipeRefreshLayout srlRefresh;

    /**
     * Adapter for Cash Owed List
     */
    CashOwedListAdapter adapter;

    /**
     * Our action bar if applicable
     */
    private ActionBar actionBar;

    // Fragment Lifecycle ---------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Callback for Home (Back) and Menu
        switch (item.getItemId()) {
            // Home runs handleBack; every other item is also reported as handled, because the
            // method returns true either way.
            case android.R.id.home:
                handleBack();
                return true;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs here so orderStore and profile are set before onViewCreated reads them.
        super.onCreate(savedInstanceState);
        // Inject ourselves
        AppComponentHolder.getComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Return the inflated layout
        return inflater.inflate(R.layout.yms_fragment_driver_cash_owed, container, false);
    }

    /**
     * Only the first tab owns the toolbar; other tabs hide it and its divider.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Build UI with ButterKnife
        ButterKnife.bind(this, view);

        // If First Tab
        if (getTabIndex() == 0) {
            // Show the Toolbar
            toolbar.setVisibility(View.VISIBLE);
            toolbarDivider.setVisibility(View.VISIBLE);
            // Set as support action bar
            getParentActivity().setSupportActionBar(toolbar);
            // Get our Action Bar and set up
            actionBar = getParentActivity().getSupportActionBar();
            // actionBar is set only on the first tab, so it stays null elsewhere.
            actionBar.setTitle("Cash To Return");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        else {
            // Hide the Toolbar
            toolbar.setVisibility(View.GONE);
            toolbarDivider.setVisibility(View.GONE);
        }

        // Build Driver Name Text
        String driverName = profile.getFirstName() + " " + profile.getLastName();
        // The driver's first and last names, joined by a single space.
        tvDriverName.setText(driverName);

        // Setup RecyclerView with LinearLayout, Divider and Adapter
        setupRecyclerView(rvCashOwedList);
        // The adapter is created in setupRecyclerView, so it exists only from this point;
        // loadingstate events that arrive earlier would find adapter null.
        adapter.reloadItems();

        // Setup Refresh Listener
        srlRefresh.setOnRefreshListener(this::refreshOrders);
    }

    /**
     * Helper method to force refresh of orders
     */
    private void refreshOrders() {
        // Notify that we are resetting
        orderStore.notifyReset();
    }

    // Fragment specific methods -----------------------------

    private void setupRecyclerView(RecyclerView rv) {
        // Set the Layout Manager
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Add a Divider Item Decoration
        rv.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayout.VERTICAL));
        // Create Adapter
        adapter = new CashOwedListAdapter(orderStore, this);
        // Attach the Adapter
        rv.setAdapter(adapter);
    }

    // Cash Owed Item Dispatch Handler

    /**
     * A Cash Owed Item was clicked in the RecyclerView
     * @param item the Cash Owed Item
     */
    @Override
    public void dispatch(CashOwedItem item) {
    }

    /**
     * Subscribes to loading state changes of the store
     */
    @Override
    public void onResume() {
        // Subscribes to the store's state stream: states 0 and 1 reload the list, 2 starts and 3
        // stops the refresh spinner, and other values are ignored. Swipe-to-refresh only calls
        // notifyReset; the spinner follows the store's events.
        super.onResume();
        // Subscribe to Store Updates
        subscriptions.add(
                orderStore
                        .observeChanges()
                        .subscribe((Action1<Integer>) this::handleLoadingState)
        );
    }

    /**
     * Helper method reacting to the store's loading state
     * @param state current loading state of the store
     */
    private void handleLoadingState(Integer state) {
        // States 0 and 1 reload the list, 2 and 3 start and stop the refresh indicator
        if (state.equals(0) || state.equals(1)) adapter.reloadItems();
        else if (state.equals(2)) srlRefresh.setRefreshing(true);
        else if (state.equals(3)) srlRefresh.setRefreshing(false);
    }

}
