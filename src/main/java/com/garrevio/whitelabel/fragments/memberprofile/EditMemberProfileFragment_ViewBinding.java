/*
 * Each required view is looked up in source by id and cast to its field's type; a missing view or
 * a wrong type throws at once with the field name in the message, so the layout and the fragment
 * must change together. Only the country field and the update button get click listeners, and
 * their views are kept so unbind can detach them. After unbind the binding holds no target and
 * refuses a second call.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.foodappe.R;

/**
 * Binds EditMemberProfileFragment's fields to the views of edit_member_profile_fragment, whose
 * ids are the field names, and routes the country field and the update button to their handlers.
 * unbind reverses both.
 */
public class EditMemberProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it and uses the null to detect a repeat call.
   */
  private EditMemberProfileFragment target;

  /**
   * The country view and the update button view are kept untyped only so unbind can remove their
   * listeners.
   */
  private View etCountryView;

  private View btnUpdateProfileView;

  public EditMemberProfileFragment_ViewBinding(final EditMemberProfileFragment target, View source) {
    this.target = target;

    // Scratch reference reused for the two views that need both a field and a listener.
    View view;
    // Plain field bindings need no listener, so they use the typed lookup directly; the string
    // only feeds the error message.
    target.tvDefaultBillingDetailsHeader = Utils.findRequiredViewAsType(source, R.id.tvDefaultBillingDetailsHeader, "field 'tvDefaultBillingDetailsHeader'", TextView.class);
    target.tvContactInformationHeader = Utils.findRequiredViewAsType(source, R.id.tvContactInformationHeader, "field 'tvContactInformationHeader'", TextView.class);
    // Looked up untyped first and cast afterwards because the same view also gets the listener;
    // the message names both the field and the method, so a missing id points at each.
    view = Utils.findRequiredView(source, R.id.btnUpdateProfile, "field 'btnUpdateProfile' and method 'onUpdateProfile'");
    target.btnUpdateProfile = Utils.castView(view, R.id.btnUpdateProfile, "field 'btnUpdateProfile'", Button.class);
    btnUpdateProfileView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a quick double tap calls onUpdateProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind clears the listener.
        target.onUpdateProfile();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etCountry, "field 'etCountry' and method 'onCountryFieldClicked'");
    target.etCountry = Utils.castView(view, R.id.etCountry, "field 'etCountry'", EditText.class);
    etCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCountryFieldClicked();
      }
    });
    target.etReferCode = Utils.findRequiredViewAsType(source, R.id.etReferCode, "field 'etReferCode'", EditText.class);
    target.tvPasswordLabel = Utils.findRequiredViewAsType(source, R.id.tvPasswordLabel, "field 'tvPasswordLabel'", TextView.class);
    // Bound as a plain View with no type check, so any view type in the layout passes.
    target.divRefer = Utils.findRequiredView(source, R.id.divRefer, "field 'divRefer'");
    target.tvReferHeader = Utils.findRequiredViewAsType(source, R.id.tvReferHeader, "field 'tvReferHeader'", TextView.class);
    target.tvReferInfo = Utils.findRequiredViewAsType(source, R.id.tvReferInfo, "field 'tvReferInfo'", TextView.class);
    target.llReferRoot = Utils.findRequiredViewAsType(source, R.id.llReferRoot, "field 'llReferRoot'", LinearLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
    target.cbMarketingAgree = Utils.findRequiredViewAsType(source, R.id.cbMarketingAgree, "field 'cbMarketingAgree'", CheckBox.class);
    target.tvMarketingAgree = Utils.findRequiredViewAsType(source, R.id.tvMarketingAgree, "field 'tvMarketingAgree'", TextView.class);
    target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.etAddress1, "field 'etAddress1'", EditText.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.etAddress2, "field 'etAddress2'", EditText.class);
    target.etTown = Utils.findRequiredViewAsType(source, R.id.etTown, "field 'etTown'", EditText.class);
    target.rootAddressFinder = Utils.findRequiredViewAsType(source, R.id.rootAddressFinder, "field 'rootAddressFinder'", LinearLayout.class);
    target.rootEnterAddress = Utils.findRequiredViewAsType(source, R.id.rootEnterAddress, "field 'rootEnterAddress'", LinearLayout.class);
    // Also a plain View; DateOfBirthStrategy only builds its field into a root that is a ViewGroup
    // and hides any other.
    target.dateOfBirthRoot = Utils.findRequiredView(source, R.id.dateOfBirthRoot, "field 'dateOfBirthRoot'");
    target.btnAddressFinder = Utils.findRequiredViewAsType(source, R.id.btnAddressFinder, "field 'btnAddressFinder'", GrayToggleButton.class);
    target.btnEnterAddress = Utils.findRequiredViewAsType(source, R.id.btnEnterAddress, "field 'btnEnterAddress'", GrayToggleButton.class);
    target.etAddressFinderPostcode = Utils.findRequiredViewAsType(source, R.id.etAddressFinderPostcode, "field 'etAddressFinderPostcode'", EditText.class);
    target.btnAddressFinderSearch = Utils.findRequiredViewAsType(source, R.id.btnAddressFinderSearch, "field 'btnAddressFinderSearch'", Button.class);
    target.tvAccountProfileInfo = Utils.findRequiredViewAsType(source, R.id.tvAccountProfileInfo, "field 'tvAccountProfileInfo'", TextView.class);
    target.etChoosePassword = Utils.findRequiredViewAsType(source, R.id.etChoosePassword, "field 'etChoosePassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.toolbarForDialog = Utils.findRequiredViewAsType(source, R.id.toolbarForDialog, "field 'toolbarForDialog'", LinearLayout.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
  }

  @Override
  public void unbind() {
    EditMemberProfileFragment target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds these views after unbind.
    target.tvDefaultBillingDetailsHeader = null;
    target.tvContactInformationHeader = null;
    target.btnUpdateProfile = null;
    target.etEmail = null;
    target.etPostCode = null;
    target.etCountry = null;
    target.etReferCode = null;
    target.tvPasswordLabel = null;
    target.divRefer = null;
    target.tvReferHeader = null;
    target.tvReferInfo = null;
    target.llReferRoot = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etTelephone = null;
    target.cbMarketingAgree = null;
    target.tvMarketingAgree = null;
    target.etAddress1 = null;
    target.etAddress2 = null;
    target.etTown = null;
    target.rootAddressFinder = null;
    target.rootEnterAddress = null;
    target.dateOfBirthRoot = null;
    target.btnAddressFinder = null;
    target.btnEnterAddress = null;
    target.etAddressFinderPostcode = null;
    target.btnAddressFinderSearch = null;
    target.tvAccountProfileInfo = null;
    target.etChoosePassword = null;
    target.etConfirmPassword = null;
    target.toolbarForDialog = null;
    target.ivArrowDown = null;

    // Removing the listeners drops the views' references to the fragment captured inside them;
    // both views were set in the constructor, so they are non-null on the first unbind.
    etCountryView.setOnClickListener(null);
    etCountryView = null;
    btnUpdateProfileView.setOnClickListener(null);
    btnUpdateProfileView = null;
  }
}
