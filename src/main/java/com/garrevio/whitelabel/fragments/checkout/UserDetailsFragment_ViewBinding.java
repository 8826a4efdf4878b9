/*
 * Connects the views of an inflated layout to the fields and handler methods of a
 * UserDetailsFragment. The constructor looks up each view by id in source, casts it to the field's
 * type and stores it on the fragment. It attaches four click listeners and one checked-change
 * listener, each of which forwards to a fragment method. unbind nulls every bound field, detaches
 * the five listeners, and clears target so that a second unbind throws. The binding is created
 * after the layout is inflated, and unbind is called when those views are discarded.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.AutofitTextViewStyled;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.foodappe.R;

/**
 * Implements ButterKnife's Unbinder; the fragment keeps this object so it can call unbind later.
 */
public final class UserDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null here to detect a repeated call.
   */
  private UserDetailsFragment target;

  /**
   * This and the next four fields hold the views that carry listeners, so unbind can detach them
   * after the fragment's own fields are nulled.
   */
  private View countryView;

  private View registrationCheckBoxView;

  private View logoutView;

  private View registerView;

  private View continueView;

  /**
   * source is the layout root. A missing id or a wrong view type throws from the lookup and aborts
   * the constructor, leaving only the fields bound before it set.
   */
  public UserDetailsFragment_ViewBinding(final UserDetailsFragment target, View source) {
    this.target = target;

    // Temporary holder for the views that need both a field and a listener, reused for each of the
    // five.
    View view;
    // The quoted description is used only in the exception message when the view is missing or has
    // the wrong type.
    target.llReferRoot = Utils.findRequiredViewAsType(source, R.id.llReferRoot, "field 'llReferRoot'", LinearLayout.class);
    target.tvReferHeader = Utils.findRequiredViewAsType(source, R.id.tvReferHeader, "field 'tvReferHeader'", TextView.class);
    target.tvReferInfo = Utils.findRequiredViewAsType(source, R.id.tvReferInfo, "field 'tvReferInfo'", TextView.class);
    target.etReferCode = Utils.findRequiredViewAsType(source, R.id.etReferCode, "field 'etReferCode'", EditText.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted here.
    target.divRefer = Utils.findRequiredView(source, R.id.divRefer, "field 'divRefer'");
    // Looked up once as a plain View, then cast for the field and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.cbLogout, "field 'logout' and method 'onLogout'");
    target.logout = Utils.castView(view, R.id.cbLogout, "field 'logout'", Button.class);
    logoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread, so a fast double tap calls onLogout once.
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
    target.tvBillingAddressHeader = Utils.findRequiredViewAsType(source, R.id.tvBillingAddressHeader, "field 'tvBillingAddressHeader'", TextViewStyled.class);
    target.tvContactDetailsHeader = Utils.findRequiredViewAsType(source, R.id.tvContactDetailsHeader, "field 'tvContactDetailsHeader'", TextViewStyled.class);
    // Same pattern as logout: one lookup, then a typed field plus a debounced click that calls
    // onTapOnRegisterText.
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onTapOnRegisterText'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", AutofitTextViewStyled.class);
    registerView = view;
    registerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapOnRegisterText();
      }
    });
    target.tvMarketingAgree = Utils.findRequiredViewAsType(source, R.id.tvMarketingAgree, "field 'tvMarketingAgree'", TextViewStyled.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditTextSimple.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditTextSimple.class);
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
    // The country field is an EditTextSimple but is bound to a click handler. Tapping it calls
    // onCountryFieldClicked.
    view = Utils.findRequiredView(source, R.id.etCountry, "field 'etCountry' and method 'onCountryFieldClicked'");
    target.etCountry = Utils.castView(view, R.id.etCountry, "field 'etCountry'", EditTextSimple.class);
    countryView = view;
    countryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCountryFieldClicked();
      }
    });
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditTextSimple.class);
    // The layout id differs from the field name, so renaming either one means changing this line.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailCheckoutUserDetails, "field 'etEmail'", EditTextSimple.class);
    target.registrationCheckBoxLayout = Utils.findRequiredView(source, R.id.llCheckBox, "field 'registrationCheckBoxLayout'");
    view = Utils.findRequiredView(source, R.id.cbRegister, "field 'registrationCheckBox' and method 'onRegistrationCheckedChange'");
    target.registrationCheckBox = Utils.castView(view, R.id.cbRegister, "field 'registrationCheckBox'", CheckBox.class);
    // Not debounced. Android calls this on every state change, including setChecked from code, and
    // passes the new state to onRegistrationCheckedChange.
    registrationCheckBoxView = view;
    ((CompoundButton) registrationCheckBoxView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRegistrationCheckedChange(isChecked);
      }
    });
    target.registerPasswordLayout = Utils.findRequiredView(source, R.id.llRegisterPassword, "field 'registerPasswordLayout'");
    // Both password fields use checkout-specific ids that differ from their field names.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPasswordCheckoutUserDetails, "field 'etPassword'", EditTextSimple.class);
    target.etVerifyPassword = Utils.findRequiredViewAsType(source, R.id.etVerifyPasswordCheckoutUserDetails, "field 'etVerifyPassword'", EditTextSimple.class);
    target.dateOfBirthRoot = Utils.findRequiredView(source, R.id.dateOfBirthRoot, "field 'dateOfBirthRoot'");
    target.cbMarketingAgree = Utils.findRequiredViewAsType(source, R.id.cbMarketingAgree, "field 'cbMarketingAgree'", CheckBox.class);
    // The layout id cbContinue is bound to a Button field named btnContinue. The cast fails if the
    // layout uses another type.
    view = Utils.findRequiredView(source, R.id.cbContinue, "field 'btnContinue' and method 'onContinue'");
    target.btnContinue = Utils.castView(view, R.id.cbContinue, "field 'btnContinue'", Button.class);
    continueView = view;
    continueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailsFragment target = this.target;
    // A second unbind throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is still detected even if a later
    // step throws.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a layout it no longer
    // shows.
    target.llReferRoot = null;
    target.tvReferHeader = null;
    target.tvReferInfo = null;
    target.etReferCode = null;
    target.divRefer = null;
    target.logout = null;
    target.tvBillingAddressHeader = null;
    target.tvContactDetailsHeader = null;
    target.tvRegister = null;
    target.tvMarketingAgree = null;
    target.etFirstName = null;
    target.etLastName = null;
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
    target.etTelephone = null;
    target.etEmail = null;
    target.registrationCheckBoxLayout = null;
    target.registrationCheckBox = null;
    target.registerPasswordLayout = null;
    target.etPassword = null;
    target.etVerifyPassword = null;
    target.dateOfBirthRoot = null;
    target.cbMarketingAgree = null;
    target.btnContinue = null;

    // The saved views are used here because the target fields are already null. Removing the
    // listeners drops the anonymous listeners, which hold a reference to the fragment. The
    // checkbox is cast back to CompoundButton because it is stored as a plain View.
    countryView.setOnClickListener(null);
    countryView = null;
    ((CompoundButton) registrationCheckBoxView).setOnCheckedChangeListener(null);
    registrationCheckBoxView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
