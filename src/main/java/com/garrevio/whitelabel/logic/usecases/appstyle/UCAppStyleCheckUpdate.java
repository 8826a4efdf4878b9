/*
 * Decides whether the app style saved on the device matches the server's and loads it from the
 * best source. fetch sends the business id. processCheckUpdateResponse compares the server's
 * lastUpdated string and a schema number with values UCAppStyleGet saved in default
 * SharedPreferences under styleLastUpdated and styleLastDatabaseVersion. When both match, the
 * style is read from SQLite. Otherwise UCAppStyleGet runs synchronously to download it.
 * AppFlags.appStyleLoaded is set to true only on a successful load from either source.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.AppFlags;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;

import dagger.Lazy;
import rx.Single;
import rx.singles.BlockingSingle;

/**
 * Calls the checkAppStyleUpdate.json API to see if the stored app style is up to date or not
 */
public final class UCAppStyleCheckUpdate extends UseCase<Void, Boolean> {
    @Keep
    public static final class Response extends BaseResponse {
        @Keep
        public static final class Result extends BaseResult {
            public String lastUpdated;
        }

        public Result result;
    }

    @Keep
    public static final class Request {
        public int businessId;
    }

    WhitelabelApp whitelabelApp;
    /**
     * Lazy, so UCAppStyleGet is only created when a download is actually needed.
     */
    Lazy<UCAppStyleGet> styleGetUseCase;
    AppStyle styleStore;
    StyleDatabaseHelper styleDatabase;

    public UCAppStyleCheckUpdate(UseCaseDependencies deps) {
        super(deps, "checkAppStyleUpdate.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void param) {
        Request req = new Request();
        req.businessId = endpoints.businessId;

        onRequest(req);

        return api.appStyleCheckUpdate(getUrl(), req).map(this::processCheckUpdateResponse);
    }

    private Boolean processCheckUpdateResponse(Response res) {
        onResponse(res);

        if (handleMinAppVersion(res))
            return false;

        storeSessionToken(res);

        // Determine if there is a new style update to fetch or not
        if (res.result.status) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(whitelabelApp);
            // Null before any style has ever been saved, so the equals check below fails and a
            // download follows.
            String lastUpdated = sharedPreferences.getString("styleLastUpdated", null);
            // Defaults to 0, which never equals the current schema, so a missing value also forces
            // a download.
            int lastDatabaseVersion = sharedPreferences.getInt("styleLastDatabaseVersion", 0);

            // Must match the version UCAppStyleGet.saveStyleToDatabase writes. If the two differ,
            // isUpToDate can never be true and every check downloads the style again.
            int currentDatabaseSchema = 3;
            // Both parts must hold. A matching date saved under another schema version still
            // counts as out of date.
            boolean isUpToDate = res.result.lastUpdated.equals(lastUpdated) && lastDatabaseVersion == currentDatabaseSchema;

            if (isUpToDate) {
                // We are up to date so we need to load in style from disk now
                styleStore.loadFromDatabase(styleDatabase.getReadableDatabase());
                AppFlags.appStyleLoaded = true;
                return true;
            }
            else {
                // Not up to date! Fetch the new style data
                boolean didFetch = BlockingSingle.from(styleGetUseCase.get().execute(null)).value();

                if (didFetch)
                    AppFlags.appStyleLoaded = true;
                return didFetch;
            }
        }

        // A failed status returns false without loading anything or setting the loaded flag.
        return false;
    }
}
