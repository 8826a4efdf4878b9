/*
 * Wires StorePickerFragment's fields and two click handlers to views in its layout, and undoes
 * that on unbind. The constructor binds the same fields as the table variant, plus a debounced
 * click on storeFilterRoot that calls onStoreFilterClicked and one on the map expander that calls
 * onMapExpanderTapped. unbind nulls the fields and removes both listeners.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class StorePickerFragment_ViewBinding implements Unbinder {
  private StorePickerFragment target;

  private View storeFilterRootView;

  private View mapExpanderView;

  public StorePickerFragment_ViewBinding(final StorePickerFragment target, View source) {
    this.target = target;

    View view;
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.mapContainer = Utils.findRequiredView(source, R.id.mapContainer, "field 'mapContainer'");
    target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle, "field 'tvStoreTitle'", TextView.class);
    // The storeFilterRoot view is both a field and a click target, so it is found once, cast for
    // the field, and kept in storeFilterRootView for unbind.
    view = Utils.findRequiredView(source, R.id.storeFilterRoot, "field 'storeFilterRoot' and method 'onStoreFilterClicked'");
    target.storeFilterRoot = Utils.castView(view, R.id.storeFilterRoot, "field 'storeFilterRoot'", FrameLayout.class);
    storeFilterRootView = view;
    // Clicks go through the debouncing listener, which ignores rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStoreFilterClicked();
      }
    });
    target.tvStoreFilterLabel = Utils.findRequiredViewAsType(source, R.id.tvStoreFilterLabel, "field 'tvStoreFilterLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMapExpanderLayout, "method 'onMapExpanderTapped'");
    mapExpanderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapExpanderTapped();
      }
    });

    Context context = source.getContext();
    target.statusBarHeight = context.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
  }

  @Override
  public void unbind() {
    StorePickerFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvLocationName = null;
    target.mapContainer = null;
    target.tvStoreTitle = null;
    target.storeFilterRoot = null;
    target.tvStoreFilterLabel = null;

    // Both listeners are cleared before their views are released.
    storeFilterRootView.setOnClickListener(null);
    storeFilterRootView = null;
    mapExpanderView.setOnClickListener(null);
    mapExpanderView = null;
  }
}
