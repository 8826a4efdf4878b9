/*
 * Wires the table picker fragment's fields to views in the inflated layout and undoes it on
 * unbind. The constructor looks up each required view, attaches a debounced click on the map
 * expander that calls onMapExpanderTapped, and reads status_bar_height in pixels; unbind clears
 * the fields and the listener.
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

public class StorePickerFragmentForTable_ViewBinding implements Unbinder {
  private StorePickerFragmentForTable target;

  private View mapExpanderView;

  public StorePickerFragmentForTable_ViewBinding(final StorePickerFragmentForTable target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the view is missing
    // or of another type.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
    target.mapContainer = Utils.findRequiredView(source, R.id.mapContainer, "field 'mapContainer'");
    target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle, "field 'tvStoreTitle'", TextView.class);
    target.storeFilterRoot = Utils.findRequiredViewAsType(source, R.id.storeFilterRoot, "field 'storeFilterRoot'", FrameLayout.class);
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
    // Converted to a pixel count, which onViewCreated uses as the top margin.
    target.statusBarHeight = context.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
  }

  @Override
  public void unbind() {
    StorePickerFragmentForTable target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvLocationName = null;
    target.mapContainer = null;
    target.tvStoreTitle = null;
    target.storeFilterRoot = null;
    target.tvStoreFilterLabel = null;

    // The listener is removed so the view no longer calls back into the fragment.
    mapExpanderView.setOnClickListener(null);
    mapExpanderView = null;
  }
}
