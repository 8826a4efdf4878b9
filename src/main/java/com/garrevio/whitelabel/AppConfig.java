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
     * Emits true when the version URLs are set.
     */
    private final Subject<Boolean, Boolean> versionUrlsSetSubject = new SerializedSubject<>(rx.subjects.PublishSubject.create());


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


    public Observable<Boolean> getVersionUrlsSetObservable() {
        // Subscribers receive the changes on the main thread.
        return versionUrlsSetSubject.observeOn(AndroidSchedulers.mainThread());
    }

    private String apiDomain;
    private String apiVersionPath;

    private String assetDomain;


    public boolean isStagingMode() {
        return false;
    }

    public boolean isOfflineMode() {
        return false;
    }

    public void setVersionUrls(String newApiDomain, String newApiVersionPath, String newAssetDomain) {
        apiDomain = newApiDomain;
        apiVersionPath = newApiVersionPath;
        // An empty or null asset domain falls back to the API domain.
        assetDomain = (newAssetDomain == null || newAssetDomain.isEmpty()) ? newApiDomain : newAssetDomain;

        // Emits true on every call, even when the values passed are null.
        versionUrlsSetSubject.onNext(true);
    }

    public boolean hasVersionUrls() {
        // All three values must be set.
        return apiDomain != null && apiVersionPath != null && assetDomain != null;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public String getAssetDomain() {
        return assetDomain;
    }

    /**
     * Base URL of the image assets (the asset domain set with the version URLs).
     */
    public String getImageBaseUrl() { return getAssetDomain(); }

    public String getApiBaseUrl() {
        // Null unless both the API domain and version path are set.
        return apiDomain != null && apiVersionPath != null ? apiDomain + apiVersionPath : null;
    }
}
