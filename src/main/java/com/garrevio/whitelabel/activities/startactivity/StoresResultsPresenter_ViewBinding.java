/*
 * Binds the store results area onto a StoresResultsPresenter. The constructor looks up each view
 * under the given root, assigns it to the presenter, and wires the proceed-to-menu, delivery and
 * collection buttons to their click handlers. It also keeps those three views itself, because
 * unbind() nulls the presenter's fields first and still needs the views afterwards to remove the
 * listeners. A second unbind() throws instead of running twice.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class StoresResultsPresenter_ViewBinding implements Unbinder {
  private StoresResultsPresenter target;

  private View viewProceedToMenu;

  private View viewDelivery;

  private View viewCollection;

  public StoresResultsPresenter_ViewBinding(final StoresResultsPresenter target, View source) {
    this.target = target;

    View view;
    // Views given no type, such as this scroll view and the layouts, are assigned as plain View
    // without a cast.
    target.nestedScrollView = Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.availabilityDescriptionLayout = Utils.findRequiredView(source, R.id.rlAvailabilityDescription, "field 'availabilityDescriptionLayout'");
    target.availabilityHeaderText = Utils.findRequiredViewAsType(source, R.id.tvAvailabilityHeader, "field 'availabilityHeaderText'", TextView.class);
    target.availabilityBodyText = Utils.findRequiredViewAsType(source, R.id.tvAvailabilityBody, "field 'availabilityBodyText'", TextView.class);
    target.llLogoLayout = Utils.findRequiredView(source, R.id.llLogoLayout, "field 'llLogoLayout'");
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
    target.tvLogoDistance = Utils.findRequiredViewAsType(source, R.id.tvLogoDistance, "field 'tvLogoDistance'", TextView.class);
    // The same view fills the field and receives the listener; a missing id or a non-Button view
    // throws, with the description naming both uses.
    view = Utils.findRequiredView(source, R.id.cbProceedToMenu, "field 'proceedToMenuButton' and method 'onProceedToMenuButtonClicked'");
    target.proceedToMenuButton = Utils.castView(view, R.id.cbProceedToMenu, "field 'proceedToMenuButton'", Button.class);
    viewProceedToMenu = view;
    // Debouncing drops a repeat click that arrives before the main thread has processed the first,
    // so a double tap proceeds to the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProceedToMenuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelivery, "field 'btnDelivery' and method 'onDeliveryButtonClicked'");
    target.btnDelivery = Utils.castView(view, R.id.btnDelivery, "field 'btnDelivery'", Button.class);
    viewDelivery = view;
    // Delivery and collection are wired the same way, each to its own handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeliveryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCollection, "field 'btnCollection' and method 'onCollectionButtonClicked'");
    target.btnCollection = Utils.castView(view, R.id.btnCollection, "field 'btnCollection'", Button.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectionButtonClicked();
      }
    });
    target.tvViewOtherStores = Utils.findRequiredViewAsType(source, R.id.tvViewOtherStores, "field 'tvViewOtherStores'", TextView.class);
    target.tvOrderToYourTable = Utils.findRequiredViewAsType(source, R.id.tvOrderToYourTable, "field 'tvOrderToYourTable'", TextView.class);
  }

  @Override
  public void unbind() {
    StoresResultsPresenter target = this.target;
    // target doubles as the bound flag: null means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.availabilityDescriptionLayout = null;
    target.availabilityHeaderText = null;
    target.availabilityBodyText = null;
    target.llLogoLayout = null;
    target.ivStoreLogo = null;
    target.tvLogoDistance = null;
    target.proceedToMenuButton = null;
    target.btnDelivery = null;
    target.btnCollection = null;
    target.tvViewOtherStores = null;
    target.tvOrderToYourTable = null;

    // Removes the anonymous listeners, which hold target, so views that outlive this binding do
    // not keep the presenter reachable.
    viewProceedToMenu.setOnClickListener(null);
    viewProceedToMenu = null;
    viewDelivery.setOnClickListener(null);
    viewDelivery = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
  }
}
