/*
 * Binds the order-complete screen's views from an inflated layout into fields of an
 * OrderCompleteFragment, and wires the rate-our-app button to the fragment's onRateOurApp. The
 * constructor does every lookup at once and keeps the target and the one clickable view. Later,
 * unbind nulls each bound field, detaches the click listener and drops both references. Each
 * binding object serves a single bind/unbind cycle, and a second unbind throws.
 */
package com.garrevio.whitelabel.fragments.ordercomplete;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.foodappe.R;

public final class OrderCompleteFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    private OrderCompleteFragment target;

    /**
     * Kept apart from target.btRateOurApp because unbind nulls the fragment field before it
     * removes the listener and still needs the view at that point.
     */
    private View btRateOurAppView;

    public OrderCompleteFragment_ViewBinding(final OrderCompleteFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent from source or the view has another
        // type, and the quoted description goes into the error message. A layout edit that removes
        // or retypes one of these views therefore fails at bind time rather than later.
        target.tvThanksForOrderHeader = Utils.findRequiredViewAsType(source, R.id.tvThanksForOrderHeader, "field 'tvThanksForOrderHeader'", TextView.class);
        target.tvThanksForOrderSubheader = Utils.findRequiredViewAsType(source, R.id.tvThanksForOrderSubheader, "field 'tvThanksForOrderSubheader'", TextView.class);
        target.tvOrderSummaryHeader = Utils.findRequiredViewAsType(source, R.id.tvOrderSummaryHeader, "field 'tvOrderSummaryHeader'", TextView.class);
        target.tvPleaseDontKillApp = Utils.findRequiredViewAsType(source, R.id.tvPleaseDontKillApp, "field 'tvPleaseDontKillApp'", TextView.class);
        target.tvPaymentMethodLabel = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethodLabel, "field 'tvPaymentMethodLabel'", TextView.class);
        target.tvRequestedTimeLabel = Utils.findRequiredViewAsType(source, R.id.tvRequestedTimeLabel, "field 'tvRequestedTimeLabel'", TextView.class);
        target.btnViewDriverLocation = Utils.findRequiredViewAsType(source, R.id.btnViewDriverLocation, "field 'btnViewDriverLocation'", StyledButton.class);
        // Looked up once as a plain View, so the same instance is both cast into the field and
        // given the click listener. The description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.btRateOurApp, "field 'btRateOurApp' and method 'onRateOurApp'");
        target.btRateOurApp = Utils.castView(view, R.id.btRateOurApp, "field 'btRateOurApp'", StyledButton.class);
        btRateOurAppView = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap calls
        // onRateOurApp once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRateOurApp();
            }
        });
        // Row containers are bound as plain View, so only View methods are available on them
        // without a cast. Their text children are typed as TextView.
        target.llPaymentMethod = Utils.findRequiredView(source, R.id.llPaymentMethod, "field 'llPaymentMethod'");
        target.tvPaymentMethodDescription = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethodDescription, "field 'tvPaymentMethodDescription'", TextView.class);
        target.llRequestedTime = Utils.findRequiredView(source, R.id.llRequestedTime, "field 'llRequestedTime'");
        target.tvRequestedTime = Utils.findRequiredViewAsType(source, R.id.tvRequestedTime, "field 'tvRequestedTime'", TextView.class);
        target.llRequestedTable = Utils.findRequiredView(source, R.id.llRequestedTable, "field 'llRequestedTable'");
        target.tvRequestedTableLabel = Utils.findRequiredViewAsType(source, R.id.tvRequestedTableLabel, "field 'tvRequestedTableLabel'", TextView.class);
        target.tvRequestedTable = Utils.findRequiredViewAsType(source, R.id.tvRequestedTable, "field 'tvRequestedTable'", TextView.class);
        target.llMembersDiscountLayout = Utils.findRequiredView(source, R.id.llMembersDiscountLayout, "field 'llMembersDiscountLayout'");
        target.tvMembersDiscountName = Utils.findRequiredViewAsType(source, R.id.tvMembersDiscountName, "field 'tvMembersDiscountName'", TextView.class);
        target.tvMembersDiscountCost = Utils.findRequiredViewAsType(source, R.id.tvMembersDiscountCost, "field 'tvMembersDiscountCost'", TextView.class);
        target.divMembersDiscount = Utils.findRequiredView(source, R.id.divMembersDiscount, "field 'divMembersDiscount'");
        target.llReferFriendDiscountLayout = Utils.findRequiredView(source, R.id.llReferFriendDiscountLayout, "field 'llReferFriendDiscountLayout'");
        target.tvReferFriendDiscountName = Utils.findRequiredViewAsType(source, R.id.tvReferFriendDiscountName, "field 'tvReferFriendDiscountName'", TextView.class);
        target.tvReferFriendDiscountCost = Utils.findRequiredViewAsType(source, R.id.tvReferFriendDiscountCost, "field 'tvReferFriendDiscountCost'", TextView.class);
        target.divReferFriendDiscount = Utils.findRequiredView(source, R.id.divReferFriendDiscount, "field 'divReferFriendDiscount'");
        // For these delivery, coupon and total-cost fields the field name differs from the layout
        // id; for example, deliveryCostRoot comes from llDeliveryCostLayout and
        // bottomTotalCostView from tvCost. Renaming an id means changing the lookup, not the
        // field.
        target.deliveryCostRoot = Utils.findRequiredView(source, R.id.llDeliveryCostLayout, "field 'deliveryCostRoot'");
        target.deliveryMethodName = Utils.findRequiredViewAsType(source, R.id.tvDeliveryMethodName, "field 'deliveryMethodName'", TextView.class);
        target.deliveryMethodCost = Utils.findRequiredViewAsType(source, R.id.tvDeliveryMethodCost, "field 'deliveryMethodCost'", TextView.class);
        target.deliveryCostDivider = Utils.findRequiredView(source, R.id.divDeliveryCost, "field 'deliveryCostDivider'");
        // Typed as ViewGroup, so the fragment can use container methods on it without casting.
        // Like the rest, it must exist in the layout.
        target.vgDriverTipPlaceholder = Utils.findRequiredViewAsType(source, R.id.vgDriverTipPlaceholder, "field 'vgDriverTipPlaceholder'", ViewGroup.class);
        target.divDriverTip = Utils.findRequiredView(source, R.id.divDriverTip, "field 'divDriverTip'");
        target.couponDeductCostRoot = Utils.findRequiredView(source, R.id.llCouponLayout, "field 'couponDeductCostRoot'");
        target.couponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'couponName'", TextView.class);
        target.couponDeductCost = Utils.findRequiredViewAsType(source, R.id.tvCouponDeductCost, "field 'couponDeductCost'", TextView.class);
        target.couponDeductCostDivider = Utils.findRequiredView(source, R.id.divCoupon, "field 'couponDeductCostDivider'");
        target.llLoyaltyDeduction = Utils.findRequiredView(source, R.id.llLoyaltyDeduction, "field 'llLoyaltyDeduction'");
        target.divLoyaltyDeduction = Utils.findRequiredView(source, R.id.divLoyaltyDeduction, "field 'divLoyaltyDeduction'");
        target.btnRemoveLoyalty = Utils.findRequiredView(source, R.id.btnRemoveLoyalty, "field 'btnRemoveLoyalty'");
        target.tvLoyaltyDeductionName = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyDeductionName, "field 'tvLoyaltyDeductionName'", TextView.class);
        target.tvLoyaltyDeductionCost = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyDeductionCost, "field 'tvLoyaltyDeductionCost'", TextView.class);
        target.tvLoyaltyPointsEarned = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPointsEarned, "field 'tvLoyaltyPointsEarned'", TextView.class);
        target.bottomTotalCostView = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'bottomTotalCostView'", TextView.class);
        // The FacebookShareButton and RecyclerView lookups require views of those classes, or
        // subclasses, at these ids.
        target.facebookShareButton = Utils.findRequiredViewAsType(source, R.id.facebookShareButton, "field 'facebookShareButton'", FacebookShareButton.class);
        target.recyclerViewDiscounts = Utils.findRequiredViewAsType(source, R.id.recyclerViewDiscounts, "field 'recyclerViewDiscounts'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the method check for a prior unbind and clear the field
        // before touching views. A second call throws IllegalStateException.
        OrderCompleteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set in the constructor is nulled here, so the fragment keeps no
        // references to the old view hierarchy. A field added to the constructor needs a matching
        // line in this block.
        target.tvThanksForOrderHeader = null;
        target.tvThanksForOrderSubheader = null;
        target.tvOrderSummaryHeader = null;
        target.tvPleaseDontKillApp = null;
        target.tvPaymentMethodLabel = null;
        target.tvRequestedTimeLabel = null;
        target.btnViewDriverLocation = null;
        target.btRateOurApp = null;
        target.llPaymentMethod = null;
        target.tvPaymentMethodDescription = null;
        target.llRequestedTime = null;
        target.tvRequestedTime = null;
        target.llRequestedTable = null;
        target.tvRequestedTableLabel = null;
        target.tvRequestedTable = null;
        target.llMembersDiscountLayout = null;
        target.tvMembersDiscountName = null;
        target.tvMembersDiscountCost = null;
        target.divMembersDiscount = null;
        target.llReferFriendDiscountLayout = null;
        target.tvReferFriendDiscountName = null;
        target.tvReferFriendDiscountCost = null;
        target.divReferFriendDiscount = null;
        target.deliveryCostRoot = null;
        target.deliveryMethodName = null;
        target.deliveryMethodCost = null;
        target.deliveryCostDivider = null;
        target.vgDriverTipPlaceholder = null;
        target.divDriverTip = null;
        target.couponDeductCostRoot = null;
        target.couponName = null;
        target.couponDeductCost = null;
        target.couponDeductCostDivider = null;
        target.llLoyaltyDeduction = null;
        target.divLoyaltyDeduction = null;
        target.btnRemoveLoyalty = null;
        target.tvLoyaltyDeductionName = null;
        target.tvLoyaltyDeductionCost = null;
        target.tvLoyaltyPointsEarned = null;
        target.bottomTotalCostView = null;
        target.facebookShareButton = null;
        target.recyclerViewDiscounts = null;

        // The listener is removed through the separately kept view. It captures target, so leaving
        // it attached would keep the fragment reachable from the view.
        btRateOurAppView.setOnClickListener(null);
        btRateOurAppView = null;
    }
}
