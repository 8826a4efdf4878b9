/*
 * Looks up the addresses for a postcode through the lookupPostcode.json endpoint, with the current
 * session token filled in. fetch sets the token, passes the request to onRequest, then returns the
 * API call's Single as it is. No mapping, version check or token storage happens here, so callers
 * get the raw Response and must read result.status and result.locations themselves.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;

public class UCAddressLookUp extends UseCase<UCAddressLookUp.Request, UCAddressLookUp.Response> {

    @Keep
    public static final class Response extends BaseResponse {
        public AddressesList result;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public String postcode;
        /**
         * fetch does not set this, so whatever the caller put in the Request is sent unchanged,
         * and 0 if they set nothing.
         */
        public int deliveryCheckBusinessId;
    }

    @Keep
    public static final class AddressesList extends BaseResult {
        public LocationMember[] locations;
    }

    @Keep
    public static final class LocationMember {
        public String county;
        public String postcode;
        public String address_line;
        public String house_name;
        public String town;
    }

    BusinessProfile addressCache;

    public UCAddressLookUp(UseCaseDependencies deps) {
        super(deps, "lookupPostcode.json");

        AppComponentHolder.getComponent().inject(this);
    }




    public static String DELIVERY_ERROR_MESSAGE = "business cannot deliver to postcode";




    @Override
    public Single<Response> fetch(Request req) {
        // Overwrites any token the caller put in the Request, so the token sent is the stored
        // session token. A null req throws here, before any network call.
        req.sessionToken = sessionStore.get().getSessionToken();

        onRequest(req);

        return api.addressLookup(getUrl(), req);
    }
}
