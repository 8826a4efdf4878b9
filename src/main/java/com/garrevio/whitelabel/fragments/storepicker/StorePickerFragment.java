/*
 * Runs the full-screen store picker: it lists stores, shows the user and the chosen store on a
 * collapsible map, and applies a new store choice. show adds the fragment over the activity
 * content and records the listener. onViewCreated injects dependencies, takes the current store
 * and order mode as a baseline, fills the list and schedules map setup. Choices from the list
 * arrive in onStoreSelected, which may first ask the user to confirm losing the basket.
 * applySelection then either accepts an unchanged pick at once or runs the change-store use case,
 * may clear the basket, and finally dismisses the picker and notifies the listener.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderType;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.DialogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import uk.co.hungrrr.foodappe.R;

public class StorePickerFragment extends DialogFragment implements OnMapReadyCallback, LocationSelectionListener {

    /**
     * The fields from here through imageUrlBuilder are filled by the inject call in onViewCreated
     * and must not be used before the view is created.
     */
    AppConfig2 appConfig;
    StoreDeliveryState storeDeliveryState;
    BusinessProfile businessProfile;
    BasketState basket;
    UserSession userSession;
    AppStyle appStyle;

    Picasso picasso;

    // Use cases
    // Working with user selection
    UCUserChangeSelectedStore selectStoreUseCase;
    ProgressHandler progressHandler;

    // Basket management for applying selection
    UCBasketClear basketClearUseCase;

    ImageUrlBuilder imageUrlBuilder;

    // The listener which receives the selected store/order type
    private OnStorePickedListener listener;

    // Bind views
    // Map
    @BindView(R.id.mapContainer)
    View mapContainer;
    @BindView(R.id.tvStoreTitle)
    TextView tvStoreTitle;

    // >> Map "expand/hide" control
    @BindView(R.id.tvLocationName)
    TextView tvLocationName;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    /**
     * This flag is flipped by the expander tap. While it is true, a new selection also updates the
     * location label and moves the map camera.
     */
    private boolean mapExpanded = false;

    private FragmentManager fragmentManager;

    private StoreAdapter storeAdapter;

    // Cached variable to check if the selection has changed
    private StoreDeliveryInfo previousStore;
    private boolean previousDelivery;

    /**
     * Starts as the delivery state's current store and can be null. Together with isDelivery, it
     * is compared against the previous pair to decide whether the change-store request is needed.
     */
    private StoreDeliveryInfo selectedStore;
    private boolean isDelivery;

    // If this is true, then basket changes will be confirmed
    private boolean confirmBasketChange;

    // Status bar inset
    private boolean hasStatusBarInset = false;
    @BindDimen(R.dimen.status_bar_height)
    int statusBarHeight;

    // Bind cuisines filter
    @BindView(R.id.storeFilterRoot)
    FrameLayout storeFilterRoot;
    @BindView(R.id.tvStoreFilterLabel)
    TextView tvStoreFilterLabel;

    // Map fragment and markers
    private SupportMapFragment mapFragment;
    /**
     * This is set only in onMapReady. moveMapToStore uses it, so the camera can be moved only
     * after the map has been delivered.
     */
    private GoogleMap googleMap;
    private Marker storeMarker;
    /**
     * The target is kept in a field so the marker image load keeps a reference to its callback for
     * as long as the fragment holds it.
     */
    private Target storeMarkerTarget;
    /**
     * This is captured once in setupMap, before the map is requested, and is used for the user
     * marker and for every camera fit.
     */
    private LatLng userLatLng;

    /**
     * Call this to offset the picker's root view below the status bar.
     */
    public void enableStatusBarInset() {
        // Must be called before the view is created, because onViewCreated reads the flag only
        // once.
        hasStatusBarInset = true;
    }

    /**
     * Readies the picker for the full-screen start screen: the same as enableStatusBarInset.
     */
    public void prepare() {
        enableStatusBarInset();
    }

    /**
     * This does the same as prepare, which is enabling the status-bar inset.
     */
    public void setup() { enableStatusBarInset(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.store_picker_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Inject
        ButterKnife.bind(this, view);
        // Views are bound before injection, and every step below depends on both being done.
        AppComponentHolder.getComponent().inject(this);

        // handle bar inset
        if (hasStatusBarInset) {
            // The cast requires the parent to supply FrameLayout params. The top margin equals the
            // status bar height, so the picker's content starts below the bar.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, statusBarHeight, 0, 0);
            view.setLayoutParams(params);
        }

        String storeTypeName = getString(businessProfile.getStoreTypeNameRes(true, true));
        tvStoreTitle.setText(getString(R.string.store_picker_toolbar_title, storeTypeName));

        // Design
        final int buttonColor = appConfig.primaryColor.get();
        LinearLayout llMapExpanderLayout = (LinearLayout) view.findViewById(R.id.llMapExpanderLayout);
        llMapExpanderLayout.setBackgroundColor(buttonColor);

        // Cache what was selected already
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter is created here, so this call must run before the updateStores call further
        // down.
        setupRecyclerView(recyclerView);
        selectedStore = storeDeliveryState.deliveryStore;
        // Save these to check for changes
        previousStore = selectedStore;
        // An order type already chosen in the session decides delivery versus collection. Without
        // one, the basket's availability flag is used instead.
        if (userSession.hasOrderType()) {
            isDelivery = userSession.getOrderType() == OrderType.DELIVERY;
        } else {
            isDelivery = basket.isDeliveryAvailableSelection();
        }
        // previousStore and previousDelivery fix the baseline that applySelection compares against
        // for the rest of the picker's life.
        previousDelivery = isDelivery;

        applyToolbarColor(view, buttonColor);

        updateCuisineFilter();

        storeAdapter.updateStores(selectedStore, isDelivery, true);

        // Setup map after a short delay
        // Map setup runs 40 ms after view creation, reading the session coordinates at that
        // moment.
        view.postDelayed(() -> setupMap(), 40);
    }


    // Setup components
    private void setupMap() {
        // The coordinates are read when this delayed call runs, not when the view was created.
        userLatLng = new LatLng(userSession.latitude, userSession.longitude);
        SupportMapFragment tempMapFragment = new SupportMapFragment();
        // The commit is not immediate, and the map itself arrives later through onMapReady on this
        // fragment.
        getChildFragmentManager().beginTransaction().add(R.id.mapContainer, tempMapFragment).commit();
        mapFragment = tempMapFragment;
        mapFragment.getMapAsync(this);
    }

    private void applyToolbarColor(View view, int backgroundColor) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(backgroundColor);
        // Hook-up navigation
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        // Navigating back closes the picker without applying anything or notifying the listener.
        dismissPicker();
    }

    // End component setup

    // Main functionality

    void applySelection() {
        // Check if user selection is unchanged
        if (previousStore != null && previousStore == selectedStore && previousDelivery == isDelivery) {
            // The store is compared by reference, so only the same entry object with the same
            // order mode counts as unchanged. In that case the listener is notified with no
            // request and no basket change.
            selectStore(selectedStore, isDelivery);
            return;
        }

        // Show a progress item while the store is being changed
        UCUserChangeSelectedStore.RequestWrapper request = UCUserChangeSelectedStore.wrapperForOrder(selectedStore.storeId, isDelivery, selectedStore.config.getDefaultSubscriptionType());
        // Create progress info
        String storeTypeName = getString(businessProfile.getStoreTypeNameRes(false));
        // The tag "selectingStore" ties this progress item to the hide calls in both result
        // callbacks, so it is removed on success and on error.
        final String progressMessage = getString(R.string.progress_selecting_store, storeTypeName);
        progressHandler.show(progressMessage, "selectingStore");

        // A true result continues in onStoreChanged, and a failure goes to onStoreChangeError. On
        // failure the picker stays open with the new selection already held in the fields.
        selectStoreUseCase.run(request)
                .subscribe(bool -> onStoreChanged(bool), true, this::onStoreChangeError);
    }

    private void onStoreChanged(Boolean changed) {
        progressHandler.hide("selectingStore");
        // A false result only hides the progress item. The picker stays open and the listener is
        // not called.
        if (changed) {
            // When the choice needed basket confirmation, the basket is cleared before selecting,
            // and that path always invalidates image URLs.
            if (confirmBasketChange) {
                clearBasketAndSelect(selectedStore, isDelivery);
            } else {
                // Check if the menu group changed between our selections
                if (previousStore != null && previousStore.config.menuGroupId != selectedStore.config.menuGroupId)
                    // The menu group id changed
                    imageUrlBuilder.invalidate();

                // Image URLs are invalidated here only when the menu group differs from the
                // baseline store's. For example, group 5 to 7 invalidates and 5 to 5 does not. A
                // null baseline skips invalidation.
                selectStore(selectedStore, isDelivery);
            }
        }
    }

    private void onStoreChangeError() {
        progressHandler.hide("selectingStore");
    }

    void selectStore(StoreDeliveryInfo store, boolean delivery) {
        // The picker is removed before the listener runs, so the listener sees it already gone.
        dismissPicker();
        if (listener != null)
            listener.onStorePicked(store, delivery);
    }

    void clearBasketAndSelect(StoreDeliveryInfo store, boolean delivery) {
        // The "wipanBasket" tag pairs this progress item with the hide calls in onBasketCleared
        // and onBasketClearError.
        progressHandler.show(R.string.progress_basket_change, "wipanBasket");
        basketClearUseCase.run(null)
                .subscribe(aVoid -> onBasketCleared(store, delivery, aVoid), true, this::onBasketClearError);
    }

    private void onBasketCleared(StoreDeliveryInfo store, boolean delivery, Void aVoid) {
        progressHandler.hide("wipanBasket");
        // After a basket clear, image URLs are invalidated whatever the menu groups are, and only
        // then is the store selected.
        imageUrlBuilder.invalidate();
        selectStore(store, delivery);
    }

    private void onBasketClearError() {
        progressHandler.hide("wipanBasket");
        // TODO: Basket clear failed
    }

    // End main functionality

    // Recycler view adapters and helpers
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is created with this fragment. The same instance is kept in storeAdapter for
        // the updateStores calls made from selection and cuisine changes.
        StoreAdapter adapter = new StoreAdapter(requireContext(), this);
        storeAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void show(OnStorePickedListener onStorePickedListener, FragmentManager fragmentManager) {
        // The listener is stored before the transaction so it is in place for any later selection.
        listener = onStorePickedListener;

        this.fragmentManager = fragmentManager;
        // The fragment is added over the activity content and not shown as a dialog window. Its
        // back-stack entry "storePicker" is the one dismissPicker pops.
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this)
                .addToBackStack("storePicker")
                .commit();
    }

    /**
     * For a listener that needs only the picked store, not its order mode.
     */
    public void show(rx.functions.Action1<StoreDeliveryInfo> onStorePicked, FragmentManager fragmentManager) {
        // Wraps the single-argument action, and the order-mode flag is dropped.
        show((storeInfo, isDelivery) -> onStorePicked.call(storeInfo), fragmentManager);
    }

    private void dismissPicker() {
        // Pops the entry added by show at once, and the dismiss that follows also closes the
        // fragment.
        getParentFragmentManager().popBackStackImmediate();
        // And this fragment
        dismiss();
    }

    public interface OnStorePickedListener {

        void onStorePicked(StoreDeliveryInfo storeInfo, boolean isDelivery);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Store "user" marker
        googleMap.addMarker(new MarkerOptions().position(userLatLng).title("You"));

        // Store marker
        if (selectedStore != null) {
            // The marker first appears with the default icon. Its image is swapped in only if the
            // load succeeds, and a failed load leaves the default icon.
            LatLng storeLatLng = new LatLng(selectedStore.config.latitude, selectedStore.config.longitude);
            storeMarker = googleMap.addMarker(new MarkerOptions().position(storeLatLng));
            // The marker image URL is taken from the app style's image URL list at index 3.
            String storeMarkerImageUrl = appStyle.imageUrls.get(3);
            picasso
                    .load(storeMarkerImageUrl)
                    .into(storeMarkerTarget = new Target() {
                               @Override
                               public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                   storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                               }

                               @Override
                               public void onBitmapFailed(Drawable errorDrawable) {

                               }

                               @Override
                               public void onPrepareLoad(Drawable placeHolderDrawable) {

                               }
                           }
                    );
        }
    }

    @Override
    public void onStoreSelected(StoreDeliveryInfo store, boolean isDelivery, boolean confirmBasketChange) {
        // A null current store, or a different entry object, counts as a change. Picking the entry
        // already selected skips the confirmation even if the mode changed.
        final boolean storeHasChanged = selectedStore == null || selectedStore != store;
        // On this path nothing changes until the user confirms. Cancelling, or touching outside
        // the dialog, keeps the earlier selection and leaves the list untouched.
        if (confirmBasketChange && storeHasChanged) {
            String message = getString(R.string.store_picker_incompatible, getString(businessProfile.getStoreTypeNameRes(true)));
            DialogUtils.newBaseDialog(requireContext())
                    .title(R.string.store_picker_incompatible_basket_selection)
                    .content(message)
                    .positiveText(R.string.ok)
                    .onPositive((materialDialog, dialogAction) -> {
                        // The confirm action applies the same steps as the direct path below: it
                        // stores the pick, refreshes the list, updates the map if it is expanded,
                        // and applies the selection.
                        selectedStore = store;
                        this.isDelivery = isDelivery;
                        this.confirmBasketChange = confirmBasketChange;

                        storeAdapter.updateStores(store, isDelivery, true);
                        // A collapsed map is not moved now. Expanding it later moves the camera to
                        // the selected store when the animation ends.
                        if (mapExpanded) {
                            tvLocationName.setText(selectedStore.config.name);
                            moveMapToStore(store);
                        }
                        applySelection();
                        materialDialog.dismiss();
                    })
                    .negativeText(R.string.cancel)
                    .onNegative((materialDialog, dialogAction) -> materialDialog.dismiss())
                    .canceledOnTouchOutside(true)
                    .cancelable(true)
                    .show();
            // Returning here stops the direct steps below from also running before the user
            // answers the dialog.
            return;
        } else {
            selectedStore = store;
            this.isDelivery = isDelivery;
            this.confirmBasketChange = confirmBasketChange;
        }

        // The list is refreshed for the new store and mode before the selection is applied, which
        // may dismiss the picker.
        storeAdapter.updateStores(store, isDelivery, true);
        if (mapExpanded) {
            tvLocationName.setText(selectedStore.config.name);
            moveMapToStore(store);
        }

        // Apply new store selection
        applySelection();
    }

    // Map "expand/hide" control
    @OnClick(R.id.llMapExpanderLayout)
    void onMapExpanderTapped() {

        // Collapsing flips the arrow and shrinks the weight from 1 to 0. The label returns to its
        // generic text.
        if (mapExpanded) {
            ivArrow.setScaleY(-1);
            animateMapContainer(1, 0);
            tvLocationName.setText(R.string.store_picker_show_location);
        } else {
            // Expanding grows the weight from 0 to 1. The label shows the store name only if a
            // store is selected.
            ivArrow.setScaleY(1);
            animateMapContainer(0, 1);
            if (selectedStore != null)
                tvLocationName.setText(selectedStore.config.name);
        }

        // Toggle state
        mapExpanded = !mapExpanded;
    }

    private void animateMapContainer(float start, float end) {
        // The same params object is changed on every animation frame and then reapplied to the
        // container.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapContainer.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(valueAnimator -> updateMapParams(params, valueAnimator));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The map is paused for the whole animation. Only an expanding animation resumes
                // it, so a collapsed map stays paused.
                mapFragment.onPause();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // An expand ends with the camera fitted to the user and the selected store.
                // moveMapToStore returns at once if no store is selected.
                if (end > start) {
                    mapFragment.onResume();
                    moveMapToStore(selectedStore);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }

    private void updateMapParams(LinearLayout.LayoutParams params, ValueAnimator valueAnimator) {
        // The weight follows the animated value. For example, halfway through an expand it is 0.5,
        // giving the map half of its full weight share.
        params.weight = (float) valueAnimator.getAnimatedValue();
        mapContainer.setLayoutParams(params);
    }

    private void moveMapToStore(StoreDeliveryInfo storeDeliveryInfo) {
        // Check valid
        if (storeDeliveryInfo == null)
            return;

        LatLng storeLatLng = new LatLng(storeDeliveryInfo.config.latitude, storeDeliveryInfo.config.longitude);
        // The marker is created here when onMapReady had no selected store and so never made one.
        // The image loading then mirrors onMapReady.
        if (storeMarker == null) {
            // Create marker if needed
            storeMarker = googleMap.addMarker(new MarkerOptions().position(storeLatLng));
            String storeMarkerImageUrl = appStyle.imageUrls.get(3);
            picasso
                    .load(storeMarkerImageUrl)
                    .into(storeMarkerTarget = new Target() {
                               @Override
                               public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                   storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                               }
                               @Override
                               public void onBitmapFailed(Drawable errorDrawable) {
                               }
                               @Override
                               public void onPrepareLoad(Drawable placeHolderDrawable) {
                               }
                           }
                    );
        }

        // Set position and title
        storeMarker.setPosition(storeLatLng);
        // An existing marker is moved and retitled rather than replaced, so there is only ever one
        // store marker.
        storeMarker.setTitle(storeDeliveryInfo.config.name);

        // Fit camera to user and store
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(userLatLng)
                .include(storeLatLng)
                .build();
        try {
            // The bounds are first fitted with 60 pixels of padding. If that throws, the fit is
            // retried with no padding.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        } catch (Exception e) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }

    // End map "expand/hide" control

    // Cuisine loader
    @OnClick(R.id.storeFilterRoot)
    void onStoreFilterClicked() {
        // Uses the manager this picker was added to, and on any change reloads the list and the
        // filter label.
        CuisinePickerFragment fragment = new CuisinePickerFragment();
        // The cuisine picker is given the same inset and is added through the parent fragment
        // manager, the one this picker was added to.
        fragment.enableStatusBarInset();
        fragment.showPicker(this::onCuisinesChanged, getParentFragmentManager());
    }

    public void onCuisinesChanged() {
        // Reloads the list with the current selection so that the new cuisine filter is applied,
        // then refreshes the filter header text.
        storeAdapter.updateStores(selectedStore, isDelivery, true);
        updateCuisineFilter();
    }

    public void updateCuisineFilter() {
        // Set cuisine header colour
        final int cuisineTextColor = appConfig.secondaryColor.get();

        // With no store types, the filter bar is hidden and its label is left as it was.
        if (businessProfile.storeTypes == null || businessProfile.storeTypes.isEmpty()) {
            storeFilterRoot.setVisibility(View.GONE);
            return;
        }

        storeFilterRoot.setBackgroundColor(cuisineTextColor);
        storeFilterRoot.setVisibility(View.VISIBLE);

        String filterTitle;
        // A null pending list counts as zero ids and falls through to the all-cuisines header.
        final int pendingStoreIdCount = businessProfile.pendingStoreIds == null ? 0 : businessProfile.pendingStoreIds.size();
        // With several pending ids, the header shows their count, for example 3 for three ids.
        // With exactly one id, the header shows the storeTypes value looked up with that id.
        if (businessProfile.pendingStoreIds != null && pendingStoreIdCount > 1) {
            // Pending per cuisine, multiple selections
            filterTitle = getString(R.string.store_picker_cuisines_header_customized, pendingStoreIdCount);
        } else if (businessProfile.pendingStoreIds != null && pendingStoreIdCount == 1) {
            // Pending per cuisine, single selection
            int storeTypeId = businessProfile.pendingStoreIds.get(0);
            filterTitle = businessProfile.storeTypes.get(storeTypeId);
        } else {
            // Default filter
            filterTitle = getString(R.string.store_picker_cuisines_header_all_cuisines);
        }
        tvStoreFilterLabel.setText(filterTitle);
    }

    // End cuisine loader
}
