/*
 * Finds the four views of one subscription day row (day label, minus button, count text, plus
 * button) in its inflated row layout and writes them into the row's fields, then clears them again
 * on unbind.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionDayStrategy$SubscriptionDayLayoutRow_ViewBinding implements Unbinder {
  private SubscriptionDayStrategy.SubscriptionDayLayoutRow target;

  /**
   * Each lookup fails if its id is missing from source, so the row layout must contain all four
   * ids, and tvValue and tvCount must be TextViews.
   */
  public SubscriptionDayStrategy$SubscriptionDayLayoutRow_ViewBinding(SubscriptionDayStrategy.SubscriptionDayLayoutRow target, View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.btMinus = Utils.findRequiredView(source, R.id.btMinus, "field 'btMinus'");
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.btPlus = Utils.findRequiredView(source, R.id.btPlus, "field 'btPlus'");
  }

  @Override
  public void unbind() {
    SubscriptionDayStrategy.SubscriptionDayLayoutRow target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.btMinus = null;
    target.tvCount = null;
    target.btPlus = null;
  }
}
