/*
 * Wires a past order's detail layout to a PastOrderDetailsProvider. The constructor looks up each
 * view by id inside source and stores it in a field of the target. It also attaches a click
 * listener to the repeat order button that calls onRepeatOrderTapped. unbind undoes this by
 * nulling every field, detaching the listener and dropping its own reference to the target. The
 * two methods run in that order and once each, since a second unbind throws. Every lookup is
 * required, so the layout passed as source must contain every id used here.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

/**
 * Binds the views of a past order's detail layout to PastOrderDetailsProvider and routes the
 * repeat order button to onRepeatOrderTapped. unbind reverses both.
 */
public class PastOrderDetailsProvider_ViewBinding implements Unbinder {
  /**
   * Holds the bound provider until unbind, and a null value here is what marks the bindings as
   * already cleared.
   */
  private PastOrderDetailsProvider target;

  /**
   * Kept apart from target.btRepeatOrder so unbind can still reach the button to remove its
   * listener after the target's fields are nulled.
   */
  private View btRepeatOrderView;

  /**
   * Any id missing from source, or a view of the wrong class, makes the Butterknife lookup throw
   * an IllegalStateException whose message includes the quoted field description. A layout change
   * that drops or retypes one of these views therefore fails here, not later with a null field.
   */
  public PastOrderDetailsProvider_ViewBinding(final PastOrderDetailsProvider target, View source) {
    this.target = target;

    View view;
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    // The button is fetched as a plain View first because it is needed twice: cast to Button for
    // the field, and kept untyped for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btRepeatOrder, "field 'btRepeatOrder' and method 'onRepeatOrderTapped'");
    target.btRepeatOrder = Utils.castView(view, R.id.btRepeatOrder, "field 'btRepeatOrder'", Button.class);
    btRepeatOrderView = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread has run again
    // after one, so a fast double tap calls onRepeatOrderTapped only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the provider until unbind removes the listener.
        target.onRepeatOrderTapped();
      }
    });
    target.tvPreviousOrderFrom = Utils.findRequiredViewAsType(source, R.id.tvPreviousOrderFrom, "field 'tvPreviousOrderFrom'", TextView.class);
    target.tvCannotRepeatOrder = Utils.findRequiredViewAsType(source, R.id.tvCannotRepeatOrder, "field 'tvCannotRepeatOrder'", TextView.class);
    // Fields bound with findRequiredView, like this one, get no class check and are held as plain
    // Views. Those bound with findRequiredViewAsType are cast to the given class.
    target.llPreviousOrderFromRoot = Utils.findRequiredView(source, R.id.llPreviousOrderFromRoot, "field 'llPreviousOrderFromRoot'");
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.llTotalRefundedRoot = Utils.findRequiredViewAsType(source, R.id.llTotalRefundedRoot, "field 'llTotalRefundedRoot'", LinearLayout.class);
    target.tvTotalRefunded = Utils.findRequiredViewAsType(source, R.id.tvTotalRefunded, "field 'tvTotalRefunded'", TextView.class);
    target.llTotalPaidRoot = Utils.findRequiredViewAsType(source, R.id.llTotalPaidRoot, "field 'llTotalPaidRoot'", LinearLayout.class);
    target.tvTotalPaid = Utils.findRequiredViewAsType(source, R.id.tvTotalPaid, "field 'tvTotalPaid'", TextView.class);
    target.llOrderMessageRoot = Utils.findRequiredViewAsType(source, R.id.llOrderMessageRoot, "field 'llOrderMessageRoot'", LinearLayout.class);
    target.recyclerViewDiscounts = Utils.findRequiredViewAsType(source, R.id.recyclerViewDiscounts, "field 'recyclerViewDiscounts'", RecyclerView.class);
    target.tvOrderMessage = Utils.findRequiredViewAsType(source, R.id.tvOrderMessage, "field 'tvOrderMessage'", TextView.class);
    target.deliveryCostRoot = Utils.findRequiredView(source, R.id.deliveryCostRoot, "field 'deliveryCostRoot'");
    target.deliveryCostDivider = Utils.findRequiredView(source, R.id.deliveryCostDivider, "field 'deliveryCostDivider'");
    target.deliveryMethodName = Utils.findRequiredViewAsType(source, R.id.deliveryMethodName, "field 'deliveryMethodName'", TextView.class);
    target.deliveryMethodCost = Utils.findRequiredViewAsType(source, R.id.deliveryMethodCost, "field 'deliveryMethodCost'", TextView.class);
    target.vgDriverTipPlaceholder = Utils.findRequiredViewAsType(source, R.id.vgDriverTipPlaceholder, "field 'vgDriverTipPlaceholder'", ViewGroup.class);
    target.divDriverTip = Utils.findRequiredView(source, R.id.divDriverTip, "field 'divDriverTip'");
    target.llEstimatedDelay = Utils.findRequiredView(source, R.id.llEstimatedDelay, "field 'llEstimatedDelay'");
    target.tvEstimatedDelay = Utils.findRequiredViewAsType(source, R.id.tvEstimatedDelay, "field 'tvEstimatedDelay'", TextView.class);
    target.tvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTitle, "field 'tvDeliveryTitle'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    target.llCollectionRoot = Utils.findRequiredView(source, R.id.llCollectionRoot, "field 'llCollectionRoot'");
    target.tvCollectionPointName = Utils.findRequiredViewAsType(source, R.id.tvCollectionPointName, "field 'tvCollectionPointName'", TextView.class);
    target.llTableRoot = Utils.findRequiredView(source, R.id.llTableRoot, "field 'llTableRoot'");
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tvTableName, "field 'tvTableName'", TextView.class);
    target.tvTableLabel = Utils.findRequiredViewAsType(source, R.id.tvTableLabel, "field 'tvTableLabel'", TextView.class);
    target.tvCollectionPoint = Utils.findRequiredViewAsType(source, R.id.tvCollectionPoint, "field 'tvCollectionPoint'", TextView.class);
    target.llRequestedForDate = Utils.findRequiredView(source, R.id.llRequestedForDate, "field 'llRequestedForDate'");
    target.tvRequestedForDate = Utils.findRequiredViewAsType(source, R.id.tvRequestedForDate, "field 'tvRequestedForDate'", TextView.class);
    target.llDeliveryPolicy = Utils.findRequiredView(source, R.id.llDeliveryPolicy, "field 'llDeliveryPolicy'");
    target.tvDeliveryPolicyText = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPolicyText, "field 'tvDeliveryPolicyText'", TextView.class);
    target.llLoyaltyCost = Utils.findRequiredView(source, R.id.llLoyaltyCost, "field 'llLoyaltyCost'");
    target.llLoyaltyPoints = Utils.findRequiredView(source, R.id.llLoyaltyPoints, "field 'llLoyaltyPoints'");
    target.tvPointsEarned = Utils.findRequiredViewAsType(source, R.id.tvPointsEarned, "field 'tvPointsEarned'", TextView.class);
    target.tvPointsCounter = Utils.findRequiredViewAsType(source, R.id.tvPointsCounter, "field 'tvPointsCounter'", TextView.class);
    target.tvLoyaltyCostAmount = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyCostAmount, "field 'tvLoyaltyCostAmount'", TextView.class);
    target.tvLoyaltyCostName = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyCostName, "field 'tvLoyaltyCostName'", TextView.class);
    target.divLoyaltyCost = Utils.findRequiredView(source, R.id.divLoyaltyCost, "field 'divLoyaltyCost'");
    target.divRepeatOrder = Utils.findRequiredView(source, R.id.divRepeatOrder, "field 'divRepeatOrder'");
  }

  @Override
  public void unbind() {
    PastOrderDetailsProvider target = this.target;
    // Guards against unbinding twice, so a second call throws instead of clearing an already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call hit the guard above.
    this.target = null;

    // After these assignments the provider's view fields are all null, so provider code that runs
    // after unbind must not touch them.
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.btRepeatOrder = null;
    target.tvPreviousOrderFrom = null;
    target.tvCannotRepeatOrder = null;
    target.llPreviousOrderFromRoot = null;
    target.tvTotalCost = null;
    target.llTotalRefundedRoot = null;
    target.tvTotalRefunded = null;
    target.llTotalPaidRoot = null;
    target.tvTotalPaid = null;
    target.llOrderMessageRoot = null;
    target.recyclerViewDiscounts = null;
    target.tvOrderMessage = null;
    target.deliveryCostRoot = null;
    target.deliveryCostDivider = null;
    target.deliveryMethodName = null;
    target.deliveryMethodCost = null;
    target.vgDriverTipPlaceholder = null;
    target.divDriverTip = null;
    target.llEstimatedDelay = null;
    target.tvEstimatedDelay = null;
    target.tvDeliveryTitle = null;
    target.tvDeliveryAddress = null;
    target.llCollectionRoot = null;
    target.tvCollectionPointName = null;
    target.llTableRoot = null;
    target.tvTableName = null;
    target.tvTableLabel = null;
    target.tvCollectionPoint = null;
    target.llRequestedForDate = null;
    target.tvRequestedForDate = null;
    target.llDeliveryPolicy = null;
    target.tvDeliveryPolicyText = null;
    target.llLoyaltyCost = null;
    target.llLoyaltyPoints = null;
    target.tvPointsEarned = null;
    target.tvPointsCounter = null;
    target.tvLoyaltyCostAmount = null;
    target.tvLoyaltyCostName = null;
    target.divLoyaltyCost = null;
    target.divRepeatOrder = null;

    // Removing the listener drops the button's link to the provider held by the anonymous
    // listener. Without it a tap would still call onRepeatOrderTapped on an unbound provider.
    btRepeatOrderView.setOnClickListener(null);
    btRepeatOrderView = null;
  }
}
