/*
 * Looks up the checkout status of one business order and caches it in checkoutStatusCache under
 * the id that was passed to fetch, emitting true on a successful reply and false otherwise.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.youmesushistyling.driverorders.CheckoutStatusStore;

import javax.inject.Inject;

import rx.Single;

public final class UCGetOrderCheckoutStatus extends UseCase<Integer, Boolean> {

    @Inject
    BusinessProfile business;
    @Inject
    CheckoutStatusStore checkoutStatusCache;

    @Override
    public Single<Boolean> fetch(Integer businessOrderId) {
        final Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        // The business id comes from BusinessProfile here, not from endpoints.
        request.businessId = business.businessId;
        // Auto-unboxing into the int field throws NullPointerException if businessOrderId is null.
        request.businessOrderId = businessOrderId;
        onRequest(request);
        return api.getOrderCheckoutStatus(getUrl(), request).map(resp -> handleResponse(businessOrderId, resp));
    }

    private Boolean handleResponse(Integer businessOrderId, Response response) {
        this.onResponse(response);
        if (handleMinAppVersion(response)) return false;
        storeSessionToken(response);

        if (response.result.status) {
            // Keyed by the caller's id, not by anything in the reply.
            checkoutStatusCache.putCheckoutStatus(businessOrderId, response.result);
            return true;
        }
        return false;
    }

    /**
     * Passes null dependencies and a null file name to the base class and does not call inject
     * itself.
     */
    protected UCGetOrderCheckoutStatus() {
        super(null, null);
    }

    @Keep
    public static final class Response extends BaseResponse {
        public JCheckOutStatus result;
    }

    @Keep
    public static final class JCheckOutStatus extends BaseResult {
        public String checkOutStatus;
        public String rejectionReason;
    }
    
    @Keep
    public static final class Request {
        public String sessionToken;
        int businessId;
        int businessOrderId;
    }
}
