/*
 * Holds one static dependency component built from the application's modules; init must run before
 * getComponent, which returns null until then.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;

public final class AppComponentHolder {
    private static AppComponent component;

    public static AppComponent getComponent() {
        return component;
    }

    // Builds the application-wide dependency graph.
    public static void init(WhitelabelApp application) {
        // Each call to init builds a new component and replaces the previous one.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .networkModule(new NetworkModule())
                .useCaseModule(new UseCaseModule())
                .build();
    }
}
