/*
 * Looks up the refund option button by id in the cell view, stores it in the holder, and clears it
 * on unbind. The id must name a Button in that layout, or construction throws.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class RefundOptionButtonVH_ViewBinding implements Unbinder {
  private RefundOptionButtonVH target;

  public RefundOptionButtonVH_ViewBinding(RefundOptionButtonVH target, View source) {
    this.target = target;

    target.btnRefundOptionAction = Utils.findRequiredViewAsType(source, R.id.btnRefundOptionAction, "field 'btnRefundOptionAction'", Button.class);
  }

  @Override
  public void unbind() {
    RefundOptionButtonVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind call throw.
    this.target = null;

    target.btnRefundOptionAction = null;
  }
}
