/*
 * Connects AgeProofSignatureFrag's eight view fields to views found by id in the inflated layout,
 * including the signature pad as its library type, and clears them all on unbind.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

import uk.co.hungrrr.foodappe.R;

public class AgeProofSignatureFrag_ViewBinding implements Unbinder {
  private AgeProofSignatureFrag target;

  /**
   * Each typed lookup checks both that the id exists and that the view has the expected class. The
   * field name in quotes labels the failure.
   */
  public AgeProofSignatureFrag_ViewBinding(AgeProofSignatureFrag target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarDivider = Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // The pad must be present at this id with this type, because the fragment's resize runnable
    // and signed listener use it right after binding.
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'signaturePad'", SignaturePad.class);
    target.tvSignatureLabel = Utils.findRequiredViewAsType(source, R.id.tvSignatureLabel, "field 'tvSignatureLabel'", TextView.class);
    target.tvSignatureClear = Utils.findRequiredViewAsType(source, R.id.tvSignatureClear, "field 'tvSignatureClear'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    AgeProofSignatureFrag target = this.target;
    // Unbinding twice throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is released first, so this binding keeps no hold on the fragment
    // afterwards.
    this.target = null;

    // Every field that was set in the constructor is reset to null here.
    target.toolbar = null;
    target.toolbarDivider = null;
    target.tvHeader = null;
    target.signaturePad = null;
    target.tvSignatureLabel = null;
    target.tvSignatureClear = null;
    target.btnBack = null;
    target.btnNext = null;
  }
}
