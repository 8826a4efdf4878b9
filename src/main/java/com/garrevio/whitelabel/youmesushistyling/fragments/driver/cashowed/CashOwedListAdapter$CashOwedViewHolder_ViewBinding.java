/*
 * Finds the cash owed row holder's name and cash text views in the row layout and stores them in
 * its fields, then clears those fields on unbind. The binding keeps the holder only so unbind can
 * reach it, and unbind works once.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class CashOwedListAdapter$CashOwedViewHolder_ViewBinding implements Unbinder {
  private CashOwedListAdapter.CashOwedViewHolder holder;

  public CashOwedListAdapter$CashOwedViewHolder_ViewBinding(CashOwedListAdapter.CashOwedViewHolder holder, View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    holder.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
  }

  @Override
  public void unbind() {
    CashOwedListAdapter.CashOwedViewHolder target = this.holder;
    // A second unbind call fails here because the first call nulled the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.tvName = null;
    target.tvCash = null;
  }
}
