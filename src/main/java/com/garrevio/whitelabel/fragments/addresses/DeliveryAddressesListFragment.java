/*
 * Lists the member's delivery addresses in a swipe-to-refresh RecyclerView and lets the user add,
 * edit or delete them, or pick one to switch the basket's delivery store. Views are bound and
 * dependencies injected in onViewCreated. onResume then subscribes to basket and address-count
 * changes and starts a load, and each load outcome ends in updateEmptyState, which reads
 * addressStore rather than the load result. Adding runs a postcode dialog, then the address
 * finder, then UpdateAddressFragment. With a subscription basket, tapping an unlocked address runs
 * chooseStoreForAddress, which may ask for confirmation before changeDeliveryStore runs the
 * store-change use case behind a tagged progress dialog.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.Address2;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.address.AddressZone;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.views.DialogHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * Registered as the adapter's AddressListCallbacks in setupRecycler, so row taps and long presses
 * arrive in onAddressClick and onAddressLongClick.
 */
public final class DeliveryAddressesListFragment extends BaseTabFragment implements AddressListCallbacks {

    @Inject
    AppConfig2 appConfig;

    @Inject
    UserSession locationProvider;

    /**
     * Supplies the order-time model and business id for loading, plus the region-specific string
     * choice used in the no-address messages.
     */
    @Inject
    BusinessProfile session;

    @Inject
    UCUserLogout userLogout;

    @Inject
    UCGetMemberDeliveryAddresses deliveryAddressesGet;

    @Inject
    UCUserChangeSelectedStore changeStore;

    /**
     * Shared with the adapter; its addresses array decides between the list and the empty hint,
     * and its count stream triggers an adapter refresh at zero.
     */
    @Inject
    AddressStore addressStore;
    @Inject
    BillingAddress storeCatalog;

    /**
     * Shown and hidden with the same tag string, so each show is paired with a hide.
     */
    @Inject
    ProgressHandler progressDialog;

    @Inject
    UCAddressLookUp addressLookUp;

    @Inject
    UCDeleteUserAddress deleteAddress;

    /**
     * Created in setupRecycler, so it is null until onViewCreated has run; onCountChanged relies
     * on it being set.
     */
    AddressListAdapter addressAdapter;

    /**
     * Resolves zone store ids to StoreDeliveryInfo while a delivery store is being chosen.
     */
    @Inject
    StoreDeliveryState locationRepository;

    /**
     * Current basket: its subscription flag, subscription type, lines and delivery threshold steer
     * loading, tap handling and store selection.
     */
    @Inject
    BasketState storeSelection;

    @Inject
    AnalyticsLogger analytics;

    @Inject
    OrdersState preferences;

    @Inject
    UCMyOrdersGet myOrdersGet;

    @BindView(R.id.rvDeliveryAddresses)
    RecyclerView rvDeliveryAddresses;

    @BindView(R.id.tvListEmptyHint)
    TextView tvListEmptyHint;

    @BindView(R.id.btnAddDeliveryAddress)
    Button btnAddDeliveryAddress;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.delivery_addresses_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Injection must come before setupRecycler, which hands the injected basket, address and
        // catalog objects to the adapter.
        AppComponentHolder.getComponent().inject(this);
        setToolbarTitle(getTabIndex(), "Delivery Addresses");
        analytics.logScreen("Delivery Addresses List Fragment");
        btnAddDeliveryAddress.setText(R.string.delivery_addresses_list_fragment_add_delivery_address);
        btnAddDeliveryAddress.setOnClickListener(this::onAddClick);
        // A pull calls loadAddresses; both of its callbacks turn the spinner off again.
        srlRefresh.setOnRefreshListener(this::loadAddresses);
        setupRecycler(rvDeliveryAddresses);
    }


    private void onAddClick(View v) {
        // The dialog is pre-filled with the session postcode, and the confirmed text goes to
        // lookUpAddress.
        PostcodeDialog.show(requireContext(), locationProvider.postcode, this::lookUpAddress);
    }

    private void setupRecycler(RecyclerView rvDeliveryAddresses) {
        rvDeliveryAddresses.setLayoutManager(new LinearLayoutManager(requireContext()));
        addressAdapter = new AddressListAdapter(storeSelection, addressStore, storeCatalog, this);
        DividerItemDecoration decor = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        rvDeliveryAddresses.addItemDecoration(decor);
        rvDeliveryAddresses.setAdapter(addressAdapter);
    }

    public void loadAddresses() {
        UCGetMemberDeliveryAddresses.Request request = new UCGetMemberDeliveryAddresses.Request();
        // Only a subscription-model business with a subscription delivery basket scopes the
        // request to session.businessId; otherwise the field is left unset.
        if (session.orderTimeModel == OrderTimeModel.SUBSCRIPTION
                && storeSelection.hasSubscription && storeSelection.isDelivery()) {
            request.businessId = session.businessId;
        }
        deliveryAddressesGet.run(request).subscribe(this::onRefreshSuccess, true, this::onRefreshError);
    }

    /**
     * The Boolean value is ignored, so the spinner is stopped and visibility is re-evaluated for
     * any successful completion.
     */
    private void onRefreshSuccess(Boolean success) {
        srlRefresh.setRefreshing(false);
        updateEmptyState();
    }

    private void onRefreshError() {
        srlRefresh.setRefreshing(false);
        updateEmptyState();
        // The empty-state check still runs on error, so the view reflects whatever addressStore
        // currently holds, and a short toast reports the failure.
        Toast.makeText(requireContext(), "Couldn't refresh addresses list", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds both subscriptions to the fragment's subscriptions collection and then
        // loads once; later basket emissions reload again.
        subscriptions.add(storeSelection.observeOnMainThread().subscribe(this::onSelectedStoreChanged));
        subscriptions.add(addressStore.observeCount().subscribe(this::onCountChanged));
        loadAddresses();
    }

    private void onSelectedStoreChanged(BasketState basketState) {
        loadAddresses();
    }

    /**
     * Only a drop to zero addresses refreshes the adapter; any other count is ignored here.
     */
    private void onCountChanged(Integer integer) {
        if (integer.equals(0)) {
            addressAdapter.refresh();
        }
    }

    public void updateEmptyState() {
        // A null array is handled like an empty one and shows the hint.
        if (addressStore.addresses != null && addressStore.addresses.length > 0) {
            rvDeliveryAddresses.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        } else {
            rvDeliveryAddresses.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddressClick(Address2 address) {
        // For a subscription basket, a tap means choosing a delivery store, and locked addresses
        // ignore the tap. Without a subscription, the tap opens the edit screen with false as the
        // last argument, whereas the add flow passes true.
        if (storeSelection.hasSubscription) {
            if (!address.locked) {
                chooseStoreForAddress(address);
            }
        } else {
            openFragment(UpdateAddressFragment.class, UpdateAddressFragment.buildArguments(getTabIndex(), address, false));
        }
    }

    @Override
    public void onAddressLongClick(Address2 address) {
        // Locked addresses in a subscription basket get no action menu at all.
        if (storeSelection.hasSubscription && address.locked) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Choose action");
        CharSequence[] items;
        DialogInterface.OnClickListener listener;
        // Item indices matter: subscription baskets offer only Delete at index 0, while others
        // have Edit at 0 and Delete at 1, which onEditOrDeleteChosen relies on.
        if (storeSelection.hasSubscription) {
            items = new CharSequence[]{"Delete"};
            listener = (dialog, which) -> onDeleteChosen(address, dialog, which);
        } else {
            items = new CharSequence[]{"Edit", "Delete"};
            listener = (dialog, which) -> onEditOrDeleteChosen(address, dialog, which);
        }
        builder.setItems(items, listener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only one item exists, so any choice deletes; the dialog and the index are unused.
     */
    private void onDeleteChosen(Address2 address, DialogInterface dialog, int which) {
        deleteAddress(address.id);
    }

    private void onEditOrDeleteChosen(Address2 address, DialogInterface dialog, int which) {
        // Edit reuses the tap path; because this menu is built only when there is no subscription,
        // that path opens UpdateAddressFragment unless the basket changed in between.
        if (which == 0) {
            dialog.dismiss();
            onAddressClick(address);
        } else {
            deleteAddress(address.id);
        }
    }

    /**
     * The use-case field shares this method's name, so the call below goes to the injected
     * UCDeleteUserAddress, not back to this method.
     */
    public void deleteAddress(int addressId) {
        deleteAddress.run(addressId).subscribe(this::onDeleteResponse, true, this::onDeleteError);
    }

    private void onDeleteResponse(UCDeleteUserAddress.Response response) {
        // A completed call can still report failure through result.status, which gets the same
        // dialog as an error; success reloads the list.
        if (response.result.status) {
            loadAddresses();
        } else {
            showMessageDialog(R.string.update_address_fragment_update_error_dialog_title, R.string.update_address_fragment_update_error_dialog_body);
        }
    }

    private void onDeleteError() {
        showMessageDialog(R.string.update_address_fragment_update_error_dialog_title, R.string.update_address_fragment_update_error_dialog_body);
    }

    public void lookUpAddress(String text) {
        // The finder reports back through this listener: a picked address opens the editor with
        // true as its last argument, and an empty result shows a region-specific message.
        AddressFinderDialog afd = new AddressFinderDialog(this, new AddressFinderDialog.AddressLookupListener() {
            @Override
            public void onAddressSelected(Address2 address) {
                openFragment(UpdateAddressFragment.class, UpdateAddressFragment.buildArguments(getTabIndex(), address, true));
            }

            @Override
            public void onNoAddressesFound() {
                // selectPostcodeParam chooses among the UK, CA and US body strings according to
                // the session.
                int noAddressesBody = session.selectPostcodeParam(R.string.update_address_fragment_no_addresses_found_body_UK, R.string.update_address_fragment_no_addresses_found_body_CA, R.string.update_address_fragment_no_addresses_found_body_US);
                showMessageDialog(R.string.update_address_fragment_no_addresses_found_title, noAddressesBody);
            }
        });
        afd.search(text, true);
    }

    /**
     * Picks the nearest store delivering to the address. Stores that cover the selected
     * subscription (or every requested weekday) are preferred; the others are only used
     * as a fallback, in which case the user is warned before switching.
     */
    public void chooseStoreForAddress(Address2 address) {
        // Each zone pairs a store id with a distance; null or empty zones skip all matching and
        // end in the no-addresses dialog below.
        AddressZone[] addressZones = address.zones;
        boolean isClosest = false;
        Store closestStore = null;
        double closestDistance = 0;
        if (addressZones != null && addressZones.length > 0) {
            // Distinct weekdays across the basket lines, collected only for a WEEKDAYS basket;
            // lines on weekdays 1, 3, 1 give [1, 3].
            List<Integer> requestedWeekdays = new ArrayList<>();
            if (storeSelection.subscriptionType != null && storeSelection.subscriptionType == DeliveryMode.SubscriptionType.WEEKDAYS && storeSelection.lines != null && storeSelection.lines.length > 0) {
                for (BasketLine line : storeSelection.lines) {
                    if (!requestedWeekdays.contains(line.weekday)) {
                        requestedWeekdays.add(line.weekday);
                    }
                }
            }
            List<Integer> validStoreIds = new ArrayList<>();
            List<Integer> backUpStoreIds = new ArrayList<>();
            for (AddressZone zone : addressZones) {
                StoreDeliveryInfo deliveryInfo = locationRepository.getStoreById(zone.storeId);
                // A WEEKDAYS basket sorts stores by slot coverage: requested [1, 3] against store
                // slots {1, 2, 3} is valid, and against {1, 2} it is backup. Stores without a
                // WEEKDAYS mode or with no slotted days are dropped, and an empty request list
                // makes every slotted store valid.
                if (storeSelection.subscriptionType != null && storeSelection.subscriptionType == DeliveryMode.SubscriptionType.WEEKDAYS) {
                    DeliveryMode weekdaysSelection = deliveryInfo.config.getSubscriptionOfType(DeliveryMode.SubscriptionType.WEEKDAYS);
                    if (weekdaysSelection != null) {
                        Set<Integer> definedWeekdays = weekdaysSelection.hasSlots(true);
                        if (definedWeekdays.size() > 0) {
                            // The days are copied into a HashSet, so each requested-day lookup
                            // below is a hash check.
                            Set<Integer> storeWeekdays = new HashSet<>();
                            for (Integer wd : definedWeekdays) {
                                storeWeekdays.add(wd);
                            }
                            boolean allMatch = true;
                            for (Integer wd : requestedWeekdays) {
                                if (!storeWeekdays.contains(wd)) {
                                    allMatch = false;
                                    break;
                                }
                            }
                            if (allMatch) {
                                validStoreIds.add(deliveryInfo.config.id);
                            } else {
                                backUpStoreIds.add(deliveryInfo.config.id);
                            }
                        }
                    }
                } else {
                    // For any other basket type, a store offering some subscription is valid if it
                    // supports the basket's type and backup otherwise; stores with no
                    // subscriptions are dropped.
                    if (deliveryInfo.config.subscriptions != null && deliveryInfo.config.subscriptions.length > 0) {
                        if (deliveryInfo.config.hasSubscriptionType(storeSelection.subscriptionType)) {
                            validStoreIds.add(deliveryInfo.config.id);
                        } else {
                            backUpStoreIds.add(deliveryInfo.config.id);
                        }
                    }
                }
            }

            // The first pass keeps the valid store with the smallest zone distance, and the strict
            // comparison keeps the earlier candidate on ties; valid stores at 2.5 and 1.0 give
            // 1.0.
            if (validStoreIds.size() > 0) {
                for (Integer storeId : validStoreIds) {
                    StoreDeliveryInfo deliveryInfo = locationRepository.getStoreById(storeId);
                    if (deliveryInfo != null) {
                        for (AddressZone zone : addressZones) {
                            if (storeId == zone.storeId) {
                                if (closestStore == null || (closestStore != null && closestDistance > zone.distance)) {
                                    closestStore = deliveryInfo.config;
                                    closestDistance = zone.distance;
                                    isClosest = false;
                                }
                            }
                        }
                    }
                }
            }
            // Backup stores are considered only when no valid store matched, and isClosest marks
            // the result as a fallback that needs the partial-change confirmation.
            if (closestStore == null && backUpStoreIds.size() > 0) {
                isClosest = true;
                for (Integer storeId : backUpStoreIds) {
                    StoreDeliveryInfo deliveryInfo = locationRepository.getStoreById(storeId);
                    if (deliveryInfo != null) {
                        for (AddressZone zone : addressZones) {
                            if (storeId == zone.storeId) {
                                if (closestStore == null || (closestStore != null && closestDistance > zone.distance)) {
                                    closestStore = deliveryInfo.config;
                                    closestDistance = zone.distance;
                                    isClosest = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // A fallback always asks through confirmPartialStoreChange. A valid store switches
        // directly when it is within the basket's delivery threshold and asks first otherwise:
        // with a threshold of 3, a distance of 2.0 switches at once and 4.5 prompts.
        if (closestStore != null) {
            if (isClosest) {
                confirmPartialStoreChange(address, closestStore, closestDistance);
            } else {
                if (closestDistance <= storeSelection.deliveryInfo.threshold) {
                    changeDeliveryStore(address, closestStore);
                } else {
                    confirmDistantStoreChange(address, closestStore, closestDistance);
                }
            }
        } else {
            // No store qualifies under these rules, so the no-addresses message for the session's
            // region is reused.
            showMessageDialog(R.string.update_address_fragment_no_addresses_found_title, session.selectPostcodeParam(R.string.update_address_fragment_no_addresses_found_body_UK, R.string.update_address_fragment_no_addresses_found_body_CA, R.string.update_address_fragment_no_addresses_found_body_US));
        }
    }

    /**
     * The distance line is added only when the distance is positive; confirming calls
     * changeDeliveryStore, and cancelling triggers nothing here.
     */
    public void confirmDistantStoreChange(Address2 address, Store store, double distance) {
        String title = getString(R.string.delivery_addresses_list_fragment_address_change_title);
        StringBuilder text = new StringBuilder();
        String outOfZoneText = getString(R.string.delivery_addresses_list_fragment_address_significant_change_1, getString(session.getStoreTypeNameRes(false)));
        text.append(outOfZoneText);
        if (distance > 0) {
            String distanceText = getString(R.string.delivery_addresses_list_fragment_address_significant_change_2, PriceFormatter.format(distance));
            text.append("\n").append(distanceText);
        }
        text.append("\n-----------\n")
                .append(getString(R.string.delivery_addresses_list_fragment_address_significant_change_3));

        DialogHelper.showCancelableChoiceDialog(requireContext(),
                title,
                text.toString(),
                getString(R.string.delivery_addresses_list_fragment_address_change_button_2),
                getString(R.string.cancel),
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        changeDeliveryStore(address, store);
                    }
                });
    }

    /**
     * Same dialog as the distant case, plus the text from store.getSubscriptionDaysLabel, inserted
     * after the out-of-zone line when it is non-empty.
     */
    public void confirmPartialStoreChange(Address2 address, Store store, double distance) {
        String title = getString(R.string.delivery_addresses_list_fragment_address_change_title);
        StringBuilder text = new StringBuilder();
        String outOfZoneText = getString(R.string.delivery_addresses_list_fragment_address_significant_change_1, getString(session.getStoreTypeNameRes(false)));
        text.append(outOfZoneText);
        String weekdaysText = store.getSubscriptionDaysLabel(getResources(), true);
        if (weekdaysText != null && !weekdaysText.isEmpty()) {
            text.append( "\n").append(weekdaysText);
        }
        if (distance > 0) {
            String distanceText = getString(R.string.delivery_addresses_list_fragment_address_significant_change_2, PriceFormatter.format(distance));
            text.append("\n").append(distanceText);
        }
        text.append("\n-----------\n")
                .append(getString(R.string.delivery_addresses_list_fragment_address_significant_change_3));

        DialogHelper.showCancelableChoiceDialog(requireContext(),
                title,
                text.toString(),
                getString(R.string.delivery_addresses_list_fragment_address_change_button_2),
                getString(R.string.cancel),
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        changeDeliveryStore(address, store);
                    }
                });
    }

    public void changeDeliveryStore(Address2 address, Store store) {
        // Uses the basket's subscription type as the key when one is set, and otherwise falls back
        // to the store's default type.
        String subscription = (storeSelection.subscriptionType != null) ? DeliveryMode.SubscriptionType.getKey(storeSelection.subscriptionType) : store.getDefaultSubscriptionType();
        UCUserChangeSelectedStore.RequestWrapper request = UCUserChangeSelectedStore.wrapperWithOptions(store.id, true, subscription, address.id, address.postcode, true);
        String msg = getString(R.string.progress_selecting_store, getString(session.getStoreTypeNameRes(false)));
        // The tag must match the hide calls in both callbacks, or the progress dialog stays up.
        progressDialog.show(msg, "changeDeliveryStore");
        changeStore.run(request).subscribe(this::onChangeStoreResponse, true, this::onChangeStoreError);
    }

    /**
     * The outcome flag is not checked; success and error both only dismiss the progress dialog.
     */
    private void onChangeStoreResponse(Boolean success) {
        progressDialog.hide("changeDeliveryStore");
    }

    private void onChangeStoreError() {
        progressDialog.hide("changeDeliveryStore");
    }
}
