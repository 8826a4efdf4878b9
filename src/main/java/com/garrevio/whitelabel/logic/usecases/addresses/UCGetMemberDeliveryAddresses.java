/*
 * Fetches the current member's saved delivery addresses and caches them on the device. fetch fills
 * in the session token, calls the API and maps the response through processAddressesResponse. That
 * method writes the address array into addressStore and its length into addressCounter, then
 * reduces everything to a Boolean. Callers therefore read the addresses from those stores, not
 * from the Single, which only reports whether the refresh worked.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.location.UserSession;

import rx.Single;

/**
 * Calls the getMemberDeliveryAddresses.json API to fetch a list of stored addresses for the current user.
 */
public final class UCGetMemberDeliveryAddresses extends UseCase<UCGetMemberDeliveryAddresses.Request, Boolean> {
    @Keep
    public static final class Response extends BaseResponse {
        public JMemberDeliveryAddressesList result;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        /**
         * A boxed Integer, so the caller may leave it null; fetch does not touch it.
         */
        public Integer businessId;
    }

    @Keep
    public static final class JMemberDeliveryAddressesList extends BaseResult {
        public JMemberDeliveryAddress[] addresses;
    }

    @Keep
    public static final class JMemberDeliveryAddress {
        public String address1;
        public String address2;
        public String city;
        public String postcode;
        public String state;
        public String country;
        public String driver_instructions;
        public String company_name;
        public int id;
        /**
         * Each entry pairs a store id with a cost for delivering to this address.
         */
        public JDeliveryStore[] deliveryStores;
        public String firstname;
        public String lastname;
        /**
         * True for an address in use by the member's subscription; it cannot be changed or removed.
         */
        public boolean locked;
    }

    @Keep
    public static final class JDeliveryStore {
        public int id;
        public double cost;
    }

    AddressStore addressStore;
    UserSession addressCounter;

    public UCGetMemberDeliveryAddresses(UseCaseDependencies deps) {
        super(deps, "getMemberDeliveryAddresses.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request req) {
        req.sessionToken = sessionStore.get().getSessionToken();

        onRequest(req);

        return api.getMemberDeliveryAddresses(getUrl(), req).map(this::processAddressesResponse);
    }

    /**
     * Steps run in a fixed order: response hook, minimum-version check, token storage, then the
     * status-gated cache update.
     */
    private Boolean processAddressesResponse(Response res) {
        onResponse(res);

        // When the version check reports true, this returns false before the session token or any
        // address is stored.
        if (handleMinAppVersion(res))
            return false;

        // Runs before the status check, so the token is stored for failed results as well as
        // successful ones.
        storeSessionToken(res);

        if (res.result.status) {
            // The array is handed over as received, so a null addresses field reaches the store as
            // null.
            addressStore.setAddresses(res.result.addresses);

            // The count is derived so a missing array never throws: null gives 0, an array of
            // three entries gives 3.
            int addressCount = res.result.addresses != null ? res.result.addresses.length : 0;
            addressCounter.setAddressCount(addressCount);

            return true;
        }

        // On a failed status neither addressStore nor addressCounter is changed, so earlier cached
        // addresses remain.
        return false;
    }
}
