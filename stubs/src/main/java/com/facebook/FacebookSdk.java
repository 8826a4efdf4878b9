/*
 * Stand-in for com.facebook.FacebookSdk of the Facebook Android SDK (sign-in/share service that
 * can't be reached here). Initializing only notes in the log that Facebook isn't available.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        if (applicationContext == null) throw new IllegalArgumentException("applicationContext cannot be null");
        Log.i("FacebookSdk", "stand-in SDK: login and sharing answer cancelled, app events stay on the device");
    }
}
