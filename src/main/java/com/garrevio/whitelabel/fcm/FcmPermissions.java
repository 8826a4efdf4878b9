package com.garrevio.whitelabel.fcm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether this device can take a Firebase Cloud Messaging token, which needs Google Play services.
 */
public final class FcmPermissions {
    /** Request code of the Play services resolution dialog. */
    static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private FcmPermissions() {
    }

    /**
     * Quiet check, for repeated registration attempts: no dialog is shown.
     */
    public static boolean canRegister(Context context) {
        if (context == null) return false;
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Returns true when Play services are available. Otherwise, when the user can fix it (install,
     * update or enable Play services), the system dialog for that is shown, and false is returned.
     */
    public static boolean checkPlayServices(Activity activity) {
        if (activity == null) return false;
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        }
        if (availability.isUserResolvableError(result)) {
            Dialog dialog = availability.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST);
            if (dialog != null) {
                dialog.show();
            }
        } else {
            timber.log.Timber.i("This device does not support Google Play services (result %d)", result);
        }
        return false;
    }
}
