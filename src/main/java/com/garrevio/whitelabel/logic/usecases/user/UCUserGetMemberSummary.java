/*
 * Loads the signed-in member's account summary, including points, offers, saved payment sources
 * and the optional refer-a-friend balance, and publishes it to the injected stores. fetch sends
 * only the session token, and handleResponse treats any reply with a result object as success. The
 * refer-a-friend balance is passed to both referFriendStore and userStore only when the optional
 * field is present.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import rx.Single;

/**
 * The input type is Void, so fetch's argument is always null and is ignored.
 */
public class UCUserGetMemberSummary extends UseCase<Void, Boolean> {

    @Inject BusinessProfile businessProfile;
    @Inject MemberSummarySubject memberSummaryStore;
    @Inject UserSession userStore;
    @Inject StoreDeliveryState storeManager;
    @Inject MemberSummarySubject referFriendStore;

    public UCUserGetMemberSummary(UseCaseDependencies dependencies) {
        super(dependencies, "getMemberAccountSummary.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void inRequest) {
        Request request = new Request();

        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api.userGetMemberSummary(
                getUrl(),
                request
        ).map(this::handleResponse);
    }

    private Boolean handleResponse(Response response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        // Success is judged by the presence of the result object. A null result returns false and
        // stores nothing.
        if (response.result != null) {
            memberSummaryStore.setSummary(response.result);

            // The balance is boxed, so it is null when the server omits it and the stored balance
            // is then left as it was.
            if (response.result.referFriendBalance != null) {
                referFriendStore.updateReferFriendBalance(response.result.referFriendBalance);

                userStore.setReferFriendBalance(response.result.referFriendBalance);
            }

            return true;
        }

        return false;
    }

    @Keep
    public static final class Response extends BaseResponse {

        public JMemberSummaryData result;
    }

    @Keep
    public static final class JMemberSummaryData extends BaseResult {
        public int loyaltyPoints;
        public int orderPoints;
        public double pointsValue;
        public int offers;
        public int specialOffers;
        public int stripeSources;
        /**
         * Optional, and stays null when absent from the JSON.
         */
        public Double referFriendBalance; // Optional
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }
}
