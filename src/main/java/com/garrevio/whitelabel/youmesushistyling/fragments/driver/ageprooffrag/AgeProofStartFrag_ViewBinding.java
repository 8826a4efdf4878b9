/*
 * Connects AgeProofStartFrag's toolbar, divider, header and yes/no buttons to views found by id
 * and clears them on unbind.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class AgeProofStartFrag_ViewBinding implements Unbinder {
  private AgeProofStartFrag target;

  /**
   * The divider is fetched as a plain View; the others are checked against their declared types.
   */
  public AgeProofStartFrag_ViewBinding(AgeProofStartFrag target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarDivider = Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btnYes, "field 'btnYes'", Button.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btnNo, "field 'btnNo'", Button.class);
  }

  @Override
  public void unbind() {
    AgeProofStartFrag target = this.target;
    // A second unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The five fields set in the constructor are reset to null.
    target.toolbar = null;
    target.toolbarDivider = null;
    target.tvHeader = null;
    target.btnYes = null;
    target.btnNo = null;
  }
}
