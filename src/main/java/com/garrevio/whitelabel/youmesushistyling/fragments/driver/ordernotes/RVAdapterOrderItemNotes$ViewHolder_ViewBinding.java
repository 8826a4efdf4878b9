/*
 * Binds the four TextViews of an order-line row holder to views found by id inside the row, and
 * clears them on unbind. Each id must exist in the row layout and be a TextView, or construction
 * throws.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class RVAdapterOrderItemNotes$ViewHolder_ViewBinding implements Unbinder {
  private RVAdapterOrderItemNotes.ViewHolder target;

  public RVAdapterOrderItemNotes$ViewHolder_ViewBinding(RVAdapterOrderItemNotes.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tvItemQuantity, "field 'tvItemQuantity'", TextView.class);
    target.tvItemCost = Utils.findRequiredViewAsType(source, R.id.tvItemCost, "field 'tvItemCost'", TextView.class);
    target.tvItemNotes = Utils.findRequiredViewAsType(source, R.id.tvItemNotes, "field 'tvItemNotes'", TextView.class);
  }

  @Override
  public void unbind() {
    RVAdapterOrderItemNotes.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvItemQuantity = null;
    target.tvItemCost = null;
    target.tvItemNotes = null;
  }
}
