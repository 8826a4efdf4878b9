/*
 * Butter Knife binding for StoreReviewDialog: the constructor looks up each view by id in the
 * inflated layout and assigns it to the dialog's fields. It also attaches a click listener on the
 * submit button that calls onSubmit. unbind clears those fields and the listener, and a second
 * unbind throws.
 */
package com.garrevio.whitelabel.fragments.storereview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;

import uk.co.hungrrr.foodappe.R;

public class StoreReviewDialog_ViewBinding implements Unbinder {
  private StoreReviewDialog target;

  private View submitView;

  public StoreReviewDialog_ViewBinding(StoreReviewDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks that id or
    // the view has another type.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    target.rbStoreRating = Utils.findRequiredViewAsType(source, R.id.rbStoreRating, "field 'rbStoreRating'", RatingBar.class);
    target.etStoreReviewDescription = Utils.findRequiredViewAsType(source, R.id.etStoreReviewDescription, "field 'etStoreReviewDescription'", EditTextSimple.class);
    // The submit view is found once, cast for the field and kept in submitView so unbind can
    // detach its click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Butter Knife's debouncing listener filters rapid repeat taps before calling onSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    target.progressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbIndeterminate, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StoreReviewDialog target = this.target;
    // Nulling target marks the binding as cleared, so any further unbind call reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.rbStoreRating = null;
    target.etStoreReviewDescription = null;
    target.btnSubmit = null;
    target.progressBarContainer = null;
    target.progressBar = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
