/*
 * Binds the dialog's title, message and option list views by id inside the inflated dialog layout,
 * and clears them on unbind. A missing id or a wrong view class makes construction throw.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class RefundOptionsDialog_ViewBinding implements Unbinder {
  private RefundOptionsDialog target;

  public RefundOptionsDialog_ViewBinding(RefundOptionsDialog target, View source) {
    this.target = target;

    // The list view is checked against RecyclerView, so the layout must use that class or a
    // subclass for rvRefundOptions.
    target.tvRefundOptionsTitle = Utils.findRequiredViewAsType(source, R.id.tvRefundOptionsTitle, "field 'tvRefundOptionsTitle'", TextView.class);
    target.tvRefundOptionsMessage = Utils.findRequiredViewAsType(source, R.id.tvRefundOptionsMessage, "field 'tvRefundOptionsMessage'", TextView.class);
    target.rvRefundOptions = Utils.findRequiredViewAsType(source, R.id.rvRefundOptions, "field 'rvRefundOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw.
    this.target = null;

    target.tvRefundOptionsTitle = null;
    target.tvRefundOptionsMessage = null;
    target.rvRefundOptions = null;
  }
}
