/*
 * Connects AgeProofIDTypeFrag's six view fields to views found by id in the inflated layout and
 * clears them again on unbind. The quoted field name identifies which view was missing when a
 * lookup fails.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class AgeProofIDTypeFrag_ViewBinding implements Unbinder {
  private AgeProofIDTypeFrag target;

  /**
   * The toolbar divider is looked up without a type check, since its field is a plain View.
   */
  public AgeProofIDTypeFrag_ViewBinding(AgeProofIDTypeFrag target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarDivider = Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.llIDTypesRoot = Utils.findRequiredViewAsType(source, R.id.llIDTypesRoot, "field 'llIDTypesRoot'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    AgeProofIDTypeFrag target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are cleared, so later unbind calls take the
    // error path above.
    this.target = null;

    target.toolbar = null;
    target.toolbarDivider = null;
    target.tvHeader = null;
    target.llIDTypesRoot = null;
    target.btnBack = null;
    target.btnNext = null;
  }
}
