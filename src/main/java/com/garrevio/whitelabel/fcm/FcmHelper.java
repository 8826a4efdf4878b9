package com.garrevio.whitelabel.fcm;

import android.content.Context;

/**
 * Startup check before an FCM token is requested.
 */
public final class FcmHelper {
    private FcmHelper() {
    }

    /**
     * True when Google Play services are there to hand out a token. No dialog is shown, so the
     * start screen is never interrupted by it.
     */
    public static boolean isAvailable(Context context) {
        return FcmPermissions.canRegister(context);
    }
}
