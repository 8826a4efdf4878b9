/*
 * Looks up the dialog's header, close button, map container, progress bar and progress container
 * in the inflated layout, and sends clicks on the close view to cancelDialog. ButterKnife.bind in
 * onCreateDialog builds this binding, and unbind clears the same fields and the listener.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import uk.co.hungrrr.foodappe.R;

public class DriverLocationDialog_ViewBinding implements Unbinder {
  private DriverLocationDialog target;

  private View closeView;

  public DriverLocationDialog_ViewBinding(DriverLocationDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view id is missing or has the wrong type, naming the field
    // in the message.
    target.tvDriverLocationHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDriverLocationHeader, "field 'tvDriverLocationHeader'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDriverLocationClose, "field 'tvDriverLocationClose' and method 'cancelDialog'");
    target.tvDriverLocationClose = butterknife.internal.Utils.castView(view, R.id.tvDriverLocationClose, "field 'tvDriverLocationClose'", TextView.class);
    // Kept so unbind can remove the click listener.
    closeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // cancelDialog once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelDialog();
      }
    });
    target.mapContainer = butterknife.internal.Utils.findRequiredView(source, R.id.mapContainer, "field 'mapContainer'");
    target.progressBarContainer = butterknife.internal.Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbIndeterminate, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DriverLocationDialog target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDriverLocationHeader = null;
    target.tvDriverLocationClose = null;
    target.mapContainer = null;
    target.progressBarContainer = null;
    target.progressBar = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
