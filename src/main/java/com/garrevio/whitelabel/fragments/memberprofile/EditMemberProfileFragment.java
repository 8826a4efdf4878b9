/*
 * Shows one member-details form in two modes: mode 1 registers a new account and mode 2 edits the
 * signed-in member's profile. onViewCreated settles the mode first. It then sets up the referral
 * section, region-specific hints and the date-of-birth helper, and either fills the form from
 * UserSession or clears it. The submit button runs setFieldsValid and the password-match check,
 * then sends a UCBasketSetAddress request (registration) or a UCUpdateProfile request, with a
 * progress indicator shown and hidden under the same tag. Opening the fragment through show()
 * creates a ToolbarForDialogHelper, which forces mode 1 and takes over menu and back handling.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.fragments.addresses.AddressFinderDialog;
import com.garrevio.whitelabel.fragments.checkout.address.CheckoutAddress;
import com.garrevio.whitelabel.fragments.checkout.address.CountriesResultsDialog;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.Address2;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.spans.HtmlTagHandler;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public final class EditMemberProfileFragment extends BaseTabFragment {

    @Inject
    BusinessProfile appConfig;

    @Inject
    AppConfig2 userSettings;

    @Inject
    AppStyle appStyle;

    @Inject
    UserSession userSession;

    @Inject
    OrdersState userAccount;

    @Inject
    AnalyticsLogger analytics;

    @Inject
    UCGetMemberDeliveryAddresses memberAddressesUseCase;

    @Inject
    UCDeleteUserAddress deleteAddressUseCase;

    @Inject
    UCAddressLookUp addressLookUpUseCase;

    @Inject
    UCBasketSetAddress basketSetAddressUseCase;

    @Inject
    UCMyOrdersGet myOrdersUseCase;

    @Inject
    UCUpdateProfile updateProfileUseCase;

    @Inject
    UCUserLogout logoutUseCase;

    @Inject
    ProgressHandler progress;

    @Inject
    Picasso picasso;
    @BindView(R.id.tvDefaultBillingDetailsHeader)
    TextView tvDefaultBillingDetailsHeader;

    @BindView(R.id.tvContactInformationHeader)
    TextView tvContactInformationHeader;

    @BindView(R.id.btnUpdateProfile)
    Button btnUpdateProfile;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etPostCode)
    EditText etPostCode;

    @BindView(R.id.etCountry)
    EditText etCountry;

    @BindView(R.id.etReferCode)
    EditText etReferCode;

    @BindView(R.id.tvPasswordLabel)
    TextView tvPasswordLabel;

    @BindView(R.id.divRefer)
    View divRefer;

    @BindView(R.id.tvReferHeader)
    TextView tvReferHeader;

    @BindView(R.id.tvReferInfo)
    TextView tvReferInfo;

    @BindView(R.id.llReferRoot)
    LinearLayout llReferRoot;


    @BindView(R.id.etFirstName)
    EditText etFirstName;

    @BindView(R.id.etLastName)
    EditText etLastName;

    @BindView(R.id.etTelephone)
    EditText etTelephone;

    @BindView(R.id.cbMarketingAgree)
    CheckBox cbMarketingAgree;

    @BindView(R.id.tvMarketingAgree)
    TextView tvMarketingAgree;

    @BindView(R.id.etAddress1)
    EditText etAddress1;

    @BindView(R.id.etAddress2)
    EditText etAddress2;

    @BindView(R.id.etTown)
    EditText etTown;

    @BindView(R.id.rootAddressFinder)
    LinearLayout rootAddressFinder;

    @BindView(R.id.rootEnterAddress)
    LinearLayout rootEnterAddress;

    @BindView(R.id.dateOfBirthRoot)
    View dateOfBirthRoot;

    @BindView(R.id.btnAddressFinder)
    GrayToggleButton btnAddressFinder;

    @BindView(R.id.btnEnterAddress)
    GrayToggleButton btnEnterAddress;

    @BindView(R.id.etAddressFinderPostcode)
    EditText etAddressFinderPostcode;

    @BindView(R.id.btnAddressFinderSearch)
    Button btnAddressFinderSearch;

    @BindView(R.id.tvAccountProfileInfo)
    TextView tvAccountProfileInfo;

    @BindView(R.id.etChoosePassword)
    EditText etChoosePassword;

    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    @BindView(R.id.toolbarForDialog)
    LinearLayout toolbarForDialog;

    @BindView(R.id.ivArrowDown)
    ImageViewStyled ivArrowDown;

    /**
     * Non-null only after show() or showIn(); its presence forces registration mode and routes
     * menu selection and back presses through the helper.
     */
    private ToolbarForDialogHelper toolbarHelper;

    /**
     * Every form field in one array, used by EditTextHelper setup and by setFieldsValid, which
     * skips the optional ones.
     */
    private EditText[] addressFields;

    /**
     * Background captured from etFirstName before any field can be marked invalid, so
     * setFieldValid can restore the normal look.
     */
    private Drawable defaultFieldBackground;

    /**
     * 1 means registration and 2 means profile edit; read from the "modetag" argument unless
     * toolbarHelper overrides it.
     */
    private int mode;

    private FragmentManager fragmentManager;

    /**
     * Country picked by the user or set by default; its code goes into both request types, and
     * when null the request's country is left unset.
     */
    private CheckoutAddress selectedAddress;

    /**
     * Arguments carry no "modetag", so without show() the fragment falls back to mode 2 (profile
     * edit).
     */
    public static EditMemberProfileFragment newInstance(int tabIndex) {
        EditMemberProfileFragment editMemberProfileFragment = new EditMemberProfileFragment();
        Bundle args = createArguments(tabIndex);
        editMemberProfileFragment.setArguments(args);
        return editMemberProfileFragment;
    }

    /**
     * Maps registration true to mode 1 and false to mode 2 under the "modetag" key read in
     * onViewCreated.
     */
    public static Bundle createArgumentsForMode(int tabIndex, boolean registration) {
        Bundle args = createArguments(tabIndex);
        args.putInt("modetag", registration ? 1 : 2);
        return args;
    }

    public static Bundle createArguments(int tabIndex, boolean registration) {
        return createArgumentsForMode(tabIndex, registration);
    }

    /**
     * Adds the fragment over android.R.id.content with a back-stack entry. commit() only schedules
     * the transaction, so the helper created on the next line already exists when onCreate and
     * onViewCreated run.
     */
    public void show(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this)
                .addToBackStack(EditMemberProfileFragment.class.getName()).commit();
        toolbarHelper = new ToolbarForDialogHelper(this);
    }

    public void showIn(FragmentManager fragmentManager) {
        show(fragmentManager);
    }

    // Fragment creation callback: injects dependencies.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onViewCreated, which reads every injected field.
        AppComponentHolder.getComponent().inject(this);

        if (toolbarHelper != null) {
            toolbarHelper.enableOptionsMenu();
        }
    }

    @Inject
    AddressStore selectedAddressResult;

    // Menu item selection callback.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without the helper, every menu item is reported as handled.
        if (toolbarHelper != null) {
            return toolbarHelper.onMenuItemSelected(item);
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_member_profile_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views before any of the setup below touches them.
        ButterKnife.bind(this, view);
        setTabTitle(getTabIndex(), getString(R.string.user_details_fragment_title));
        analytics.logScreen("Edit Member Profile Fragment");

        Bundle arguments = getArguments();

        // Mode precedence is helper, then the "modetag" argument, then mode 2. For example,
        // createArgumentsForMode(0, true) with no helper gives mode 1, and newInstance(0) gives
        // mode 2.
        if (toolbarHelper != null) {
            mode = 1;
        } else if (arguments != null && arguments.containsKey("modetag")) {
            mode = arguments.getInt("modetag");
        } else {
            mode = 2;
        }

        addressFields = new EditText[]{
                etFirstName,
                etLastName,
                etAddressFinderPostcode,
                etAddress1,
                etAddress2,
                etTown,
                etPostCode,
                etCountry,
                etTelephone,
                etEmail,
                etChoosePassword,
                etConfirmPassword,
                etReferCode
        };

        // Forces invite codes to upper case as they are typed.
        etReferCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The referral section appears only when loyalty is REFER and the user is not excluded
        // from referrals. It also needs either registration mode or an invite that is not locked;
        // editing a profile whose invite is locked hides it.
        if (appConfig.getLoyaltySystem() == LoyaltySystem.REFER && !userSession.isReferralExcluded() && (mode == 1 || !userSession.isInviteLocked())) {
            llReferRoot.setVisibility(View.VISIBLE);
            divRefer.setVisibility(View.VISIBLE);
            tvReferHeader.setText(R.string.user_details_fragment_label_accept_invite);
            tvReferInfo.setText(appConfig.referFriendNewCustomerText);

        } else {
            llReferRoot.setVisibility(View.GONE);
            divRefer.setVisibility(View.GONE);
        }

        // byRegion picks the UK, CA or US hint resource, so one postcode hint serves both the
        // manual and the finder postcode fields.
        int postcode = appConfig.byRegion(R.string.user_details_fragment_hint_post_code_UK, R.string.user_details_fragment_hint_post_code_CA, R.string.user_details_fragment_hint_post_code_US);
        etPostCode.setHint(postcode);
        etPostCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etAddressFinderPostcode.setHint(postcode);
        etAddressFinderPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Captured here because setFieldValid needs it to undo the red invalid background.
        defaultFieldBackground = etFirstName.getBackground();

        com.afollestad.materialdialogs.internal.MDTintHelper.setTint(cbMarketingAgree, userSettings.accentColor.get());

        new EditTextHelper(requireContext()).setUp(addressFields);

        btnAddressFinder.setText(R.string.user_details_fragment_toggle_button_address_finder);
        btnEnterAddress.setText(R.string.user_details_fragment_toggle_button_enter_address);
        btnAddressFinderSearch.setText(R.string.user_details_fragment_button_search);

        btnAddressFinder.setOnClickListener(this::onAddressFinderClicked);
        btnEnterAddress.setOnClickListener(this::onEnterAddressClicked);
        btnAddressFinderSearch.setOnClickListener(this::onAddressSearchClicked);

        tvDefaultBillingDetailsHeader.setText(R.string.user_details_fragment_label_default_billing_details);
        tvContactInformationHeader.setText(R.string.user_details_fragment_label_contact_information);

        ivArrowDown.setStyledDrawable(R.drawable.vector_down_arrow, true);

        // Must be created before the mode branch below, because populateForm and clearForm both
        // call into dateOfBirth.
        dateOfBirth = new DateOfBirthStrategy(this, dateOfBirthRoot);

        // The layout's own label text stays when the configured permission text is null or empty.
        if (appConfig.marketingMessagesPermissionText != null && !appConfig.marketingMessagesPermissionText.isEmpty()) {
            tvMarketingAgree.setText(appConfig.marketingMessagesPermissionText);
        }

        // Edit mode hides email, which setFieldsValid also skips in mode 2. It prefills from the
        // session, opens on manual entry, and hides all three password views when
        // hidePasswordUpdate is set.
        if (mode == 2) {
            etEmail.setVisibility(View.GONE);
            tvPasswordLabel.setText(R.string.user_details_fragment_label_password_edit_user);
            btnUpdateProfile.setText(R.string.user_details_fragment_button_update_profile);
            populateForm();
            setAddressMode(false);
            tvPasswordLabel.setVisibility(appConfig.hidePasswordUpdate ? View.GONE : View.VISIBLE);
            etChoosePassword.setVisibility(appConfig.hidePasswordUpdate ? View.GONE : View.VISIBLE);
            etConfirmPassword.setVisibility(appConfig.hidePasswordUpdate ? View.GONE : View.VISIBLE);
            if (appConfig.accountProfileInfo != null && !appConfig.accountProfileInfo.isEmpty()) {
                tvAccountProfileInfo.setVisibility(View.VISIBLE);
                tvAccountProfileInfo.setMovementMethod(LinkMovementMethod.getInstance());

                // The configured HTML is rendered with clickable links. Html.fromHtml leaves
                // trailing newlines after block tags, and those are trimmed off.
                tvAccountProfileInfo.setText(trimTrailingWhitespace(Html.fromHtml(appConfig.accountProfileInfo, null, HtmlTagHandler.tagHandler)));
            } else {
                tvAccountProfileInfo.setVisibility(View.GONE);
            }
        } else {
            // Registration shows email, starts from an empty form with the default country, and
            // opens on the address finder.
            etEmail.setVisibility(View.VISIBLE);
            tvPasswordLabel.setText(R.string.user_details_fragment_label_password_create_user);
            btnUpdateProfile.setText(R.string.user_details_fragment_button_register);
            clearForm();
            setAddressMode(true);
        }

        if (toolbarHelper != null) {
            toolbarHelper.bindToolbar(getMainActivity(), toolbarForDialog, getString(R.string.user_details_fragment_title));
        }

        // The telephone hint asks for a mobile number whenever referral loyalty applies, whatever
        // the mode or invite lock.
        etTelephone.setHint(appConfig.getLoyaltySystem() == LoyaltySystem.REFER && !userSession.isReferralExcluded() ? R.string.user_details_fragment_hint_mobile : R.string.user_details_fragment_hint_telephone);
    }

    private void onAddressFinderClicked(View v) {
        setAddressMode(true);
    }

    private void onEnterAddressClicked(View v) {
        setAddressMode(false);
    }

    private void onAddressSearchClicked(View v) {
        searchAddressByPostcode();
    }

    /**
     * Walks back from the end past whitespace and keeps the prefix. For "Hi\n\n" (length 4), i
     * stops at 1, giving subSequence(0, 2) = "Hi"; all-whitespace input ends at i = -1 and yields
     * an empty sequence.
     */
    private Spanned trimTrailingWhitespace(Spanned source) {
        int i = source.length();

        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        return (Spanned) source.subSequence(0, i + 1);
    }

    /**
     * Keeps exactly one of the finder and manual-entry panels visible, with the two toggle buttons
     * mirroring that choice.
     */
    private void setAddressMode(boolean isAddressFinder) {
        if (isAddressFinder) {
            rootAddressFinder.setVisibility(View.VISIBLE);
            rootEnterAddress.setVisibility(View.GONE);
            btnAddressFinder.setToggled(true, false);
            btnEnterAddress.setToggled(false, false);
        } else {
            rootAddressFinder.setVisibility(View.GONE);
            rootEnterAddress.setVisibility(View.VISIBLE);
            btnAddressFinder.setToggled(false, false);
            btnEnterAddress.setToggled(true, false);
        }
    }

    /**
     * Empty postcode shows a region-specific "postcode required" dialog instead of searching.
     * Otherwise AddressFinderDialog runs the lookup and reports back through the listener below.
     */
    public void searchAddressByPostcode() {
        TextView postcodeView = this.etAddressFinderPostcode;
        String postcode = postcodeView.getText().toString();

        if (!postcode.isEmpty()) {
            new AddressFinderDialog(this, new AddressFinderDialog.AddressLookupListener() {
                @Override
                public void onAddressSelected(Address2 result) {
                    // A picked address fills the manual-entry fields.
                    EditMemberProfileFragment.this.etAddress1.setText(result.addressLine1);
                    EditMemberProfileFragment.this.etAddress2.setText(result.addressLine2);
                    EditMemberProfileFragment.this.etTown.setText(result.town);
                    EditMemberProfileFragment.this.etPostCode.setText(result.postcode);

                    // None of the Address2 values copied here is a country, so the country is
                    // reset to the default. The panel then switches to manual entry so the filled
                    // fields are visible.
                    setCountry(CheckoutAddress.getDefault());
                    setAddressMode(false);
                }

                @Override
                public void onNoAddressesFound() {
                    EditMemberProfileFragment.this.showInfoDialog(R.string.user_details_fragment_no_addresses_found_title, R.string.user_details_fragment_no_addresses_found_body);
                }
            }).search(postcode, false);

        } else {
            showDialog(appConfig.byRegion(R.string.user_details_fragment_dialog_postcode_required_title_UK, R.string.user_details_fragment_dialog_postcode_required_title_CA, R.string.user_details_fragment_dialog_postcode_required_title_US)
                    , appConfig.byRegion(R.string.user_details_fragment_dialog_postcode_required_body_UK, R.string.user_details_fragment_dialog_postcode_required_body_CA, R.string.user_details_fragment_dialog_postcode_required_body_US), (MaterialDialog.SingleButtonCallback) null);
        }
    }

    /**
     * Resets the fields for a new registration; etReferCode and etAddressFinderPostcode are not
     * cleared.
     */
    private void clearForm() {
        this.etFirstName.setText("");
        this.etLastName.setText("");
        this.etAddress1.setText("");
        this.etAddress2.setText("");
        this.etTown.setText("");
        this.etPostCode.setText("");
        this.etTelephone.setText("");
        this.etEmail.setText("");
        this.cbMarketingAgree.setChecked(false);
        this.etChoosePassword.setText("");
        this.etConfirmPassword.setText("");
        setCountry(CheckoutAddress.getDefault());
        dateOfBirth.reset();
    }

    /**
     * Copies the session's stored member details into the fields for edit mode.
     */
    private void populateForm() {
        UserSession u = userSession;
        this.etFirstName.setText(u.getFirstName());
        this.etLastName.setText(u.getLastName());
        this.etAddress1.setText(u.getAddressLine1());
        this.etAddress2.setText(u.getAddressLine2());
        this.etTown.setText(u.getTown());
        this.etPostCode.setText(u.getPostcode());
        this.etTelephone.setText(u.getTelephone());
        this.cbMarketingAgree.setChecked(userSession.isMarketingOptIn());

        // An unknown or missing country code (fromCode returning null) falls back to the default
        // country.
        CheckoutAddress country = CheckoutAddress.fromCode(userSession.getCountryCode());
        setCountry(country == null ? CheckoutAddress.getDefault() : country);
        dateOfBirth.setDate(userSession.getDateOfBirth(), userSession.getDateOfBirthExtra());
    }

    MaterialDialog countryDialog;

    @OnClick(R.id.etCountry)
    void onCountryFieldClicked() {
        // Keeps the dialog reference so onCountrySelected can dismiss it once a country is picked.
        countryDialog = CountriesResultsDialog.create(requireContext(), this::onCountrySelected);
    }

    /**
     * Cancels and forgets the open country dialog before applying the choice, so a later pick does
     * not cancel a stale dialog.
     */
    void onCountrySelected(CheckoutAddress address) {
        if (countryDialog != null) {
            countryDialog.cancel();
            countryDialog = null;
        }

        this.setCountry(address);
    }

    /**
     * A null address clears the country text. setFieldsValid does not check etCountry, but
     * onUpdateProfile still looks at its text when choosing which panel to show.
     */
    public void setCountry(CheckoutAddress address) {
        this.selectedAddress = address;

        if (this.selectedAddress != null) {
            this.etCountry.setText(this.selectedAddress.getName());
        } else {
            this.etCountry.setText("");
        }
    }

    @OnClick(R.id.btnUpdateProfile)
    void onUpdateProfile() {
        // Password fields pass when their texts are equal, which includes both empty. For example,
        // "abc" and "abd" show the password dialog and nothing is sent.
        if (setFieldsValid()) {
            String password1 = etChoosePassword.getText().toString();
            String password2 = etConfirmPassword.getText().toString();
            boolean isMatch = etChoosePassword.getText().toString().equals(etConfirmPassword.getText().toString());

            if ((password1.isEmpty()) && (password2.isEmpty()) || isMatch) {
                if (mode == 2) {
                    submitProfileUpdate();
                } else {
                    submitRegistration();
                }
            } else {
                showInfoDialog(R.string.user_details_fragment_dialog_password_title, R.string.user_details_fragment_dialog_password_body);
            }
        } else {
            if (etAddress1.getText().toString().isEmpty() || etPostCode.getText().toString().isEmpty() || etCountry.getText().toString().isEmpty()) {
                setAddressMode(false);
            }
            showInfoDialog(R.string.user_details_fragment_dialog_complete_title, R.string.user_details_fragment_dialog_complete_body);
        }
    }

    private boolean setFieldsValid() {
        boolean resultOk = true;
        boolean hasPasswordText = !(etChoosePassword.getText().toString().isEmpty() && etConfirmPassword.getText().toString().isEmpty());

        for (EditText field : this.addressFields) {
            boolean exempt = false;

            if (field == etReferCode) {
                exempt = true;
            }
            if (field == etAddress2 || field == etTown || field == etCountry) {
                exempt = true;
            }
            if (field == etAddressFinderPostcode) {
                exempt = true;
            }
            if (mode == 2 && field == etEmail) {
                exempt = true;
            }
            if (!hasPasswordText && (field == etChoosePassword || field == etConfirmPassword)) {
                exempt = true;
            }
            if (!exempt) {
                if (field.length() == 0) {
                    setFieldValid(field, false);
                    resultOk = false;
                } else {
                    setFieldValid(field, true);
                }
            }
        }
        return resultOk;
    }

    /**
     * The valid state builds a fresh drawable from the saved background's ConstantState so fields
     * do not share one Drawable instance. It falls back to the saved drawable itself when there is
     * no constant state; the invalid state is a translucent red fill.
     */
    private void setFieldValid(EditText field, boolean valid) {
        if (valid) {
            Drawable.ConstantState state = defaultFieldBackground != null ? defaultFieldBackground.getConstantState() : null;
            field.setBackground(state != null ? state.newDrawable(getResources()) : defaultFieldBackground);
        } else {
            field.setBackgroundColor(Color.argb(120, 200, 50, 50));
        }
    }

    /**
     * Builds a registration request from the form with updateUser set to 1 and the email doubling
     * as username. The invite code is added only when one was typed.
     */
    public void submitRegistration() {
        UCBasketSetAddress.Request request = new UCBasketSetAddress.Request();

        request.firstName = etFirstName.getText().toString();
        request.lastName = etLastName.getText().toString();
        request.telephone = etTelephone.getText().toString();
        request.email = etEmail.getText().toString();
        request.addressLine1 = etAddress1.getText().toString();
        request.addressLine2 = etAddress2.getText().toString();
        request.town = etTown.getText().toString();
        request.postcode = etPostCode.getText().toString();

        if (selectedAddress != null) {
            request.country = selectedAddress.getCode();
        }

        request.updateUser = 1;
        request.username = request.email;
        request.password = etChoosePassword.getText().toString();

        request.marketing_opt_in = cbMarketingAgree.isChecked();
        request.dob = dateOfBirth.getDateOfBirth();


        String referCode = etReferCode.getText().toString();

        if (!referCode.isEmpty()) {
            request.inviteCode = referCode;
        }


        // The "updateUser" tag must match the hide calls in both completion callbacks, or the
        // progress indicator stays up.
        progress.show(R.string.user_details_progress_registration, "updateUser");

        basketSetAddressUseCase.run(request).subscribe((value) -> onRegistered(value), true, () -> onRegistrationFailed());
    }

    /**
     * Only hides progress; the Boolean result is not inspected in this class.
     */
    private void onRegistered(Boolean response) {
        progress.hide("updateUser");
    }

    private void onRegistrationFailed() {
        progress.hide("updateUser");
    }

    /**
     * Builds a profile update from the form. A password is included only when typed, so leaving it
     * blank sends none. clearDob comes from the date-of-birth helper.
     */
    public void submitProfileUpdate() {
        UCUpdateProfile.Request request = new UCUpdateProfile.Request();

        request.firstName = etFirstName.getText().toString();
        request.lastName = etLastName.getText().toString();
        request.addressLine1 = etAddress1.getText().toString();
        request.addressLine2 = etAddress2.getText().toString();
        request.town = etTown.getText().toString();
        request.postcode = etPostCode.getText().toString();

        if (selectedAddress != null) {
            request.country = selectedAddress.getCode();
        }

        request.telephone = etTelephone.getText().toString();
        request.marketing_opt_in = cbMarketingAgree.isChecked();

        request.dob = dateOfBirth.getDateOfBirth();
        request.clearDob = dateOfBirth.shouldClearDob();


        String password = etChoosePassword.getText().toString();

        if (!password.isEmpty()) {
            request.password = password;
        }

        String referCode = etReferCode.getText().toString();

        if (!referCode.isEmpty()) {
            request.inviteCode = referCode;
        }


        // Shown and hidden under the same "updateprofile" tag by the success and failure paths.
        progress.show(R.string.progress_updating_profile, "updateprofile");

        updateProfileUseCase.run(request).subscribe((value) -> onProfileUpdated(value), true, () -> onProfileUpdateFailed());
    }

    /**
     * Leaves the screen only when the update reports true; onBackPressed goes through the toolbar
     * helper when one exists.
     */
    private void onProfileUpdated(Boolean success) {
        progress.hide("updateprofile");

        if (success) {
            onBackPressed();
        }
    }

    private void onProfileUpdateFailed() {
        progress.hide("updateprofile");
    }

    /**
     * Created in onViewCreated; populateForm, clearForm and both submit methods depend on it being
     * set first.
     */
    private DateOfBirthStrategy dateOfBirth;

    /**
     * With the toolbar helper, leaving is delegated to helper.goBack() and false is returned;
     * otherwise the base tab behaviour decides.
     */
    @Override
    public boolean onBackPressed() {
        if (toolbarHelper != null) {
            toolbarHelper.goBack();
            return false;
        }

        return super.onBackPressed();
    }
}
