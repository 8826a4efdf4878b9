/*
 * Binds the fragment's 23 view fields to views from the inflated layout and later clears them. The
 * constructor looks up each id in source, and the string passed names the field for the error
 * raised when a required view cannot be found. unbind clears the fields and drops the target, so a
 * second unbind call throws.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class DriverOrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private DriverOrderDetailsFragment target;

  public DriverOrderDetailsFragment_ViewBinding(DriverOrderDetailsFragment target, View source) {
    this.target = target;

    // Most lookups are typed to match the field's declared class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The divider field is a plain View, so it is looked up without a type.
    target.toolbarDivider = Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.ivDriverIcon = Utils.findRequiredViewAsType(source, R.id.ivDriverIcon, "field 'ivDriverIcon'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.ivDriverLocation = Utils.findRequiredViewAsType(source, R.id.ivDriverLocation, "field 'ivDriverLocation'", ImageView.class);
    target.llDriverToolbar = Utils.findRequiredViewAsType(source, R.id.llDriverToolbar, "field 'llDriverToolbar'", LinearLayout.class);
    // These ids must exist in the layout the fragment inflates, or construction fails here rather
    // than when the field is first used.
    target.tvAddressee = Utils.findRequiredViewAsType(source, R.id.tvAddressee, "field 'tvAddressee'", TextView.class);
    target.tvOrderItemAddress = Utils.findRequiredViewAsType(source, R.id.tvOrderItemAddress, "field 'tvOrderItemAddress'", TextView.class);
    target.tvOrderItemCustomerInstructions = Utils.findRequiredViewAsType(source, R.id.tvOrderItemCustomerInstructions, "field 'tvOrderItemCustomerInstructions'", TextView.class);
    target.tvOrderItems = Utils.findRequiredViewAsType(source, R.id.tvOrderItems, "field 'tvOrderItems'", TextView.class);
    target.tvCashToReturn = Utils.findRequiredViewAsType(source, R.id.tvCashToReturn, "field 'tvCashToReturn'", TextView.class);
    target.btnOrderNotes = Utils.findRequiredViewAsType(source, R.id.btnOrderNotes, "field 'btnOrderNotes'", Button.class);
    target.btnCashAccepted = Utils.findRequiredViewAsType(source, R.id.btnCashAccepted, "field 'btnCashAccepted'", Button.class);
    target.tvLabelPaymentType = Utils.findRequiredViewAsType(source, R.id.tvLabelPaymentType, "field 'tvLabelPaymentType'", TextView.class);
    target.btnDirections = Utils.findRequiredViewAsType(source, R.id.btnDirections, "field 'btnDirections'", Button.class);
    target.btnCopyPostcode = Utils.findRequiredViewAsType(source, R.id.btnCopyPostcode, "field 'btnCopyPostcode'", Button.class);
    target.btnCallCustomer = Utils.findRequiredViewAsType(source, R.id.btnCallCustomer, "field 'btnCallCustomer'", Button.class);
    target.btnCallStore = Utils.findRequiredViewAsType(source, R.id.btnCallStore, "field 'btnCallStore'", Button.class);
    target.btnOrderDelivered = Utils.findRequiredViewAsType(source, R.id.btnOrderDelivered, "field 'btnOrderDelivered'", Button.class);
    target.btnUnableToDeliver = Utils.findRequiredViewAsType(source, R.id.btnUnableToDeliver, "field 'btnUnableToDeliver'", Button.class);
    target.tvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tvEstimatedTime, "field 'tvEstimatedTime'", TextView.class);
    target.tvDeliveredInfo = Utils.findRequiredViewAsType(source, R.id.tvDeliveredInfo, "field 'tvDeliveredInfo'", TextView.class);
    target.tvUndeliveredNotes = Utils.findRequiredViewAsType(source, R.id.tvUndeliveredNotes, "field 'tvUndeliveredNotes'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverOrderDetailsFragment target = this.target;
    // Throws on a second call, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so afterward the fragment holds no
    // reference to these views, and any access to them until the next bind fails.
    target.toolbar = null;
    target.toolbarDivider = null;
    target.ivDriverIcon = null;
    target.tvDriverName = null;
    target.ivDriverLocation = null;
    target.llDriverToolbar = null;
    target.tvAddressee = null;
    target.tvOrderItemAddress = null;
    target.tvOrderItemCustomerInstructions = null;
    target.tvOrderItems = null;
    target.tvCashToReturn = null;
    target.btnOrderNotes = null;
    target.btnCashAccepted = null;
    target.tvLabelPaymentType = null;
    target.btnDirections = null;
    target.btnCopyPostcode = null;
    target.btnCallCustomer = null;
    target.btnCallStore = null;
    target.btnOrderDelivered = null;
    target.btnUnableToDeliver = null;
    target.tvEstimatedTime = null;
    target.tvDeliveredInfo = null;
    target.tvUndeliveredNotes = null;
  }
}
