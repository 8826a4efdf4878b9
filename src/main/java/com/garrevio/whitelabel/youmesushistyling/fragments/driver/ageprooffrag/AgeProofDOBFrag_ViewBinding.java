/*
 * Binds and clears AgeProofDOBFrag's views by id for ButterKnife. The constructor assigns each
 * required view to the fragment's fields and fails if one is missing or of the wrong type. unbind
 * nulls them all.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import uk.co.hungrrr.foodappe.R;

public class AgeProofDOBFrag_ViewBinding implements Unbinder {
  private AgeProofDOBFrag target;

  public AgeProofDOBFrag_ViewBinding(AgeProofDOBFrag target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarDivider = butterknife.internal.Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.tvHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // The field name datePicker differs from its id dpDateOfBirth; the quoted text names the field
    // in error messages.
    target.datePicker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dpDateOfBirth, "field 'datePicker'", DatePicker.class);
    target.btnBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.btnNext = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    AgeProofDOBFrag target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarDivider = null;
    target.tvHeader = null;
    target.datePicker = null;
    target.btnBack = null;
    target.btnNext = null;
  }
}
