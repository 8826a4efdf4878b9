/*
 * Loads the session's past orders, including their checkout state, into pastOrdersStore and emits
 * true on success. fetch builds its own request, so the Void input is ignored. handleResponse
 * hands the orders array to setOrders and then calls reset on the store. The nested J types mirror
 * the JSON for one past order and its delivery, lines, surcharges, discounts and loyalty data, and
 * UCGetPastOrder reuses JPastOrder.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.orders.OrdersState;

import javax.inject.Inject;

import rx.Single;

public final class UCMyOrdersGet extends UseCase<Void, Boolean> {

    @Inject
    OrdersState pastOrdersStore;

    public UCMyOrdersGet(UseCaseDependencies dependencies) {
        super(dependencies, "getPastOrders.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void ignored) {
        final Request getPastOrdersRequest = new Request();
        getPastOrdersRequest.sessionToken = sessionStore.get().getSessionToken();
        getPastOrdersRequest.includeCheckoutState = true;
        onRequest(getPastOrdersRequest);
        return api.myOrdersGet(getUrl(), getPastOrdersRequest).map(resp -> handleResponse(resp));
    }

    private Boolean handleResponse(Response rsp) {
        onResponse(rsp);
        // On this path and when status is false, setOrders is not called and the store keeps its
        // previous orders.
        if (handleMinAppVersion(rsp)) return false;
        storeSessionToken(rsp);
        if (rsp.result.status) {
            pastOrdersStore.setOrders(rsp.result.orders);
            // Called after setOrders on every successful reply; keep this order when changing the
            // handler.
            pastOrdersStore.reset();
            return true;
        }
        return false;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public boolean includeCheckoutState;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            /**
             * Passed to setOrders as received, which is null if the key is missing.
             */
            public JPastOrder[] orders;
        }
    }

    /**
     * No field has SerializedName, so each JSON key must match its field name exactly.
     */
    @Keep
    public static final class JPastOrder {
        public String currencyCode;
        public String currencyCharSymbol;
        public int businessOrderId;
        public int businessId;
        public int menuGroupId;
        public String orderTime;
        public String orderTimeDelay;
        public String status;
        public String storeName;
        public String storePostcode;
        public String storeContactNumber;
        /**
         * Money amounts here and in the nested types are plain double values as sent, with
         * currencyCode and currencyCharSymbol given per order.
         */
        public double totalCost;
        public String orderMessage;
        public String paymentGateway;
        public JPastDelivery delivery;
        public JPastOrderLine[] lines;
        public JPastSurcharge[] surcharges;
        public JPastOrderDiscount[] discounts;
        /**
         * Each loyalty block stays null when its key is absent from the reply.
         */
        public JPastLoyaltyOrders loyaltyOrders;
        public JPastLoyaltyPoints loyaltyPoints;
        public JPastLoyaltyReferReward loyaltyReferReward;
        public String rejectionReason;
        public String checkOutStatus;
    }

    @Keep
    public static final class JPastOrderDiscount {
        public String name;
        public double value;
    }

    @Keep
    public static final class JPastLoyaltyReferReward {
        public double deductCost;
    }

    @Keep
    public static final class JPastLoyaltyPoints {
        public double deductCost;
        public int pointsRedeemed;
        public int pointsEarned;
    }

    @Keep
    public static final class JPastLoyaltyOrders {
        public double deductCost;
        public int pointsUsed;
        public int pointsEarned;
    }

    @Keep
    public static final class JPastSurcharge {
        public String name;
        public double cost;
    }

    @Keep
    public static final class JPastOrderLine {
        public int lineId;
        /**
         * Boxed, so it can be null, unlike lineId.
         */
        public Integer substitutesLineId;
        public double unitPrice;
        public String pickerState;
        public String size;
        public String description;
        public String shortDescription;
        public int sizeId;
        public int quantity;
        public double pricePaid;
        public double refundAmount;
        public String[] arrayDescription;
        /**
         * Snake-case name, so the JSON key must be reward_points.
         */
        public int reward_points;
    }

    @Keep
    public static final class JPastDelivery {
        public String requestedDate;
        public String requestedTime;
        /**
         * Plain boolean, so a missing key reads as false.
         */
        public boolean isCollection;
        public double cost;
        public String name;
        public double driverTip;
        public JPastDeliveryAddress deliveryAddress;
        public String tableName;
        public String deliveryPolicyText;
    }

    @Keep
    public static final class JPastDeliveryAddress {
        public String address1;
        public String address2;
        public String city;
        public String postcode;
        public String firstname;
        public String lastname;
    }
}
