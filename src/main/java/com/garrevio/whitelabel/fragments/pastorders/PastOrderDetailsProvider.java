/*
 * Fills a past order's detail screen from a PastOrder and lets the user put its items back into
 * the basket. bindOrder does all of this in one pass: it binds the views and injects the stores,
 * then sets the repeat controls, order number and status, delivery or collection details, driver
 * tip, line items, surcharges, discounts, loyalty rows, totals with refunds, and the order
 * message. Tapping the repeat button opens a dialog whose two buttons run the repeat use case with
 * clearBasket true or false, under a progress indicator keyed "basket". bindOrder must run before
 * any tap, since the click handlers read the context, pastOrder and injected fields it sets.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.helpers.Label;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.orders.PastDelivery;
import com.garrevio.whitelabel.models.orders.PastLoyaltyOrders;
import com.garrevio.whitelabel.models.orders.PastLoyaltyPoints;
import com.garrevio.whitelabel.models.orders.PastLoyaltyReferReward;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.StoreType;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.DialogUtils;

import rx.functions.Action0;
import uk.co.hungrrr.foodappe.R;

public class PastOrderDetailsProvider {

    /**
     * Business-wide switches and label resources read throughout bindOrder: menu groups, date-only
     * display, the loyalty points name and the store or table wording.
     */
    @Inject BusinessProfile cartSettings;
    /**
     * Only deliveryInfo.delivery is read from it, when a repeat request is built.
     */
    @Inject BasketState deliveryPresenter;
    /**
     * Supplies the current delivery store's menu group id, which is compared with the order's to
     * decide whether the order can be repeated.
     */
    @Inject StoreDeliveryState orderConfig;
    @Inject UserSession delivery;
    @Inject ProgressHandler navigator;
    @Inject AnalyticsLogger analytics;
    @Inject UCMyOrdersRepeatOrder repeatOrderUseCase;
    @Inject OrdersState ordersStore;

    @BindView(R.id.tvOrderNo) TextView tvOrderNo;
    @BindView(R.id.tvOrderStatus) TextView tvOrderStatus;
    @BindView(R.id.btRepeatOrder) Button btRepeatOrder;
    @BindView(R.id.tvPreviousOrderFrom) TextView tvPreviousOrderFrom;
    @BindView(R.id.tvCannotRepeatOrder) TextView tvCannotRepeatOrder;
    @BindView(R.id.llPreviousOrderFromRoot) View llPreviousOrderFromRoot;
    @BindView(R.id.tvTotalCost) TextView tvTotalCost;
    @BindView(R.id.llTotalRefundedRoot) LinearLayout llTotalRefundedRoot;
    @BindView(R.id.tvTotalRefunded) TextView tvTotalRefunded;
    @BindView(R.id.llTotalPaidRoot) LinearLayout llTotalPaidRoot;
    @BindView(R.id.tvTotalPaid) TextView tvTotalPaid;
    @BindView(R.id.llOrderMessageRoot) LinearLayout llOrderMessageRoot;
    @BindView(R.id.recyclerViewDiscounts) RecyclerView recyclerViewDiscounts;
    @BindView(R.id.tvOrderMessage) TextView tvOrderMessage;

    /* Delivery */
    @BindView(R.id.deliveryCostRoot) View deliveryCostRoot;
    @BindView(R.id.deliveryCostDivider) View deliveryCostDivider;
    @BindView(R.id.deliveryMethodName) TextView deliveryMethodName;
    @BindView(R.id.deliveryMethodCost) TextView deliveryMethodCost;
    @BindView(R.id.vgDriverTipPlaceholder) ViewGroup vgDriverTipPlaceholder;
    @BindView(R.id.divDriverTip) View divDriverTip;

    /* Delivery detail */
    @BindView(R.id.llEstimatedDelay) View llEstimatedDelay;
    @BindView(R.id.tvEstimatedDelay) TextView tvEstimatedDelay;
    @BindView(R.id.tvDeliveryTitle) TextView tvDeliveryTitle;
    @BindView(R.id.tvDeliveryAddress) TextView tvDeliveryAddress;
    @BindView(R.id.llCollectionRoot) View llCollectionRoot;
    @BindView(R.id.tvCollectionPointName) TextView tvCollectionPointName;
    @BindView(R.id.llTableRoot) View llTableRoot;
    @BindView(R.id.tvTableName) TextView tvTableName;
    @BindView(R.id.tvTableLabel) TextView tvTableLabel;
    @BindView(R.id.tvCollectionPoint) TextView tvCollectionPoint;
    @BindView(R.id.llRequestedForDate) View llRequestedForDate;
    @BindView(R.id.tvRequestedForDate) TextView tvRequestedForDate;
    @BindView(R.id.llDeliveryPolicy) View llDeliveryPolicy;
    @BindView(R.id.tvDeliveryPolicyText) TextView tvDeliveryPolicyText;

    @BindView(R.id.llLoyaltyCost) View llLoyaltyCost;
    @BindView(R.id.llLoyaltyPoints) View llLoyaltyPoints;
    @BindView(R.id.tvPointsEarned) TextView tvPointsEarned;
    @BindView(R.id.tvPointsCounter) TextView tvPointsCounter;
    @BindView(R.id.tvLoyaltyCostAmount) TextView tvLoyaltyCostAmount;
    @BindView(R.id.tvLoyaltyCostName) TextView tvLoyaltyCostName;
    @BindView(R.id.divLoyaltyCost) View divLoyaltyCost;
    @BindView(R.id.divRepeatOrder) View divRepeatOrder;

    private Context context;
    private PastOrder pastOrder;
    /**
     * Called only after a repeat returns true; when it is null, a successful repeat just hides the
     * progress.
     */
    private Action0 onRepeatDone;
    private DriverTipPresenter driverTipPresenter;

    /**
     * viewModel is the activity and serves as the context for strings, adapters and dialogs.
     * canRepeatOrder decides whether the repeat controls can show at all.
     */
    public void bindOrder(final WhitelabelActivity viewModel, View view, final PastOrder pastOrder,
                          boolean canRepeatOrder, final Action0 repeatDoneHandler) {
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);

        // context must be set before setupDetailsRecycler runs, because that helper builds its
        // layout manager and adapter from this field.
        this.context = viewModel;
        this.onRepeatDone = repeatDoneHandler;
        this.pastOrder = pastOrder;

        final PastOrderLineAdapter orderAdapter = setupDetailsRecycler(
                (RecyclerView) view.findViewById(R.id.recyclerView)
        );

        // With repeat allowed and menu groups on, the order can be repeated only if it came from
        // the current store's menu group. With menu groups off, the three repeat views keep
        // whatever visibility they already had.
        if (canRepeatOrder) {
            if (cartSettings.useMenuGroups) {
                if (pastOrder.menuGroupId != orderConfig.deliveryStore.config.menuGroupId) {
                    btRepeatOrder.setVisibility(View.GONE);
                    llPreviousOrderFromRoot.setVisibility(View.VISIBLE);
                    tvCannotRepeatOrder.setVisibility(View.VISIBLE);
                    tvCannotRepeatOrder.setText(context.getString(R.string.past_cannot_repeat_label,
                            context.getString(cartSettings.getStoreTypeNameRes(false))));

                    // Falls back to UNKNOWN when the store name is missing, and the postcode is
                    // appended only after a name. For example, name "Store" and postcode "P1" give
                    // "Store, P1".
                    String orderFrom = "UNKNOWN";
                    if (pastOrder.storeName != null) {
                        orderFrom = pastOrder.storeName;
                        if (pastOrder.storePostcode != null) {
                            orderFrom += ", " + pastOrder.storePostcode;
                        }
                    }
                    tvPreviousOrderFrom.setText(orderFrom);
                }
                else {
                    btRepeatOrder.setVisibility(View.VISIBLE);
                    llPreviousOrderFromRoot.setVisibility(View.GONE);
                    tvCannotRepeatOrder.setVisibility(View.GONE);
                }
            }
        }
        else {
            // When repeat is not allowed, the divider above the button is hidden too; the other
            // branches leave it alone.
            btRepeatOrder.setVisibility(View.GONE);
            llPreviousOrderFromRoot.setVisibility(View.GONE);
            tvCannotRepeatOrder.setVisibility(View.GONE);
            divRepeatOrder.setVisibility(View.GONE);
        }

        // The button label is set on every bind, whatever the button's visibility.
        btRepeatOrder.setText(R.string.past_order_fragment_button_repeat_order);
        tvOrderNo.setText(String.valueOf(pastOrder.businessOrderId));
        tvOrderStatus.setText(pastOrder.status);
        tvTableLabel.setText(context.getString(R.string.past_order_repeat_to_table,
                context.getString(cartSettings.getTableNameRes(true))));

        PastDelivery deliveryDetail = pastOrder.delivery;
        // Without a delivery block, none of the delivery cost, address, collection, date or policy
        // views are touched here.
        if (deliveryDetail != null) {
            deliveryCostRoot.setVisibility(View.VISIBLE);
            deliveryCostDivider.setVisibility(View.VISIBLE);

            final String methodName;
            // A missing or empty method name falls back to Collection or Delivery, depending on
            // the collection flag.
            if (deliveryDetail.name != null && deliveryDetail.name.length() > 0) {
                methodName = deliveryDetail.name;
            }
            else {
                methodName = deliveryDetail.collection ? "Collection" : "Delivery";
            }

            final String delays = deliveryDetail.requestedTime;
            final String locationDetail;

            // The place in brackets is the store name for collections and the city for deliveries,
            // and date-only mode drops the requested time. For example, name Delivery, time 18:30
            // and city Leeds give "Delivery (18:30, Leeds)", or "Delivery (Leeds)" in date-only
            // mode.
            if (cartSettings.showOrderDateOnly) {
                locationDetail = String.format("%s (%s)",
                        methodName, deliveryDetail.collection ? pastOrder.storeName : deliveryDetail.city);
            }
            else {
                locationDetail = String.format("%s (%s, %s)",
                        methodName, delays, deliveryDetail.collection ? pastOrder.storeName : deliveryDetail.city);
            }

            deliveryMethodName.setText(locationDetail);
            final double costValue = deliveryDetail.cost;
            // A cost of exactly zero reads FREE. The strikethrough marks the cost as refunded only
            // when the order is refunded and there was a positive cost.
            final String costText = costValue == 0 ? "FREE" : PriceFormatter.format(costValue);
            deliveryMethodCost.setText(buildPriceLabel(costText, pastOrder.isRefunded() && costValue > 0.0));

            if (!deliveryDetail.collection) {
                // The name line always starts the block, and each later part goes on its own line
                // only when it is non-empty, so missing parts leave no blank lines.
                final String customerName = deliveryDetail.firstName + " " + deliveryDetail.lastName;
                String line1 = customerName;
                line1 = joinLines(line1, deliveryDetail.address1);
                line1 = joinLines(line1, deliveryDetail.address2);
                line1 = joinLines(line1, deliveryDetail.city);
                line1 = joinLines(line1, deliveryDetail.postcode);

                tvDeliveryAddress.setVisibility(View.VISIBLE);
                tvDeliveryAddress.setText(line1);
                tvDeliveryTitle.setVisibility(View.VISIBLE);
            }
            else {
                // Collections show the store name. A table name switches the label to the
                // serving-store wording; otherwise the label depends on whether the business model
                // is a collection point.
                llCollectionRoot.setVisibility(View.VISIBLE);
                tvCollectionPointName.setText(pastOrder.storeName);

                if (deliveryDetail.tableName != null) {
                    llTableRoot.setVisibility(View.VISIBLE);
                    tvTableName.setText(deliveryDetail.tableName);
                    tvCollectionPoint.setText(context.getString(R.string.past_order_serving_store_prefix,
                            context.getString(cartSettings.getStoreTypeNameRes(true))));
                }
                else {
                    String label = cartSettings.businessNameModel == StoreType.COLLECTION_POINT
                            ? context.getString(R.string.past_collection_collection_point)
                            : context.getString(R.string.past_collection_label,
                            context.getString(cartSettings.getStoreTypeNameRes(true)));
                    tvCollectionPoint.setText(label);
                }
            }

            // A delivery policy text replaces the requested date
            boolean hasPolicyText = pastOrder.delivery != null && pastOrder.delivery.policyText != null;
            // The all-zero date string counts as no date. A policy text takes priority over the
            // date, so when both are present only the policy row shows.
            if (deliveryDetail.requestedDate != null && !"0000-00-00".equals(deliveryDetail.requestedDate) &&
                    !hasPolicyText) {
                llRequestedForDate.setVisibility(View.VISIBLE);

                // Joda-Time parses the string as an ISO local date and prints it in the long date
                // style of the default locale.
                org.joda.time.LocalDate dateTime = new org.joda.time.LocalDate(deliveryDetail.requestedDate);
                String dateDescription = org.joda.time.format.DateTimeFormat.longDate().print(dateTime);
                tvRequestedForDate.setText(dateDescription);
            }
            else {
                llRequestedForDate.setVisibility(View.GONE);
            }

            if (hasPolicyText) {
                llDeliveryPolicy.setVisibility(View.VISIBLE);
                tvDeliveryPolicyText.setText(deliveryDetail.policyText);
            }
            else {
                llDeliveryPolicy.setVisibility(View.GONE);
            }
        }

        // The tip handling runs for every order. A missing delivery block counts as a non-delivery
        // with a zero tip.
        final boolean orderRefunded = pastOrder.isRefunded();
        final double driverTip = deliveryDetail != null ? deliveryDetail.driverTip : 0.0;
        final boolean orderIsForDelivery = deliveryDetail != null && !deliveryDetail.collection;
        driverTipPresenter = new DriverTipPresenter(viewModel, vgDriverTipPlaceholder, divDriverTip,
                false, orderRefunded);
        // The tip row is asked for only when the order is a delivery with a positive tip; the
        // refunded flag was already given to the constructor.
        driverTipPresenter.update(driverTip > 0 && orderIsForDelivery,
                orderIsForDelivery, driverTip);

        // An empty delay string is treated like a missing one, and the text is cleared when the
        // row is hidden.
        if (pastOrder.orderTimeDelay != null && !pastOrder.orderTimeDelay.isEmpty()) {
            llEstimatedDelay.setVisibility(View.VISIBLE);
            tvEstimatedDelay.setText(pastOrder.orderTimeDelay);
        }
        else {
            llEstimatedDelay.setVisibility(View.GONE);
            tvEstimatedDelay.setText("");
        }

        /*
        Once the order line adapter has been initialized,
        give it the PastOrder object
        */
        orderAdapter.setOrder(pastOrder);

        // Surcharges show whenever the array exists, even when it is empty, while discounts also
        // need at least one entry. When surcharges are null, nothing here changes their list's
        // visibility.
        if (pastOrder.surcharges != null) {
            RecyclerView recyclerViewSurcharges = view.findViewById(R.id.recyclerViewSurcharges);
            recyclerViewSurcharges.setVisibility(View.VISIBLE);
            setupSurchargesAdapter(recyclerViewSurcharges).setSurcharges(pastOrder.surcharges);
        }

        if (pastOrder.discounts != null && pastOrder.discounts.length > 0) {
            recyclerViewDiscounts.setVisibility(View.VISIBLE);
            setupDiscountsAdapter(recyclerViewDiscounts).setOrder(pastOrder);
        }
        else {
            recyclerViewDiscounts.setVisibility(View.GONE);
        }

        /**
         * Loyalty points
         */
        PastLoyaltyPoints loyaltyDetail = pastOrder.loyaltyPoints;

        // Points earned and the deducted cost are checked separately, so either row, both or
        // neither may appear.
        if (loyaltyDetail != null) {
            if (loyaltyDetail.pointsEarned > 0) {

                llLoyaltyPoints.setVisibility(View.VISIBLE);
                String pointsEarnedLabel = cartSettings.loyaltyPointsName + " earned:";

                tvPointsEarned.setText(pointsEarnedLabel);
                tvPointsCounter.setText(String.valueOf(loyaltyDetail.pointsEarned));
            }

            if (loyaltyDetail.deductCost > 0) {

                llLoyaltyCost.setVisibility(View.VISIBLE);
                String deductedCostTitle = cartSettings.loyaltyPointsName + " (" + loyaltyDetail.pointsRedeemed + ")";

                tvLoyaltyCostName.setText(deductedCostTitle);
                String deductedValue = "- " + PriceFormatter.format(loyaltyDetail.deductCost);
                tvLoyaltyCostAmount.setText(deductedValue);
                divLoyaltyCost.setVisibility(View.VISIBLE);
            }
        }

        // These values write to the same views as the loyalty points block above, so when both
        // blocks have values the later ones are what shows.
        PastLoyaltyOrders loyaltyOrders = pastOrder.loyaltyOrders;
        if (loyaltyOrders != null) {
            if (loyaltyOrders.pointsEarned > 0) {
                llLoyaltyPoints.setVisibility(View.VISIBLE);
                String pointsEarnedLabel = cartSettings.loyaltyPointsName + " earned:";
                tvPointsEarned.setText(pointsEarnedLabel);
                tvPointsCounter.setText(String.valueOf(loyaltyOrders.pointsEarned));
            }

            if (loyaltyOrders.deductCost > 0) {
                llLoyaltyCost.setVisibility(View.VISIBLE);
                String deductedCostTitle = cartSettings.loyaltyPointsName + " (" + loyaltyOrders.pointsUsed + ")";

                tvLoyaltyCostName.setText(deductedCostTitle);
                String deductedValue = "- " + PriceFormatter.format(loyaltyOrders.deductCost);
                tvLoyaltyCostAmount.setText(deductedValue);
                divLoyaltyCost.setVisibility(View.VISIBLE);
            }
        }

        PastLoyaltyReferReward referrals = pastOrder.loyaltyReferReward;
        // A referral reward's label has no points count and falls back to the generic loyalty name
        // when the business has none. It also overwrites the cost row set by the blocks above.
        if (referrals != null) {
            if (referrals.deductCost > 0.0) {
                llLoyaltyCost.setVisibility(View.VISIBLE);

                String loyaltyPointsLabel = cartSettings.loyaltyPointsName != null
                        ? cartSettings.loyaltyPointsName
                        : view.getResources().getString(R.string.loyalty_generic_name);

                tvLoyaltyCostName.setText(loyaltyPointsLabel);

                String value = "- " + PriceFormatter.format(referrals.deductCost);
                tvLoyaltyCostAmount.setText(value);
                divLoyaltyCost.setVisibility(View.VISIBLE);
            }
        }

        // An exact zero total shows the free label; any other total is struck through when the
        // whole order is refunded.
        if (pastOrder.getTotalCost() == 0) {
            tvTotalCost.setText(R.string.price_free);
        }
        else {
            tvTotalCost.setText(buildPriceLabel(PriceFormatter.format(pastOrder.getTotalCost()), orderRefunded));
        }

        // A full refund shows the whole total as refunded and zero as paid, while a partial refund
        // shows the refund and the remainder. For example, a total of 20.00 with 5.00 refunded
        // shows 5.00 refunded and 15.00 paid.
        if (orderRefunded) {
            llTotalRefundedRoot.setVisibility(View.VISIBLE);
            llTotalPaidRoot.setVisibility(View.VISIBLE);
            tvTotalRefunded.setText(PriceFormatter.format(pastOrder.getTotalCost()));
            tvTotalPaid.setText(PriceFormatter.format(0.0));
        }

        else if (pastOrder.hasRefund()) {
            llTotalRefundedRoot.setVisibility(View.VISIBLE);
            llTotalPaidRoot.setVisibility(View.VISIBLE);
            double refundTotal = pastOrder.getRefundTotal();
            tvTotalRefunded.setText(PriceFormatter.format(refundTotal));
            tvTotalPaid.setText(PriceFormatter.format(pastOrder.getTotalCost() - refundTotal));
        }
        else {
            llTotalRefundedRoot.setVisibility(View.GONE);
            llTotalPaidRoot.setVisibility(View.GONE);
        }

        if (pastOrder.orderMessage != null && !pastOrder.orderMessage.isEmpty()) {
            llOrderMessageRoot.setVisibility(View.VISIBLE);
            tvOrderMessage.setText(pastOrder.orderMessage);
        }
        else {
            llOrderMessageRoot.setVisibility(View.GONE);
            tvOrderMessage.setText("");
        }
    }

    /**
     * Appends part on a new line only when it is non-null and non-empty. For example, "A" with "B"
     * gives "A\nB", and "A" with "" or null stays "A".
     */
    private String joinLines(String addressLine, String part) {
        return (part != null && part.length() > 0)
                ? addressLine + "\n" + part
                : addressLine;
    }

    /**
     * The three setup helpers share one shape. Each turns off nested scrolling on API 21 and up so
     * the list moves with the outer scroll rather than on its own, gives the list a vertical
     * linear layout built from context, and returns the attached, still-empty adapter for the
     * caller to fill.
     */
    private PastOrderLineAdapter setupDetailsRecycler(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= 21) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        PastOrderLineAdapter orderAdapter = new PastOrderLineAdapter(context);
        recyclerView.setAdapter(orderAdapter);
        return orderAdapter;
    }

    /**
     * bindOrder fills the returned adapter by passing the whole order to setOrder, not just the
     * discounts.
     */
    private PastOrderDiscountsAdapter setupDiscountsAdapter(RecyclerView recyclerView) {

        if (Build.VERSION.SDK_INT >= 21) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        PastOrderDiscountsAdapter orderAdapter = new PastOrderDiscountsAdapter();
        recyclerView.setAdapter(orderAdapter);

        return orderAdapter;
    }

    private SurchargesAdapter setupSurchargesAdapter(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= 21) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        SurchargesAdapter orderAdapter = new SurchargesAdapter(null);
        recyclerView.setAdapter(orderAdapter);
        return orderAdapter;
    }

    /**
     * The positive button clears the basket before repeating and the negative one merges into it.
     * The tap is logged as soon as the dialog is shown, before any choice is made.
     */
    @OnClick(R.id.btRepeatOrder) void onRepeatOrderTapped() {
        MaterialDialog.Builder dialogBuilder = DialogUtils.newBaseDialog(context);

        dialogBuilder.title(R.string.past_order_repeat_dialog_title);
        dialogBuilder.content(R.string.past_order_repeat_dialog_body);
        dialogBuilder.positiveText(R.string.past_order_repeat_dialog_clear);
        dialogBuilder.onPositive(this::onClearBasketConfirmed);
        dialogBuilder.negativeText(R.string.past_order_repeat_dialog_merge);
        dialogBuilder.onNegative(this::onMergeBasketConfirmed);
        dialogBuilder.show();

        analytics.logButtonPress("repeat_order");
    }

    private void onClearBasketConfirmed(final MaterialDialog matDialog, DialogAction matDialogAction) {
        matDialog.dismiss();
        repeatOrder(true);
    }

    private void onMergeBasketConfirmed(final MaterialDialog matDialog, DialogAction matDialogAction) {
        matDialog.dismiss();
        repeatOrder(false);
    }

    /**
     * The request carries the current basket's delivery info rather than the past order's own
     * delivery. Both result handlers hide the same "basket" key that is shown here.
     */
    private void repeatOrder(boolean clearBasket) {
        UCMyOrdersRepeatOrder.Request request = new UCMyOrdersRepeatOrder.Request();
        request.clearBasket = clearBasket;
        request.delivery = deliveryPresenter.deliveryInfo.delivery;
        request.pastOrder = this.pastOrder;

        navigator.show(R.string.progress_basket_change, "basket");
        repeatOrderUseCase.run(request).subscribe(this::onRepeatOrderResult,
                true, this::hideBasketProgress);
    }

    /**
     * A false result or a null callback only hides the progress; the callback runs only on true.
     */
    private void onRepeatOrderResult(Boolean result) {
        navigator.hide("basket");
        if (result && onRepeatDone != null) {
            onRepeatDone.call();
        }
    }

    /**
     * Error path: hides the progress without calling onRepeatDone.
     */
    private void hideBasketProgress() {
        navigator.hide("basket");
    }

    /**
     * For example, "5.00" with struckThrough true gives a spannable with a strikethrough over all
     * four characters; with false it is plain text.
     */
    private SpannableStringBuilder buildPriceLabel(String priceDescription, boolean struckThrough) {
        SpannableStringBuilder priceSpan = new SpannableStringBuilder();
        appendLabel(priceSpan, new Label(priceDescription,
                struckThrough ? Label.LabelType.REMOVED_STANDARD_LABEL
                        : Label.LabelType.STANDARD_LABEL), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return priceSpan;
    }

    /**
     * The span covers only the text appended by this call, from the old length to the new one, so
     * earlier content stays unstyled. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
     * outside the span.
     */
    private SpannableStringBuilder appendLabel(SpannableStringBuilder stringBuilder, Label label, int flags) {
        int spanStart = stringBuilder.length();
        stringBuilder.append(label.getDisplayText());

        if (label.getType() == Label.LabelType.REMOVED_STANDARD_LABEL) {
            stringBuilder.setSpan(new StrikethroughSpan(), spanStart, stringBuilder.length(), flags);
        }

        return stringBuilder;
    }
}
