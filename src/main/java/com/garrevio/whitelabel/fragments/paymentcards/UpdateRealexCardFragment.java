/*
 * Collects card details, a card holder, a street address, a postcode and a country, and submits
 * them to the add-card use case for a store. The store id and currency code come from the
 * arguments built by createArguments and are read in onViewCreated, after the views are bound and
 * the dependencies injected. The country comes from a dialog, and picking one sets
 * selectedAddress. onUpdateCard checks every field and shows progress under the "onUpdateCard"
 * key. The response and failure callbacks both hide the progress with that same key, then close
 * the screen on success or show an alert.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.checkout.address.CheckoutAddress;
import com.garrevio.whitelabel.fragments.checkout.address.CountriesResultsDialog;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.stripe.CardInputWidgetNoCVC;
import com.stripe.android.model.Card;

import java.util.Locale;

import uk.co.hungrrr.foodappe.R;

public final class UpdateRealexCardFragment extends BaseTabFragment {

    ProgressHandler progressHandler;

    AnalyticsLogger analytics;

    UCRealexAddCard addCardUseCase;

    /**
     * In this class it is used only to pick the postcode hint string for the region.
     */
    BusinessProfile postcodeResolver;

    @BindView(R.id.cardInputWidgetNoCVC)
    CardInputWidgetNoCVC cardInputWidgetNoCVC;

    @BindView(R.id.etUpdateRealexCardCardHolder)
    EditTextSimple etCardHolder;

    @BindView(R.id.etUpdateRealexCardAddressLine)
    EditTextSimple etAddressLine;

    @BindView(R.id.etUpdateRealexCardPostcode)
    EditTextSimple etPostcode;

    @BindView(R.id.etUpdateRealexCardCountry)
    EditTextSimple etCountry;

    @BindView(R.id.ivArrowDown)
    ImageViewStyled ivArrowDown;

    @BindView(R.id.btnUpdateRealexCardUpdateCard)
    StyledButton btnUpdateCard;

    private CheckoutAddress selectedAddress;
    private MaterialDialog countryDialog;

    private int storeId;
    private String currencyCode;

    /**
     * Builds on the base tab arguments and adds the store, merchant and currency values under
     * fixed keys. onViewCreated reads the store and currency keys back by the same names.
     */
    public static Bundle createArguments(final int index, final int storeId, final String realexMerchantId, final String currencyCode) {
        final Bundle b = BaseTabFragment.createArguments(index);
        b.putInt("TAG_STORE_ID", storeId);
        b.putString("TAG_REALEX_MERCHANT_ID", realexMerchantId);
        b.putString("TAG_CURRENCY_CODE", currencyCode);
        return b;
    }

    /**
     * Forwards its arguments to createArguments unchanged.
     */
    public static Bundle createArgs(int index, int storeId, String realexMerchantId, String currencyCode) {
        return createArguments(index, storeId, realexMerchantId, currencyCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_realex_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes before injection and the setup below, because that setup uses both the
        // bound views and the injected analytics and resolver.
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);

        this.btnUpdateCard.setText(R.string.update_payment_card_fragment_save);
        etCardHolder.setHintText(getString(R.string.update_payment_card_fragment_card_holder), true);
        etAddressLine.setHintText(getString(R.string.update_payment_card_fragment_street_address_line), true);

        etCountry.setHintText(getString(R.string.update_payment_card_fragment_country), true);
        ivArrowDown.setStyledDrawable(R.drawable.vector_down_arrow,true);

        // Expects the arguments built by createArguments. If the store id key is absent, getInt
        // returns 0.
        final Bundle b = getArguments();
        currencyCode = b.getString("TAG_CURRENCY_CODE");
        storeId = b.getInt("TAG_STORE_ID");

        setTabTitle(getTabIndex(), "Add Card");

        analytics.logScreen("Update Payment Card Fragment");

        // Returns one of the UK, CA or US postcode string resource ids, which getString then turns
        // into the hint text.
        final int postcodeTitleResourceId = this.postcodeResolver.selectPostcodeParam(R.string.startup_postcode_UK, R.string.startup_postcode_CA, R.string.startup_postcode_US);
        etPostcode.setHintText(getString(postcodeTitleResourceId), true);
        // The AllCaps filter upper-cases postcode letters as they are entered.
        etPostcode.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });
    }

    /**
     * A null address clears the country text. Otherwise the field shows the address's name, while
     * its code is what onUpdateCard sends.
     */
    public void setSelectedAddress(CheckoutAddress address) {

        selectedAddress = address;

        if (selectedAddress != null) {
            etCountry.setText(selectedAddress.getName());
        } else {
            etCountry.setText("");
        }
    }

    @OnClick(R.id.etUpdateRealexCardCountry)
    void onCountryFieldClicked() {
        // The dialog reference is kept so that onAddressPicked can cancel it once a country is
        // chosen.
        countryDialog = CountriesResultsDialog.create(requireContext(), this::onAddressPicked);
    }

    void onAddressPicked(CheckoutAddress address) {

        // The dialog is cancelled and dropped before the pick is stored. The null check covers a
        // call made when no dialog is held.
        if (countryDialog != null) {
            countryDialog.cancel();
            countryDialog = null;
        }
        this.setSelectedAddress(address);
    }

    @OnClick(R.id.btnUpdateRealexCardUpdateCard)
    void onUpdateCard() {
        final Card payCard = cardInputWidgetNoCVC.getCard();

        // A missing card, a failed card check, no chosen country, or an empty holder, address or
        // postcode field stops here with one generic alert, and nothing is sent.
        if ((payCard == null) || (!payCard.validateCard()) || (this.selectedAddress == null) ||
                (etCardHolder.getText().toString().isEmpty()) || (etAddressLine.getText().toString().isEmpty()) || (etPostcode.getText().toString().isEmpty())) {
            showAlert(R.string.update_payment_card_fragment_add_card_empty_filled_title,
                    R.string.update_payment_card_fragment_add_card_empty_filled_message);
            return;
        }

        String cardNumber = payCard.getNumber();
        String cardHolder = etCardHolder.getText().toString();
        String streetAddress = etAddressLine.getText().toString();
        String postcode = etPostcode.getText().toString();

        // The month is zero-padded to two digits and the year keeps everything after its first two
        // characters. For example, month 4 and year 2026 become "04" and "26".
        String expiryMonth = String.format(Locale.getDefault(), "%02d", payCard.getExpMonth());
        String expiryYear = String.valueOf(payCard.getExpYear()).substring(2);

        UCRealexAddCard.Request request = UCRealexAddCard.createRequest(
                this.storeId,
                cardNumber,
                cardHolder,
                expiryMonth,
                expiryYear,
                streetAddress,
                postcode,
                this.selectedAddress.getCode()
        );

        // The tag passed to show must match the tag passed to hide in both callbacks, or the
        // progress stays on screen.
        this.progressHandler.show(R.string.progress_updating_card, "onUpdateCard");
        this.addCardUseCase.run(request).subscribe(this::handleUpdateResponse, true, this::showUpdateFailure);
    }

    private void handleUpdateResponse(final UCRealexAddCard.Response response) {

        this.progressHandler.hide("onUpdateCard");

        // On success the screen closes through onBackPressed. Otherwise any server errors are
        // joined with newlines, so ["Bad number", "Expired"] becomes "Bad number\nExpired". A null
        // or empty error array falls back to the generic issue message.
        if (response.result.status) {
            onBackPressed();
        } else {
            String[] errors = response.result.errors;
            if ((errors != null) && (errors.length > 0)) {
                String errorMessage = "";
                for (int i = 0; i < errors.length; i++) {

                    if ((i == 0)) {
                        errorMessage += errors[i];
                    } else {
                        errorMessage += "\n" + errors[i];
                    }
                }

                showAlert(getString(R.string.update_realex_card_fragment_add_card_issue_title),errorMessage,null);
            } else {
                showAlert(getString(R.string.update_realex_card_fragment_add_card_issue_title),getString(R.string.update_realex_card_fragment_add_card_issue_message),null);
            }
        }
    }

    /**
     * This is the error path of the request. It hides the progress and shows the same generic
     * message as a failed response that carries no errors.
     */
    private void showUpdateFailure() {
        this.progressHandler.hide("onUpdateCard");
        showAlert(getString(R.string.update_realex_card_fragment_add_card_issue_title),getString(R.string.update_realex_card_fragment_add_card_issue_message),null);
    }
}
