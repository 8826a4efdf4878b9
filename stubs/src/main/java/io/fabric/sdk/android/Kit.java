/*
 * Stand-in for io.fabric.sdk.android.Kit of Fabric (not served by the registries reached here; its
 * crash reporting service can't be reached either): a small replacement, the base of what
 * Fabric.with starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    /** Called once by Fabric.with, with the application context. */
    protected abstract void onStart(Context context);
}
