/*
 * Shows a map dialog that follows a delivery driver while an order is EN_ROUTE, using one shared
 * static instance that showIfEnRoute opens and cancelActiveDialog closes. onCreateDialog injects
 * dependencies and builds the view, a map fragment is added shortly after the view exists, and
 * once the map has loaded, updateForStatus starts a DriverLocationTracker and places the markers.
 * While the dialog is resumed it listens to the injected DriverLocationSubject, which emits 0
 * whenever its order state changes, and it either redraws the markers or closes itself when the
 * status is no longer EN_ROUTE. Payloads pushed by the tracker are passed into the subject, and if
 * the connection drops, the location is fetched through UCGetDriverLocationForOrder instead.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public class DriverLocationDialog extends androidx.fragment.app.DialogFragment implements com.google.android.gms.maps.OnMapReadyCallback, DriverLocationTracker.DriverLocationCallback {

    /**
     * Filled by the app component when onCreateDialog calls inject(this); none of these fields is
     * usable before that call.
     */
    BusinessProfile orderStore;
    AppConfig2 themeColors;
    DriverLocationSubject locationSubject;
    Picasso picasso;
    UCGetDriverLocationForOrder getDriverLocationUseCase;
    AppStyle appStyle;
    Gson gson;
    AppConfig appConfig;

    /**
     * Shared dialog used by the static methods; getInstance creates it lazily and onDestroy clears
     * it.
     */
    private static DriverLocationDialog instance;

    @BindView(R.id.mapContainer)
    View mapContainer;
    @BindView(R.id.pbIndeterminate)
    ProgressBar progressBar;
    @BindView(R.id.llProgressBarContainer)
    View progressBarContainer;
    @BindView(R.id.tvDriverLocationHeader)
    TextView tvDriverLocationHeader;
    @BindView(R.id.tvDriverLocationClose)
    TextView tvDriverLocationClose;

    private SupportMapFragment mapFragment;
    /**
     * Null until onMapReady; updateMarkers does nothing while it is null.
     */
    private com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Delivery-address marker titled "You" and the driver marker; both are reset in
     * onCreateDialog, so a rebuilt view creates fresh markers on its new map.
     */
    com.google.android.gms.maps.model.Marker userMarker;
    com.google.android.gms.maps.model.Marker driverMarker;
    /**
     * Live source of pushed driver positions, built by updateForStatus only when none exists;
     * onDismiss disconnects it, and onConnectionLost drops it so a later update can build another.
     */
    private DriverLocationTracker routeTracker;
    /**
     * Inflated in onCreateDialog and returned from onCreateView.
     */
    private View dialogView;
    private rx.subscriptions.CompositeSubscription subscription;
    /**
     * True until both markers have been fitted into view once; re-armed by every onCreateDialog.
     */
    private boolean boundsFitPending;

    /**
     * Shows nothing unless an order id was set (reset() sets it back to 0), the
     * activity is non-null and the status is EN_ROUTE.
     */
    public static void showIfEnRoute(WhitelabelActivity activity, DriverLocationSubject locationSubject) {
        if (locationSubject.getBusinessOrderId() > 0 && activity != null) {
            if (locationSubject.getDeliveryStatus() == DeliveryStatus.EN_ROUTE) {
                // The status check uses the subject passed in here, while the dialog itself reads
                // only its injected subject.
                showDialog(activity);
            }
        }
    }

    private static void showDialog(WhitelabelActivity activity) {
        DriverLocationDialog dialog = getInstance();
        // A second call while the shared dialog is already added is ignored rather than adding the
        // fragment again.
        if (!dialog.isAdded() && !dialog.isVisible()) {
            dialog.show(activity.getSupportFragmentManager(), DriverLocationDialog.class.getSimpleName());
        }
    }

    private static DriverLocationDialog getInstance() {
        if (instance == null) {
            instance = new DriverLocationDialog();
        }
        return instance;
    }

    public static void cancelActiveDialog() {
        if (instance != null) {
            // Does nothing when no dialog has been created since the last onDestroy.
            instance.cancelDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across configuration changes, so the static instance still
        // refers to it after a rotation.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.driver_location_dialog, null);
        // Injection must come before the theme colors are read below, and binding must come before
        // the views are styled.
        AppComponentHolder.getComponent().inject(this);
        ButterKnife.bind(this, dialogView);
        // Every new view gets a new map, so the one-time fit of both markers is armed again.
        boundsFitPending = true;

        // The progress spinner, header background and close background all use the primary color;
        // the header and close text use the theme text color.
        int progressBarColor = themeColors.primaryColor.get();
        progressBar.getIndeterminateDrawable().setColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN);

        int textColor = themeColors.primaryColor.get();
        int deepLinkTextColor = themeColors.secondaryColor.get();
        int headerTextColor = themeColors.textColor.get();

        tvDriverLocationHeader.setBackgroundColor(textColor);
        tvDriverLocationHeader.setTextColor(headerTextColor);
        tvDriverLocationClose.setBackgroundColor(textColor);
        tvDriverLocationClose.setTextColor(headerTextColor);

        // Markers and tracker from an earlier view belong to the old map, so they are cleared and
        // rebuilt after the new map loads.
        routeTracker = null;
        userMarker = null;
        driverMarker = null;
        this.dialogView = dialogView;
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hands back the view already built for the AlertDialog instead of inflating a second
        // copy, so onViewCreated receives the bound views.
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map fragment is added from a post delayed by 40 ms, not synchronously inside
        // onViewCreated.
        view.postDelayed(() -> addMapFragment(), 40);
    }

    private void addMapFragment() {
        SupportMapFragment mapFragment = new SupportMapFragment();
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.mapContainer, mapFragment)
                .commitAllowingStateLoss();
        this.mapFragment = mapFragment;
        // onMapReady is called back later on this dialog.
        mapFragment.getMapAsync((com.google.android.gms.maps.OnMapReadyCallback) this);
    }

    @OnClick(R.id.tvDriverLocationClose)
    public void cancelDialog() {
        // dismissAllowingStateLoss does not throw after state is saved, so the subject and
        // subscriber callbacks can close the dialog at any time.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Stops pushed updates once the dialog is gone; a new tracker is built the next time a
        // loaded map sees EN_ROUTE.
        if (routeTracker != null) {
            routeTracker.disconnect();
            routeTracker = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only when it still points at this dialog, so a newer
        // instance is not forgotten.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);
        // Sizes the window to 90% of the display in each direction; for example, a 1080x1920
        // display gives 972x1728.
        window.setLayout((int) (size.x * 0.9), (int) (size.y * 0.9));
        window.setGravity(Gravity.CENTER);

        super.onResume();

        // Paired with the unsubscribe in onPause(): each pass through onResume() subscribes once, and onPause() drops
        // the whole set.
        if (subscription == null) {
            subscription = new rx.subscriptions.CompositeSubscription();
        }
        // observeLocation delivers on the main thread, so onStatusChanged can touch views and the
        // map directly.
        subscription.add(locationSubject.observeLocation().subscribe(this::onStatusChanged));
    }

    private void onStatusChanged(Integer integer) {
        // Only the value 0 triggers a refresh, and DriverLocationSubject emits 0 after each change
        // to its order state.
        if (integer.equals(0)) {
            updateForStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            // The field is nulled after unsubscribing because an unsubscribed
            // CompositeSubscription would immediately unsubscribe anything added to it later.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void updateForStatus() {
        // Any other status, including null after a reset, closes the dialog.
        if (locationSubject.getDeliveryStatus() == DeliveryStatus.EN_ROUTE) {
            // Needs both connection values from the last location result; without them no tracker
            // is built and the markers rely on fetched or polled positions.
            if (routeTracker == null && locationSubject.getPusherClusterServer() != null && locationSubject.getPusherAppKey() != null) {
                routeTracker = new DriverLocationTracker(locationSubject.getOrderId(), locationSubject.getPusherClusterServer(), locationSubject.getPusherAppKey(), this);
            }
            updateMarkers();
        } else {
            cancelDialog();
        }
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Clears anything left on the map and keeps the progress overlay visible until the tiles
        // have loaded.
        DriverLocationDialog.this.googleMap.clear();
        progressBarContainer.setVisibility(View.VISIBLE);
        // The first marker placement waits for the map to finish loading, and the overlay is
        // hidden at the same moment.
        this.googleMap.setOnMapLoadedCallback(this::onMapLoaded);
    }

    private void onMapLoaded() {
        updateForStatus();
        progressBarContainer.setVisibility(View.GONE);
    }

    /**
     * Shared empty handlers for failed and pending loads; the two targets differ only in which
     * marker they update.
     */
    abstract class BitmapTarget implements Target {

        @Override
        public void onBitmapFailed(Drawable drawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    }

    /**
     * Kept in fields because Picasso holds a Target only weakly, so a local target could be
     * collected before the bitmap arrives.
     */
    private final Target userMarkerTarget = new BitmapTarget() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The marker may already be null after the view was rebuilt; in that case the late
            // bitmap is dropped.
            if (userMarker != null) {
                userMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
    };

    private final Target driverMarkerTarget = new BitmapTarget() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (driverMarker != null) {
                driverMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
    };

    /**
     * Creates each marker the first time its position is known and only moves it after that, so
     * icons are requested once per marker.
     */
    public void updateMarkers() {
        if (googleMap == null) {
            return;
        }

        // A null position leaves any existing marker where it was.
        LatLng adjustedDeliveryLatLng = locationSubject.getDeliveryLatLng();
        if (adjustedDeliveryLatLng != null) {
            if (userMarker != null) {
                userMarker.setPosition(adjustedDeliveryLatLng);
            } else {
                userMarker = googleMap
                        .addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                                .position(adjustedDeliveryLatLng)
                                .title("You"));
                String userMarkerUrl = appStyle.imageUrls.get(3);
                // The icon arrives later through userMarkerTarget; until then the marker uses the
                // map's default icon.
                picasso.load(userMarkerUrl).into(userMarkerTarget);
            }
        }

        LatLng deliveryLatLng = locationSubject.getDriverLatLng();
        if (deliveryLatLng != null) {
            if (driverMarker != null) {
                driverMarker.setPosition(deliveryLatLng);
            } else {
                driverMarker = googleMap
                        .addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                                .position(deliveryLatLng)
                                .title("Driver"));
                // Business 15 uses the bundled driver marker icon
                if (appConfig.businessId == 15){
                    driverMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.drivermarker));
                } else {
                    String driverMarkerUrl = appStyle.imageUrls.get(3);
                    picasso.load(driverMarkerUrl).into(driverMarkerTarget);
                }
            }
        }
        // Fit both markers once; afterwards only keep the driver in view
        if (boundsFitPending) {
            try {
                // While only one marker exists, the camera centers on it at zoom 15 and
                // boundsFitPending stays true, so the two-marker fit is tried again on later
                // updates.
                if (driverMarker != null && userMarker != null) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(driverMarker.getPosition());
                    builder.include(userMarker.getPosition());
                    LatLngBounds bounds = builder.build();
                    // Padding in pixels between the markers and the map edge.
                    int offset = 120;
                    // newLatLngBounds with padding can throw when the map has not been laid out
                    // yet; the catch then centers on one marker instead.
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, offset));
                    boundsFitPending = false;
                } else if (driverMarker != null) {
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(driverMarker.getPosition(), 15f));
                } else if (userMarker != null) {
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(userMarker.getPosition(), 15f));
                }
            } catch (Exception e) {
                if (driverMarker != null) {
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(driverMarker.getPosition(), 15f));
                } else if (userMarker != null) {
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(userMarker.getPosition(), 15f));
                }
            }
        } else {
            try {
                // Pans only once the driver has left the visible region, keeping the user's
                // current zoom; any exception here is ignored so an update never stops the flow.
                if (driverMarker != null && !googleMap.getProjection().getVisibleRegion().latLngBounds.contains(driverMarker.getPosition())) {
                    float zoomLevel = googleMap.getCameraPosition().zoom;
                    googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(driverMarker.getPosition(), zoomLevel));
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onConnectionLost() {
        // The dead tracker is dropped so a later updateForStatus can build a new one, and the
        // position is fetched once on the main thread in the meantime.
        routeTracker = null;
        Activity activity = requireActivity();
        if (activity != null) {
            activity.runOnUiThread(this::fetchDriverLocation);
        }
    }

    private void fetchDriverLocation() {
        int orderId = locationSubject.getOrderId();
        // An order id of 0 means no result yet or a reset order, so nothing is fetched.
        if (orderId > 0) {
            progressBarContainer.setVisibility(View.VISIBLE);
            getDriverLocationUseCase
                    .run(UCGetDriverLocationForOrder.forOrder(orderId))
                    .subscribe(this::onFetched, true, this::hideProgress);
        }
    }

    private void onFetched(Boolean success) {
        progressBarContainer.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progressBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLocationUpdate(DriverLocationPayload payload) {
        // The subject stores the payload and emits 0, which reaches this dialog on the main thread
        // through observeLocation.
        locationSubject.onPusherPayload(payload);
    }
}
