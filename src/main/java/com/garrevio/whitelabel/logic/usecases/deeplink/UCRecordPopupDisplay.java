/*
 * Tells the server that a campaign popup was shown. fetch adds the business and register ids to
 * the request from createRequest and sends it. The Single emits false when the minimum-version
 * check handles the response, and otherwise stores the session token and emits true, so true does
 * not reflect any field of the result.
 */
package com.garrevio.whitelabel.logic.usecases.deeplink;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.UserSession;

import rx.Single;

public final class UCRecordPopupDisplay
        extends UseCase<UCRecordPopupDisplay.Request, Boolean> {
    @Keep
    public static final class Request {
        public int businessId;
        public String registerId;
        public int campaignId;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public UCRecordPopupDisplay.Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
    }

    public UCRecordPopupDisplay(UseCaseDependencies deps) {
        super(deps, "recordPopupDisplay.json");
        AppComponentHolder.getComponent().inject(this);
    }

    UserSession userState;

    @Override
    public Single<Boolean> fetch(Request parameters) {
        // These overwrite caller values, so only campaignId comes from createRequest.
        parameters.businessId = endpoints.businessId;
        parameters.registerId = userState.getRegisterId();

        onRequest(parameters);
        return api.recordPopupDisplay(getUrl(), parameters).map((response) -> {
            onResponse(response);
            if (handleMinAppVersion(response)) {
                return false;
            }else {
                storeSessionToken(response);
                return true;
            }
        });
    }

    /**
     * Only campaignId is set here; fetch fills the remaining fields before sending.
     */
    public static UCRecordPopupDisplay.Request createRequest(int campaignId) {
        UCRecordPopupDisplay.Request req = new UCRecordPopupDisplay.Request();
        req.campaignId = campaignId;
        return req;
    }
}
