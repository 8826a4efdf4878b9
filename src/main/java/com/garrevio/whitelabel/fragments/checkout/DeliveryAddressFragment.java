/*
 * Collects the delivery address for checkout and submits it before the order-time step. Fields can
 * be filled by typing, by postcode lookup, from the billing address, from a GPS fix geocoded off
 * the main thread, or from a saved-address picker. Finder and picker selections go into the
 * injected delivery address model first and are then copied into the fields. Continuing runs a
 * chain of callbacks: field validation, a postcode length check, the set-location use case, store
 * and minimum-spend checks, the basket-address use case, and a delivery-cost comparison, before it
 * navigates on. Each asynchronous step shows progress under a string key and hides it under the
 * same key on every exit path.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.addresses.AddressFinderDialog;
import com.garrevio.whitelabel.fragments.addresses.AddressPickerDialog;
import com.garrevio.whitelabel.fragments.addresses.AddressesLookupAdapter;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.location.GpsLocator;
import com.garrevio.whitelabel.location.GpsLocatorListener;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.addresses.Address2;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.basket.DeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import logging.core.Logger;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import uk.co.hungrrr.foodappe.R;

/**
 * Views are bound by ButterKnife and dependencies injected in onCreateView, so no field here is
 * usable before that method has run.
 */
public final class DeliveryAddressFragment extends BaseTabFragment {
    /**
     * Progress key shared by the set-location and basket-address steps; setBasketAddress shows it
     * again after onDeliveryLocationSet, so each step must hide it on its own failure branches.
     */
    private final String tag = "delivery";
    @BindView(R.id.btnAddressFinder) GrayToggleButton btnAddressFinder;
    @BindView(R.id.btnEnterAddress) GrayToggleButton btnEnterAddress;
    @BindView(R.id.rootAddressFinder) LinearLayout rootAddressFinder;
    @BindView(R.id.rootEnterAddress) LinearLayout rootEnterAddress;
    @BindView(R.id.etAddressFinderPostcode) EditTextSimple etAddressFinderPostcode;
    @BindView(R.id.btnAddressFinderSearch) Button btnAddressFinderSearch;
    @BindView(R.id.etAddress1) EditTextSimple etAddress1;
    @BindView(R.id.etAddress2) EditTextSimple etAddress2;
    @BindView(R.id.etTown) EditTextSimple etTown;
    @BindView(R.id.etPostCode) EditTextSimple etPostCode;
    @BindView(R.id.etCountry) EditTextSimple etCountry;
    @BindView(R.id.flCountryPickerHolder) FrameLayout flCountryPickerHolder;
    @BindView(R.id.ivArrowDown) ImageViewStyled ivArrowDown;
    @BindView(R.id.cbUseBilling) StyledButton cbUseBilling;
    @BindView(R.id.cbUseCurrent) StyledButton cbUseCurrent;
    @BindView(R.id.cbUseSavedAddress) Button cbUseSavedAddress;
    @BindView(R.id.cbContinueToOrder) Button cbContinueToOrder;

    @Inject BusinessProfile businessProfile;
    @Inject BillingAddress deliveryAddress;
    @Inject UserSession user;
    @Inject StoreDeliveryState deliveryStores;
    @Inject BasketState basket;
    @Inject AddressStore savedAddresses;
    @Inject AddressGeocoder geocoder;
    @Inject AnalyticsLogger analytics;
    @Inject UCGetMemberDeliveryAddresses getMemberDeliveryAddressesUseCase;
    @Inject UCBasketSetAddress basketSetAddressUseCase;
    @Inject UCUserSetLocation setLocationUseCase;
    @Inject ProgressHandler progress;
    /**
     * Snapshot of the basket's delivery cost taken in onDeliveryLocationSet before the basket
     * address is updated; onBasketAddressSet compares the new cost against it to decide whether
     * the user must confirm a change.
     */
    private double deliveryCost = 0.0d;
    /**
     * Store id of the location's delivery store; the non-menu-group branch requires
     * findMatchingStore to return this same id.
     */
    private int storeId;
    /**
     * Held only while the saved-address picker is open, so selectSavedAddress can cancel it; reset
     * to null afterwards.
     */
    private MaterialDialog addressDialog;
    /**
     * Original background of the address fields, captured before validation can tint any of them
     * red, so setFieldValid can restore it.
     */
    private Drawable defaultFieldBackground;
    private EditText[] addressFields;

    /**
     * Binding must come before injection and setup because the setup below reads both bound views
     * and injected objects such as businessProfile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.checkout_delivery_fragment, container, false);
        ButterKnife.bind(this, root);
        AppComponentHolder.getComponent().inject(this);
        this.cbUseBilling.setText(R.string.delivery_fragment_button_use_address);
        this.cbUseCurrent.setText(R.string.delivery_fragment_button_use_location);
        this.cbUseSavedAddress.setText(R.string.delivery_fragment_button_use_saved_address);
        this.cbContinueToOrder.setText(R.string.delivery_fragment_button_order_and_payment);
        // Built after binding so the array holds the bound views; validateFields compares entries
        // by reference against the individual fields.
        this.addressFields = new EditText[]{this.etAddressFinderPostcode, this.etAddress1, this.etAddress2, this.etTown, this.etPostCode, this.etCountry};
        // Taken from etAddress1 on the assumption that all address fields share the same default
        // background.
        this.defaultFieldBackground = this.etAddress1.getBackground();
        this.flCountryPickerHolder.setVisibility(View.GONE);
        // Picks one of three string resources through the business profile, so the hint matches
        // the configured postcode format.
        int postcodeHintRes = this.businessProfile.selectPostcodeParam(R.string.user_details_fragment_hint_post_code_UK, R.string.user_details_fragment_hint_post_code_CA, R.string.user_details_fragment_hint_post_code_US);
        this.etPostCode.setHintText(getString(postcodeHintRes), true);
        // The AllCaps filter upper-cases postcode input as it is typed.
        this.etPostCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        this.etAddressFinderPostcode.setHintText(getString(postcodeHintRes), true);
        this.etAddressFinderPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        EditTextHelper editHelp = new EditTextHelper(requireContext());
        editHelp.setUp(this.addressFields);
        // Pre-fills the fields from any delivery address chosen earlier; the manual-entry panel is
        // then shown so those values are visible.
        fillAddressFromDelivery();
        setAddressFinderVisible(false);
        // The saved-address button is hidden when the user has none; updateSavedAddressVisibility
        // keeps this in step after onResume.
        this.cbUseSavedAddress.setVisibility(this.user.getSavedAddressCount() > 0 ? View.VISIBLE : View.GONE);
        this.btnAddressFinder.setText(R.string.user_details_fragment_toggle_button_address_finder);
        this.btnEnterAddress.setText(R.string.user_details_fragment_toggle_button_enter_address);
        this.btnAddressFinderSearch.setText(R.string.user_details_fragment_button_search);
        this.ivArrowDown.setStyledDrawable(R.drawable.vector_down_arrow, true);
        this.btnAddressFinder.setOnClickListener(this::onAddressFinderClick);
        this.btnEnterAddress.setOnClickListener(this::onEnterAddressClick);
        this.btnAddressFinderSearch.setOnClickListener(this::onAddressFinderSearchClick);
        // Overrides the label set a few lines above, choosing the variant that mentions notes when
        // the basket has notes.
        this.cbContinueToOrder.setText(this.basket.notes != null ? R.string.delivery_fragment_button_order_notes_and_payment : R.string.delivery_fragment_button_order_and_payment);
        showTitle(getTabIndex(), getString(R.string.delivery_fragment_title));
        this.analytics.logScreen("Delivery Address");
        return root;
    }

    private void onAddressFinderClick(View view) {
        setAddressFinderVisible(true);
    }

    private void onEnterAddressClick(View view) {
        setAddressFinderVisible(false);
    }

    private void onAddressFinderSearchClick(View view) {
        searchAddressByPostcode();
    }

    /**
     * An empty postcode shows a dialog and stops without a lookup. A chosen result is written to
     * the delivery address model, then copied into the fields by fillAddressFromDelivery, and the
     * manual-entry panel is shown.
     */
    public void searchAddressByPostcode() {
        String postcode = this.etAddressFinderPostcode.getText().toString();
        if (postcode.isEmpty()) {
            int titleRes = this.businessProfile.selectPostcodeParam(R.string.user_details_fragment_dialog_postcode_required_title_UK, R.string.user_details_fragment_dialog_postcode_required_title_CA, R.string.user_details_fragment_dialog_postcode_required_title_US);
            showDialog(titleRes, this.businessProfile.selectPostcodeParam(R.string.user_details_fragment_dialog_postcode_required_body_UK, R.string.user_details_fragment_dialog_postcode_required_body_CA, R.string.user_details_fragment_dialog_postcode_required_body_US), null);
            return;
        }
        new AddressFinderDialog(this, new AddressFinderDialog.AddressLookupListener() {
            @Override
            public void onAddressSelected(Address2 address) {
                DeliveryAddressFragment.this.deliveryAddress.setDeliveryAddressLines(address.addressLine1, address.addressLine2, address.town, address.postcode);
                DeliveryAddressFragment.this.fillAddressFromDelivery();
                DeliveryAddressFragment.this.setAddressFinderVisible(false);
            }

            @Override
            public void onNoAddressesFound() {
                DeliveryAddressFragment.this.showErrorDialog(R.string.user_details_fragment_no_addresses_found_title, R.string.user_details_fragment_no_addresses_found_body);
            }
        }).search(postcode, true);
    }

    /**
     * Leaves the fields untouched when no delivery address is stored. The country and finder
     * postcode fields are never set here.
     */
    private void fillAddressFromDelivery() {
        if (this.deliveryAddress.hasDeliveryAddress()) {
            this.etAddress1.setText(this.deliveryAddress.getDeliveryAddressLine1());
            this.etAddress2.setText(this.deliveryAddress.getDeliveryAddressLine2());
            this.etTown.setText(this.deliveryAddress.getDeliveryTown());
            this.etPostCode.setText(this.deliveryAddress.getDeliveryPostcode());
        }
    }

    /**
     * Copies the billing lines straight into the fields without updating the delivery address
     * model, so a later finder or saved-address pick replaces them.
     */
    @OnClick(R.id.cbUseBilling)
    void onUseBillingAddress() {
        this.etAddress1.setText(this.user.getBillingAddressLine1());
        this.etAddress2.setText(this.user.getBillingAddressLine2());
        this.etTown.setText(this.user.getBillingTown());
        this.etPostCode.setText(this.user.getBillingPostcode());
        setAddressFinderVisible(false);
        this.analytics.logButtonPressWithValue("checkout_use_billing_address", null);
    }

    /**
     * Keeps exactly one of the two panels visible and the two toggle buttons in the opposite
     * states, so the toggles always mirror the visible panel.
     */
    private void setAddressFinderVisible(boolean visible) {
        if (visible) {
            this.rootAddressFinder.setVisibility(View.VISIBLE);
            this.rootEnterAddress.setVisibility(View.GONE);
            this.btnAddressFinder.setToggled(true, false);
            this.btnEnterAddress.setToggled(false, false);
            return;
        }
        this.rootAddressFinder.setVisibility(View.GONE);
        this.rootEnterAddress.setVisibility(View.VISIBLE);
        this.btnAddressFinder.setToggled(false, false);
        this.btnEnterAddress.setToggled(true, false);
    }

    /**
     * A null location is treated as a timeout and shows an error. The other failure callbacks only
     * hide the "gps" progress key, the same key geocodeLocation shows.
     */
    @OnClick(R.id.cbUseCurrent)
    void onUseCurrentLocation() {
        new GpsLocator((WhitelabelActivity) requireActivity(), new GpsLocatorListener() {
            @Override
            public void onLocationReceived(Location location) {
                if (location != null) {
                    DeliveryAddressFragment.this.geocodeLocation(location);
                } else {
                    DeliveryAddressFragment.this.progress.hide("gps");
                    DeliveryAddressFragment.this.showErrorDialog(R.string.gps_dialog_timeout_error_title, R.string.gps_dialog_timeout_error_body);
                }
            }

            @Override
            public void onLocationUnavailable() {
                DeliveryAddressFragment.this.progress.hide("gps");
            }

            @Override
            public void onGpsDisabled() {
                DeliveryAddressFragment.this.progress.hide("gps");
            }

            @Override
            public void onPermissionDenied() {
                DeliveryAddressFragment.this.progress.hide("gps");
            }
        });
        this.analytics.logButtonPressWithValue("checkout_use_current_location", null);
    }

    private void geocodeLocation(Location location) {
        this.progress.show(R.string.progress_geocode_address_from_location, "gps");
        // The geocoder call runs on the IO scheduler and its result is delivered on the main
        // thread, because the success and error handlers touch views and dialogs. Both handlers
        // hide the "gps" progress.
        Single.fromCallable(() -> getAddressesFromLocation(location)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onLocationAddressesReceived, error -> { this.progress.hide("gps"); showErrorDialog(R.string.delivery_dialog_address_error_title, R.string.delivery_dialog_address_error_body); });
    }

    /**
     * Declared to throw so that geocoder failures reach the error handler in geocodeLocation
     * instead of escaping the callable.
     */
    private List<android.location.Address> getAddressesFromLocation(Location location) throws Exception {
        return this.geocoder.findAddresses(location);
    }

    private void onLocationAddressesReceived(List<android.location.Address> locations) {
        this.progress.hide("gps");
        applyGeocodedAddress(locations);
    }

    private void applyGeocodedAddress(List<android.location.Address> addresses) {
        if (addresses == null || addresses.size() <= 0) {
            showErrorDialog(R.string.delivery_dialog_address_not_found_title, R.string.delivery_dialog_address_not_found_body);
            return;
        }
        android.location.Address address = (android.location.Address) addresses.get(0);
        try {
            String addressLine1 = address.getAddressLine(0).split(",")[0];
            this.etAddress1.setText(addressLine1);
            this.etAddress2.setText("");
            String town = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            this.etTown.setText(town);
            String postCode = address.getPostalCode();
            this.etPostCode.setText(postCode);
            // The fields stay filled, but a short postcode triggers an approximate-postcode
            // notice: whitespace is stripped first, so "AB1 2" counts as 4 characters and shows
            // the notice when the profile length is 5.
            if (postCode != null && postCode.replaceAll("\\s+", "").length() < this.businessProfile.getPostcodeLength()) {
                showDialog(this.businessProfile.selectPostcodeParam(R.string.startup_approximate_postcode_UK, R.string.startup_approximate_postcode_CA, R.string.startup_approximate_postcode_US), this.businessProfile.selectPostcodeParam(R.string.startup_approximate_postcode_body_UK, R.string.startup_approximate_postcode_body_CA, R.string.startup_approximate_postcode_body_US), null);
            }
        } catch (Exception e) {
            showErrorDialog(R.string.delivery_dialog_address_error_title, R.string.delivery_dialog_address_error_body);
        }
    }

    /**
     * Progress uses its own key, hidden by both the success and the error callback.
     */
    @OnClick(R.id.cbUseSavedAddress)
    void onUseSavedAddress() {
        this.progress.show(R.string.progress_loading_saved_addresses, "loadingsavedaddresses");
        this.getMemberDeliveryAddressesUseCase.run(new UCGetMemberDeliveryAddresses.Request()).subscribe(this::onSavedAddressesLoaded, true, this::onSavedAddressesError);
    }

    /**
     * After a successful load, the list is read from the injected AddressStore rather than from
     * the callback value. A false result hides progress and shows nothing, and an empty or missing
     * list shows a "no saved addresses" dialog instead of the picker.
     */
    private void onSavedAddressesLoaded(Boolean success) {
        this.progress.hide("loadingsavedaddresses");
        if (success.booleanValue()) {
            AddressesLookupAdapter adapter = new AddressesLookupAdapter(this::onSavedAddressPicked);
            if (this.savedAddresses == null || this.savedAddresses.addresses == null || this.savedAddresses.addresses.length <= 0) {
                showErrorDialog(R.string.delivery_dialog_no_saved_addresses_title, R.string.delivery_dialog_no_saved_addresses_body);
            } else {
                adapter.setItems(Arrays.asList(this.savedAddresses.addresses));
                this.addressDialog = AddressPickerDialog.show(requireContext(), adapter);
            }
        }
    }

    private void onSavedAddressPicked(Address2 address) {
        selectSavedAddress(address);
    }

    private void onSavedAddressesError() {
        this.progress.hide("loadingsavedaddresses");
        Toast.makeText(requireContext(), "Couldn't get addresses list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancels the open picker first, then follows the same model-then-fields path as a finder
     * selection, ending on the manual-entry panel.
     */
    public void selectSavedAddress(Address2 address) {
        if (this.addressDialog != null) {
            this.addressDialog.cancel();
            this.addressDialog = null;
        }
        this.deliveryAddress.setDeliveryAddressLines(address.addressLine1, address.addressLine2, address.town, address.postcode);
        fillAddressFromDelivery();
        setAddressFinderVisible(false);
    }

    /**
     * Valid fields move on to the location step. Otherwise the manual-entry panel is shown so the
     * red-tinted required fields are visible, and an incomplete-address dialog appears. The button
     * press is logged either way.
     */
    @OnClick(R.id.cbContinueToOrder)
    void onContinueToOrder() {
        if (validateFields()) {
            setDeliveryLocation();
        } else {
            if (this.etAddress1.getText().toString().isEmpty() || this.etTown.getText().toString().isEmpty() || this.etPostCode.getText().toString().isEmpty()) {
                setAddressFinderVisible(false);
            }
            showErrorDialog(R.string.delivery_dialog_incomplete_title, this.businessProfile.selectPostcodeParam(R.string.delivery_dialog_incomplete_body_UK, R.string.delivery_dialog_incomplete_body_CA, R.string.delivery_dialog_incomplete_body_US));
        }
        this.analytics.logButtonPress("checkout_continue_time_payment");
    }

    private boolean validateFields() {
        boolean ok = true;
        for (EditText field : this.addressFields) {
            boolean required;
            if (field == this.etAddress1 || field == this.etTown || field == this.etPostCode) {
                required = true;
            } else {
                required = false;
            }
            if (required) {
                if (field.length() == 0) {
                    setFieldValid(field, false);
                    ok = false;
                } else {
                    setFieldValid(field, true);
                }
            }
        }
        return ok;
    }

    private void setFieldValid(EditText field, boolean valid) {
        if (valid) {
            // A new drawable from the constant state avoids several fields sharing one Drawable
            // instance; without a constant state the original drawable is reused.
            Drawable.ConstantState state = this.defaultFieldBackground != null ? this.defaultFieldBackground.getConstantState() : null;
            field.setBackground(state != null ? state.newDrawable(getResources()) : this.defaultFieldBackground);
        } else {
            // Marks an invalid field with a translucent red (alpha 120 of 255) in place of its
            // normal background.
            field.setBackgroundColor(Color.argb(120, 200, 50, 50));
        }
    }

    /**
     * Length is checked after removing whitespace, so "SW1 1AA" counts as 6 characters; the
     * untrimmed text is what is sent to the set-location use case.
     */
    private void setDeliveryLocation() {
        String postcode = this.etPostCode.getText().toString();
        int minPostcodeLen = this.businessProfile.getPostcodeLength();
        if (postcode.replaceAll("\\s+", "").length() < minPostcodeLen) {
            showDialog(this.businessProfile.selectPostcodeParam(R.string.dialog_user_location_postcode_too_short_title_UK, R.string.dialog_user_location_postcode_too_short_title_CA, R.string.dialog_user_location_postcode_too_short_title_US), this.businessProfile.selectPostcodeParam(R.string.dialog_user_location_postcode_too_short_body_UK, R.string.dialog_user_location_postcode_too_short_body_CA, R.string.dialog_user_location_postcode_too_short_body_US), null);
            return;
        }
        this.progress.show(R.string.progress_location, tag);
        this.setLocationUseCase.run(UCUserSetLocation.forPostcode(this.etPostCode.getText().toString())).subscribe(this::onDeliveryLocationSet, true, this::onSetLocationError);
    }

    /**
     * On success the outcome depends on the location's delivery store, read from the shared
     * delivery state. A missing store is logged and ends the flow. Otherwise the current delivery
     * cost is snapshotted and the store's minimum spend is copied into the basket before either
     * branch checks it. Every path that does not reach setBasketAddress hides the progress key.
     */
    private void onDeliveryLocationSet(Boolean success) {
        if (success.booleanValue()) {
            StoreDeliveryInfo selectedStoreDeliveryInfo = this.deliveryStores.deliveryStore;
            if (selectedStoreDeliveryInfo == null) {
                this.progress.hide(tag);
                Logger.error(new NullPointerException("selectedStoreDeliveryInfo is null!"));
                return;
            }
            this.deliveryCost = this.basket.deliveryInfo.deliveryCost;
            this.storeId = selectedStoreDeliveryInfo.storeId;
            this.basket.deliveryInfo.minimumSpend = selectedStoreDeliveryInfo.deliveryMinSpend;
            // With menu groups, only this store's ability to deliver and the minimum spend decide
            // whether to continue.
            if (this.businessProfile.useMenuGroups) {
                if (!selectedStoreDeliveryInfo.canDeliver) {
                    this.progress.hide(tag);
                    showDialog(getString(R.string.delivery_dialog_old_store_invalid_title), getString(R.string.delivery_dialog_old_store_invalid_body, new Object[]{getString(this.businessProfile.getStoreTypeNameRes(false))}), null);
                } else if (this.basket.isMinimumSpendMet()) {
                    setBasketAddress();
                } else {
                    this.progress.hide(tag);
                    showDialog(getString(R.string.delivery_dialog_cost_adjustment_title), getString(R.string.delivery_dialog_minimum_spend_adjustment_body, new Object[]{getString(this.businessProfile.getStoreTypeNameRes(false)), PriceFormatter.format(this.basket.deliveryInfo.minimumSpend)}), null);
                }
                return;
            }
            // Without menu groups, the best orderable store for this location must be the same
            // store; for example, if the delivery store id is 7 but findMatchingStore returns 9
            // (or null), the old-store-invalid dialog is shown.
            StoreDeliveryInfo matchingStore = findMatchingStore();
            if (matchingStore != null && matchingStore.storeId == this.storeId) {
                DeliveryInfo deliveryInfo = this.basket.deliveryInfo;
                if (this.basket.isMinimumSpendMet()) {
                    setBasketAddress();
                } else {
                    this.progress.hide(tag);
                    showDialog(getString(R.string.delivery_dialog_cost_adjustment_title), getString(R.string.delivery_dialog_minimum_spend_adjustment_body, new Object[]{getString(this.businessProfile.getStoreTypeNameRes(false)), PriceFormatter.format(this.basket.deliveryInfo.minimumSpend)}), null);
                }
            } else {
                this.progress.hide(tag);
                showDialog(getString(R.string.delivery_dialog_old_store_invalid_title), getString(R.string.delivery_dialog_old_store_invalid_body, new Object[]{getString(this.businessProfile.getStoreTypeNameRes(false))}), null);
            }
        } else {
            this.progress.hide(tag);
        }
    }

    private void onSetLocationError() {
        this.progress.hide(tag);
    }

    // Returns the first deliverable store that is available now, otherwise the first deliverable one.
    private StoreDeliveryInfo findMatchingStore() {
        StoreDeliveryInfo storeEntry = null;
        StoreDeliveryInfo[] storeInfos = this.deliveryStores.stores;
        if (storeInfos != null) {
            // One timestamp is shared by every entry so all stores are judged against the same
            // moment.
            org.joda.time.DateTime now = AppUtils.now();
            for (StoreDeliveryInfo entry : storeInfos) {
                Store store = entry.config;
                // An entry is accepted only when the store has no holiday message, isOrderable(1,
                // now) holds and it can deliver.
                if (!(store.hasHolidayMessage() || !entry.isOrderable(1, now) || !entry.canDeliver)) {
                    // An available store wins immediately; otherwise only the first eligible entry
                    // is kept as the fallback, and null is returned when there is none or the
                    // store list is null.
                    if (store.isAvailableAt(true, now)) {
                        return entry;
                    }
                    if (storeEntry == null) {
                        storeEntry = entry;
                    }
                }
            }
        }
        return storeEntry;
    }

    /**
     * The request is built from the current field text, not the delivery address model, so manual
     * edits made after a finder or saved-address pick are what get sent. The country field is not
     * sent.
     */
    private void setBasketAddress() {
        UCBasketSetAddress.Request basketUpdate = new UCBasketSetAddress.Request();
        basketUpdate.deliveryAddressLine1 = this.etAddress1.getText().toString();
        basketUpdate.deliveryAddressLine2 = this.etAddress2.getText().toString();
        basketUpdate.deliveryTown = this.etTown.getText().toString();
        basketUpdate.deliveryPostcode = this.etPostCode.getText().toString();
        this.progress.show(R.string.progress_setting_delivery_address, tag);
        this.basketSetAddressUseCase.run(basketUpdate).subscribe(this::onBasketAddressSet, true, this::onBasketAddressError);
    }

    /**
     * Runs after the basket address is updated. A false result only hides progress. A basket no
     * longer for delivery shows a no-deliveries dialog. Otherwise an unchanged delivery cost
     * navigates straight on, and a changed one, for example 2.50 before and 3.00 after, shows the
     * new price and waits for confirmation.
     */
    private void onBasketAddressSet(Boolean success) {
        this.progress.hide(tag);
        if (success.booleanValue()) {
            if (this.basket.deliveryInfo.isForDelivery) {
                double cost = this.basket.deliveryInfo.deliveryCost;
                if (this.deliveryCost != cost) {
                    showDialog(getString(R.string.delivery_dialog_cost_adjustment_title), getString(R.string.delivery_dialog_cost_adjustment_body, new Object[]{getString(this.businessProfile.getStoreTypeNameRes(false)), PriceFormatter.format(cost)}), this::onCostAdjustmentConfirmed);
                    return;
                } else {
                    navigateToOrderTime();
                    return;
                }
            }
            showDialog(getString(R.string.delivery_dialog_no_deliveries_available_title), getString(R.string.delivery_dialog_no_deliveries_available_body, new Object[]{getString(this.businessProfile.getStoreTypeNameRes(false))}), null);
        }
    }

    /**
     * Navigation after a cost change happens only through this dialog callback.
     */
    private void onCostAdjustmentConfirmed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        navigateToOrderTime();
    }

    private void onBasketAddressError() {
        this.progress.hide(tag);
    }

    /**
     * The three subscriptions are added each time the fragment resumes, to the subscriptions
     * collection it inherits from BaseTabFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.subscriptions.add(this.basket.observeOnMainThread().subscribe(this::onBasketChanged));
        this.subscriptions.add(this.user.savedAddressesChanges().subscribe(this::updateSavedAddressVisibility));
        this.subscriptions.add(this.user.basketRefreshRequests().subscribe(this::onBasketRefreshRequested));
    }

    /**
     * Leaves checkout for the basket once the basket is no longer for delivery or has no lines
     * left.
     */
    private void onBasketChanged(BasketState state) {
        if (!state.isDelivery() || !state.hasLines()) {
            returnToFragment(BasketFragment.class);
        }
    }

    /**
     * The emitted value is ignored; visibility is recomputed from the current saved-address count.
     */
    private void updateSavedAddressVisibility(Boolean addressChange) {
        this.cbUseSavedAddress.setVisibility(this.user.getSavedAddressCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Any refresh request returns to the basket, whatever the emitted value.
     */
    private void onBasketRefreshRequested(Boolean notUsed) {
        returnToFragment(BasketFragment.class);
    }

    private void navigateToOrderTime() {
        showFragment(OrderTimeFragment.class);
    }
}
