/*
 * Stand-in for com.facebook.CallbackManager of the Facebook Android SDK (sign-in/share service
 * that can't be reached here). Login and share results come back through onActivityResult, as in
 * the real SDK.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    /** True when the result was one of the SDK's and went to a registered callback. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
