package com.garrevio.whitelabel.youmesushistyling.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;
import com.garrevio.whitelabel.youmesushistyling.fragments.BaseTabFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderListFragment;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;
import com.garrevio.whitelabel.youmesushistyling.tabs.NavigationCommand;
import com.garrevio.whitelabel.youmesushistyling.tabs.TabPagerAdapter;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * The driver's shift: one tab that starts at the driver's order list. It keeps the shared order
 * store loaded from the server, reloading it when a screen asks for a reset or an order update is
 * announced, and runs the location service while the location permission is granted. Without the
 * permission it shows a prompt to grant it in the settings instead of the orders.
 */
public class DriverActivity extends BaseActivity {

    static final int REQUEST_LOCATION_PERMISSION = 4711;

    LinearLayout mainContent;
    ViewPager viewpager;
    LinearLayout llPermissions;

    @Inject
    UserSession session;

    @Inject
    DriverOrderStore orderStore;

    @Inject
    DriverDetailsStore ordersTabs;

    @Inject
    UCGetDriverOrders getDriverOrders;

    @Inject
    UCRestoreSession restoreSession;

    private TabPagerAdapter tabsAdapter;

    private LocationUpdatesService locationService;
    private boolean serviceBound;

    // True while an order list request is on its way, so reload requests do not pile up
    private boolean loadingOrders;
    // The first order list of the shift has been asked for
    private boolean shiftStarted;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            locationService = ((LocationUpdatesService.LocalBinder) binder).getService();
            locationService.startLocationUpdates();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
        }
    };

    /**
     * Opens the driver screens as the only task, so Back does not return to the customer screens.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DriverActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yms_activity_driver);
        ButterKnife.bind(this);
        AppComponentHolder.getComponent().inject(this);

        // Only a logged-in driver has a shift
        if (!session.isLoggedIn() || !session.isDriver()) {
            goToStartScreen();
            return;
        }

        tabsAdapter = new TabPagerAdapter(this, new BaseTabFragment[]{DriverOrderListFragment.newInstance(0)});
        viewpager.setAdapter(tabsAdapter);

        if (hasLocationPermission()) {
            onLocationPermissionGranted();
        } else {
            showPermissionPrompt(true);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }

        // The session is refreshed before the shift starts, so the order list is asked for with a
        // valid token and the driver's current settings.
        restoreSession.run(true).subscribe(this::onSessionRestored, true, this::startShift);
    }

    private void onSessionRestored(Boolean restored) {
        // False means an app update is required; the update dialog is already showing.
        if (restored != null && restored) {
            startShift();
        }
    }

    private void startShift() {
        if (!shiftStarted) {
            shiftStarted = true;
            loadOrders(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        subscriptions.add(orderStore.observeChanges().subscribe(this::onStoreChanged));
        subscriptions.add(ordersTabs.observe().subscribe(this::onOrdersUpdated));

        // Returning to the shift fetches what changed meanwhile
        if (shiftStarted) {
            loadOrders(false);
        }
        // The permission may have been granted in the settings meanwhile
        if (!serviceBound && hasLocationPermission()) {
            onLocationPermissionGranted();
        }
    }

    private void onStoreChanged(Integer changeType) {
        if (changeType == DriverOrderStore.CHANGE_RESET) {
            loadOrders(false);
        }
    }

    private void onOrdersUpdated(Integer update) {
        loadOrders(false);
    }

    /**
     * Asks the server for the orders that changed since the ones held, or for all of them after a
     * reset. The store announces the start and end of loading to the screens.
     */
    private void loadOrders(boolean startingShift) {
        if (loadingOrders) {
            return;
        }
        loadingOrders = true;
        orderStore.notifyLoadingStarted();

        UCGetDriverOrders.Request request = UCGetDriverOrders.buildRequest(orderStore.getOrderNotes(), false, startingShift);
        getDriverOrders.run(request).subscribe(this::onOrdersLoaded, true, this::onOrdersLoadFailed);
    }

    private void onOrdersLoaded(Boolean loaded) {
        loadingOrders = false;
        orderStore.notifyLoadingFinished();
    }

    private void onOrdersLoadFailed() {
        loadingOrders = false;
        orderStore.notifyLoadingFinished();
    }

    @Override
    public void navigate(NavigationCommand command) {
        if (tabsAdapter != null) {
            tabsAdapter.navigate(command);
        }
    }

    @Override
    public void onBackPressed() {
        BaseTabFragment current = tabsAdapter != null ? tabsAdapter.getCurrentFragment() : null;
        // The tab's fragment goes back first; the order list declines, and Back then leaves.
        if (current == null || !current.handleBack()) {
            super.onBackPressed();
        }
    }

    /**
     * The running location service, or null while it is not bound.
     */
    public LocationUpdatesService getLocationService() {
        return locationService;
    }

    /**
     * Opens this app's page in the system settings, where the location permission can be granted.
     */
    void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (hasLocationPermission()) {
                onLocationPermissionGranted();
            } else {
                showPermissionPrompt(true);
            }
        }
    }

    private void onLocationPermissionGranted() {
        showPermissionPrompt(false);
        if (!serviceBound) {
            Intent intent = LocationUpdatesService.createIntent(this);
            startService(intent);
            serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void showPermissionPrompt(boolean show) {
        llPermissions.setVisibility(show ? View.VISIBLE : View.GONE);
        mainContent.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void goToStartScreen() {
        Intent intent = new Intent(this, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The service keeps running after unbinding until the shift ends (stopLocationUpdates)
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        locationService = null;
        super.onDestroy();
    }
}
