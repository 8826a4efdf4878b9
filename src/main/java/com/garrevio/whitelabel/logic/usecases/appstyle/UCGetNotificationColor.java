/*
 * Requests the style data and extracts the single colour whose colour_id is 2 as a packed ARGB
 * int. It uses its own narrow Response holding only the colour array. fetch sends the business id
 * and a fixed staticData value, then maps the response through processColourResponse. Null is
 * emitted when the version check triggers, the status fails, the array is null, or no colour has
 * id 2, so callers must handle a null value.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import android.graphics.Color;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;

import rx.Single;

/**
 * Pulls down colour 2 from the app style response
 */
public final class UCGetNotificationColor extends UseCase<Void, Integer> {

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        public JColour[] colours;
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
    public static final class Request {
        public int businessId;
        public int staticData;
    }

    protected UCGetNotificationColor() {
        super(null, null);
    }

    @Override
    public Single<Integer> fetch(Void v) {
        Request req = new Request();
        req.businessId = endpoints.businessId;
        req.staticData = 1;

        onRequest(req);

        return api.getNotificationColor(getUrl(), req).map(this::processColourResponse);
    }

    private Integer processColourResponse(Response res) {
        onResponse(res);

        if (handleMinAppVersion(res))
            return null;

        storeSessionToken(res);

        // Checking colours for null lets a successful response without colours fall through to
        // null instead of throwing.
        if (res.result.status && res.result.colours != null) {
            // The first entry with id 2 wins and later duplicates are ignored. Color.argb takes
            // alpha first, so alpha 255, red 16, green 32, blue 48 packs to 0xFF102030.
            for (JColour c : res.result.colours)
                if (c.colour_id == 2)
                    return Color.argb(c.alpha, c.red, c.green, c.blue);
        }

        return null;
    }
}
