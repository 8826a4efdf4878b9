/*
 * Binds the location-finder screen's views onto a LocationFinderPresenter and wires three of them
 * to its tap handlers, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by id under the given root and assigns it to the presenter's field. For the location arrow,
 * search and order-to-your-table buttons it also keeps the view so the listener can be removed
 * later. unbind() reverses this exactly once: it nulls every presenter field and detaches the
 * three listeners, so neither side keeps the other reachable after the screen is gone.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.foodappe.R;

public class LocationFinderPresenter_ViewBinding implements Unbinder {
  private LocationFinderPresenter target;

  /**
   * Kept apart from target.ivLocationArrow because unbind() nulls that field first and still needs
   * the view afterwards to clear its listener.
   */
  private View viewLocationArrow;

  private View viewSearch;

  private View viewOrderToYourTable;

  public LocationFinderPresenter_ViewBinding(final LocationFinderPresenter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout without etPostcode fails here rather than
    // later with a null.
    target.postcodeInput = Utils.findRequiredViewAsType(source, R.id.etPostcode, "field 'postcodeInput'", EditTextSimple.class);
    // One lookup serves both the field and the click handler; the description names both uses, so
    // a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.ivLocationArrow, "field 'ivLocationArrow' and method 'onLocationArrowTapped'");
    target.ivLocationArrow = Utils.castView(view, R.id.ivLocationArrow, "field 'ivLocationArrow'", ImageViewStyled.class);
    viewLocationArrow = view;
    // The debouncing listener drops further clicks until the main thread has moved past the first
    // one, so a quick double tap runs onLocationArrowTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationArrowTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSearch, "field 'cbSearch' and method 'onSearchForPostcode'");
    target.cbSearch = Utils.castView(view, R.id.cbSearch, "field 'cbSearch'", Button.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchForPostcode();
      }
    });
    target.tvFindNearestTakeaway = Utils.findRequiredViewAsType(source, R.id.tvFindNearestTakeaway, "field 'tvFindNearestTakeaway'", TextView.class);
    target.pbSearchingForStore = Utils.findRequiredViewAsType(source, R.id.pbSearchingForStore, "field 'pbSearchingForStore'", ProgressBar.class);
    target.tvOrDivider = Utils.findRequiredViewAsType(source, R.id.tvOrDivider, "field 'tvOrDivider'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbOrderToYourTable, "field 'cbOrderToYourTable' and method 'onOrderToYourTableTapped'");
    target.cbOrderToYourTable = Utils.castView(view, R.id.cbOrderToYourTable, "field 'cbOrderToYourTable'", Button.class);
    viewOrderToYourTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderToYourTableTapped();
      }
    });
    target.flPostcodeSearchRoot = Utils.findRequiredViewAsType(source, R.id.flPostcodeSearchRoot, "field 'flPostcodeSearchRoot'", FrameLayout.class);
    // No type is given, so this field receives the view as a plain View without a cast.
    target.facebookShareButtonLayout = Utils.findRequiredView(source, R.id.facebookShareButtonLayout, "field 'facebookShareButtonLayout'");
    target.facebookShareButton = Utils.findRequiredViewAsType(source, R.id.facebookShareButton, "field 'facebookShareButton'", FacebookShareButton.class);
    target.tvBranding = Utils.findRequiredViewAsType(source, R.id.tvBranding, "field 'tvBranding'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationFinderPresenter target = this.target;
    // A second unbind() fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postcodeInput = null;
    target.ivLocationArrow = null;
    target.cbSearch = null;
    target.tvFindNearestTakeaway = null;
    target.pbSearchingForStore = null;
    target.tvOrDivider = null;
    target.cbOrderToYourTable = null;
    target.flPostcodeSearchRoot = null;
    target.facebookShareButtonLayout = null;
    target.facebookShareButton = null;
    target.tvBranding = null;

    // The anonymous listeners capture target, so leaving them set would keep the presenter
    // reachable from these views.
    viewLocationArrow.setOnClickListener(null);
    viewLocationArrow = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewOrderToYourTable.setOnClickListener(null);
    viewOrderToYourTable = null;
  }
}
