package com.garrevio.whitelabel.context;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application's base context once Application.attachBaseContext has attached it, so
 * code that runs before or outside dependency injection can reach a Context.
 */
public final class BaseContextInstaller {

    private static volatile Context baseContext;

    private BaseContextInstaller() {
    }

    /**
     * Must be called from attachBaseContext after super.attachBaseContext; before that the
     * application has no base context and this throws IllegalStateException.
     */
    public static void install(Application application) {
        Context base = application.getBaseContext();
        if (base == null) {
            throw new IllegalStateException("install must run after super.attachBaseContext");
        }
        baseContext = base;
    }

    /**
     * The base context recorded by install, or null if install has not run yet.
     */
    public static Context get() {
        return baseContext;
    }
}
