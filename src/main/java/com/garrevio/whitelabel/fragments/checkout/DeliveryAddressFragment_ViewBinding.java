/*
 * Connects a delivery address fragment to its inflated layout. The constructor looks up each
 * required view by id, casts it, and stores it in the fragment's fields. It attaches click
 * listeners that forward to four fragment handlers: billing address, current location, saved
 * address and continue to order. The four clickable views are also kept here so that unbind can
 * detach their listeners and null every field it set on the fragment.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.foodappe.R;

public final class DeliveryAddressFragment_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind, and null marks the binding as already cleared, so a second unbind
    * throws.
    */
   private DeliveryAddressFragment target;

   /**
    * These views are kept only so unbind can remove their click listeners. The fragment field
    * holds the same view under its cast type.
    */
   private View cbUseBillingView;
   private View cbUseCurrentView;
   private View cbUseSavedAddressView;

   private View cbContinueToOrderView;

   public DeliveryAddressFragment_ViewBinding(final DeliveryAddressFragment target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from source. The description string names the
      // field and handler in that error message.
      view = Utils.findRequiredView(source, R.id.cbUseBilling, "field 'cbUseBilling' and method 'onUseBillingAddress'");
      // castView throws if the view is not a StyledButton, so changing the widget type in the
      // layout fails here, when the binding is created.
      target.cbUseBilling = Utils.castView(view, R.id.cbUseBilling, "field 'cbUseBilling'", StyledButton.class);
      cbUseBillingView = view;
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // a rapid double tap calls onUseBillingAddress once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onUseBillingAddress();
         }
      });
      view = Utils.findRequiredView(source, R.id.cbUseCurrent, "field 'cbUseCurrent' and method 'onUseCurrentLocation'");
      target.cbUseCurrent = Utils.castView(view, R.id.cbUseCurrent, "field 'cbUseCurrent'", StyledButton.class);
      cbUseCurrentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onUseCurrentLocation();
         }
      });
      view = Utils.findRequiredView(source, R.id.cbUseSavedAddress, "field 'cbUseSavedAddress' and method 'onUseSavedAddress'");
      // This button is cast as a plain Button, unlike the two choices above, which are
      // StyledButton.
      target.cbUseSavedAddress = Utils.castView(view, R.id.cbUseSavedAddress, "field 'cbUseSavedAddress'", Button.class);
      cbUseSavedAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onUseSavedAddress();
         }
      });
      // Views without a click handler are found and cast in one step and are not kept here,
      // because unbind has no listener to clear on them.
      target.btnAddressFinder = Utils.findRequiredViewAsType(source, R.id.btnAddressFinder, "field 'btnAddressFinder'", GrayToggleButton.class);
      target.btnEnterAddress = Utils.findRequiredViewAsType(source, R.id.btnEnterAddress, "field 'btnEnterAddress'", GrayToggleButton.class);
      target.rootAddressFinder = Utils.findRequiredViewAsType(source, R.id.rootAddressFinder, "field 'rootAddressFinder'", LinearLayout.class);
      target.etAddressFinderPostcode = Utils.findRequiredViewAsType(source, R.id.etAddressFinderPostcode, "field 'etAddressFinderPostcode'", EditTextSimple.class);
      target.btnAddressFinderSearch = Utils.findRequiredViewAsType(source, R.id.btnAddressFinderSearch, "field 'btnAddressFinderSearch'", Button.class);
      target.rootEnterAddress = Utils.findRequiredViewAsType(source, R.id.rootEnterAddress, "field 'rootEnterAddress'", LinearLayout.class);
      target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.etAddress1, "field 'etAddress1'", EditTextSimple.class);
      target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.etAddress2, "field 'etAddress2'", EditTextSimple.class);
      target.etTown = Utils.findRequiredViewAsType(source, R.id.etTown, "field 'etTown'", EditTextSimple.class);
      target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditTextSimple.class);
      target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditTextSimple.class);
      target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
      target.flCountryPickerHolder = Utils.findRequiredViewAsType(source, R.id.flCountryPickerHolder, "field 'flCountryPickerHolder'", FrameLayout.class);
      // The continue button follows the same find, cast, keep and listen pattern as the three
      // choice buttons.
      view = Utils.findRequiredView(source, R.id.cbContinueToOrder, "field 'cbContinueToOrder' and method 'onContinueToOrder'");
      target.cbContinueToOrder = Utils.castView(view, R.id.cbContinueToOrder, "field 'cbContinueToOrder'", Button.class);
      cbContinueToOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onContinueToOrder();
         }
      });
   }

   @Override
   public void unbind() {
      DeliveryAddressFragment target = this.target;
      // Guards against a repeated unbind, because target is nulled just below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling each field stops the fragment holding the old view tree. Code that reads these
      // fields after unbind gets null.
      target.cbUseBilling = null;
      target.cbUseCurrent = null;
      target.cbUseSavedAddress = null;
      target.btnAddressFinder = null;
      target.btnEnterAddress = null;
      target.rootAddressFinder = null;
      target.etAddressFinderPostcode = null;
      target.btnAddressFinderSearch = null;
      target.rootEnterAddress = null;
      target.etAddress1 = null;
      target.etAddress2 = null;
      target.etTown = null;
      target.etPostCode = null;
      target.etCountry = null;
      target.ivArrowDown = null;
      target.flCountryPickerHolder = null;
      target.cbContinueToOrder = null;

      // Each listener captures target, so it is removed to stop a view that lives on from calling
      // into the fragment.
      cbUseBillingView.setOnClickListener(null);
      cbUseBillingView = null;
      cbUseCurrentView.setOnClickListener(null);
      cbUseCurrentView = null;
      cbUseSavedAddressView.setOnClickListener(null);
      cbUseSavedAddressView = null;
      cbContinueToOrderView.setOnClickListener(null);
      cbContinueToOrderView = null;
   }
}
