/*
 * Restores or resets the server session and copies the returned member, basket, checkout details
 * and driver app settings into injected app state. With restoreSession true, the request carries
 * the stored session token and, for a logged-in user, either a Facebook token or a username and
 * password. With false, it sends an empty token and clears the local session. A logged-in restore
 * first fetches a nonce and sends it with the request. handleResponse emits true only when the
 * server reports success and no app update is required.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.location.UserSession;

import rx.Single;

public final class UCRestoreSession extends UseCase<Boolean, Boolean> {
    BasketState basketStore;
    BusinessProfile business;
    BillingAddress checkoutDetails;
    UserSession userSession;
    DeviceInfo driverSettings;

    public UCRestoreSession(UseCaseDependencies app) {
        super(app, "restoreSession.json");
        // Fills the five state fields above, which fetch and handleResponse read directly.
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Boolean restoreSession) {
        Request req = new Request();
        req.businessId = business.businessId;
        // Read before clearSession can run in the else branch, so both later checks use the login
        // state from before any reset.
        boolean isLoggedIn = userSession.isLoggedIn();

        if (restoreSession) {
            req.sessionToken = sessionStore.get().getSessionToken();
            String fbToken = userSession.getFacebookToken();

            // A non-empty Facebook token wins over stored credentials: a logged-in user whose
            // token is "" falls through to username and password, and a logged-out user sends only
            // the session token.
            if (isLoggedIn && fbToken != null && !fbToken.isEmpty()) {
                req.fbAccessToken = fbToken;
            } else if (isLoggedIn) {
                req.username = userSession.getUsername();
                req.password = userSession.getPassword();
            }
        } else {
            req.sessionToken = "";
            userSession.clearSession();
        }

        // Kept as a Func1 so that both request paths below map through the same handler.
        rx.functions.Func1<Response, Boolean> handleResponse = this::handleResponse;
        if (isLoggedIn && restoreSession) {
            // Only use nonce request if the user should be logged in
            return api.getNonce(getNonceUrl())
                    .flatMap((NonceResponse res) -> fetchWithNonce(req, res))
                    .map(handleResponse);
        }

        // This path covers logged-out restores and every reset.
        onRequest(req);
        return api.restoreSession(getUrl(), req)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(handleResponse);
    }

    private Boolean handleResponse(Response res) {
        onResponse(res);

        // When the server demands a newer app, the update dialog is shown and the returned session
        // token is not stored.
        if (handleMinAppVersion(res)) {
            return false;
        }

        // The token is stored even when status is false, provided the response carries one.
        storeSessionToken(res);

        if (res.result.status) {
            JMember member = res.result.member;
            JBasket basket = res.result.basket;

            // Delivery details are copied only when present. Billing details come from the basket,
            // or else from the member when both the email and the billing details are set.
            if (basket != null) {
                basketStore.update(basket);

                // Set checkout details
                if (basket.deliveryDetails != null) {
                    checkoutDetails.setDeliveryDetails(basket.deliveryDetails);
                }

                if (basket.billingDetails != null) {
                    // Basket billing details take precedence over the member's
                    checkoutDetails.setBillingDetails(basket.billingDetails);
                } else if (member != null && member.email != null && member.billingDetails != null) {
                    checkoutDetails.setFromDetails(res.result.member.email, res.result.member.billingDetails);
                }
            }

            // Member data is stored whether or not a basket came back.
            if (member != null) {
                userSession.setBillingDetails(res.result.member.billingDetails);
                userSession.setMember(res.result.member);
            }

            // Called on every successful response with whatever array the server returned.
            driverSettings.setDriverAppSettings(res.result.driverAppSettings);

            return true;
        }

        return false;
    }

    /**
     * Writes the nonce into the same Request built in fetch before sending it; the caller then
     * maps the resulting Single through handleResponse.
     */
    private Single fetchWithNonce(Request req, NonceResponse nonceRes) {
        req.nonce = nonceRes.result.nonce;
        onRequest(req);
        return api.restoreSession(getUrl(), req);
    }

    @Keep
    public final static class Request {
        public String sessionToken;
        public String password;
        public String username;
        public String fbAccessToken;
        public int businessId;
        public String nonce;
    }

    @Keep
    public final static class Response extends BaseResponse {
        public Result result;

        @Keep
        public final static class Result extends BaseResult {
            public JMember member;
            public JBasket basket;
            public JDriverAppSettings[] driverAppSettings;
        }
    }
}
