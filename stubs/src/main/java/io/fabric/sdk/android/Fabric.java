/*
 * Stand-in for io.fabric.sdk.android.Fabric of Fabric (not served by the registries reached here;
 * its crash reporting service can't be reached either): a small replacement that starts the kits
 * it is given, which report on this device only.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private static volatile Fabric singleton;

    private Fabric() {
    }

    /** Starts the kits once; later calls return the running instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            for (Kit kit : kits) {
                kit.onStart(app);
            }
            singleton = new Fabric();
        }
        return singleton;
    }
}
