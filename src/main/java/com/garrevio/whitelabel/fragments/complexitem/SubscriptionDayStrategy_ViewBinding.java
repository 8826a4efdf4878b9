/*
 * Finds the subscription day picker's container row, label, value text and divider inside the view
 * passed to ButterKnife.bind, writes them into a SubscriptionDayStrategy, and clears them on
 * unbind.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionDayStrategy_ViewBinding implements Unbinder {
  private SubscriptionDayStrategy target;

  /**
   * source is the whole container, so each id must occur in it; a missing id or a label or value
   * that is not a TextView makes the lookup fail.
   */
  public SubscriptionDayStrategy_ViewBinding(SubscriptionDayStrategy target, View source) {
    this.target = target;

    target.llSubscriptionDay = Utils.findRequiredViewAsType(source, R.id.llSubscriptionDay, "field 'llSubscriptionDay'", LinearLayout.class);
    target.tvSubscriptionDayLabel = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionDayLabel, "field 'tvSubscriptionDayLabel'", TextView.class);
    target.tvSubscriptionDayValue = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionDayValue, "field 'tvSubscriptionDayValue'", TextView.class);
    target.divSubscriptionDayPicker = Utils.findRequiredView(source, R.id.divSubscriptionDayPicker, "field 'divSubscriptionDayPicker'");
  }

  @Override
  public void unbind() {
    SubscriptionDayStrategy target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubscriptionDay = null;
    target.tvSubscriptionDayLabel = null;
    target.tvSubscriptionDayValue = null;
    target.divSubscriptionDayPicker = null;
  }
}
