/*
 * Collects the customer's name, billing address, contact details and optional registration
 * password during checkout, pre-fills them from the injected BillingAddress, and sends them
 * through UCBasketSetAddress. onCreateView binds the views, injects dependencies, fills the fields
 * and sets visibility. onResume subscribes to the basket and login-state streams, which send the
 * user back to the basket when the basket becomes invalid or empty or when the login state
 * changes. The skipBasketRedirect flag is set before a logout or a registering submit and lets the
 * next login-state event pass without a redirect. A successful submit moves on to the delivery
 * address or order time screen, depending on whether the basket is for delivery.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.addresses.AddressFinderDialog;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.checkout.address.CheckoutAddress;
import com.garrevio.whitelabel.fragments.checkout.address.CountriesResultsDialog;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategy;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.Address2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.views.AutofitTextViewStyled;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.foodappe.R;

/**
 * Uses inherited helpers (subscriptions, navigateTo, navigateBackTo, showDialog, showErrorDialog,
 * setTabTitle) that are not defined in this class.
 */
public final class UserDetailsFragment extends BaseTabFragment {
    @BindView(R.id.checkout_overview_fragment_billing_address_header) TextViewStyled tvBillingAddressHeader;
    @BindView(R.id.checkout_user_details_first_name) EditTextSimple etFirstName;
    @BindView(R.id.checkout_user_details_last_name) EditTextSimple etLastName;
    @BindView(R.id.checkout_user_details_address_1) EditTextSimple etAddress1;
    @BindView(R.id.checkout_user_details_address_2) EditTextSimple etAddress2;
    @BindView(R.id.checkout_user_details_town) EditTextSimple etTown;
    @BindView(R.id.checkout_user_details_post_code) EditTextSimple etPostCode;
    @BindView(R.id.checkout_user_details_telephone) EditTextSimple etTelephone;
    @BindView(R.id.checkout_user_details_email) EditTextSimple etEmail;
    @BindView(R.id.checkout_user_details_country) EditTextSimple etCountry;
    @BindView(R.id.checkout_user_details_contact_details_header) TextViewStyled tvContactDetailsHeader;
    @BindView(R.id.checkout_user_details_btn_continue_delivery) Button btnContinue;
    @BindView(R.id.checkout_user_details_registration_checkbox) CheckBox registrationCheckBox;
    @BindView(R.id.checkout_user_details_password) EditTextSimple etPassword;
    @BindView(R.id.checkout_user_details_verify_password) EditTextSimple etVerifyPassword;
    @BindView(R.id.checkout_user_details_register_password_block) View registerPasswordLayout;
    @BindView(R.id.checkout_user_details_register_checkbox_block) View registrationCheckBoxLayout;
    @BindView(R.id.checkout_user_details_btn_logout) Button logout;
    @BindView(R.id.checkout_user_details_register_marketing_text) TextViewStyled tvMarketingAgree;
    @BindView(R.id.checkout_user_details_toggle_group_address_selection) GrayToggleButton btnAddressFinder;
    @BindView(R.id.checkout_user_details_toggle_group_enter_manually) GrayToggleButton btnEnterAddress;
    @BindView(R.id.checkout_user_details_address_finder_postcode) EditTextSimple etAddressFinderPostcode;
    @BindView(R.id.checkout_user_details_address_finder_block) LinearLayout rootAddressFinder;
    @BindView(R.id.checkout_user_details_entry_block) LinearLayout rootEnterAddress;
    @BindView(R.id.checkout_user_details_address_finder_btn_search) Button btnAddressFinderSearch;
    @BindView(R.id.date_of_birth) View dateOfBirthRoot;
    @BindView(R.id.arrow_down) ImageViewStyled ivArrowDown;
    @BindView(R.id.mandatoryFieldsCheckBox) CheckBox cbMarketingAgree;

    // ONLY avail if loyalty is 'refer'. WARNING: must check for visibility!
    @BindView(R.id.refer_layout) LinearLayout llReferRoot;

    @BindView(R.id.divRefer) View divRefer;
    @BindView(R.id.refer_header) TextView tvReferHeader;
    @BindView(R.id.checkout_user_details_refer_code) EditText etReferCode;
    @BindView(R.id.refer_info_tv) TextView tvReferInfo;

    @BindView(R.id.checkout_user_details_tv_edit_register) AutofitTextViewStyled tvRegister;

    /**
     * Country picker opened from the country field, kept so onCountryPicked can cancel it; it is
     * reset to null after a pick.
     */
    MaterialDialog addressDialog;
    @Inject UCBasketSetAddress basketSetAddress;
    @Inject BusinessProfile appConfig;
    /**
     * Shared billing address: populateFields reads it to pre-fill the form, and an address finder
     * pick writes its lines into it straight away, before any submit.
     */
    @Inject BillingAddress address;
    @Inject UCAddressLookUp addressLookUp;
    @Inject UserSession userManager;
    @Inject UCUserLogout userLogout;
    /**
     * deliveryInfo.isDelivery chooses the continue button label and the next screen, and its
     * stream drives the redirect in onBasketChanged.
     */
    @Inject BasketState basket;
    @Inject ProgressHandler progressHandler;
    @Inject AppConfig2 colorScheme;
    @Inject AnalyticsLogger analytics;

    private DateOfBirthStrategy dateOfBirthStrategy;
    /**
     * Fields handed to EditTextHelper and walked by validateFields; the refer code field is not
     * among them.
     */
    private EditText[] editTexts;
    /**
     * When true, the next login-state event is swallowed instead of redirecting to the basket;
     * onUserChanged clears it again after that single event.
     */
    private boolean skipBasketRedirect = false;

    /**
     * Untinted field background, captured before any validation tint so setFieldValid can restore
     * a field once it is filled.
     */
    private Drawable defaultBackground;
    /**
     * Country chosen for the billing address: its name is shown in etCountry and its code goes
     * into the request.
     */
    private CheckoutAddress selectedAddress;

    @Override
    public View onCreateView(LayoutInflater l, ViewGroup c, Bundle b) {
        // ButterKnife fills the @BindView fields and wires the @OnClick handlers, then the
        // component fills the @Inject fields; both must finish before any field below is used.
        View v = l.inflate(R.layout.checkout_user_details, c, false);
        ButterKnife.bind(this,v);
        AppComponentHolder.getComponent().inject(this);

        logout.setText(R.string.user_details_fragment_button_logout);

        // set static text
        tvBillingAddressHeader.setText(R.string.user_details_fragment_label_billing_address);
        tvContactDetailsHeader.setText(R.string.user_details_fragment_label_contact_details);
        tvRegister.setText(R.string.user_details_fragment_label_register);
        tvMarketingAgree.setText(R.string.user_details_fragment_marketing_agreement);
        btnContinue.setText(R.string.user_details_fragment_button_continue_delivery);

        // set hints
        etFirstName.setHintText(getString(R.string.user_details_fragment_hint_first_name), true);
        etLastName.setHintText(getString(R.string.user_details_fragment_hint_last_name), true);
        etTelephone.setHintText(getString(R.string.user_details_fragment_hint_telephone), true);
        etEmail.setHintText(getString(R.string.user_details_fragment_hint_email), true);
        etPassword.setHintText(getString(R.string.user_details_fragment_hint_password), true);
        etVerifyPassword.setHintText(getString(R.string.user_details_fragment_hint_verify_password), true);

        editTexts = new EditText[] {
                etFirstName, etLastName,
                etAddressFinderPostcode, etAddress1, etAddress2, etTown, etPostCode, etCountry,
                etTelephone, etEmail,
                etPassword, etVerifyPassword
        };

        // Upper-cases the refer code, so typing "abc12" shows and later submits "ABC12".
        etReferCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // post code hint depends on the store's country
        int postCodeResId = appConfig.forCountry(R.string.user_details_fragment_hint_post_code_UK, R.string.user_details_fragment_hint_post_code_CA, R.string.user_details_fragment_hint_post_code_US);
        etPostCode.setHintText(getString(postCodeResId), true);
        etPostCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        etAddressFinderPostcode.setHintText(getString(postCodeResId), true);
        etAddressFinderPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        defaultBackground = etFirstName.getBackground();

        MDTintHelper.setTint(registrationCheckBox, colorScheme.accentColor.get());
        MDTintHelper.setTint(cbMarketingAgree, colorScheme.accentColor.get());

        new EditTextHelper(requireContext()).setUp(editTexts);

        setTabTitle(getTabIndex(), getString(R.string.login_fragment_title));

        // populateFields must run before updateVisibility, because updateVisibility reads
        // etAddress1 and etPostCode to decide which address panel to show.
        populateFields();
        updateVisibility();

        analytics.logScreen("User Profile");

        btnAddressFinder.setText(R.string.user_details_fragment_toggle_button_address_finder);
        btnEnterAddress.setText(R.string.user_details_fragment_toggle_button_enter_address);
        btnAddressFinderSearch.setText(R.string.user_details_fragment_button_search);

        // Created after the fields are populated; clearForm and submitUserDetails depend on it.
        dateOfBirthStrategy = new DateOfBirthStrategy(this, dateOfBirthRoot);

        // A store-specific marketing consent text replaces the default string set above, but only
        // when it is non-empty.
        if (appConfig.marketingMessagesPermissionText != null && !appConfig.marketingMessagesPermissionText.isEmpty()) {
            tvMarketingAgree.setText(appConfig.marketingMessagesPermissionText);
        }

        ivArrowDown.setStyledDrawable(R.drawable.vector_down_arrow, true);

        btnAddressFinder.setOnClickListener(this::onAddressFinderClicked);
        btnEnterAddress.setOnClickListener(this::onEnterAddressClicked);
        btnAddressFinderSearch.setOnClickListener(this::onAddressFinderSearchClicked);

        // While a referral can still be claimed, the telephone hint asks for a mobile number
        // instead.
        etTelephone.setHint((appConfig.getLoyaltySystem() == LoyaltySystem.REFER) && !userManager.isReferralUsed() ? R.string.user_details_fragment_hint_mobile : R.string.user_details_fragment_hint_telephone);

        etReferCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a refer code as a guest ticks the registration box, because a referral
                // needs an account; onRegistrationCheckedChange then shows the password block.
                if( (appConfig.getLoyaltySystem() == LoyaltySystem.REFER) && !userManager.isReferralUsed() && !userManager.isLoggedIn() && !s.toString().isEmpty() && !registrationCheckBox.isChecked() ) {
                    registrationCheckBox.setChecked(true);
                }
            }
        });

        return v;
    }

    private void onAddressFinderClicked(View button) {
        showAddressFinder(true);
    }

    private void onEnterAddressClicked(View button) {
        showAddressFinder(false);
    }

    private void onAddressFinderSearchClicked(View button) {
        searchAddress();
    }

    /**
     * Runs on view creation and again after logout. It sets the logout and registration controls,
     * the address panel, the continue label and the refer section from the current login, basket
     * and store state.
     */
    public void updateVisibility() {
        if (userManager.isLoggedIn()) {
            logout.setVisibility( View.VISIBLE );
            registrationCheckBoxLayout.setVisibility( View.GONE);
        } else {
            logout.setVisibility( View.GONE );
            if (appConfig.requiresMemberRegistration()) {
                // Registration is mandatory here, so the password block is always shown and the
                // opt-in checkbox is hidden. In the optional case, the block's visibility is left
                // to the checkbox handler.
                registerPasswordLayout.setVisibility( View.VISIBLE );
                registrationCheckBoxLayout.setVisibility( View.GONE);
            } else {
                registrationCheckBoxLayout.setVisibility( View.VISIBLE);
            }
        }

        // Marketing consent is unticked on every refresh, so a previous user's choice does not
        // carry over after logout.
        cbMarketingAgree.setChecked(false);
        if (etAddress1.getText().toString().isEmpty() || etPostCode.getText().toString().isEmpty()) {
            showAddressFinder(true);
        } else {
            showAddressFinder(false);
        }

        // For a non-delivery basket, the button leads to order time instead of delivery, matching
        // navigateNext.
        if (!basket.deliveryInfo.isDelivery) {
            btnContinue.setText(R.string.select_time_fragment_title);
        }

        //if refer a friend is enabled...
        if((appConfig.getLoyaltySystem() == LoyaltySystem.REFER) && !userManager.isReferralUsed() && (!userManager.isLoggedIn() || !userManager.isExistingCustomer())) {
            llReferRoot.setVisibility(View.VISIBLE);
            divRefer.setVisibility(View.VISIBLE);
            tvReferHeader.setText(R.string.user_details_fragment_label_accept_invite);
            tvReferInfo.setText(appConfig.referFriendNewCustomerText);
        } else {
            llReferRoot.setVisibility(View.GONE);
            divRefer.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one of the two address panels is visible, and the pair of toggle buttons mirrors
     * which one.
     */
    private void showAddressFinder(boolean show){
        if(show){
            rootAddressFinder.setVisibility(View.VISIBLE);
            rootEnterAddress.setVisibility(View.GONE);
            btnAddressFinder.setToggled(true, false);
            btnEnterAddress.setToggled(false, false);
        }else{
            rootAddressFinder.setVisibility(View.GONE);
            rootEnterAddress.setVisibility(View.VISIBLE);
            btnAddressFinder.setToggled(false, false);
            btnEnterAddress.setToggled(true, false);
        }
    }

    /**
     * Looks up addresses for the typed postcode. An empty postcode shows a country-specific
     * "postcode required" dialog instead of searching.
     */
    public void searchAddress(){
        String code = etAddressFinderPostcode.getText().toString();
        if(!code.isEmpty()){
            new AddressFinderDialog(this, new AddressFinderDialog.AddressLookupListener() {
                @Override
                public void onAddressSelected(Address2 addressResults) {
                    address.setAddressLines(addressResults.line1, addressResults.line2, addressResults.town, addressResults.postcode);

                    etAddress1.setText(addressResults.line1);
                    etAddress2.setText(addressResults.line2);
                    etTown.setText(addressResults.town);
                    etPostCode.setText(addressResults.postcode);

                    // Switches to manual entry so the user can check or edit the filled-in lines.
                    showAddressFinder(false);
                }

                @Override
                public void onNoAddressesFound() {
                    showErrorDialog(R.string.user_details_fragment_no_addresses_found_title, R.string.user_details_fragment_no_addresses_found_body);
                }
            }).search(code, false);
        }else{
            showDialog(appConfig.forCountry(
                    R.string.user_details_fragment_dialog_postcode_required_title_UK,
                    R.string.user_details_fragment_dialog_postcode_required_title_CA,
                    R.string.user_details_fragment_dialog_postcode_required_title_US),
                    appConfig.forCountry(
                    R.string.user_details_fragment_dialog_postcode_required_body_UK,
                    R.string.user_details_fragment_dialog_postcode_required_body_CA,
                    R.string.user_details_fragment_dialog_postcode_required_body_US), null);
        }
    }

    /**
     * Used after logout: empties every field, resets the country to the default and resets the
     * date of birth. The marketing consent box is reset separately by updateVisibility.
     */
    private void clearForm() {
        etReferCode.setText("");
        etFirstName.setText("");
        etLastName.setText("");
        etAddress1.setText("");
        etAddress2.setText("");
        etTown.setText("");
        etPostCode.setText("");
        etTelephone.setText("");
        etEmail.setText("");
        etCountry.setText("");

        etPassword.setText("");
        etVerifyPassword.setText("");

        setSelectedAddress(CheckoutAddress.getDefault());

        dateOfBirthStrategy.reset();
    }

    /**
     * Copies the stored billing address into the fields, turning null parts into empty strings.
     * Passwords are never pre-filled. A country code that CheckoutAddress.fromCode cannot resolve
     * falls back to the default country.
     */
    private void populateFields() {
        String firstName = address.getFirstName();
        String lastName = address.getLastName();
        String line1 = address.getAddressLine1();
        String line2 = address.getAddressLine2();
        String town = address.getTown();
        String postcode = address.getPostcode();
        String telephone = address.getTelephone();
        String email = address.getEmail();

        etFirstName.setText(firstName == null ? "" : firstName);
        etLastName.setText(lastName == null ? "" : lastName);
        etAddress1.setText(line1 == null ? "" : line1);
        etAddress2.setText(line2 == null ? "" : line2);
        etTown.setText(town == null ? "" : town);
        etPostCode.setText(postcode == null ? "" : postcode);
        etTelephone.setText(telephone == null ? "" : telephone);
        etEmail.setText(email == null ? "" : email);

        etPassword.setText("");
        etVerifyPassword.setText("");

        CheckoutAddress country = CheckoutAddress.fromCode(address.getCountry());
        setSelectedAddress(country == null ? CheckoutAddress.getDefault() : country);
    }

    /**
     * A null country empties etCountry, which then fails the length check in validateFields.
     */
    public void setSelectedAddress(CheckoutAddress address) {
        selectedAddress = address;
        if (selectedAddress != null) {
            etCountry.setText(selectedAddress.getName());
        } else {
            etCountry.setText("");
        }
    }

    // region LifeCycle

    @Override
    public void onResume() {
        super.onResume();

        // Both streams are subscribed on every resume through the inherited subscriptions
        // container.
        subscriptions.add(basket.observe().subscribe(this::onBasketChanged));
        subscriptions.add(userManager.observeLoginState().subscribe(this::onUserChanged));
    }

    // endregion

    // region State Transitions

    private void onBasketChanged(BasketState state) {
        // An invalid or emptied basket leaves checkout for the basket screen.
        if (!state.isValid() || !state.hasLines() )
            navigateBackTo(BasketFragment.class);
    }

    /**
     * The emitted value is ignored: any login-state event redirects, unless skipBasketRedirect was
     * set, in which case the flag is consumed instead.
     */
    private void onUserChanged(Boolean userChanged) {
        if (!skipBasketRedirect) {
            navigateBackTo(BasketFragment.class);
        } else {
            skipBasketRedirect = false;
        }
    }

    /**
     * The flag is set before logout runs, so the login-state change caused by logout keeps the
     * user on this screen. On success the form is cleared and visibility refreshed; on error the
     * flag is reset.
     */
    @OnClick(R.id.cbLogout) void onLogout() {
        progressHandler.show(R.string.progress_logout, "logout");
        skipBasketRedirect = true;
        userLogout.run(null).subscribe(this::onLogoutSuccess, true, this::onLogoutError);
        analytics.logButtonPress("checkout_logout");
    }

    private void onLogoutSuccess(Boolean ignore) {
        progressHandler.hide("logout");
        clearForm();
        updateVisibility();
    }

    private void onLogoutError() {
        progressHandler.hide("logout");
        skipBasketRedirect = false;
    }

    /**
     * Tapping the label flips the checkbox, which also fires onRegistrationCheckedChange.
     */
    @OnClick(R.id.tvRegister) void onTapOnRegisterText() {
        registrationCheckBox.setChecked(!registrationCheckBox.isChecked());
    }

    /**
     * Unticking while a refer code is present is refused: the dialog explains why, and re-ticking
     * re-enters this handler with true, which shows the password block.
     */
    @OnCheckedChanged(R.id.cbRegister) void onRegistrationCheckedChange(boolean isChecked) {
        if (!isChecked && !etReferCode.getText().toString().isEmpty()) {
            showErrorDialog(R.string.refer_a_friend_registration_required_title, R.string.refer_a_friend_registration_required_message);
            registrationCheckBox.setChecked(true);
        }
        else if (isChecked) {
            registerPasswordLayout.setVisibility( View.VISIBLE );
        } else {
            registerPasswordLayout.setVisibility( View.GONE );
        }
    }

    /**
     * The picker reports its choice through onCountryPicked.
     */
    @OnClick(R.id.etCountry) void onCountryFieldClicked() {
        addressDialog = CountriesResultsDialog.show(requireContext(),this::onCountryPicked);
    }

    /**
     * Closes the picker before storing the choice, so a later pick cannot reach a stale dialog.
     */
    void onCountryPicked(CheckoutAddress address) {
        if (addressDialog != null) {
            addressDialog.cancel();
            addressDialog = null;
        }
        setSelectedAddress(address);
    }

    /**
     * Submits only when required fields are filled, passwords are present if needed and they
     * match. Example: matching fields but passwords "abc" and "abd" with registration ticked gives
     * the password dialog; an empty first name gives the "complete" dialog.
     */
    @OnClick(R.id.cbContinue) void onContinue() {
        if (validateFields() && hasPasswordIfRequired()) {
            if (passwordsMatch()) {
                submitUserDetails();
            } else {
                showErrorDialog(R.string.user_details_fragment_dialog_password_title, R.string.user_details_fragment_dialog_password_body);
            }
        } else {
            // Missing address parts live in the manual entry panel, so it is shown to make the
            // highlighted fields visible.
            if(etAddress1.getText().toString().isEmpty() || etPostCode.getText().toString().isEmpty() || etCountry.getText().toString().isEmpty()){
                showAddressFinder(false);
            }
            showErrorDialog(R.string.user_details_fragment_dialog_complete_title, R.string.user_details_fragment_dialog_complete_body);
        }
    }

    /**
     * Checks every mandatory field, tinting empty ones and restoring filled ones. It keeps going
     * after the first failure, so all problems are marked at once.
     */
    private boolean validateFields() {
        boolean valid = true;
        for (EditText e : editTexts) {
            boolean validate = e != etAddress2 && e != etTown && e != etAddressFinderPostcode && e != etReferCode;
            // password fields are only mandatory when registration is required and nobody is logged in
            if (!appConfig.requiresMemberRegistration() || userManager.isLoggedIn()) {
                validate = validate && e != etPassword && e != etVerifyPassword;
            }
            if (validate) {
                // Only emptiness is checked, so a field holding just a space counts as filled.
                if (e.length() == 0 ) {
                    setFieldValid(e, false );
                    valid = false;
                } else {
                    setFieldValid(e, true);
                }
            }
        }

        return valid;
    }

    private void setFieldValid(EditText e, boolean valid) {
        if (valid) {
            // A fresh drawable from the constant state gives each field its own background instead
            // of sharing one Drawable between views. If there is no constant state, the captured
            // object itself is reused.
            Drawable.ConstantState state = defaultBackground != null ? defaultBackground.getConstantState() : null;
            e.setBackground(state != null ? state.newDrawable(getResources()) : defaultBackground);
        } else {
            // Translucent red tint (alpha 120 of 255) marks an empty mandatory field.
            e.setBackgroundColor(Color.argb(120, 200, 50, 50) );
        }
    }

    /**
     * True when not registering, or when registration is mandatory, since validateFields already
     * checks the passwords for guests in that case. Otherwise both password fields must be
     * non-empty.
     */
    private boolean hasPasswordIfRequired() {
        return !registrationCheckBox.isChecked() || appConfig.requiresMemberRegistration() || (etPassword.length() != 0 && etVerifyPassword.length() != 0);
    }

    private boolean passwordsMatch() {
        // Example: registration unticked and not mandatory returns true without comparing;
        // otherwise "abc" and "abc" pass and "abc" and "ABC" fail.
        return (!registrationCheckBox.isChecked() && !appConfig.requiresMemberRegistration()) || etPassword.getText().toString().equals(etVerifyPassword.getText().toString());
    }

    /**
     * Builds the address request from the fields. Account fields and updateUser are added only
     * when registering or when the logged-in user needs an update, then the request is sent
     * through UCBasketSetAddress with a progress indicator.
     */
    private void submitUserDetails() {
        UCBasketSetAddress.Request request = new UCBasketSetAddress.Request();
        request.firstName = etFirstName.getText().toString();
        request.lastName = etLastName.getText().toString();
        request.telephone = etTelephone.getText().toString();
        request.email = etEmail.getText().toString();

        request.addressLine1 = etAddress1.getText().toString();
        request.addressLine2 = etAddress2.getText().toString();
        request.town = etTown.getText().toString();
        request.postcode = etPostCode.getText().toString();
        if (selectedAddress != null)
            request.country = selectedAddress.getCode();

        if (registrationCheckBox.isChecked() || appConfig.requiresMemberRegistration()) {
            // Registering changes the login state, so the resulting login event must not bounce
            // the user back to the basket.
            skipBasketRedirect = true;
            request.updateUser = 1;

            // The email doubles as the account username.
            request.username = request.email;
            request.password = etPassword.getText().toString();
            request.marketing_opt_in = cbMarketingAgree.isChecked();

            String dob = dateOfBirthStrategy.getDateOfBirth();

            request.dob = dob;
        }
        if (userManager.isLoggedIn()) {
            // Logged-in users whose details need updating, or who are not existing customers, also
            // have their profile updated.
            if (userManager.needsDetailsUpdate() || !userManager.isExistingCustomer()) {
                request.updateUser = 1;
            }
        }

        String referCode = etReferCode.getText().toString();
        // An empty refer code leaves inviteCode unset rather than sending an empty string.
        if( !referCode.isEmpty() ){
            request.inviteCode = referCode;
        }

        // The progress label depends only on the checkbox, so mandatory registration with the box
        // unticked shows the address update text.
        int progressStringId = registrationCheckBox.isChecked() ? R.string.user_details_progress_registration : R.string.user_details_progress_address_update;

        progressHandler.show(progressStringId, "updateUser");
        basketSetAddress.run(request).subscribe(this::onUpdateUserSuccess, true, this::onUpdateUserError);
    }

    private void onUpdateUserSuccess(Boolean isUpdated) {
        progressHandler.hide("updateUser");

        // When the result is false, the user stays on this screen with the progress indicator
        // already hidden.
        if (isUpdated)
            navigateNext();
    }

    private void onUpdateUserError() {
        // Cleared so that a later login-state change redirects again.
        skipBasketRedirect = false;
        progressHandler.hide("updateUser");
    }

    // endregion

    private void navigateNext() {
        // A non-delivery basket skips the delivery address and goes straight to order time, and
        // analytics records which path was taken.
        boolean loadOrderTime = !basket.deliveryInfo.isDelivery;
        Class newFragment = loadOrderTime ? OrderTimeFragment.class : DeliveryAddressFragment.class;
        analytics.logButtonPress(loadOrderTime ? "checkout_continue_time_payment" : "checkout_continue_to_delivery");
        navigateTo(newFragment);
    }

    @Override
    public boolean onBackPressed() {
        // A logged-in user goes straight back to the basket and the press is consumed; guests get
        // the inherited back handling.
        if (userManager.isLoggedIn()) {
            navigateBackTo(BasketFragment.class);
            return true;
        }

        return super.onBackPressed();
    }
}
