/*
 * Sends the edited fields of one stored address to updateMemberDeliveryAddress.json and reports
 * success as a Boolean. fetch fills in the session token and maps the response through
 * processUpdateResponse. That method runs the response hook and the minimum-version check, then
 * returns result.status. Unlike the fetch and style use cases, it neither stores a session token
 * nor touches any cached address list, so cached addresses stay as they were until they are
 * fetched again.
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

/**
 * Calls the updateMemberDeliveryAddress.json API to update a stored address of the current user.
 */
public class UCUpdateUserAddress extends UseCase<UCUpdateUserAddress.Request, Boolean> {
    @Keep
    public static final class Response extends BaseResponse {
        public AddressesList result;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        /**
         * Id of the stored address to change, matching JMemberDeliveryAddress.id from the address
         * list response.
         */
        public int addressId;

        public String address1;
        public String address2;
        public String city;
        public String postcode;

        /**
         * These names are camelCase while the list response uses driver_instructions and
         * company_name, so values must be copied across field by field.
         */
        public String driverInstructions;
        public String companyName;
    }

    @Keep
    public static final class AddressesList extends BaseResult {

    }

    BusinessProfile addressCache;

    public UCUpdateUserAddress(UseCaseDependencies deps) {
        super(deps, "updateMemberDeliveryAddress.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request req) {
        req.sessionToken = sessionStore.get().getSessionToken();

        onRequest(req);

        return api.updateMemberAddress(getUrl(), req).map(this::processUpdateResponse);
    }

    private Boolean processUpdateResponse(Response res) {
        onResponse(res);

        // A true version check turns into false, so callers cannot tell it apart from a failed
        // update.
        if (handleMinAppVersion(res))
            return false;

        // With the version check passed, the Boolean result is exactly the server's status flag.
        if (res.result.status) {
            return true;
        }

        return false;
    }
}
