/*
 * Shows a full-screen store list with a collapsible map for table ordering, and switches the
 * user's selected store when one is chosen. show() adds the fragment to the given manager's back
 * stack. onViewCreated binds views, injects dependencies, fills the list and posts adding the map,
 * whose onMapReady places markers and opens the map. A pick from the list arrives at
 * onStoreChosen, which may confirm by dialog or first set the user's location, then checks the
 * basket, clears it if the menu group differs, requests the store change, and finally dismisses
 * and reports through StorePickerCallback.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.DialogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * Implements StoreChoiceListener so the adapter built in setupRecyclerView can pass row picks
 * back, and OnMapReadyCallback so getMapAsync delivers the map here.
 */
public class StorePickerFragmentForTable extends androidx.fragment.app.DialogFragment implements OnMapReadyCallback, StoreChoiceListener {
    /**
     * Supplies the string resource for the store-type name used in the title, the progress texts
     * and the distance dialog.
     */
    @Inject BusinessProfile storeNameFormatter;
    /**
     * primaryColor tints the toolbar and the map expander bar.
     */
    @Inject AppConfig2 appBranding;

    /**
     * hasStores() is one of the two conditions in onStoreChosen that decide whether the location
     * must be set before the store change.
     */
    @Inject StoreDeliveryState locationHelper;
    /**
     * Also read by onStoreChosen, and overwritten with the chosen store's coordinates once
     * setLocation succeeds.
     */
    @Inject UserSession userLocation; // used for marker on map

    @Inject AppStyle appStyle;
    @Inject Picasso picasso;

    @Inject UCUserChangeSelectedStore changeSelectedStore;
    @Inject ProgressHandler progressReporter;

    @Inject UCBasketGet basketGet;
    @Inject UCBasketClear basketClear;
    @Inject UCUserSetLocation setLocation;

    /**
     * Its menuGroupId and lines decide in onBasketChecked whether the basket is cleared before the
     * store change.
     */
    @Inject BasketState basket;
    /**
     * Reset after the basket is cleared and before the store change request.
     */
    @Inject ImageUrlBuilder storeCache;

    @BindView(R.id.ivArrow) ImageView ivArrow;
    @BindView(R.id.tvLocationName) TextView tvLocationName;
    @BindView(R.id.mapContainer) View mapContainer;
    @BindView(R.id.tvStoreTitle) TextView tvStoreTitle;
    @BindView(R.id.storeFilterRoot) FrameLayout storeFilterRoot;

    @BindView(R.id.tvStoreFilterLabel) TextView tvStoreFilterLabel;

    @BindDimen(R.dimen.status_bar_height) int statusBarHeight;
    /**
     * Must be set through init or enableStatusBarMargin before onViewCreated runs, since only that
     * method reads it.
     */
    private boolean statusBarMarginEnabled = false;

    private StoreAdapterForTable storeAdapter;

    private androidx.fragment.app.FragmentManager fm;
    private StorePickerCallback callback;

    private SupportMapFragment mapFragment;
    private LatLng selectedLatLng;
    private GoogleMap map;
    /**
     * Holds store markers only; the user's own marker is not added here, so it keeps the default
     * icon.
     */
    private List<Marker> markers;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so an unreferenced
     * target could be collected before the icon arrives.
     */
    private Target markerIconTarget;
    /**
     * False until the first toggle in onMapReady opens the map; each tap on the expander flips it.
     */
    private boolean expanded = false;

    /**
     * Chooses plural or singular wording for the expander label; it is set once in onViewCreated
     * from the adapter's count.
     */
    private boolean multipleStores = false;

    public StorePickerFragmentForTable() {
    }

    public void enableStatusBarMargin() {
        this.statusBarMarginEnabled = true;
    }

    public void init() { enableStatusBarMargin(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.store_picker_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Views are bound and dependencies injected before the title below reads
        // storeNameFormatter and the bound TextView.
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);

        // enable status bar space
        if (statusBarMarginEnabled) {
            // The cast requires FrameLayout params, which holds when show adds the view to
            // android.R.id.content; the top margin is status_bar_height in pixels.
            FrameLayout.LayoutParams p = (FrameLayout
                    .LayoutParams)view.getLayoutParams();
            p.setMargins(0, statusBarHeight, 0, 0);
            view.setLayoutParams(p);
        }

        tvStoreTitle.setText(getString(R.string.store_picker_toolbar_title, getString(storeNameFormatter.getStoreTypeNameRes(true, true))));
        int colourPrimary = appBranding.primaryColor.get();

        LinearLayout mapHolder = (LinearLayout)view.findViewById(R.id.llMapExpanderLayout);
        mapHolder.setBackgroundColor(colourPrimary);

        RecyclerView rv = (RecyclerView)view.findViewById(R.id.recyclerView);
        setupRecyclerView(rv);
        // Refreshed before counting so that multipleStores reflects the loaded stores; with one
        // store or none, the labels use singular wording.
        this.storeAdapter.refresh();
        multipleStores = (this.storeAdapter.getItemCount() > 1);

        setupToolbar(view, colourPrimary);

        storeFilterRoot.setVisibility(View.GONE);

        // load the map fragment after a short delay
        view.postDelayed(StorePickerFragmentForTable.this::addMapFragment, 40);

        // Null when the fragment was not shown through show(), because only show sets it.
        if (callback != null) {
            callback.onPickerShown();
        }
    }

    /**
     * Runs 40 ms after view creation; the child fragment goes into mapContainer, and getMapAsync
     * later calls onMapReady on this fragment.
     */
    private void addMapFragment() {
        SupportMapFragment fragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().add(R.id.mapContainer, fragment).commit();
        this.mapFragment = fragment;

        mapFragment.getMapAsync(this);
    }

    private void setupToolbar(View view, int colourPrimary) {
        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(colourPrimary);
        toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
    }

    /**
     * Back navigation dismisses without a store and reports onPickerClosed, whose default forwards
     * to onCancelled.
     */
    private void onToolbarNavigationClick(View view) {
        dismissPicker();
        if (callback != null) {
            callback.onPickerClosed();
        }
    }

    /**
     * First step of every store change: it shows progress under the changeStore tag, then goes to
     * onBasketChecked on a result, or only hides the progress on cancel.
     */
    void checkBasketAndChangeStore(final Store store) {
        progressReporter.show(R.string.progress_check_basket, "changeStore");
        basketGet.run(null).subscribe((basketHeld) -> onBasketChecked(store, basketHeld), false, this::onBasketCheckCancelled);
    }

    private void onBasketChecked(Store store, Boolean basketHeld) {
        progressReporter.hide("changeStore");
        // The basket is cleared only when the chosen store's menu group differs from the basket's
        // and the basket has lines; an empty basket or the same group goes straight to the change
        // request.
        if (store.menuGroupId != basket.menuGroupId && basket.hasLines()) {
            progressReporter.show(R.string.progress_clear_basket, "changeStore");
            basketClear.run(null).subscribe((clearSuccess) -> onBasketCleared(store, clearSuccess), true, this::onClearBasketCancelled);
        } else {
            this.requestStoreChange(store);
        }
    }

    private void onBasketCleared(Store store, Void clearSuccess) {
        progressReporter.hide("changeStore");
        this.storeCache.reset();
        this.requestStoreChange(store);
    }

    private void onClearBasketCancelled() {
        progressReporter.hide("changeStore");
    }

    private void onBasketCheckCancelled() {
        progressReporter.hide("changeStore");
    }

    public void requestStoreChange(Store store) {
        // The request is built for table service from the store id alone; the progress text names
        // the store type in the singular.
        UCUserChangeSelectedStore.RequestWrapper requestWrapper = UCUserChangeSelectedStore.wrapperForTableService(store.id);
        String progressMessage = getString(R.string.progress_selecting_store, getString(storeNameFormatter.getStoreTypeNameRes(false)));
        progressReporter.show(progressMessage, "sendChangeStoreRequest");
        // Success and cancel both hide the sendChangeStoreRequest progress; only the response path
        // moves on to finishStorePicking.
        changeSelectedStore.run(requestWrapper).subscribe(changeSuccess ->
                onStoreChangeResponse(changeSuccess), true, this::onStoreChangeCancelled);
    }

    private void onStoreChangeResponse(Boolean success) {
        progressReporter.hide("sendChangeStoreRequest");
        this.finishStorePicking();
    }

    private void onStoreChangeCancelled() {
        progressReporter.hide("sendChangeStoreRequest");
    }

    /**
     * Last step of a store change: it dismisses the picker, then reports onStorePicked.
     */
    void finishStorePicking() {
        dismissPicker();
        if (callback != null) {
            callback.onStorePicked();
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives this fragment as its StoreChoiceListener, so row picks come back to
        // onStoreChosen.
        this.storeAdapter = new StoreAdapterForTable(requireContext(), this);
        recyclerView.setAdapter(storeAdapter);
    }

    /**
     * Adds the picker to the given manager, whose back stack dismissPicker pops.
     */
    public void show(StorePickerCallback callback, androidx.fragment.app.FragmentManager fm) {
        // Kept before the transaction because onViewCreated and the finishing steps read the
        // callback later.
        this.callback = callback;
        this.fm = fm;

        // Added as a plain fragment over android.R.id.content under the back-stack name
        // storePicker, not shown as a dialog window, so this back-stack entry is what
        // dismissPicker pops.
        fm.beginTransaction().setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(android.R.id
                .content, this).addToBackStack("storePicker").commit();
    }

    /**
     * Pops the parent back stack synchronously, removing the entry added in show, then also calls
     * dismiss.
     */
    private void dismissPicker() {
        getParentFragmentManager().popBackStackImmediate();
        this.dismiss();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for moveCameraToBounds, which needs it set before fitMapBounds runs at
        // the end of the expand animation.
        this.map = googleMap;

        this.markers = new ArrayList<>();
        // Null entries from the adapter are skipped, so there may be fewer markers than stores.
        for (Store store : this.storeAdapter.getStores()) {
            if (store != null) {
                LatLng latLng = new LatLng(store.latitude, store.longitude);
                Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng));
                marker.setTitle(store.name);

                markers.add(marker);
            }
        }

        // The user marker and selectedLatLng are set only when both coordinates are present;
        // otherwise fitMapBounds frames all stores instead.
        if (userLocation.latitude != null && userLocation.longitude != null) {
            this.selectedLatLng = new LatLng(userLocation.latitude, userLocation
                    .longitude);

            googleMap.addMarker(new MarkerOptions().position(selectedLatLng).title("You"));
        }

        // Load the marker icon with Picasso and apply it to the store markers
        String imageUrl = appStyle.imageUrls.get(3);
        // When the bitmap loads, it becomes the icon of every store marker; a failed load leaves
        // the default markers.
        markerIconTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                for (Marker marker : markers) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        picasso.load(imageUrl).into(markerIconTarget);

        // expanded is still false here, so this first call opens the map by animating weight from
        // 0 to 1 and then fits the bounds.
        onMapExpanderTapped();
    }

    @Override
    public void onStoreChosen(Store store, boolean delivery) {
        // If no stores are known or the user has no location, the store's own coordinates are
        // first sent as the user's location; otherwise delivery asks for confirmation in a dialog
        // and collection goes straight to the basket check.
        if (locationHelper.hasStores() && userLocation.hasLocation()) {
            if (delivery) {
                // Only the positive button continues to the basket check; cancelling the dialog
                // changes nothing.
                DialogUtils.showChoiceDialog(
                        this.requireContext(),
                        getString(R.string.table_order_select_query_distance_title),
                        getString(R.string.table_order_select_query_distance_body, getString
                                (storeNameFormatter.getStoreTypeNameRes(false))),
                        getString(R.string.table_order_select_query_distance_select_button,
                                store.name),
                        getString(R.string.cancel),
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                checkBasketAndChangeStore(store);
                            }
                        }
                );
            } else {
                checkBasketAndChangeStore(store);
            }
        } else {
            progressReporter.show(R.string.progress_set_location, "setlocation");
            // forLocation takes longitude first, then latitude.
            this.setLocation.run(UCUserSetLocation.forLocation(store.longitude, store
                .latitude)).subscribe((setSuccess) -> onSetLocationConfirmed(store, setSuccess), true, this::onSetLocationCancelled);
        }
    }

    private void onSetLocationConfirmed(final Store store, Boolean setSuccess) {
        progressReporter.hide("setlocation");
        // The coordinates are copied into userLocation only on success, so a later choice passes
        // the hasLocation check; a false result just ends with the progress hidden.
        if (setSuccess) {
            userLocation.longitude = store.longitude;
            userLocation.latitude = store.latitude;

            checkBasketAndChangeStore(store);
        }
    }

    private void onSetLocationCancelled() {
        progressReporter.hide("setlocation");
    }

    @OnClick(R.id.llMapExpanderLayout)
    void onMapExpanderTapped() {
        // Collapsing flips the arrow upside down, animates weight from 1 to 0 and sets the label
        // to offer showing the locations; expanding does the reverse.
        if (expanded) {
            ivArrow.setScaleY(-1);
            animateMapExpander(1, 0);

            tvLocationName.setText(multipleStores ? R.string.store_picker_show_locations
                    : R.string.store_picker_show_location);
        } else {
            ivArrow.setScaleY(1);
            animateMapExpander(0, 1);

            tvLocationName.setText(multipleStores ? R.string.store_picker_hide_locations
                    : R.string.store_picker_hide_location);
        }

        // Flipped after the branch, so the branch acts on the state before the tap.
        expanded = !expanded;
    }

    /**
     * Animates the LinearLayout weight of the map container. The map fragment is paused at the
     * start and resumed only when the value grows (to > from, e.g. 0 to 1), so a collapsed map
     * stays paused.
     */
    private void animateMapExpander(final float from, final float to) {
        final LinearLayout.LayoutParams mapLp = (LinearLayout.LayoutParams)
                mapContainer.getLayoutParams();
        ValueAnimator anim = ValueAnimator.ofFloat(from, to);
        anim.addUpdateListener(animation -> onExpanderAnimationUpdate(mapLp, animation));
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (StorePickerFragmentForTable.this.mapFragment != null) {
                    StorePickerFragmentForTable.this.mapFragment.onPause();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (to > from) {
                    if (StorePickerFragmentForTable.this.mapFragment != null) {
                        StorePickerFragmentForTable.this.mapFragment.onResume();
                    }

                    // Bounds are fitted after the expansion ends, with the map at full weight.
                    StorePickerFragmentForTable.this.fitMapBounds();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        anim.start();
    }

    private void onExpanderAnimationUpdate(LinearLayout.LayoutParams mapLp, ValueAnimator
            animation) {
        // Each frame writes the animated value into weight and reapplies the params so the layout
        // updates.
        mapLp.weight = (float)animation.getAnimatedValue();
        mapContainer.setLayoutParams(mapLp);
    }

    /**
     * With a user location, the camera frames the user and the adapter's first store, e.g. a
     * two-point box; without one it frames every store, and with no stores the camera is left as
     * it is.
     */
    private void fitMapBounds() {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        if (this.selectedLatLng != null) {
            boundsBuilder.include(this.selectedLatLng);

            Store store = this.storeAdapter.getFirstStore();
            if (store != null) {
                boundsBuilder.include(new LatLng(store.latitude, store.longitude));
            }

            moveCameraToBounds(boundsBuilder);
        } else if (this.storeAdapter.getItemCount() > 0) {
            for (Store store : this.storeAdapter.getStores()) {
                boundsBuilder.include(new LatLng(store.latitude,
                        store.longitude));
            }

            moveCameraToBounds(boundsBuilder);
        }
    }

    public void moveCameraToBounds(LatLngBounds.Builder boundsBuilder) {
        // Tries padding 60, 55, … down to 0, thirteen attempts, stopping at the first moveCamera
        // that does not throw; if all of them throw, the camera does not move.
        for (int padding = 60; padding >= 0; padding -= 5) {
            try {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding));
                break;
            } catch (Exception e) {
                // retry with a smaller padding
            }
        }
    }

    /**
     * Reports the picker's lifecycle to the caller of show; only onStorePicked must be
     * implemented.
     */
    public interface StorePickerCallback {
        default void onPickerShown() {}

        void onStorePicked();

        /**
         * The picker was closed without picking a store.
         */
        default void onPickerClosed() { onCancelled(); }

        /**
         * The default target of onPickerClosed; it does nothing unless overridden.
         */
        default void onCancelled() {}
    }
}
