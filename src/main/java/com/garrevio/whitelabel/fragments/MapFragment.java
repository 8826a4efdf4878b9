/*
 * Shows one store from BusinessProfile with its address, phone number and marker image, then a
 * Google map with markers for the user and the store, plus buttons to dial the store or open
 * directions in Google Maps. The store id travels in the arguments under "STORE_ID" and is
 * resolved to selectedStore in onCreate; every later method reads that field. The map is added as
 * a child fragment after a short delay. onMapReady then draws the markers and fits the camera once
 * the map has loaded, reusing the markerUrl stored in onViewCreated.
 */
package com.garrevio.whitelabel.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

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
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

import uk.co.hungrrr.foodappe.R;

public final class MapFragment extends BaseTabFragment implements OnMapReadyCallback {

    /**
     * "STORE_ID" holds the store id. It is read back as a key of storeCatalog.storeProfiles.
     */
    public static Bundle createStoreArguments(int tabIndex, int storeId) {
        // Starts from the base tab arguments and adds the store id, so one bundle carries both the
        // tab index and the store.
        Bundle args = createArguments(tabIndex);
        args.putInt("STORE_ID", storeId);
        return args;
    }

    /**
     * Same as createStoreArguments. With two int parameters it overloads the base one-argument
     * createArguments rather than replacing it.
     */
    public static Bundle createArguments(int tabIndex, int storeId) { return createStoreArguments(tabIndex, storeId); }

    @Inject
    BusinessProfile storeCatalog;

    @Inject
    AppStyle appStyle;

    @Inject
    UserSession userProfile;

    @Inject
    Picasso picasso;

    @Inject
    AnalyticsLogger analytics;

    @BindView(R.id.ivMarker)
    ImageView ivMarker;

    @BindView(R.id.tvStoreAddress)
    TextView tvStoreAddress;

    @BindView(R.id.cbTelephone)
    Button cbTelephone;

    @BindView(R.id.ivTelephoneIcon)
    ImageView ivTelephoneIcon;

    private String markerUrl;
    private Store selectedStore;
    private Target markerTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.getComponent().inject(this);
        // The arguments must come from createStoreArguments. The store looked up here is used
        // without a null check in every later step, starting with the analytics call below.
        int storeId = getArguments().getInt("STORE_ID");
        selectedStore = storeCatalog.storeProfiles.get(storeId);
        analytics.logScreen("Store Map: " + selectedStore.name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Stored so that onMapReady loads the same image as the map marker's icon.
        markerUrl = appStyle.imageUrls.get(3);
        cbTelephone.setText(selectedStore.contactPhoneNumber);
        tvStoreAddress.setText(formatAddress(selectedStore));
        picasso.load(markerUrl).into(ivMarker);
        // Tints the phone icon with the button's current text color so the two always match.
        ivTelephoneIcon.setColorFilter(cbTelephone.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);

        setTabTitle(getTabIndex(), selectedStore.name);

        // defer adding the map by 10 ms
        view.postDelayed(() -> showMap(), 10);
    }

    private void showMap() {
        SupportMapFragment mapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.mapContainer, mapFragment)
                .commit();
        // getMapAsync calls onMapReady on this fragment once the map is ready. At this point the
        // transaction has only been committed, not executed.
        mapFragment.getMapAsync(this);
    }

    /**
     * Joins the non-empty parts with ", ". Example: address1 "1 High St", address2 null, address3
     * "", city "Leeds" and postcode "LS1" give "1 High St, Leeds, LS1". The StringBuilder is
     * passed straight to setText as a CharSequence.
     */
    private StringBuilder formatAddress(Store store) {
        StringBuilder sb = new StringBuilder();
        appendAddressPart(sb, store.address1);
        appendAddressPart(sb, store.address2);
        appendAddressPart(sb, store.address3);
        appendAddressPart(sb, store.city);
        appendAddressPart(sb, store.postcode);
        return sb;
    }

    private void appendAddressPart(StringBuilder sb, String add) {
        if (add != null && !add.isEmpty()) {
            // The separator goes before every part except the first non-empty one, so skipped
            // parts leave no stray commas.
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(add);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The user's position comes from UserSession and gets a plain default marker titled "You".
        LatLng userLatLng = new LatLng(userProfile.latitude, userProfile.longitude);
        LatLng storeLatLng = new LatLng(selectedStore.latitude, selectedStore.longitude);

        map.addMarker(new MarkerOptions().position(userLatLng).title("You"));

        Marker marker
                = map.addMarker(new MarkerOptions().position(storeLatLng).title(selectedStore.name));

        // Kept in a field because Picasso holds a Target only weakly; a local Target could be
        // collected before the bitmap arrives, and the icon would never be set.
        markerTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }

            // On failure the store marker keeps its default icon.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {}

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}
        };
        picasso.load(markerUrl).into(markerTarget);

        LatLngBounds bounds = new LatLngBounds.Builder().include(userLatLng).include(storeLatLng).build();
        // newLatLngBounds with 60 px padding needs the map's size, so the camera move waits for
        // the loaded callback. The bounds cover both markers.
        map.setOnMapLoadedCallback(() -> map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60)));
    }

    @OnClick(R.id.tvGetDirections)
    void onGetDirections() {
        String label = selectedStore.name;
        // Example: a store "Pizza & Co" at 51.5, -0.1 gives
        // "geo:0,0?q=51.5,-0.1(Pizza%20%26%20Co)". Encoding the name keeps characters such as &
        // from breaking the query.
        String uriBegin = "geo:0,0?q=" + selectedStore.latitude + "," + selectedStore.longitude;
        String query = uriBegin + "(" + Uri.encode(label) + ")";

        Uri uri = Uri.parse(query);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limits the intent to the Google Maps app. When that app is absent, resolveActivity
        // returns null and the dialog below is shown instead.
        intent.setPackage("com.google.android.apps.maps");

        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            requireContext().startActivity(intent);
        } else {
            showMessageDialog(getString(R.string.map_fragment_google_maps_not_found_title),
                    getString(R.string.map_fragment_google_maps_not_found_body), null);
        }
    }

    @OnClick(R.id.cbTelephone)
    void onPhoneNumberPressed() {
        try {
            // A null phone number makes trim throw, and the catch below logs it. ACTION_DIAL only
            // opens the dialer with the number filled in; it places no call.
            String phoneNumber = selectedStore.contactPhoneNumber.trim();
            analytics.logButtonPress("store_telephone_" + phoneNumber);
            String uri = "tel:" + phoneNumber;
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));

            PackageManager packageManager = requireContext().getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(callIntent, 0);

            // When no installed app can dial, the press is only logged as a warning.
            if (activities.size() > 0) {
                startActivity(callIntent);
            } else {
                Timber.w("no activities on the user's device can handle the intent: %s", callIntent.getAction());
            }

        } catch (Exception ex) {
            Timber.e(ex, "phone call failed: %s", ex.getMessage());
        }
    }
}
