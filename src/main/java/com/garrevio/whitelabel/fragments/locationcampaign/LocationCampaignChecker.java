/*
 * Asks whether the device's coarse location matches a location campaign and hands any match to a
 * callback. requestLocationIfNeeded proceeds only when the activity was not opened from a deep
 * link, the profile enables the on-load check and the session has not yet seen a campaign. It then
 * either requests the permission or reads the last known location directly. The activity must
 * forward its permission results to onRequestPermissionsResult for the flow to continue after a
 * grant. The location is sent to the use case, and a result with both a display message and a deep
 * link is marked as seen and passed on as a DeepLinkCampaign.
 */
package com.garrevio.whitelabel.fragments.locationcampaign;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkCampaign;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.functions.Action1;

public class LocationCampaignChecker {

    UCGetLocationMatchingCampaign locationCampaignUseCase;

    BusinessProfile settings;

    UserSession userSession;

    private FusedLocationProviderClient locationClient;
    private WhitelabelActivity activity;
    private Action1<DeepLinkCampaign> callback;


    /**
     * Injection runs first so settings, the use case and the session are set before any method
     * uses them, and the location client is created for the given activity.
     */
    public LocationCampaignChecker(WhitelabelActivity base, Action1<DeepLinkCampaign> callback) {
        AppComponentHolder.getComponent().inject(this);

        activity = base;
        this.callback = callback;

        locationClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    public void requestLocationIfNeeded() {
        if (!activity.isFromDeepLink() && settings.locationCheckOnLoad && !userSession.hasSeenLocationCampaign()) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // We don't have the permission, ask for it now
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE);
            } else {
                // We have the permission
                fetchLastLocation();
            }
        }
    }

    /**
     * Lets onRequestPermissionsResult pick this class's request out of all the results the
     * activity forwards.
     */
    private static final int REQUEST_CODE = 54929;

    /**
     * Other request codes are ignored. A denial records nothing, so a later
     * requestLocationIfNeeded asks for the permission again.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchLastLocation();
                }
                return;
            }
        }
    }

    /**
     * This is reached only after a permission check or a granted result, which is why the lint
     * check is suppressed.
     */
    @SuppressWarnings("MissingPermission")
    private void fetchLastLocation() {
        // The success listener is scoped to the activity, so the Tasks API removes it when the
        // activity stops.
        locationClient.getLastLocation().addOnSuccessListener(activity, location -> onLocationReceived(location));
    }

    private void onLocationReceived(Location location) {
        // The last known location can be null, e.g. when none has been recorded yet, and then no
        // campaign is requested.
        if (location != null) {
            requestCampaign(location);
        }
    }

    private void requestCampaign(Location location) {
        // The request is built longitude first, and its coordinates are reused later for the
        // DeepLinkCampaign rather than the response's.
        UCGetLocationMatchingCampaign.Request request = UCGetLocationMatchingCampaign.forLocation(
                location.getLongitude(), location.getLatitude());

        locationCampaignUseCase.run(request)
                .subscribe(response -> handleCampaignResponse(request, response), false, LocationCampaignChecker::noOp);
    }

    private void handleCampaignResponse(UCGetLocationMatchingCampaign.Request request, UCGetLocationMatchingCampaign.Response response) {
        // A result lacking either the message or the deep link is dropped without setting the seen
        // flag, so a later check can try again.
        if (response.result != null && response.result.displayMessage != null && response.result.deepLink != null) {
            // The campaign is marked as seen before the callback runs, so it is not offered again
            // even when no callback was given.
            userSession.setLocationCampaignShown(true);
            DeepLinkCampaign deepLinkCampaign = new DeepLinkCampaign(response.result.deepLink,
                    response.result.displayMessage,
                    request.longitude, request.latitude,true);

            if (callback != null) {
                callback.call(deepLinkCampaign);
            }
        }
    }

    private static void noOp() {
        // Don't care
    }
}
