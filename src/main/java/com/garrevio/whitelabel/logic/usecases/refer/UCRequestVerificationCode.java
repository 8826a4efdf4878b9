/*
 * Requests a verification code for the current session and reports the outcome as a Boolean rather
 * than passing the response on. fetch takes no input and builds its own Request holding just the
 * session token. handleResponse records any returned invite verification status on
 * inviteRepository and shows an alert for one known failure message.
 */
package com.garrevio.whitelabel.logic.usecases.refer;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public class UCRequestVerificationCode
extends UseCase<Void, Boolean> {

    BusinessProfile cardPreferences;

    UserSession inviteRepository;


    public UCRequestVerificationCode(UseCaseDependencies dependencies){
        super(dependencies, "requestVerificationCode.json");
        AppComponentHolder.getComponent().inject(this);
    }



    @Override
    public Single<Boolean> fetch(Void v) {
        Request r = new Request();
        r.sessionToken = sessionStore.get().getSessionToken();
        onRequest(r);

        return api.requestVerificationCode(getUrl(), r)
            .map(this::handleResponse);
    }

    private Boolean handleResponse(Response response) {

        onResponse(response);

        if (handleMinAppVersion(response)) {
            // This returns false rather than null when handleMinAppVersion returns true, so every
            // path of this method yields a non-null Boolean.
            return false;
        }

        storeSessionToken(response);

        if (response.result.status){
            String verificationStatus = response.result.inviteVerificationStatus;
            // A null or empty status is ignored, so an earlier stored value is not overwritten,
            // and the request still counts as successful.
            if (verificationStatus != null && !verificationStatus.isEmpty()){
                inviteRepository.setInviteVerificationStatus(verificationStatus, false);
            }
            return true;
        }
        else if (response.result.message != null && "MOBILE_USED_WITH_INVITE".equals(response.result.message)){
            errorHandler.show(AlertMessages.create(
                    R.string.mobile_used_with_invite_alert_title,
                    R.string.mobile_used_with_invite_alert_message
            ));
        }

        // Failed statuses reach here, with the alert shown only for the exact message
        // MOBILE_USED_WITH_INVITE; other failures return false with no alert.
        return false;

    }

    @Keep
    public static final class Request{
        public String sessionToken;
    }

    @Keep
    public static final class Response extends BaseResponse{
        public Result result;

        @Keep
        public static final class Result extends BaseResult{
            public String inviteVerificationStatus;
        }
    }
}
