/*
 * Connects BasketFragment's view fields and click handlers to an inflated basket layout, and later
 * disconnects them. The constructor searches the given root for each ID and writes the view into
 * the matching fragment field. For the 11 views that trigger fragment methods, it also keeps the
 * view in this class and sets a listener that calls the method. unbind undoes all of it: it
 * forgets the fragment, sets every view field it wrote back to null and removes each listener it
 * set. The constructor runs once per layout, and unbind runs at most once after it; a second
 * unbind throws.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.foodappe.R;

/**
 * Binds the basket layout's views to the fragment's fields and wires its click handlers, as
 * ButterKnife's generated bindings do. Every lookup is required: a missing ID or a view of another
 * type throws, naming the field or method.
 */
public final class BasketFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to tell that it has already run.
     */
    private BasketFragment target;

    /**
     * These hold only the views with a click handler, so that unbind can remove each handler. Two
     * of them, table_selector and tv_apply_voucher, have no fragment field and are reachable only
     * here.
     */
    private View viewBtRevertSubscriptionChanges;
    private View viewBtnSubscriptionPickerWeekly;
    private View viewBtnSubscriptionPickerFortnightly;
    private View viewBtnSubscriptionPickerMonthly;
    private View viewBtnViewRewardOptions;
    private View viewTableSelector;
    private View viewViewLocationLabel;
    private View viewBtnLoRedeem;
    private View viewBtnRemoveLoyaltyPoints;
    private View viewTvApplyVoucher;
    private View viewCbCheckout;

    /**
     * Every lookup happens here, at bind time, so a layout missing any of these IDs fails at once
     * rather than when the field is first used. source must be a view whose hierarchy contains all
     * these IDs.
     */
    public BasketFragment_ViewBinding(final BasketFragment target, View source) {
        // Stored so that unbind can later clear the same fragment's fields.
        this.target = target;

        // Reused for each view that gets a click handler, across its lookup, its cast and its
        // listener.
        View view;
        // findRequiredViewAsType looks up and casts in one step; the quoted text only names the
        // field in the error it throws.
        target.rvBasketItems = Utils.findRequiredViewAsType(source, R.id.basket_item_list, "field 'rvBasketItems'", RecyclerView.class);
        target.recyclerViewDiscounts = Utils.findRequiredViewAsType(source, R.id.basket_item_discounts_list, "field 'recyclerViewDiscounts'", RecyclerView.class);
        target.recyclerViewSurcharges = Utils.findRequiredViewAsType(source, R.id.basket_item_surcharges_list, "field 'recyclerViewSurcharges'", RecyclerView.class);
        // Looked up first as a plain View because the same view both fills the field and gets the
        // listener; castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.cb_checkout, "field 'cbCheckout' and method 'onCheckout'");
        target.cbCheckout = Utils.castView(view, R.id.cb_checkout, "field 'cbCheckout'", Button.class);
        // Kept so that unbind can remove the listener set below.
        viewCbCheckout = view;
        // The anonymous listener captures the final target parameter, so this view holds a
        // reference to the fragment until unbind removes the listener. DebouncingOnClickListener
        // drops a click that follows another too closely, so a double tap calls onCheckout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckout();
            }
        });
        // findRequiredView without a type only checks that the ID exists, so any view type passes.
        target.llBasketRoot = Utils.findRequiredView(source, R.id.basket_root, "field 'llBasketRoot'");
        target.llBasketRootContent = Utils.findRequiredViewAsType(source, R.id.basket_root_content, "field 'llBasketRootContent'", LinearLayout.class);
        target.basketEmpty = Utils.findRequiredView(source, R.id.basket_empty, "field 'basketEmpty'");
        // etVoucher must be the app's EditTextSimple, not a plain EditText, or binding throws.
        target.etVoucher = Utils.findRequiredViewAsType(source, R.id.et_voucher, "field 'etVoucher'", EditTextSimple.class);
        target.deliveryPickerRoot = Utils.findRequiredView(source, R.id.delivery_picker_root, "field 'deliveryPickerRoot'");
        target.deliveryPickerDivider = Utils.findRequiredView(source, R.id.delivery_picker_divider, "field 'deliveryPickerDivider'");
        // A layout that swaps either picker button for another widget type fails here, and the
        // error names the field.
        target.deliveryPickerDeliveryButton = Utils.findRequiredViewAsType(source, R.id.delivery_picker_delivery_button, "field 'deliveryPickerDeliveryButton'", GrayToggleButton.class);
        target.deliveryPickerCollectionButton = Utils.findRequiredViewAsType(source, R.id.delivery_picker_collection_button, "field 'deliveryPickerCollectionButton'", GrayToggleButton.class);
        target.collectionStorePickerRoot = Utils.findRequiredView(source, R.id.collection_store_picker_root, "field 'collectionStorePickerRoot'");
        target.collectionStorePickerArrow = Utils.findRequiredView(source, R.id.collection_store_picker_arrow, "field 'collectionStorePickerArrow'");
        target.collectionStorePickerDivider = Utils.findRequiredView(source, R.id.collection_store_picker_divider, "field 'collectionStorePickerDivider'");
        target.collectionStorePickerLabel = Utils.findRequiredViewAsType(source, R.id.collection_store_picker_label, "field 'collectionStorePickerLabel'", TextView.class);
        target.collectionStorePickerLabelDivider = Utils.findRequiredView(source, R.id.collection_store_picker_label_divider, "field 'collectionStorePickerLabelDivider'");
        target.collectionStorePickerNameView = Utils.findRequiredViewAsType(source, R.id.collection_store_picker_store_name_view, "field 'collectionStorePickerNameView'", TextView.class);
        target.viewLocationRoot = Utils.findRequiredView(source, R.id.view_location_root, "field 'viewLocationRoot'");
        // Same pattern as checkout: one lookup serves both the viewLocationLabel field and the
        // onViewLocation handler.
        view = Utils.findRequiredView(source, R.id.view_location_label, "field 'viewLocationLabel' and method 'onViewLocation'");
        target.viewLocationLabel = Utils.castView(view, R.id.view_location_label, "field 'viewLocationLabel'", TextView.class);
        viewViewLocationLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewLocation();
            }
        });
        target.viewLocationDivider = Utils.findRequiredView(source, R.id.view_location_divider, "field 'viewLocationDivider'");
        // The location and delivery-cost roots and dividers are plain Views; the method name and
        // cost texts must be TextViews.
        target.deliveryCostRoot = Utils.findRequiredView(source, R.id.delivery_cost_root, "field 'deliveryCostRoot'");
        target.deliveryCostDivider = Utils.findRequiredView(source, R.id.delivery_cost_divider, "field 'deliveryCostDivider'");
        target.deliveryMethodName = Utils.findRequiredViewAsType(source, R.id.delivery_method_name, "field 'deliveryMethodName'", TextView.class);
        target.deliveryMethodCost = Utils.findRequiredViewAsType(source, R.id.delivery_method_cost, "field 'deliveryMethodCost'", TextView.class);
        // In the coupon row, the root and divider are plain Views, while the name and amount must
        // be TextViews.
        target.couponDeductCostRoot = Utils.findRequiredView(source, R.id.coupon_deduct_cost_root, "field 'couponDeductCostRoot'");
        target.couponDeductCostDivider = Utils.findRequiredView(source, R.id.coupon_deduct_cost_divider, "field 'couponDeductCostDivider'");
        target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
        target.couponDeductCost = Utils.findRequiredViewAsType(source, R.id.coupon_deduct_cost, "field 'couponDeductCost'", TextView.class);
        // The loyalty group root is a plain View, while the two option containers below it must be
        // LinearLayouts.
        target.llLoyaltyOptionsGroup = Utils.findRequiredView(source, R.id.ll_lo_layout, "field 'llLoyaltyOptionsGroup'");
        target.llOrderLoyaltyPointsOptions = Utils.findRequiredViewAsType(source, R.id.ll_order_lo_layout, "field 'llOrderLoyaltyPointsOptions'", LinearLayout.class);
        target.llPlainLoyaltyOptions = Utils.findRequiredViewAsType(source, R.id.ll_plain_lo_layout, "field 'llPlainLoyaltyOptions'", LinearLayout.class);
        target.tvLoyaltyOrderPointsLabel = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_order_label, "field 'tvLoyaltyOrderPointsLabel'", TextView.class);
        // castView fails with the field's name if btn_lo_redeem is not a StyledButton, and it does
        // so before any listener is set.
        view = Utils.findRequiredView(source, R.id.btn_lo_redeem, "field 'btnLoyaltyOrderPointsRedeem' and method 'onLoyaltyPointsRedeem'");
        target.btnLoyaltyOrderPointsRedeem = Utils.castView(view, R.id.btn_lo_redeem, "field 'btnLoyaltyOrderPointsRedeem'", StyledButton.class);
        viewBtnLoRedeem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoyaltyPointsRedeem();
            }
        });
        target.tvLoyaltyPointsAvailable = Utils.findRequiredViewAsType(source, R.id.tv_lo_pat, "field 'tvLoyaltyPointsAvailable'", TextView.class);
        // The three option buttons are bound without a click handler in this class.
        target.btnOption1 = Utils.findRequiredViewAsType(source, R.id.bt_lo_option1, "field 'btnOption1'", StyledButton.class);
        target.btnOption2 = Utils.findRequiredViewAsType(source, R.id.bt_lo_option2, "field 'btnOption2'", StyledButton.class);
        target.btnOption3 = Utils.findRequiredViewAsType(source, R.id.bt_lo_option3, "field 'btnOption3'", StyledButton.class);
        // Each discount block below (loyalty deduction, members, refer-a-friend) binds a plain
        // View root together with a name TextView and a cost TextView.
        target.llLoyaltyDeduction = Utils.findRequiredView(source, R.id.ll_lo_deduction, "field 'llLoyaltyDeduction'");
        target.tvLoyaltyDeductionName = Utils.findRequiredViewAsType(source, R.id.tv_lo_deduct_name, "field 'tvLoyaltyDeductionName'", TextView.class);
        target.tvLoyaltyDeductionCost = Utils.findRequiredViewAsType(source, R.id.tv_lo_deduct_cost, "field 'tvLoyaltyDeductionCost'", TextView.class);
        target.llMembersDiscountLayout = Utils.findRequiredView(source, R.id.members_discount_layout, "field 'llMembersDiscountLayout'");
        target.tvMembersDiscountName = Utils.findRequiredViewAsType(source, R.id.members_discount_name, "field 'tvMembersDiscountName'", TextView.class);
        target.tvMembersDiscountCost = Utils.findRequiredViewAsType(source, R.id.members_discount_cost, "field 'tvMembersDiscountCost'", TextView.class);
        target.llReferFriendDiscountLayout = Utils.findRequiredView(source, R.id.refer_friend_discount_layout, "field 'llReferFriendDiscountLayout'");
        target.tvReferFriendDiscountName = Utils.findRequiredViewAsType(source, R.id.refer_friend_discount_name, "field 'tvReferFriendDiscountName'", TextView.class);
        target.tvReferFriendDiscountCost = Utils.findRequiredViewAsType(source, R.id.refer_friend_discount_cost, "field 'tvReferFriendDiscountCost'", TextView.class);
        target.tvPointsYouWillEarn = Utils.findRequiredViewAsType(source, R.id.points_you_will_earn, "field 'tvPointsYouWillEarn'", TextView.class);
        target.topTotalCostView = Utils.findRequiredViewAsType(source, R.id.total_cost_top, "field 'topTotalCostView'", TextView.class);
        target.topTotalItemCountView = Utils.findRequiredViewAsType(source, R.id.cost_top, "field 'topTotalItemCountView'", TextView.class);
        target.bottomTotalCostView = Utils.findRequiredViewAsType(source, R.id.total_cost_bottom, "field 'bottomTotalCostView'", TextView.class);
        // The description names both the field and the method, so an error for this ID says which
        // handler lost its view.
        view = Utils.findRequiredView(source, R.id.bt_revert_subscription_changes, "field 'btnSubscriptionDiscardChanges' and method 'onSubscriptionDiscardChanges'");
        target.btnSubscriptionDiscardChanges = Utils.castView(view, R.id.bt_revert_subscription_changes, "field 'btnSubscriptionDiscardChanges'", Button.class);
        viewBtRevertSubscriptionChanges = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscriptionDiscardChanges();
            }
        });
        // The subscription header and cycle picker roots are plain Views; only the header label
        // must be a TextView.
        target.llSubscriptionHeaderRoot = Utils.findRequiredView(source, R.id.ll_checkout_subscription_header_root, "field 'llSubscriptionHeaderRoot'");
        target.tvSubscriptionHeaderLabel = Utils.findRequiredViewAsType(source, R.id.tv_checkout_subscription_header_label, "field 'tvSubscriptionHeaderLabel'", TextView.class);
        target.llSubscriptionCyclePickerLayout = Utils.findRequiredView(source, R.id.ll_subscription_cycle_options, "field 'llSubscriptionCyclePickerLayout'");
        // Each cycle button fills a field and calls a method of the same name: btnWeekly,
        // btnFortnightly or btnMonthly.
        view = Utils.findRequiredView(source, R.id.btn_subscription_picker_weekly, "field 'btnWeekly' and method 'btnWeekly'");
        target.btnWeekly = Utils.castView(view, R.id.btn_subscription_picker_weekly, "field 'btnWeekly'", GrayToggleButton.class);
        viewBtnSubscriptionPickerWeekly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnWeekly();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_subscription_picker_fortnightly, "field 'btnFortnightly' and method 'btnFortnightly'");
        target.btnFortnightly = Utils.castView(view, R.id.btn_subscription_picker_fortnightly, "field 'btnFortnightly'", GrayToggleButton.class);
        viewBtnSubscriptionPickerFortnightly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFortnightly();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_subscription_picker_monthly, "field 'btnMonthly' and method 'btnMonthly'");
        target.btnMonthly = Utils.castView(view, R.id.btn_subscription_picker_monthly, "field 'btnMonthly'", GrayToggleButton.class);
        viewBtnSubscriptionPickerMonthly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnMonthly();
            }
        });
        target.divSubscriptionCycles = Utils.findRequiredView(source, R.id.div_subscription_cycle_picker, "field 'divSubscriptionCycles'");
        // The table selector's parts are bound here, but its click is wired to a different ID,
        // table_selector, further down.
        target.divTableSelector = Utils.findRequiredView(source, R.id.div_table_selector, "field 'divTableSelector'");
        target.flTableSelector = Utils.findRequiredViewAsType(source, R.id.fl_table_selector, "field 'flTableSelector'", FrameLayout.class);
        target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
        // The arrow must be an ImageViewStyled, while the progress container can be any view with
        // the ID progress_bar_loading.
        target.ivTablePickerArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivTablePickerArrow'", ImageViewStyled.class);
        target.llTableSelectorProgressBarContainer = Utils.findRequiredView(source, R.id.progress_bar_loading, "field 'llTableSelectorProgressBarContainer'");
        // Same pattern: the bViewRewardOptions field and the onViewRewardOptions handler share one
        // lookup.
        view = Utils.findRequiredView(source, R.id.btn_view_reward_options, "field 'bViewRewardOptions' and method 'onViewRewardOptions'");
        target.bViewRewardOptions = Utils.castView(view, R.id.btn_view_reward_options, "field 'bViewRewardOptions'", Button.class);
        viewBtnViewRewardOptions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewRewardOptions();
            }
        });
        target.llVoucherLayout = Utils.findRequiredView(source, R.id.ll_voucher, "field 'llVoucherLayout'");
        // This field comes from ll_tv_apply_voucher; the onVoucherApply handler is set below on
        // tv_apply_voucher, a separate view.
        target.tvApplyVoucher = Utils.findRequiredViewAsType(source, R.id.ll_tv_apply_voucher, "field 'tvApplyVoucher'", TextViewStyled.class);
        target.divMembersDiscount = Utils.findRequiredView(source, R.id.ll_members_discount_layout, "field 'divMembersDiscount'");
        target.divReferFriendDiscount = Utils.findRequiredView(source, R.id.ll_refer_friend_divider, "field 'divReferFriendDiscount'");
        target.divLoyaltyDeduction = Utils.findRequiredView(source, R.id.ll_lo_deduction_divider, "field 'divLoyaltyDeduction'");
        target.divDriverTip = Utils.findRequiredView(source, R.id.div_driver_tip, "field 'divDriverTip'");
        // The two placeholders are bound as ViewGroup, so any container type with these IDs passes
        // the check.
        target.vgDriverTipPlaceholder = Utils.findRequiredViewAsType(source, R.id.vg_driver_tip_placeholder, "field 'vgDriverTipPlaceholder'", ViewGroup.class);
        target.vgRecommendedItemsPlaceholder = Utils.findRequiredViewAsType(source, R.id.vg_recommended_items_placeholder, "field 'vgRecommendedItemsPlaceholder'", ViewGroup.class);
        // Both remove-coupon buttons are bound without a click handler in this class; the
        // remove-loyalty button that follows gets one.
        target.btnRemoveCoupon = Utils.findRequiredViewAsType(source, R.id.btn_remove_coupon, "field 'btnRemoveCoupon'", ImageButton.class);
        target.btnRemoveCouponStyled = Utils.findRequiredViewAsType(source, R.id.btn_remove_coupon_styled, "field 'btnRemoveCouponStyled'", QuantityButtonStyled.class);
        // Same two-step pattern as checkout, with castView requiring an ImageButton.
        view = Utils.findRequiredView(source, R.id.btn_remove_loyalty_points, "field 'btnRemoveLoyalty' and method 'onRemoveLoyalty'");
        target.btnRemoveLoyalty = Utils.castView(view, R.id.btn_remove_loyalty_points, "field 'btnRemoveLoyalty'", ImageButton.class);
        viewBtnRemoveLoyaltyPoints = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveLoyalty();
            }
        });
        // Bound only for its click: no fragment field receives this view, so viewTableSelector is
        // the only reference kept.
        view = Utils.findRequiredView(source, R.id.table_selector, "method 'onTableSelectorTapped'");
        viewTableSelector = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTableSelectorTapped();
            }
        });
        // Likewise bound only for its click, which calls onVoucherApply.
        view = Utils.findRequiredView(source, R.id.tv_apply_voucher, "method 'onVoucherApply'");
        viewTvApplyVoucher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVoucherApply();
            }
        });
    }

    /**
     * Call once, after the constructor has completed; afterwards the fragment's view fields are
     * null and none of the 11 views calls back into it.
     */
    @Override
    public void unbind() {
        // The field is cleared before any other work, so a second call finds null and throws
        // rather than repeating the clean-up.
        BasketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field written by the constructor is set back to null, so the fragment
        // keeps no views of the old layout; fragment code that reads these fields after unbind
        // gets null.
        target.rvBasketItems = null;
        target.recyclerViewDiscounts = null;
        target.recyclerViewSurcharges = null;
        target.cbCheckout = null;
        target.llBasketRoot = null;
        target.llBasketRootContent = null;
        target.basketEmpty = null;
        target.etVoucher = null;
        target.deliveryPickerRoot = null;
        target.deliveryPickerDivider = null;
        target.deliveryPickerDeliveryButton = null;
        target.deliveryPickerCollectionButton = null;
        target.collectionStorePickerRoot = null;
        target.collectionStorePickerArrow = null;
        target.collectionStorePickerDivider = null;
        target.collectionStorePickerLabel = null;
        target.collectionStorePickerLabelDivider = null;
        target.collectionStorePickerNameView = null;
        target.viewLocationRoot = null;
        target.viewLocationLabel = null;
        target.viewLocationDivider = null;
        target.deliveryCostRoot = null;
        target.deliveryCostDivider = null;
        target.deliveryMethodName = null;
        target.deliveryMethodCost = null;
        target.couponDeductCostRoot = null;
        target.couponDeductCostDivider = null;
        target.couponName = null;
        target.couponDeductCost = null;
        target.llLoyaltyOptionsGroup = null;
        target.llOrderLoyaltyPointsOptions = null;
        target.llPlainLoyaltyOptions = null;
        target.tvLoyaltyOrderPointsLabel = null;
        target.btnLoyaltyOrderPointsRedeem = null;
        target.tvLoyaltyPointsAvailable = null;
        target.btnOption1 = null;
        target.btnOption2 = null;
        target.btnOption3 = null;
        target.llLoyaltyDeduction = null;
        target.tvLoyaltyDeductionName = null;
        target.tvLoyaltyDeductionCost = null;
        target.llMembersDiscountLayout = null;
        target.tvMembersDiscountName = null;
        target.tvMembersDiscountCost = null;
        target.llReferFriendDiscountLayout = null;
        target.tvReferFriendDiscountName = null;
        target.tvReferFriendDiscountCost = null;
        target.tvPointsYouWillEarn = null;
        target.topTotalCostView = null;
        target.topTotalItemCountView = null;
        target.bottomTotalCostView = null;
        target.btnSubscriptionDiscardChanges = null;
        target.llSubscriptionHeaderRoot = null;
        target.tvSubscriptionHeaderLabel = null;
        target.llSubscriptionCyclePickerLayout = null;
        target.btnWeekly = null;
        target.btnFortnightly = null;
        target.btnMonthly = null;
        target.divSubscriptionCycles = null;
        target.divTableSelector = null;
        target.flTableSelector = null;
        target.tvTableName = null;
        target.ivTablePickerArrow = null;
        target.llTableSelectorProgressBarContainer = null;
        target.bViewRewardOptions = null;
        target.llVoucherLayout = null;
        target.tvApplyVoucher = null;
        target.divMembersDiscount = null;
        target.divReferFriendDiscount = null;
        target.divLoyaltyDeduction = null;
        target.divDriverTip = null;
        target.vgDriverTipPlaceholder = null;
        target.vgRecommendedItemsPlaceholder = null;
        target.btnRemoveCoupon = null;
        target.btnRemoveCouponStyled = null;
        target.btnRemoveLoyalty = null;

        // Removing each listener drops the view's reference back to the fragment, which the
        // listener held through target; the field is then nulled so this object keeps no view
        // either.
        viewBtRevertSubscriptionChanges.setOnClickListener(null);
        viewBtRevertSubscriptionChanges = null;
        // Each of these views received its listener in the constructor, so none of these fields is
        // null here.
        viewBtnSubscriptionPickerWeekly.setOnClickListener(null);
        viewBtnSubscriptionPickerWeekly = null;
        viewBtnSubscriptionPickerFortnightly.setOnClickListener(null);
        viewBtnSubscriptionPickerFortnightly = null;
        viewBtnSubscriptionPickerMonthly.setOnClickListener(null);
        viewBtnSubscriptionPickerMonthly = null;
        viewBtnViewRewardOptions.setOnClickListener(null);
        viewBtnViewRewardOptions = null;
        viewTableSelector.setOnClickListener(null);
        viewTableSelector = null;
        viewViewLocationLabel.setOnClickListener(null);
        viewViewLocationLabel = null;
        viewBtnLoRedeem.setOnClickListener(null);
        viewBtnLoRedeem = null;
        viewBtnRemoveLoyaltyPoints.setOnClickListener(null);
        viewBtnRemoveLoyaltyPoints = null;
        viewTvApplyVoucher.setOnClickListener(null);
        viewTvApplyVoucher = null;
        // Each removal touches only its own view, so the order among the 11 does not affect the
        // result.
        viewCbCheckout.setOnClickListener(null);
        viewCbCheckout = null;
    }
}
