/*
 * Connects an InviteVerificationDialog to the views in its inflated layout. The constructor looks
 * up six views by id, assigns them to the dialog's fields and routes clicks on the three buttons
 * to onSubmit, onResendCode and onCancel. The button views are also kept here so that unbind can
 * detach their click listeners; unbind then clears the dialog's view fields and may run only once
 * per binding.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class InviteVerificationDialog_ViewBinding implements Unbinder {
  private InviteVerificationDialog target;

  private View viewSubmit;

  private View viewResendCode;

  private View viewCancel;

  public InviteVerificationDialog_ViewBinding(InviteVerificationDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted description
    // names the field in the error message.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not call
    // onSubmit, which dismisses the dialog, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResendCode, "field 'btnResendCode' and method 'onResendCode'");
    target.btnResendCode = Utils.castView(view, R.id.btnResendCode, "field 'btnResendCode'", TextView.class);
    viewResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    InviteVerificationDialog target = this.target;
    // A second unbind call ends here with an exception, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
    target.etVerificationCode = null;
    target.btnSubmit = null;
    target.btnResendCode = null;
    target.btnCancel = null;

    // The anonymous click listeners capture the dialog, so removing them stops the views from
    // referring to it.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewResendCode.setOnClickListener(null);
    viewResendCode = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
