/*
 * Deletes one stored address of the current user, given its id. fetch builds a new Request from
 * the Integer id and the stored session token, then posts it to updateMemberDeliveryAddress.json,
 * the same endpoint UCUpdateUserAddress posts to. The raw Response Single is returned without
 * mapping, so success must be read from result.status by the caller.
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
 * Calls the updateMemberDeliveryAddress.json API to delete a stored address of the current user.
 */
public class UCDeleteUserAddress extends UseCase<Integer, UCDeleteUserAddress.Response> {
    @Keep
    public static final class Response extends BaseResponse {
        public AddressesList result;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public int deleteAddressId;
    }

    @Keep
    public static final class AddressesList extends BaseResult {

    }

    BusinessProfile addressCache;

    public UCDeleteUserAddress(UseCaseDependencies deps) {
        super(deps, "updateMemberDeliveryAddress.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Integer id) {
        // A new Request is built here because the use case's input is a bare Integer id, not a
        // Request.
        Request req = new Request();
        req.sessionToken = sessionStore.get().getSessionToken();

        // Auto-unboxing means a null id throws NullPointerException here, before onRequest or the
        // API call run.
        req.deleteAddressId = id;

        onRequest(req);

        return api.deleteUserAddress(getUrl(), req);
    }
}
