/*
 * Downloads the full app style and applies it to the in-memory AppStyle store. It then saves the
 * store to SQLite and records lastUpdated and schema version 3 in default SharedPreferences, which
 * lets UCAppStyleCheckUpdate skip later downloads. processStyleResponse returns true as soon as
 * the style is applied, while the save runs on a single background thread. A true result therefore
 * does not mean the database write has finished.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Single;

/**
 * Calls the getAppStyle.json API to load current app style into the in-memory store.
 */
public final class UCAppStyleGet extends UseCase<Void, Boolean> {
    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        /**
         * Server timestamp string, stored after a successful save and compared by
         * UCAppStyleCheckUpdate to detect changes.
         */
        public String lastUpdated;
        public JColour[] colours;
        public JText[] texts;
        public JSetting[] settings;
        public JImage[] images;
        public JImagePath[] imagePaths;
    }

    @Keep
    public static final class JColour {
        public int colour_id;
        public int red;
        public int green;
        public int blue;
        public int alpha;
    }

    @Keep
    public static final class JText {
        public int text_id;
        public String title;
        public String contentHTMLString;
    }

    @Keep
    public static final class JSetting {
        public int setting_id;
        public int integer_value;
        public String string_value;
        public double double_value;
        public boolean bool_value;
    }

    @Keep
    public static final class JImage {
        public int image_id;
        public String filename;
        public int mdpi_1x_available;
        public int hdpi_1_5x_available;
        public int xhdpi_2x_available;
        public int xxhdpi_3x_available;
    }

    @Keep
    public static final class JImagePath {
        public String path;
        public double scale;
    }

    @Keep
    public static final class Request {
        public int businessId;
        /**
         * Set by fetch to a fixed value; the caller has no say in it.
         */
        public int staticData;
    }

    WhitelabelApp whitelabelApp;
    AppStyle styleStore;
    StyleDatabaseHelper styleDatabase;

    /**
     * One thread per instance, so saves from this instance run one at a time in the order they
     * were submitted.
     */
    final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public UCAppStyleGet(UseCaseDependencies dependencies) {
        super(dependencies, "getAppStyle.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void param) {
        Request req = new Request();
        req.businessId = endpoints.businessId;
        req.staticData = 1;

        onRequest(req);

        return api.getAppStyle(getUrl(), req).map(this::processStyleResponse);
    }

    private Boolean processStyleResponse(Response res) {
        onResponse(res);

        if (handleMinAppVersion(res))
            return false;

        // Stored before the status check, so failed responses update the session token too.
        storeSessionToken(res);

        if (res.result.status) {
            // Applied before the save is submitted because saveStyleToDatabase writes from
            // styleStore, not from the response.
            styleStore.applyStyle(res.result, endpoints);

            // Persist to the database in the background without waiting for it
            backgroundExecutor.submit(() -> saveStyleToDatabase(res));

            return true;
        }

        return false;
    }

    private void saveStyleToDatabase(Response res) {
        try {
            styleStore.saveToDatabase(styleDatabase.getWritableDatabase());

            // Runs only after the database write returns. If it throws, the preferences keep their
            // old values, the next check sees a mismatch and downloads again. apply() writes the
            // preferences asynchronously.
            PreferenceManager.getDefaultSharedPreferences(whitelabelApp)
                    .edit()
                    .putString("styleLastUpdated", res.result.lastUpdated)
                    .putInt("styleLastDatabaseVersion", 3)
                    .apply();
        } catch (Exception exception) {
            // The failure is only logged; the caller already received true from
            // processStyleResponse.
            timber.log.Timber.e(exception, "writing to sqlite database failed!");
        }
    }
}
