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

  public AgeProofSignatureFrag_ViewBinding(AgeProofSignatureFrag target, View source) {
    this.target = target;

    target.toolbar = Utils.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarDivider is declared as a plain View, so no class is passed to cast it.
    target.toolbarDivider = Utils.a(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.tvHeader = Utils.b(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.signaturePad = Utils.b(source, R.id.signaturePad, "field 'signaturePad'", SignaturePad.class);
    target.tvSignatureLabel = Utils.b(source, R.id.tvSignatureLabel, "field 'tvSignatureLabel'", TextView.class);
    target.tvSignatureClear = Utils.b(source, R.id.tvSignatureClear, "field 'tvSignatureClear'", TextView.class);
    target.btnBack = Utils.b(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.btnNext = Utils.b(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }
}
