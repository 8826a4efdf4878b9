package com.garrevio.whitelabel;

import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import uk.co.hungrrr.foodappe.R;

public final class AppConfig {

    public final String serverUrl;
    public final int businessId;
    public final String androidId;

    public final String stripeReturnUrl;
    /**
     * Emits true when credentials are set.
     */
    private final Subject<Boolean, Boolean> authStateSubject = new SerializedSubject<>(rx.subjects.PublishSubject.create());


    public AppConfig(WhitelabelApp app) {
        Resources resources = app.getResources();
        appResources = resources;
        serverUrl = resources.getString(R.string.url_server);
        businessId = resources.getInteger(R.integer.appBusinessId);

        DisplayMetrics metrics = resources.getDisplayMetrics();

        // Rounds density up to the 1, 1.5, 2 or 3 bucket. For example, 2.625 becomes 3.
        if (metrics.density <= 1.0f) {
            screenScale = 1.0d;
        } else if (metrics.density > 1.0f && metrics.density <= 1.5f) {
            screenScale = 1.5d;
        } else if (metrics.density > 1.5f && metrics.density <= 2.0f) {
            screenScale = 2d;
        } else {
            screenScale = 3d;
        }


        androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        stripeReturnUrl = resources.getString(R.string.stripe_return_url);
    }

    public final double screenScale;

    /**
     * Kept for isWideScreen, whose answer follows the current configuration (it changes with
     * rotation).
     */
    private final Resources appResources;

    /**
     * True when the screen is at least 600dp wide in its current orientation (the usual tablet
     * breakpoint).
     */
    public boolean isWideScreen() {
        return appResources.getConfiguration().screenWidthDp >= 600;
    }


    public Observable<Boolean> getAuthStateObservable() {
        // Subscribers receive auth changes on the main thread.
        return authStateSubject.observeOn(AndroidSchedulers.mainThread());
    }

    private String accessToken;
    private String refreshToken;

    private String currentToken;


    public boolean isStagingMode() {
        return false;
    }

    public boolean isOfflineMode() {
        return false;
    }

    public void setCredentials(String newAccessToken, String newRefreshToken, String newCurrentToken) {
        accessToken = newAccessToken;
        refreshToken = newRefreshToken;
        // An empty or null current token falls back to the access token.
        currentToken = (newCurrentToken == null || newCurrentToken.isEmpty()) ? newAccessToken : newCurrentToken;

        // Emits true on every call, even when the tokens passed are null.
        authStateSubject.onNext(true);
    }

    public boolean hasCredentials() {
        // All three tokens must be set.
        return accessToken != null && refreshToken != null && currentToken != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCurrentToken() {
        return currentToken;
    }

    /**
     * Base URL of the image assets (the asset domain set with the credentials).
     */
    public String getImageBaseUrl() { return getCurrentToken(); }

    public String getCredentialsKey() {
        // Null unless both the access and refresh tokens are set.
        return accessToken != null && refreshToken != null ? accessToken + refreshToken : null;
    }
}
