/*
 * Connects UpdateAddressFragment's views and its save click through ButterKnife. The constructor
 * looks up each view by id in the inflated layout and writes it into the fragment's fields. unbind
 * later clears those fields and the click listener, and it may be called only once per binding.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;

import uk.co.hungrrr.foodappe.R;

public class UpdateAddressFragment_ViewBinding implements Unbinder {
  private UpdateAddressFragment target;

  private View btnSaveView;

  public UpdateAddressFragment_ViewBinding(final UpdateAddressFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, so a renamed view fails at
    // bind time rather than later.
    target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.etAddressLine1, "field 'etAddressLine1'", EditTextSimple.class);
    target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.etAddressLine2, "field 'etAddressLine2'", EditTextSimple.class);
    target.etTown = Utils.findRequiredViewAsType(source, R.id.etTown, "field 'etTown'", EditTextSimple.class);
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etPostcode, "field 'etPostcode'", EditTextSimple.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores clicks that come in quick succession, which keeps a double
    // tap from calling onSaveClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAddressFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddressLine1 = null;
    target.etAddressLine2 = null;
    target.etTown = null;
    target.etPostcode = null;
    target.btnSave = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
