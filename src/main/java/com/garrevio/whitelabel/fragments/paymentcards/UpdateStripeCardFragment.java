/*
 * Collects card details and a billing country, address line and postcode, then saves the card
 * through one of two Stripe paths chosen by an argument. The source path creates a Stripe Source
 * and sends its id to UCUpdateStripeSource. The payment-method path creates a PaymentMethod, asks
 * the backend for a setup intent through UCCreateStripeSetupIntent, confirms it with
 * authentication when needed, and then registers the method through UCUpdateStripePaymentMethod.
 * The bundle from the static factories must be read by loadArguments during onViewCreated before
 * any button action, because the Stripe client, store id, currency and edit data come from it. One
 * progress indicator keyed "stripeUpdate" is shown when a chain starts and hidden when a step ends
 * in success or error.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.content.Intent;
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
import com.garrevio.whitelabel.fragments.checkout.address.CountriesResultsDialog;
import com.garrevio.whitelabel.fragments.checkout.address.Country;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.payment.StripePaymentMethod;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.SourceCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.foodappe.R;

public final class UpdateStripeCardFragment extends BaseTabFragment {

    /**
     * These bundle keys are shared by buildArguments and loadArguments; renaming a key on one side
     * breaks reading it on the other.
     */
    private static final String TAG_PAYMENT_METHOD = "TAG_PAYMENT_METHOD";

    private static final String TAG_IS_EDIT_MODE = "TAG_IS_EDIT_MODE";

    private static final String TAG_CURRENCY_CODE = "TAG_CURRENCY_CODE";

    private static final String TAG_STORE_ID = "TAG_STORE_ID";

    private static final String TAG_STORE_STRIPE_PUBLIC_KEY = "TAG_STORE_STRIPE_PUBLIC_KEY";

    private static final String TAG_USE_PAYMENT_METHOD_WORKFLOW = "TAG_USE_PAYMENT_METHOD_WORKFLOW";

    AnalyticsLogger analytics;

    /**
     * Builds the edit-mode arguments. The given payment method is stored, and its id later tells
     * the backend which saved card to replace.
     */
    public static Bundle createArguments(
            final int tab,
            final int storeId,
            final String currencyCode,
            final String stripePublicKey,
            final boolean usePaymentMethodWorkflow,
            final StripePaymentMethod paymentMethod
    ) {
        return buildArguments(tab,
                storeId,
                currencyCode,
                stripePublicKey,
                usePaymentMethodWorkflow,
                paymentMethod,
                true);
    }

    /**
     * Builds the add-mode arguments. No payment method is stored and edit mode is false, so the
     * form opens empty.
     */
    public static Bundle createArguments(
            final int tab,
            final int storeId,
            final String currencyCode,
            final String stripePublicKey,
            final boolean usePaymentMethodWorkflow
    ) {
        return buildArguments(tab,
                storeId,
                currencyCode,
                stripePublicKey,
                usePaymentMethodWorkflow,
                null,
                false);
    }

    public static Bundle createEditArgs(int tab, int storeId, String currencyCode, String stripePublicKey, boolean usePaymentMethodWorkflow, StripePaymentMethod paymentMethod) {
        return createArguments(tab, storeId, currencyCode, stripePublicKey, usePaymentMethodWorkflow, paymentMethod);
    }

    public static Bundle createAddArgs(int tab, int storeId, String currencyCode, String stripePublicKey, boolean usePaymentMethodWorkflow) {
        return createArguments(tab, storeId, currencyCode, stripePublicKey, usePaymentMethodWorkflow);
    }

    /**
     * Adds the store, currency, key, workflow flag, payment method and mode to the base bundle
     * from createArguments(tab); loadArguments reads the same keys back.
     */
    private static Bundle buildArguments(
            final int tab,
            final int storeId,
            final String currencyCode,
            final String stripePublicKey,
            final boolean usePaymentMethodWorkflow,
            final StripePaymentMethod paymentMethod,
            final boolean editMode
    ) {
        final Bundle args = createArguments(tab);

        args.putInt(TAG_STORE_ID, storeId);

        args.putString(TAG_CURRENCY_CODE, currencyCode);

        args.putString(TAG_STORE_STRIPE_PUBLIC_KEY, stripePublicKey);

        args.putBoolean(TAG_USE_PAYMENT_METHOD_WORKFLOW, usePaymentMethodWorkflow);

        args.putParcelable(TAG_PAYMENT_METHOD, paymentMethod);

        args.putBoolean(TAG_IS_EDIT_MODE, editMode);

        return args;
    }

    @BindView(R.id.cardInputWidget)
    CardInputWidget cardInputWidget;

    @BindView(R.id.etUpdatePaymentCardCountry)
    EditTextSimple etCountry;

    @BindView(R.id.etUpdatePaymentCardAddressLine)
    EditTextSimple etAddressLine;

    @BindView(R.id.etUpdatePaymentCardPostcode)
    EditTextSimple etPostcode;

    @BindView(R.id.ivArrowDown)
    ImageViewStyled ivArrowDown;

    @BindView(R.id.btnUpdatePaymentCardUpdateCard)
    StyledButton btnUpdateCard;

    BusinessProfile businessProfile;

    UCUpdateStripeSource updateStripeSource;

    UCUpdateStripePaymentMethod updateStripePaymentMethod;

    UCCreateStripeSetupIntent createStripeSetupIntent;

    UserSession userSession;

    ProgressHandler progressHandler;

    /**
     * Created in loadArguments from the public key; every card call goes through this client.
     */
    private Stripe stripe;

    private Country country;

    private boolean editMode;

    private String currencyCode;

    private int storeId;

    private boolean usePaymentMethodWorkflow;

    private StripePaymentMethod paymentMethodData;

    private MaterialDialog countryDialog;

    /**
     * Keeps the PaymentMethod created in createPaymentMethod so that onActivityResult can register
     * it after authentication, when the local variable is no longer reachable.
     */
    private PaymentMethod stripePaymentMethod;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.update_payment_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {

        // Views are bound before injection and before loadArguments, which writes into the bound
        // fields.
        ButterKnife.bind(this, root);

        AppComponentHolder.getComponent().inject(this);

        this.btnUpdateCard.setText(R.string.update_payment_card_fragment_save);

        this.etCountry.setHintText(getString(R.string.update_payment_card_fragment_country), true);

        this.etAddressLine.setHintText(getString(R.string.update_payment_card_fragment_street_address_line), true);

        this.ivArrowDown.setStyledDrawable(R.drawable.vector_down_arrow, true);

        // Must run before the tab title is set, because the title depends on editMode.
        loadArguments();

        setTabTitle(getTabIndex(), this.editMode ? "Update Card" : "Add Card");

        this.analytics.logScreen("Update Payment Card Fragment");

        final int postcodeHintId;

        // Picks one of three postcode hint strings from the injected business profile.
        postcodeHintId = businessProfile.selectPostcodeParam(
                R.string.startup_postcode_UK,
                R.string.startup_postcode_CA,
                R.string.startup_postcode_US);

        this.etPostcode.setHintText(getString(postcodeHintId), true);

        // AllCaps upper-cases postcode input as it is typed; setFilters replaces any filters the
        // field already had.
        InputFilter[] filters = new InputFilter[1];

        filters[0] = new InputFilter.AllCaps();

        this.etPostcode.setFilters(filters);
    }

    public void loadArguments() {

        final Bundle args = getArguments();

        // When a value is missing, the code falls back to add mode and to the payment-method
        // workflow.
        this.editMode = args.getBoolean(TAG_IS_EDIT_MODE, false);

        this.currencyCode = args.getString(TAG_CURRENCY_CODE);

        this.storeId = args.getInt(TAG_STORE_ID);

        this.usePaymentMethodWorkflow = args.getBoolean(
                TAG_USE_PAYMENT_METHOD_WORKFLOW,
                true);

        final String stripeKey = args.getString(TAG_STORE_STRIPE_PUBLIC_KEY);

        // Only a non-null, non-empty key creates the Stripe client and fills the form; otherwise
        // stripe stays null and the fields keep their layout contents.
        if (stripeKey != null && !stripeKey.isEmpty()) {

            // Sets the publishable key in the Stripe SDK's global configuration as well as in the
            // client built next.
            PaymentConfiguration.init(stripeKey);

            this.stripe = new Stripe(requireContext(), stripeKey);

            this.paymentMethodData = args.getParcelable(TAG_PAYMENT_METHOD);

            // Prefilling needs both edit mode and a stored method. The saved country code is
            // turned back into a Country, so the same kind of object is used as for a fresh
            // selection.
            if (this.editMode && this.paymentMethodData != null) {

                setCountry2(Country.fromCode(this.paymentMethodData.country));

                this.etAddressLine.setText(this.paymentMethodData.line1);

                this.etPostcode.setText(this.paymentMethodData.postalCode);
            } else {
                setCountry2(null);

                this.etAddressLine.setText("");

                this.etPostcode.setText("");
            }
        }
    }

    /**
     * The Country held here is the only record of the selection; the text field just shows its
     * name, or nothing for null.
     */
    public void setCountry2(final Country country2) {

        this.country = country2;

        this.etCountry.setText(this.country != null ? this.country.getName() : "");
    }

    @OnClick(R.id.etUpdatePaymentCardCountry)
    void onCountryFieldClicked() {

        // The dialog is kept so that the selection callback can close it.
        this.countryDialog = CountriesResultsDialog.create(requireContext(), this::onCountrySelected);
    }

    void onCountrySelected(final Country country) {
        // The dialog is closed and dropped first, so a second selection call does not cancel it
        // twice.
        if (this.countryDialog != null) {
            this.countryDialog.cancel();

            this.countryDialog = null;
        }
        setCountry2(country);
    }

    void setProgressVisible(final boolean visible) {
        if (visible) {
            this.progressHandler.show(R.string.progress_updating_card, "stripeUpdate");
        } else {
            this.progressHandler.hide("stripeUpdate");
        }
    }

    @OnClick(R.id.btnUpdatePaymentCardUpdateCard)
    void onUpdateCard() {
        // getCard returns null when the widget's input is incomplete, and the same check then
        // treats that like an invalid card.
        final Card card = this.cardInputWidget.getCard();

        // Country, address line and postcode are all required. If any is missing, one message
        // dialog is shown and nothing is sent to Stripe.
        if (card == null || !card.validateCard() ||
                this.country == null ||
                this.etAddressLine.getText().toString().isEmpty() ||
                this.etPostcode.getText().toString().isEmpty()) {

            showMessageDialog(R.string.update_payment_card_fragment_add_card_empty_filled_title, R.string.update_payment_card_fragment_add_card_empty_filled_message);

            return;
        }

        // The workflow flag from the arguments picks the path: a PaymentMethod with a setup
        // intent, or a Source.
        if (this.usePaymentMethodWorkflow) {
            createPaymentMethod(card);
        } else {
            createSource(card);
        }
    }

    public void createSource(final Card card) {
        // Copies the card with the currency and the billing address from the form; the country is
        // sent as its code.
        final Card updatedCard = card.toBuilder()
                .currency(currencyCode)
                .addressLine1(this.etAddressLine.getText().toString())
                .addressZip(this.etPostcode.getText().toString())
                .addressCountry(this.country.getCode())
                .build();

        SourceParams cardSourceParams = SourceParams
                .createCardParams(updatedCard);

        // The currency is set on the source parameters as well as on the card.
        cardSourceParams.setCurrency(currencyCode);

        setProgressVisible(true);

        // The progress indicator is shown before this call. It is hidden by the error branch here
        // or by the callbacks of the backend call in updateSource.
        this.stripe.createSource(cardSourceParams, new SourceCallback() {

            @Override
            public void onSuccess(final Source source) {
                handleSource(source);
            }

            public void handleSource(final Source source) {
                updateSource(source);
            }

            @Override
            public void onError(final Exception error) {

                setProgressVisible(false);

                showErrorDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        UCUpdateStripeSource.getErrorMessage(error.getLocalizedMessage()),
                        null);
            }
        });
    }

    /**
     * Sends the new source id to the backend for the store. In edit mode the old method's id is
     * added, which depends on paymentMethodData having been set by loadArguments.
     */
    public void updateSource(final Source source) {
        final UCUpdateStripeSource.Request request;

        if (this.editMode) {
            request = UCUpdateStripeSource.createRequest(
                    this.storeId,
                    source.getId(),
                    this.paymentMethodData.id);
        } else {
            request = UCUpdateStripeSource.createRequest(this.storeId, source.getId());
        }

        // The first callback handles the response, and the last callback also hides the progress
        // indicator.
        this.updateStripeSource.run(request)
                .subscribe(this::handleSourceResponse, true, this::hideProgressAfterSource);
    }

    private void handleSourceResponse(final UCUpdateStripeSource.Response response) {

        setProgressVisible(false);

        // On success the screen is popped; on failure the form stays, so the user can correct it
        // and retry.
        if (response.result.status) {
            goBack();
        } else {
            final String errorMessage;

            // A backend error message is passed through getErrorMessage; without one, a generic
            // message is shown.
            if (response.result.error != null) {
                errorMessage = UCUpdateStripeSource.getErrorMessage(
                        response.result.error.message);
            } else {
                errorMessage = getString(R.string.update_payment_card_fragment_update_card_issue_message);
            }

            showErrorDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title),
                    errorMessage,
                    null);
        }
    }

    private void hideProgressAfterSource() {
        setProgressVisible(false);
    }

    public void createPaymentMethod(final Card card) {
        // Clears the method kept from an earlier attempt before a new one is created.
        this.stripePaymentMethod = null;

        // The billing address uses the same three form fields that onUpdateCard checked.
        final Address address = new Address.Builder()
                .setLine1(this.etAddressLine.getText().toString())
                .setPostalCode(this.etPostcode.getText().toString())
                .setCountry(this.country.getCode())
                .build();

        final PaymentMethod.BillingDetails.Builder billingDetailsBuilder = new PaymentMethod.BillingDetails.Builder()
                .setAddress(address);

        // Name, email and phone come from the user session, not from the form.
        billingDetailsBuilder.setName(this.userSession.getFullName());
        billingDetailsBuilder.setEmail(this.userSession.getEmail());
        billingDetailsBuilder.setPhone(this.userSession.getPhone());

        final PaymentMethodCreateParams params = PaymentMethodCreateParams
                .create(card.toPaymentMethodParamsCard(),
                        billingDetailsBuilder.build());

        setProgressVisible(true);

        // On success the method is kept in the field and a setup intent is requested for it; the
        // progress indicator stays visible across that step.
        this.stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(final PaymentMethod method) {
                handlePaymentMethod(method);
            }

            public void handlePaymentMethod(final PaymentMethod method) {

                stripePaymentMethod = method;

                createSetupIntent(stripePaymentMethod);
            }

            @Override
            public void onError(final Exception error) {

                setProgressVisible(false);

                final String localizedMessage = error.getLocalizedMessage();

                final String title = getString(R.string.update_payment_card_fragment_update_card_issue_title);

                final String errorMessage;

                // A null or empty SDK message falls back to the generic issue text.
                if (localizedMessage == null || localizedMessage.isEmpty()) {
                    errorMessage = getString(R.string.update_payment_card_fragment_update_card_issue_message);
                } else {
                    errorMessage = localizedMessage;
                }

                showErrorDialog(title, errorMessage, null);
            }
        });
    }

    /**
     * Asks the backend for a setup intent for the new method id; the response decides whether
     * authentication is needed.
     */
    public void createSetupIntent(final PaymentMethod paymentMethod) {
        final UCCreateStripeSetupIntent.Request request = UCCreateStripeSetupIntent.createRequest(
                this.storeId,
                paymentMethod.id);

        // The response lambda passes the method along, so the handler can confirm or register it.
        this.createStripeSetupIntent.run(request)
                .subscribe(response -> handleSetupIntentResponse(paymentMethod, response),
                        true, this::hideProgressAfterSetupIntent);
    }

    private void handleSetupIntentResponse(
            final PaymentMethod paymentMethod,
            final UCCreateStripeSetupIntent.Response response
    ) {
        // When the backend succeeds, the intent's status picks the next step: "succeeded"
        // registers the method at once; otherwise a client secret leads to confirmation.
        if (response.result.status) {
            final UCCreateStripeSetupIntent.JSetupIntent setupIntent = response.result.setupIntent;

            // An intent that already succeeded needs no authentication step.
            if (setupIntent != null && setupIntent.status != null && setupIntent.status.equals("succeeded")) {
                updatePaymentMethod(paymentMethod);
            } else if (setupIntent != null && setupIntent.client_secret != null) {
                confirmSetupIntent(paymentMethod, setupIntent.client_secret);
            }
        }

        if (!response.result.status) {

            setProgressVisible(false);

            String errorMessage;

            // A null or empty backend message falls back to the generic issue text.
            if (response.result.message == null || response.result.message.isEmpty()) {
                errorMessage = getString(R.string.update_payment_card_fragment_update_card_issue_message);
            } else {
                errorMessage = response.result.message;
            }

            showErrorDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), errorMessage, null);
        }
    }

    private void hideProgressAfterSetupIntent() {
        setProgressVisible(false);
    }

    private void confirmSetupIntent(final PaymentMethod paymentMethod, final String setupIntentSecret) {
        // Pairs the new method id with the intent's client secret for confirmation.
        ConfirmSetupIntentParams confirmParams = ConfirmSetupIntentParams
                .create(paymentMethod.id, setupIntentSecret);

        PaymentAuthConfig.Stripe3ds2UiCustomization customization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .build();

        // Installs a process-wide 3DS2 configuration, with default UI customization and a timeout
        // value of 5, before confirming.
        PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(customization)
                        .build())
                .build());

        // Passing the fragment makes the SDK start authentication from it, so the result comes
        // back through onActivityResult below.
        this.stripe.confirmSetupIntent(this, confirmParams);
    }

    // Receives the outcome of the authentication started by confirmSetupIntent.
    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data
    ) {

        super.onActivityResult(requestCode, resultCode, data);

        // onSetupResult handles only results that belong to a setup confirmation, and the callback
        // receives the resulting intent.
        this.stripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onSuccess(final SetupIntentResult result) {
                handleSetupResult(result);
            }

            public void handleSetupResult(final SetupIntentResult result) {
                final StripeIntent.Status status = result.getIntent().getStatus();

                // On success this registers the method kept in stripePaymentMethod, because this
                // callback has no reference to the method passed to confirmSetupIntent.
                if (status == StripeIntent.Status.Succeeded) {
                    updatePaymentMethod(stripePaymentMethod);
                } else if (status == StripeIntent.Status.RequiresAction) {

                    // An intent that still requires action after returning means authentication
                    // was not completed, so it is reported as cancelled.
                    setProgressVisible(false);

                    showErrorDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title),
                            getString(R.string.update_payment_card_fragment_update_card_issue_message_cancelled_authentication_error),
                            null);
                } else {

                    // Any other status is reported as a failed authentication step.
                    setProgressVisible(false);

                    showErrorDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title),
                            getString(R.string.update_payment_card_fragment_update_card_issue_message_authentication_step_error),
                            null);
                }
            }

            @Override
            public void onError(final Exception error) {

                setProgressVisible(false);

                final String localizedMessage = error.getLocalizedMessage();

                final String title = getString(R.string.update_payment_card_fragment_update_card_issue_title);

                final String errorMessage;

                if (localizedMessage == null || localizedMessage.isEmpty()) {
                    errorMessage = getString(R.string.update_payment_card_fragment_update_card_issue_message);
                } else {
                    errorMessage = localizedMessage;
                }

                showErrorDialog(title, errorMessage, null);
            }
        });
    }

    /**
     * Registers the confirmed method with the backend. In edit mode the request also carries the
     * old method id so that it is detached, which depends on paymentMethodData from loadArguments.
     */
    public void updatePaymentMethod(final PaymentMethod paymentMethod) {
        final UCUpdateStripePaymentMethod.Request request;

        if (this.editMode) {
            request = UCUpdateStripePaymentMethod.createRequestWithDetach(
                    this.storeId,
                    paymentMethod.id,
                    this.paymentMethodData.id);
        } else {
            request = UCUpdateStripePaymentMethod.createRequest(
                    this.storeId,
                    paymentMethod.id);
        }

        this.updateStripePaymentMethod.run(request)
                .subscribe(this::handlePaymentMethodResponse,
                        true, this::hideProgressAfterPaymentMethod);
    }

    private void handlePaymentMethodResponse(final UCUpdateStripePaymentMethod.Response response) {

        // The indicator is hidden before the branch, so neither success nor failure leaves it
        // showing.
        setProgressVisible(false);

        // On success the screen is popped; on failure the backend message or the generic text is
        // shown.
        if (response.result.status) {
            goBack();
        } else {
            String errorMessage;

            if (response.result.message == null || response.result.message.isEmpty()) {
                errorMessage = getString(R.string.update_payment_card_fragment_update_card_issue_message);
            } else {
                errorMessage = response.result.message;
            }

            showErrorDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title),
                    errorMessage,
                    null);
        }
    }

    private void hideProgressAfterPaymentMethod() {
        setProgressVisible(false);
    }
}
