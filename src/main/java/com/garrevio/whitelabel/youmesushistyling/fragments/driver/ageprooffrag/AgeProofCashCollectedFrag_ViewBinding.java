/*
 * Binds and clears the view fields of AgeProofCashCollectedFrag by id for ButterKnife. The
 * constructor looks up each required view in the inflated source and assigns it to the fragment's
 * fields, failing if one is absent or of the wrong type. unbind nulls every field so the fragment
 * holds no views once its view is gone.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import uk.co.hungrrr.foodappe.R;

public class AgeProofCashCollectedFrag_ViewBinding implements Unbinder {
  private AgeProofCashCollectedFrag target;

  public AgeProofCashCollectedFrag_ViewBinding(AgeProofCashCollectedFrag target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the id is absent.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarDivider is typed as a plain View, so no type check is needed.
    target.toolbarDivider = butterknife.internal.Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.tvHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.etCashTendered = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etCashTendered, "field 'etCashTendered'", EditText.class);
    target.tvBreakdown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBreakdown, "field 'tvBreakdown'", TextView.class);
    target.tvChangeDue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvChangeDue, "field 'tvChangeDue'", TextView.class);
    target.btnBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.btnNext = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    AgeProofCashCollectedFrag target = this.target;
    // A second unbind throws rather than doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarDivider = null;
    target.tvHeader = null;
    target.etCashTendered = null;
    target.tvBreakdown = null;
    target.tvChangeDue = null;
    target.btnBack = null;
    target.btnNext = null;
  }
}
