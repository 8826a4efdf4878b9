/*
 * Holds a member record parsed by Gson, with @SerializedName fixing the JSON key of the annotated
 * fields and the other fields bound under their own names. @Keep keeps the class and its fields
 * available for that reflective binding. The billing details reuse the nested type from JBasket.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

@Keep
public final class JMember {

    public String id;
    public String email;

    public String dob;
    public String type;
    @SerializedName("last_postcode")
    public String last_postcode;
    public JBasket.JBillingDetails billingDetails;
    public String endDriverShiftRestrictions;
    public boolean inviteNotValidated;
    public int deliveryAddressCount;
    public String last_collection_store_id;
    @SerializedName("marketing_opt_in")
    public boolean marketingOptIn;
    public String mobileNotValidated;
    @SerializedName("refer_friend_code")
    public String referFriendCode;
    @SerializedName("refer_friend_balance")
    public double referFriendBalance;
    public boolean canRequestUnassignedOrders;
    public boolean canRefundItems;
    @SerializedName("phone_orders")
    public String phoneOrders;
    @SerializedName("loyalty_orders")
    public String loyaltyOrders;
}
