/*
 * Drives the start screen's store search. It binds views, fills their texts from the business
 * profile, and turns a typed postcode or a GPS fix into a store lookup. Typed searches and the
 * location arrow go through searchStores, which sets the user location through a use case and
 * shows results in the activity's StoresResultsPresenter. The table button goes through
 * findStoresNear and a table picker instead. The constructor must run first so the injected fields
 * exist, and setUpViews must run before methods that touch bound views. Result screens wait on the
 * startup controller until AppFlags.sessionRestored is set.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.activities.AppFlags;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.location.GpsLocator;
import com.garrevio.whitelabel.location.GpsLocatorListener;
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.ImageViewStyled;

import dagger.Lazy;

import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import uk.co.hungrrr.foodappe.R;

public class LocationFinderPresenter {
    @BindView(R.id.facebookShareButtonLayout)
    View facebookShareButtonLayout;
    @BindView(R.id.facebookShareButton)
    FacebookShareButton facebookShareButton;
    @BindView(R.id.tvBranding)
    TextView tvBranding;
    @BindView(R.id.ivLocationArrow)
    ImageViewStyled ivLocationArrow;
    @BindView(R.id.cbSearch)
    Button cbSearch;
    @BindView(R.id.cbOrderToYourTable)
    Button cbOrderToYourTable;
    @BindView(R.id.flPostcodeSearchRoot)
    FrameLayout flPostcodeSearchRoot;
    @BindView(R.id.tvFindNearestTakeaway)
    TextView tvFindNearestTakeaway;
    @BindView(R.id.tvOrDivider)
    TextView tvOrDivider;
    @BindView(R.id.pbSearchingForStore)
    ProgressBar pbSearchingForStore;
    @BindView(R.id.etPostcode)
    EditTextSimple postcodeInput;
    /**
     * These Lazy fields and tracker are filled by the component injection in the constructor; each
     * Lazy resolves its value on its first get call.
     */
    Lazy<BusinessProfile> appSettings;
    Lazy<UserSession> locationState;
    Lazy<BasketState> tableState;
    Lazy<StoreDeliveryState> orderManager;
    Lazy<AddressGeocoder> geocoder;
    Lazy<UCUserSetLocation> setLocationUseCase;
    Lazy<UCUserResolveFulfilment> storesUseCase;
    Lazy<AnalyticsLogger> analytics;
    ProgressHandler tracker;
    /**
     * Copied from the profile in setUpViews. Searches hide the share button, and this value
     * decides whether it comes back afterwards.
     */
    private boolean showFacebookShare;
    final StartActivity activity;
    final Resources resources;
    /**
     * Overwritten from the basket's selected menu group before the picker or results are shown,
     * but only when the profile uses menu groups; otherwise it keeps its last value, starting at
     * 0.
     */
    int tableIndex = 0;

    public LocationFinderPresenter(StartActivity activity) {
        // Injection comes before anything else so that every Lazy field is set before any method
        // reads it.
        AppComponentHolder.getComponent().inject(this);
        this.activity = activity;
        resources = activity.getResources();
    }

    public void setUpViews(View rootView, String searchedPostcode) {
        // Every annotated view stays null until this bind call, so all later view access in this
        // method depends on it.
        ButterKnife.bind(this, rootView);
        BusinessProfile appSettings = this.appSettings.get();
        tvFindNearestTakeaway.setText(resources.getString(R.string.startup_find_nearest, resources.getString(appSettings.getStoreTypeNameRes(false))));
        String pcSearchButton = this.appSettings.get().postcodeSearchButton;
        String search = resources.getString(R.string.startup_search);
        // A null or empty custom label falls back to the generic search string.
        cbSearch.setText((pcSearchButton == null || pcSearchButton.isEmpty()) ? search : pcSearchButton);
        tvOrDivider.setText(R.string.startup_or);
        cbOrderToYourTable.setText(resources.getString(R.string.startup_order_to_your_table, resources.getString(appSettings.getTableNameRes(true))));
        pbSearchingForStore.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The hint is one of three region resources. Business 181 switches to the "enter your
        // postcode" set. Business 175 replaces the hint with "Enter Your Town + " plus the
        // region's postcode word. Every other business keeps the base hint. Because the 175 check
        // is evaluated last, it takes precedence.
        String hint = resources.getString(this.appSettings.get().selectPostcodeParam(R.string.startup_enter_postcode_UK, R.string.startup_enter_postcode_CA, R.string.startup_enter_postcode_US));
        String hint1;
        if (this.appSettings.get().businessId == 181)
            hint1 = resources.getString(this.appSettings.get().selectPostcodeParam(
                    R.string.startup_enter_your_postcode_UK, R.string.startup_enter_your_postcode_CA, R.string.startup_enter_your_postcode_US));
        else
            hint1 = hint;
        String hint2 = this.appSettings.get().businessId == 175 ? "Enter Your Town + " + resources.getString(this.appSettings.get()
                .selectPostcodeParam(R.string.startup_postcode_UK, R.string.startup_postcode_CA, R.string.startup_postcode_US)) : hint1;

        postcodeInput.setHintText(hint2, true);
        if (searchedPostcode != null)
            postcodeInput.setText(searchedPostcode);
        new EditTextHelper(activity).setUp(postcodeInput);
        // Pressing the keyboard's Done action runs the same search as the search button.
        postcodeInput.setOnEditorActionListener((v, id, event) -> onEditorAction(v, id, event));
        // Typed letters are upper-cased as they are entered.
        postcodeInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        ivLocationArrow.setStyledDrawable(R.drawable.vector_location, true);
        tvBranding.setText(appSettings.brandingLabel + appSettings.brandingName);
        // The bold span starts after the label, so only the name is bold. For example, label "By "
        // (3 characters) and name "Acme" give "By Acme", which is bold from index 3 to 7.
        Spannable s = (Spannable)tvBranding.getText();
        s.setSpan(new StyleSpan(Typeface.BOLD), appSettings.brandingLabel.length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        showFacebookShare = appSettings.facebookShareDisplayForSearchPostcode;
        if (showFacebookShare) {
            facebookShareButton.setActivityBase(activity);
        }
        setFacebookShareVisible(showFacebookShare);
        setBrandingVisible(true);
    }

    /**
     * Only IME_ACTION_DONE starts a search. Returning false in every case reports the action as
     * not consumed, so the editor's default handling still runs.
     */
    private boolean onEditorAction(TextView v, int id, KeyEvent event) {
        switch (id) {
            case EditorInfo.IME_ACTION_DONE:
                onSearchForPostcode();
                break;
        }

        return false;
    }

    public void updateSearchVisibility() {
        BusinessProfile appSettings = this.appSettings.get();
        // The views are null before setUpViews binds them, so a call that arrives earlier, such as
        // a login-state emission, changes nothing.
        if (tvFindNearestTakeaway == null || flPostcodeSearchRoot == null || cbSearch == null) {
            return;
        }
        // Search is hidden only for a profile with preorder stores and no delivery stores. With
        // delivery stores it is shown. With neither kind of store it is still shown.
        if (appSettings.hasDeliveryStores() || !appSettings.hasPreorderStores()) {
            tvFindNearestTakeaway.setVisibility(View.VISIBLE);
            flPostcodeSearchRoot.setVisibility(View.VISIBLE);
            cbSearch.setVisibility(View.VISIBLE);
        } else {
            tvFindNearestTakeaway.setVisibility(View.GONE);
            flPostcodeSearchRoot.setVisibility(View.GONE);
            cbSearch.setVisibility(View.GONE);
        }
    }

    public void updateOrderVisibility() {
        BusinessProfile appSettings = this.appSettings.get();
        if (tvOrDivider != null) {
            // The "or" divider appears only when both preorder and delivery stores exist, since it
            // separates the two entry points.
            tvOrDivider.setVisibility(appSettings.hasPreorderStores() && appSettings.hasDeliveryStores() ? View.VISIBLE : View.GONE);
        }
        @Nullable TextView tvOrderToYourTable = activity.getStoresResultsPresenter().getTvOrderToYourTable();
        // If either view is missing, neither visibility changes. When both exist, the table button
        // and the results presenter's table text follow hasPreorderStores together.
        if (tvOrderToYourTable != null && cbOrderToYourTable != null) {
            if (appSettings.hasPreorderStores()) {
                cbOrderToYourTable.setVisibility(View.VISIBLE);
                tvOrderToYourTable.setVisibility(View.VISIBLE);
            } else {
                cbOrderToYourTable.setVisibility(View.GONE);
                tvOrderToYourTable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Controls visibility of Facebook Share button in the Location Finder screen.
     *
     * @param value If true, the Facebook Share button is set to visible.  If false, it's set to hidden.
     */
    public void setFacebookShareVisible(boolean value) {
        if (facebookShareButtonLayout != null) {
            facebookShareButtonLayout.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    public void setBrandingVisible(boolean value) {
        if (tvBranding != null) {
            tvBranding.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    public void bindSubscriptions(rx.subscriptions.CompositeSubscription subscriptions) {
        // Each login-state emission refreshes the layout. The subscription lives in the caller's
        // composite, so unsubscribing that composite stops the refreshes.
        subscriptions.add(appSettings.get().getLoginStateObservable()
                .subscribe(this::refreshViews));
    }

    /**
     * The emitted flag is not read; every emission recomputes all visibility from the profile and
     * the cached share setting.
     */
    private void refreshViews(Boolean loggedIn) {
        updateSearchVisibility();
        updateOrderVisibility();
        setFacebookShareVisible(showFacebookShare);
        setBrandingVisible(true);
    }

    @OnClick(R.id.cbSearch)
    void onSearchForPostcode() {
        searchPostcode(postcodeInput.getText().toString(), false);
    }

    /**
     * Whitespace is removed before the length check. With a required length of 5, "SW1 A" becomes
     * "SW1A" (4 characters), which shows the too-short dialog and starts no search. Empty input
     * shows a toast instead. The request records whether the session has no location yet. The
     * button press is logged in all three outcomes.
     */
    public void searchPostcode(String postcodeText, boolean suppressNextRecentPostcode) {
        if (postcodeText.length() > 0) {
            int length = appSettings.get().getPostcodeLength();

            if (postcodeText.replaceAll("\\s+", "").length() < length) {
                // Short-postcode alert:
                int title = appSettings.get().selectPostcodeParam(R.string.startup_postcode_too_short_UK, R.string.startup_postcode_too_short_CA, R.string.startup_postcode_too_short_US);
                int body = appSettings.get().selectPostcodeParam(R.string.startup_postcode_too_short_body_UK, R.string.startup_postcode_too_short_body_CA, R.string.startup_postcode_too_short_body_US);
                activity.createErrorDialog(title, body,null);
            } else {
                searchStores(UCUserSetLocation.forPostcode(postcodeText, !locationState.get().hasLocation()), suppressNextRecentPostcode);
            }
        } else {
            Toast.makeText(activity, "Search field is empty!", Toast.LENGTH_SHORT).show();
        }
        analytics.get().logButtonPress("search_stores_with_postcode");
    }

    /**
     * Starts a GpsLocator whose listener turns a fix into addresses. Each listener outcome hides
     * the "gps" progress tag and then calls one callback method. Addresses go to onAddressesFound
     * after geocoding succeeds. A geocoding error, no location, GPS switched off or denied
     * permission all go to onFailure. The analytics event is logged as soon as the locator is
     * created, before any result arrives.
     */
    private void locateByGps(AddressCallback callback) {
        new GpsLocator(activity, new GpsLocatorListener() {
            // Any exception thrown by the geocoder ends the Single with an error, which routes to
            // deliverError rather than escaping the listener.
            private List geocode(Location location) throws Exception {
                return geocoder.get().findAddresses(location);
            }

            @Override
            public void onLocationReceived(Location location) {
                // Results are observed on the main thread because the callbacks update views. The
                // geocode call itself runs on the scheduler passed to subscribeOn.
                Single.fromCallable(() -> geocode(location))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                addresses -> deliverAddresses(callback, addresses),
                                error -> deliverError(callback, error));
            }

            private void deliverAddresses(AddressCallback callback, List addresses) {
                tracker.hide("gps");

                callback.onAddressesFound(addresses);
            }

            private void deliverError(AddressCallback callback, Throwable error) {
                timber.log.Timber.e(error, "error occurred during geocoding from location");

                tracker.hide("gps");

                callback.onFailure();
            }

            @Override
            public void onLocationUnavailable() {
                tracker.hide("gps");

                callback.onFailure();
            }

            @Override
            public void onGpsDisabled() {
                tracker.hide("gps");

                callback.onFailure();
            }

            @Override
            public void onPermissionDenied() {
                tracker.hide("gps");

                callback.onFailure();
            }
        });
        analytics.get().logButtonPress("search_stores_using_location");
    }

    @OnClick(R.id.ivLocationArrow)
    void onLocationArrowTapped() {
        // On failure this handler does nothing. Only the first address is used, and its postal
        // code is written into the input even when the search then runs by coordinates. Note that
        // forLocation takes longitude before latitude.
        locateByGps(new AddressCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onAddressesFound(List<Address> addresses) {
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    String postcode = address.getPostalCode();
                    postcodeInput.setText(postcode);
                    if (address.hasLatitude() && address.hasLongitude()) {
                        searchStores(UCUserSetLocation.forLocation(address.getLongitude(), address.getLatitude()), false);
                    } else {
                        // This branch runs only for an address without coordinates. A postcode
                        // shorter than the required length, ignoring spaces, shows the
                        // approximate-postcode dialog. Otherwise onSearchForPostcode re-reads the
                        // field just filled and follows the typed-search path, including its
                        // analytics. A null postcode skips the length check.
                        int length = appSettings.get().getPostcodeLength();
                        if (postcode != null && postcode.replaceAll("\\s+", "").length() < length) {
                            // Approximate-postcode alert:
                            int title = appSettings.get().selectPostcodeParam(R.string.startup_approximate_postcode_UK, R.string.startup_approximate_postcode_CA, R.string.startup_approximate_postcode_US);
                            int body = appSettings.get().selectPostcodeParam(R.string.startup_approximate_postcode_body_UK, R.string.startup_approximate_postcode_body_CA, R.string.startup_approximate_postcode_body_US);
                            activity.createErrorDialog(title, body,null);
                        } else {
                            onSearchForPostcode();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.cbOrderToYourTable)
    void onOrderToYourTableTapped() {
        // A GPS failure still opens the table picker after resetting the store delivery state. An
        // empty list or an address without coordinates does nothing.
        locateByGps(new AddressCallback() {
            @Override
            public void onFailure() {
                orderManager.get().reset();

                showTablePicker();
            }

            @Override
            public void onAddressesFound(List<Address> addresses) {
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);

                    if (address.hasLatitude() && address.hasLongitude()) {
                        findStoresNear(address.getLongitude(), address.getLatitude());
                    }
                }
            }
        });
    }

    /**
     * Subscribes to the location use case first, then switches the screen into a searching state.
     * In that state the keyboard is hidden, the results panel is shown with progress, and the
     * result buttons, divider, table button, share button and branding are hidden.
     */
    private void searchStores(UCUserSetLocation.Request request, boolean suppressNextRecentPostcode) {
        StoresResultsPresenter storesResultsPresenter = activity.getStoresResultsPresenter();

        setLocationUseCase.get()
                .run(request)
                .subscribe(
                        storesAvailable -> {
                            // A true result shows results at once if the session is already
                            // restored; otherwise it queues them on the startup controller until
                            // startup is ready.
                            if (storesAvailable) {
                                if (AppFlags.sessionRestored) {
                                    showStoreResults(suppressNextRecentPostcode);
                                } else {
                                    activity.getStartupController().runWhenReady(() -> showStoreResultsDeferred(suppressNextRecentPostcode));
                                }
                            } else {
                                // No stores were found, so progress is cleared, the results panel
                                // is hidden and the start layout is restored.
                                activity.setProgressVisible(false);

                                storesResultsPresenter.getNestedScrollView().setVisibility(View.GONE);

                                updateOrderVisibility();
                                setFacebookShareVisible(showFacebookShare);
                                setBrandingVisible(true);
                            }
                        }, true,
                        this::resetStoreSearch);

        hideKeyboard(postcodeInput);
        storesResultsPresenter.getNestedScrollView().setVisibility(View.VISIBLE);
        activity.setProgressVisible(true);
        storesResultsPresenter.getAvailabilityDescriptionLayout().setVisibility(View.GONE);
        storesResultsPresenter.getProceedToMenuButton().setVisibility(View.GONE);
        storesResultsPresenter.getBtnDelivery().setVisibility(View.GONE);
        storesResultsPresenter.getBtnCollection().setVisibility(View.GONE);
        tvOrDivider.setVisibility(View.GONE);
        cbOrderToYourTable.setVisibility(View.GONE);
        setFacebookShareVisible(false);
        setBrandingVisible(false);
    }

    private void showStoreResultsDeferred(boolean suppressNextRecentPostcode) {
        showStoreResults(suppressNextRecentPostcode);
    }

    private void resetStoreSearch() {
        activity.setProgressVisible(false);

        updateOrderVisibility();
        setFacebookShareVisible(showFacebookShare);
        setBrandingVisible(true);
    }

    /**
     * Shows progress under the "findStores" tag and hides it both when a result is emitted and in
     * the trailing callback. The coordinates are saved into the session only when the use case
     * returns true, and then the picker is shown at once or deferred until startup is ready. A
     * false result ends after the progress is hidden.
     */
    private void findStoresNear(double longitude, double latitude) {
        String progressMessage = resources.getString(R.string.progress_find_stores, resources.getString(appSettings.get().getStoreTypeLabelRes(true, true)));
        tracker.show(progressMessage, "findStores");
        setLocationUseCase.get()
                .run(UCUserSetLocation.forLocation(longitude, latitude))
                .subscribe(
                        useTableScreen -> {
                            tracker.hide("findStores");

                            if (useTableScreen) {
                                locationState.get().longitude = longitude;
                                locationState.get().latitude = latitude;

                                if (AppFlags.sessionRestored) {
                                    showTablePicker();
                                } else {
                                    activity.getStartupController().runWhenReady(this::showTablePicker);
                                }
                            }
                        },
                        true,
                        this::onFindStoresDone);
        hideKeyboard(postcodeInput);
    }

    private void onFindStoresDone() {
        tracker.hide("findStores");
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the given view; passing 0 requests no special hide flags.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds a new picker fragment on every call. Picking a store opens the main screen, and
     * closing the picker without a pick resets the activity's search.
     */
    void showTablePicker() {
        if (appSettings.get().useMenuGroups) {
            tableIndex = tableState.get().selectedMenuGroup;
        }

        StorePickerFragmentForTable tablePicker = new StorePickerFragmentForTable();
        tablePicker.init();
        tablePicker.show(
                new StorePickerFragmentForTable.StorePickerCallback() {
                    @Override
                    public void onStorePicked() {
                        activity.openMainScreen();
                    }

                    @Override
                    public void onPickerClosed() {
                        activity.resetSearch();
                    }
                },
                activity.getSupportFragmentManager());
    }

    void showStoreResults(boolean suppressNextRecentPostcode) {
        if (appSettings.get().useMenuGroups) {
            tableIndex = tableState.get().selectedMenuGroup;
        }

        StoresResultsPresenter storesResultsPresenter = activity.getStoresResultsPresenter();

        // Runs with a null request. The result and the suppress flag go to the results presenter,
        // which decides what to display. Progress is hidden on success and also in the trailing
        // callback.
        storesUseCase.get()
                .run(null)
                .subscribe(table -> {
                            activity.setProgressVisible(false);

                            storesResultsPresenter.onSelectionChanged(table, suppressNextRecentPostcode);
                        }, true,
                        this::hideProgress);
    }

    private void hideProgress() {
        activity.setProgressVisible(false);
    }

    /**
     * Clearing the field also restores the share button and branding that a search hides.
     */
    public void clearPostcode() {
        postcodeInput.setText("");
        hideKeyboard(postcodeInput);
        setFacebookShareVisible(showFacebookShare);
        setBrandingVisible(true);
    }

    /**
     * Links locateByGps to the tap handlers; each listener outcome in locateByGps calls one of
     * these two methods.
     */
    interface AddressCallback {
        void onFailure();

        void onAddressesFound(List<Address> addresses);
    }
}
