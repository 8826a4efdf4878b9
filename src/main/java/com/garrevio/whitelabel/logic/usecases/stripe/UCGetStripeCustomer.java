/*
 * Loads a store's Stripe customer record and converts its saved payment methods into app
 * StripePaymentMethod objects. createRequest sets the store id and optional flags. fetch adds the
 * session token, posts to getStripeCustomer, and runs the reply through handleResponse.
 * handleResponse yields null unless the version check passes and result.status is true.
 * getPaymentMethods then picks the list to convert: stripePaymentMethods first, and
 * customer.sources.data only when that array is null or empty. The nested J classes are the shapes
 * of that reply.
 */
package com.garrevio.whitelabel.logic.usecases.stripe;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.payment.StripePaymentMethod;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import rx.Single;

public class UCGetStripeCustomer extends UseCase<UCGetStripeCustomer.Request, UCGetStripeCustomer.Response> {

    StoreDeliveryState repository;

    public UCGetStripeCustomer(UseCaseDependencies dependencies) {
        super(dependencies, "getStripeCustomer.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        // Overwrites any session token already set on the caller's Request.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequest(request);

        return api
                .getStripeCustomer(
                        getUrl(),
                        request
                )
                .map(response -> handleResponse(response));
    }


    private Response handleResponse(Response res) {
        onResponse(res);
        if (handleMinAppVersion(res)) return null;

        // The token is stored before status is checked, so a reply with status false still saves
        // its token before null is returned.
        storeSessionToken(res);

        // A reply without a result throws here, and the Single fails.
        if (res.result.status) {
            return res;
        } else {
            return null;
        }


    }



    /**
     * result itself is not null-checked, so callers must pass the result of a non-null response.
     */
    public static StripePaymentMethod[] getPaymentMethods(Result result) {

        // Example: 2 stripePaymentMethods win even when customer.sources.data holds 5 entries. A
        // length of 0 falls through to the sources list.
        if (result.stripePaymentMethods != null && result.stripePaymentMethods.length > 0) {
            return toPaymentMethods(result.stripePaymentMethods);
        } else {
            // Each link is checked in turn, so a customer without sources, or sources without
            // data, gives null instead of throwing.
            if (result.customer != null && result.customer.sources != null && result.customer.sources.data != null && result.customer.sources.data.length > 0) {
                return toPaymentMethods(result.customer.sources.data);
            } else {
                // Null, not an empty array, when neither list has entries.
                return null;
            }
        }
    }

    /**
     * Unlike getPaymentMethods, this throws on a null array and returns an empty array for an
     * empty one. The output keeps the input order index for index.
     */
    public static StripePaymentMethod[] toPaymentMethods(JStripePaymentMethod[] methods) {
        StripePaymentMethod[] payments = new StripePaymentMethod[methods.length];
        for (int i = 0; i < methods.length; i++) {
            payments[i] = new StripePaymentMethod(methods[i]);
        }
        return payments;
    }

    /**
     * The same mapping for the sources shape; StripePaymentMethod is built through a separate
     * constructor for JSourcesData.
     */
    public static StripePaymentMethod[] toPaymentMethods(JSourcesData[] methods) {
        StripePaymentMethod[] payments = new StripePaymentMethod[methods.length];
        for (int i = 0; i < methods.length; i++) {
            payments[i] = new StripePaymentMethod(methods[i]);
        }
        return payments;
    }


    /**
     * A null store throws during unboxing. A false flag leaves its field null rather than false,
     * so only requested options get a value.
     */
    public static UCGetStripeCustomer.Request createRequest(Integer store, boolean request3DSecure, boolean returnSelectedSource) {
        UCGetStripeCustomer.Request request = new Request();
        request.storeId = store;
        if (request3DSecure) request.client3DSecure2Enabled = true;
        if (returnSelectedSource) request.returnSelectedSource = true;
        return request;
    }


    // ---------- Data Classes ------------------------------------

    @Keep
    public static final class Request {
        public String sessionToken;
        public int storeId;
        /**
         * Boxed Boolean, so a flag that createRequest did not set stays null.
         */
        public Boolean client3DSecure2Enabled;
        public Boolean returnSelectedSource;

    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;
    }

    @Keep
    public static final class Result extends BaseResult {
        /**
         * The list getPaymentMethods reads first.
         */
        public JStripePaymentMethod[] stripePaymentMethods;
        public JCustomer customer;

        public String currency;
        public String selectedSource;
    }

    @Keep
    public static final class JStripePaymentMethod {
        public String id;
        public String type;
        public JCard card;
        public JBillingDetails billing_details;
    }

    @Keep
    public static final class JBillingDetails {
        public JBillingDetailsAddress address;
    }

    @Keep
    public static final class JBillingDetailsAddress {
        public String country;
        public String line1;
        public String postal_code;
    }

    @Keep
    public static final class JCard {
        public String brand;
        public String last4;
        /**
         * Boxed, so a month or year that was never set can be null, unlike the int fields of
         * JSourcesDataCard.
         */
        public Integer exp_month;
        public Integer exp_year;
    }

    @Keep
    public static final class JCardChecks {
    }

    @Keep
    public static final class JCard3DSecureUsage {
    }

    @Keep
    public static final class JMetaData {
    }

    @Keep
    public static final class JCustomer {
        public String id;
        public String object;
        public double account_balance;
        public int created;
        public String currency;
        public String default_source;
        public boolean delinquent;
        public String description;
        public String discount;
        public String email;
        public String invoice_prefix;
        public boolean livemode;
        public JCustomerMetaData metadata;
        public String shipping;
        /**
         * customer.sources.data is the fallback list that getPaymentMethods reads.
         */
        public JSources sources;
        public JSubscriptions subscriptions;

    }

    @Keep
    public static final class JCustomerMetaData {
        public String hungrrr_id;
        public String first_name;
        public String last_name;
        public String contact_no;
    }

    @Keep
    public static final class JSubscriptions {
        public String object;
        public JSubscriptionData[] data;
        public boolean has_more;
        public int total_count;
        public String url;

    }

    @Keep
    public static final class JSubscriptionData {

    }

    @Keep
    public static final class JSources {
        public String object;
        public JSourcesData[] data;
        /**
         * has_more and total_count are kept, but getPaymentMethods reads only data and requests no
         * further entries.
         */
        public boolean has_more;
        public int total_count;
        public String url;

    }

    @Keep
    public static final class JSourcesData {
        public String id;
        public String object;
        public String amount;
        public JSourcesDataMetadata[] metadata;
        public String type;
        public JSourcesDataCard card;
        public int created;
        public String currency;
        public String customer;
        public boolean livemode;
        public JSourcesDataOwner owner;
        public String usage;
        public String status;
        public String client_secret;
        public String flow;
        public String statement_descriptor;
    }

    @Keep
    public static final class JSourcesDataMetadata {
    }

    @Keep
    public static final class JSourcesDataCard {
        public String last4;
        public String brand;
        public String fingerprint;
        public String address_line1_check;
        public String address_zip_check;
        public String country;
        public String cvc_check;
        public String dynamic_last4;
        /**
         * Plain ints, so a month or year that was never set reads as 0, not null.
         */
        public int exp_month;
        public int exp_year;
        public String funding;
        public boolean card_automatically_updated;
        public String three_d_secure;
        public String name;
        public String tokenization_method;

    }

    @Keep
    public static final class JSourcesDataOwner {
        public String verified_address;
        public String verified_email;
        public String verified_phone;
        public JSourcesDataOwnerAddress address;
        public String email;
        public String name;
        public String phone;
        public String verified_name;

    }

    @Keep
    public static final class JSourcesDataOwnerAddress {
        public String city;
        public String country;
        public String line2;
        public String postal_code;
        public String state;
        public String line1;
    }


}
