/*
 * A form screen for adding a new delivery address or editing an existing one. Arguments built by
 * createArguments carry the address and an add-mode flag, and onCreate reads them. onViewCreated
 * binds the four fields and the button, sets the title and hints, and fills the fields from the
 * address. On save, validateFields marks empty required fields, and only a valid form is sent as
 * an update request. The "updateaddress" progress tag is shown before the request and hidden on
 * either outcome; success navigates back, while a failure or an error shows an error dialog.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.models.addresses.Address2;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public class UpdateAddressFragment extends BaseTabFragment {

    UserSession userSession;

    BusinessProfile businessProfile;

    AnalyticsLogger analytics;

    AppConfig2 appConfig;

    @BindView(R.id.etAddressLine1)
    EditTextSimple etAddressLine1;

    @BindView(R.id.etAddressLine2)
    EditTextSimple etAddressLine2;

    @BindView(R.id.etTown)
    EditTextSimple etTown;

    @BindView(R.id.etPostcode)
    EditTextSimple etPostcode;

    @BindView(R.id.btnSave)
    Button btnSave;

    UCUpdateUserAddress updateUserAddress;

    AddressStore addressStore;

    AppStyle appStyle;

    ProgressHandler progressHandler;

    UCBasketSetAddress basketSetAddress;

    AddressStore savedAddressStore;

    Picasso picasso;

    private EditText[] fields;

    private Drawable defaultBackground;

    private boolean isAdd;

    private Address2 address;

    /**
     * The address may be null, in which case the form opens empty. The keys written here must
     * match the ones onCreate reads.
     */
    public static Bundle createArguments(int parentTabIdx, Address2 address, boolean isAddMode) {
        Bundle bundle = BaseTabFragment.createArguments(parentTabIdx);
        bundle.putParcelable("TAG_PARCELABLE", address);
        bundle.putBoolean("TAG_IS_ADD", isAddMode);
        return bundle;
    }

    /**
     * Returns exactly the bundle that createArguments builds.
     */
    public static Bundle buildArguments(int parentTabIdx, Address2 address, boolean isAddMode) {
        return createArguments(parentTabIdx, address, isAddMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponentHolder.getComponent().inject(this);

        Bundle args = getArguments();
        // A missing flag defaults to add mode.
        this.isAdd = args.getBoolean("TAG_IS_ADD", true);
        this.address = args.getParcelable("TAG_PARCELABLE");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_address_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Injection runs again here as well as in onCreate, so the injected fields are reassigned
        // with whatever the component provides now.
        AppComponentHolder.getComponent().inject(this);

        setTabTitle(getTabIndex(), isAdd ? "Add Address" : "Update Address");

        btnSave.setText(isAdd ? "Save" : "Update");

        etAddressLine1.setHint(getString(R.string.update_address_fragment_address_line_1), true);
        etAddressLine2.setHint(getString(R.string.update_address_fragment_address_line_2), true);
        etTown.setHint(getString(R.string.update_address_fragment_town), true);

        // This order sets the order in which validateFields checks and marks the fields.
        fields = new EditText[]{etAddressLine1, etAddressLine2, etTown, etPostcode};

        this.defaultBackground = etAddressLine1.getBackground();

        // selectPostcodeParam picks one of the three hint resources according to the business
        // profile.
        etPostcode.setHint(getString(businessProfile.selectPostcodeParam(R.string.user_details_fragment_hint_post_code_UK, R.string.user_details_fragment_hint_post_code_CA, R.string.user_details_fragment_hint_post_code_US)), true);

        // setFilters replaces any filters already on the field. AllCaps upper-cases letters as
        // they are typed, so "ls1 4ap" appears as "LS1 4AP".
        etPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        EditTextHelper editTextHelper = new EditTextHelper(getContext());

        editTextHelper.setUp(fields);

        analytics.logScreen("Update Address Fragment");

        // This runs after binding because it writes into the bound views.
        populateFields();
    }



    public void populateFields() {
        // With no address, for example when adding, nothing is filled.
        if(this.address == null)
            return;

        setTextIfPresent(etAddressLine1, address.addressLine1);
        setTextIfPresent(etAddressLine2, address.addressLine2);
        setTextIfPresent(etTown, address.town);
        setTextIfPresent(etPostcode, address.postcode);
    }

    public void setTextIfPresent(EditText et, String value) {
        // A null or empty value leaves the field's current text in place, so a blank stored line
        // never clears the field.
        if(value != null && !value.isEmpty()) {
            et.setText(value);
        }
    }

    @OnClick(R.id.btnSave)
    public void onSaveClicked() {
        // The text is read before validation, but the values are used only if every required field
        // passes.
        String addressLine1 = etAddressLine1.getText().toString();
        String addressLine2 = etAddressLine2.getText().toString();
        String town = etTown.getText().toString();
        String postcode = etPostcode.getText().toString();

        if(validateFields()) {

            UCUpdateUserAddress.Request request = new UCUpdateUserAddress.Request();

            // With no address, or with an id of -1 such as a lookup result carries, addressId is
            // left unset and the request is sent without it.
            if(address != null && address.id != -1){
                request.addressId = address.id;
            }

            request.address1 = addressLine1;
            request.address2 = addressLine2;
            request.city = town;
            request.postcode = postcode;

            progressHandler.show(R.string.update_address_fragment_update_progress, "updateaddress");

            updateUserAddress.run(request).subscribe(this::onUpdateResponse, true, this::onUpdateError);

        } else {
            // Tinted fields stay tinted until the next save attempt re-checks them.
            showErrorDialog(R.string.update_address_fragment_missing_field_dialog_title, R.string.update_address_fragment_missing_field_dialog_body);
        }

    }

    private void onUpdateResponse(Boolean success) {
        progressHandler.hide("updateaddress");

        // A false result keeps the user on the form with the entered data still in place.
        if (success) {
            navigateBack();
        } else {
            showErrorDialog(R.string.update_address_fragment_update_error_dialog_title, R.string.update_address_fragment_update_error_dialog_body);
        }
    }

    private void onUpdateError() {
        progressHandler.hide("updateaddress");

        showErrorDialog(R.string.update_address_fragment_update_error_dialog_title, R.string.update_address_fragment_update_error_dialog_body);
    }

    private boolean validateFields() {
        boolean isValid = true;

        for (EditText et : fields) {
            // The second address line is optional
            boolean shouldValidate = et != etAddressLine2;

            if (shouldValidate) {
                if (et.length() == 0) {
                    setFieldValid(et, false);
                    isValid = false;
                } else {
                    setFieldValid(et, true);
                }
            }
        }

        return isValid;
    }

    private void setFieldValid(EditText et, boolean isValid) {
        if (isValid) {
            Drawable.ConstantState state = defaultBackground != null ? defaultBackground.getConstantState() : null;
            // A new drawable from the saved constant state gives each field its own instance,
            // because views that share one Drawable also share its state. Without a constant
            // state, the saved drawable itself is reused.
            et.setBackground(state != null ? state.newDrawable(getResources()) : defaultBackground);
        } else {
            // An alpha of 120 out of 255 makes the red tint semi-transparent over the field.
            et.setBackgroundColor(Color.argb(120, 200, 50, 50));
        }
    }
}
