/*
 * Drives the checkout screen where a customer picks an order time and a way to pay, creates the
 * order, then hands off to a card, wallet or completion screen. onViewCreated decides which
 * payment buttons show, using the store config and the basket total. A press then runs through
 * startPaymentFlow, checkLoyaltyThenPay and submitOrder, and onOrderCreated routes the
 * order-creation response by gateway. Card entry and Google Pay return through onActivityResult
 * and end with a payment-verify call before goToOrderComplete. Between these asynchronous steps
 * the chosen method and the completion-screen arguments live in fields, and any basket conflict,
 * emptied basket or settings emission sends the user back to the basket.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.realex.GenericPaymentFragment;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.ButtonStyle;
import com.garrevio.whitelabel.models.CardSavingMode;
import com.garrevio.whitelabel.models.DiscountableItem;
import com.garrevio.whitelabel.models.GooglePayGateway;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.LoyaltyInfo;
import com.garrevio.whitelabel.models.payment.CardPaymentMethod;
import com.garrevio.whitelabel.models.payment.RealexCard;
import com.garrevio.whitelabel.models.payment.StripePaymentMethod;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.RestrictedItems;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.stripe.android.model.Token;

import java.util.Arrays;

import javax.inject.Inject;

import sqip.CardEntry;
import sqip.CardEntryActivityResult;
import sqip.InAppPaymentsSdk;

import uk.co.hungrrr.foodappe.R;

/**
 * Holds injected session, basket and store state plus an OrderTimeHelper that owns slot selection.
 * Every slot query here, such as isSlotChosen, getSlotFormattedTime or getSelectedDateString, goes
 * through that helper.
 */
public final class OrderTimeFragment extends BaseTabFragment {
    /**
     * Built in onViewCreated once the store is known, because its environment depends on the
     * store's Google Pay live flag. It serves both the readiness check and the loading of payment
     * data.
     */
    private PaymentsClient paymentsClient;

    @BindView(R.id.tvTotalCost)
    TextView topTotalItemCountView, topTotalCostView;
    @BindView(R.id.llTimeAndDatePickers)
    View llTimeAndDatePickers;
    @BindView(R.id.llPaypalImages)
    View llDatePicker, llPaypalImages;
    @BindView(R.id.divDatePicker)
    View divDatePicker;
    @BindView(R.id.llTimePeriod)
    View llTimePeriod;
    @BindView(R.id.tvTimePeriod)
    TextView tvTimePeriod;
    @BindView(R.id.ivTimePickerArrow)
    ImageViewStyled ivDatePickerArrow, ivTimePickerArrow;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    @BindView(R.id.tvSelectedDate)
    TextView tvSelectedDate;
    @BindView(R.id.etAdditionalInformation)
    EditTextSimple etAdditionalInformation;
    @BindView(R.id.cbAllowSubstitutions)
    CheckBox cbAllowSubstitutions;
    @BindView(R.id.tvAllowSubstitutions)
    TextView tvAllowSubstitutions;
    @BindView(R.id.divAdditionalInfo)
    View divAdditionalInfo;
    @BindView(R.id.llProgressBarContainer)
    View llProgressBarContainer;
    @BindView(R.id.googlePayButtonRoot)
    FrameLayout googlePayButtonRoot;
    @BindView(R.id.ivGooglePayIcon)
    ImageView ivGooglePayIcon;
    @BindView(R.id.llAllowSubstitutions)
    LinearLayout llAllowSubstitutions;

    @BindView(R.id.bPayLoyaltyPoints)
    Button bPayLoyaltyPoints;
    @BindView(R.id.bPayWithStripe)
    Button stripeButton;
    @BindView(R.id.bPayPal)
    Button paypalButton;
    @BindView(R.id.bPayWithRealex)
    Button realexButton;
    @BindView(R.id.bPayWithSquare)
    Button squareButton;
    @BindView(R.id.bPayCash)
    Button cashButton;
    @BindView(R.id.acceptedCardsLayoutRoot)
    View acceptedCardsImagesRoot, acceptedCardsLayoutRoot;
    @BindView(R.id.llButtonLayout)
    LinearLayout llButtonLayout;

    View googlePayButton;
    @BindView(R.id.tvSubscriptionInfoContent)
    TextView tvSubscriptionInfoHeader, tvSubscriptionInfoContent;
    @BindView(R.id.vgSubscriptionInfoRoot)
    ViewGroup vgSubscriptionInfoRoot;

    @Inject UserSession appState;
    @Inject OrdersState orderHolder;
    @Inject UCCreateSourceOrder createSourceOrder;
    @Inject UCOrderVerifyPayment verifyOrderPayment;
    @Inject UCBasketGet getBasket;
    @Inject StoreDeliveryState storeHolder;
    @Inject BusinessProfile checkoutOrder;
    @Inject BasketState basket;
    @Inject AppStyle appStyle;
    @Inject AppConfig2 appTheme;
    @Inject ProgressHandler progressDialog;
    @Inject AppConfig appConfig;
    @Inject AnalyticsLogger analytics;

    /**
     * Created in onViewCreated with this fragment and isDelivery. It answers whether ASAP can be
     * selected, whether a slot is chosen, whether slots are still loading, and which time and date
     * were picked.
     */
    private OrderTimeHelper orderTimeHelper;

    /**
     * Copied from storeHolder.deliveryStore. Its config decides the card gateways, the Google Pay
     * gateway, the Square id and the cash time restriction for the whole checkout.
     */
    private StoreDeliveryInfo selectedStore;
    /**
     * Written by submitOrder and read back in onOrderCreated to choose the step that follows order
     * creation.
     */
    private DiscountableItem paymentMethod;
    /**
     * Taken from basket.deliveryInfo.asapOnly. It is passed to OrderTimeHelper and hides cash when
     * the store is cash-collection-only.
     */
    private boolean isDelivery = false;
    /**
     * Completion-screen arguments, built in submitOrder before the network call. Every later route
     * (card picker, card entry, generic payment, order complete) carries them; a Google Pay result
     * may add a card description.
     */
    private Bundle orderArgs = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.checkout_order_time, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be bound before the setText calls below, and injection must run before
        // basket, storeHolder or checkoutOrder is read.
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);

        stripeButton.setText(R.string.select_time_fragment_button_card);
        paypalButton.setText(R.string.select_time_fragment_button_paypal);
        realexButton.setText(R.string.select_time_fragment_button_card);
        squareButton.setText(R.string.select_time_fragment_button_card);
        cashButton.setText(R.string.select_time_fragment_button_cash);
        // The points button starts with the cash label. updatePaymentOptions gives it the points
        // text only when the basket total is zero or less.
        bPayLoyaltyPoints.setText(R.string.select_time_fragment_button_cash);
        ivDatePickerArrow.setStyledDrawable(R.drawable.vector_down_arrow, true);
        ivTimePickerArrow.setStyledDrawable(R.drawable.vector_down_arrow, true);

        new EditTextHelper(requireContext()).setUp(etAdditionalInformation);

        com.afollestad.materialdialogs.internal.MDTintHelper.setTint(cbAllowSubstitutions, appTheme.accentColor.get().intValue());
        // Substitutions default to allowed. submitOrder sends the checkbox state even when its row
        // is hidden because the basket does not allow substitutions.
        cbAllowSubstitutions.setChecked(true);
        llAllowSubstitutions.setVisibility(basket.allowsSubstitutions() ? View.VISIBLE : View.GONE);
        // The business text is used only when it is non-null and non-empty; an empty string falls
        // back to the built-in label.
        if (checkoutOrder.globalSubstitutionOptionText != null && !checkoutOrder.globalSubstitutionOptionText.isEmpty()) {
            tvAllowSubstitutions.setText(checkoutOrder.globalSubstitutionOptionText);
        } else {
            tvAllowSubstitutions.setText(R.string.select_time_allow_substitutions);
        }

        StoreDeliveryInfo store = storeHolder.deliveryStore;
        // Without a delivery store the setup stops here after logging. orderTimeHelper,
        // paymentsClient and googlePayButton stay unset, and no payment options or totals are
        // applied.
        if (store == null) {
            timber.log.Timber.e(new IllegalStateException("no selectedStore in OrderTimeFragment!"));
            return;
        }
        selectedStore = store;
        isDelivery = basket.deliveryInfo.asapOnly;
        orderTimeHelper = new OrderTimeHelper(this, isDelivery);

        // Must run after isDelivery is set, because the cash rule inside reads it.
        updatePaymentOptions(checkoutOrder, store.config);

        View googlePayInflatable;
        // Only a style that parses to ButtonStyle.white picks the shadowless layout. A null,
        // unknown or other style gets the black button.
        if (checkoutOrder.appleAndGooglePayButtonStyle != null) {
            ButtonStyle buttonStyle = ButtonStyle.fromName(checkoutOrder.appleAndGooglePayButtonStyle);
            if (buttonStyle != null && buttonStyle == ButtonStyle.white) {
                googlePayInflatable = getLayoutInflater().inflate(R.layout.buy_with_googlepay_button_no_shadow, googlePayButtonRoot, false);
            } else {
                googlePayInflatable = getLayoutInflater().inflate(R.layout.black_buy_with_googlepay_button, googlePayButtonRoot, false);
            }
        } else {
            googlePayInflatable = getLayoutInflater().inflate(R.layout.black_buy_with_googlepay_button, googlePayButtonRoot, false);
        }
        googlePayButtonRoot.addView(googlePayInflatable);
        // The button is found by id inside whichever layout was inflated, so both layouts must
        // contain bGooglePay.
        googlePayButton = googlePayButtonRoot.findViewById(R.id.bGooglePay);
        googlePayButton.setOnClickListener(this::onGooglePayClicked);
        // Starts hidden; onReadyToPayResult decides later whether it shows.
        setGooglePayVisible(false);

        String hint;
        // Only a null placeholder falls back to the default hint; an empty one is used as given.
        if (store.config.basketNotePlaceholderText != null) {
            hint = store.config.basketNotePlaceholderText;
        } else {
            hint = getString(R.string.select_time_fragment_hint_additional_information);
        }
        etAdditionalInformation.setHint(hint, true);

        int title;
        // Any non-null subscription type switches the tab title to the notes variant.
        if (basket.subscriptionType != null) {
            title = R.string.select_time_fragment_title_notes;
        } else {
            title = R.string.select_time_fragment_title;
        }
        setTitle(getTabIndex(), getString(title));

        analytics.logScreen("Time Table and Payment");

        // environment 3 is the test environment, 1 the live one
        paymentsClient = Wallet.getPaymentsClient(
                getMainActivity(),
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(!store.config.isGooglePayLive() ? 3 : 1).build()
        );

        // Totals are filled at once. Google Pay readiness resolves asynchronously and needs
        // paymentsClient, which is created just above.
        updateTotals();
        checkGooglePayReady();
    }

    /**
     * Set as a click listener in onViewCreated because this button is inflated at runtime rather
     * than bound by ButterKnife.
     */
    private void onGooglePayClicked(View v) {
        payWithGooglePay();
    }

    /**
     * The item count selects the plural form and is also its format argument; for example, 1 gives
     * the singular form and 3 the plural one.
     */
    private void updateTotals() {
        int itemCount = basket.getItemCount();
        String price = PriceFormatter.format(basket.getTotalCost());
        topTotalItemCountView.setText(getResources().getQuantityString(R.plurals.total_items, itemCount, itemCount));
        topTotalCostView.setText(getString(R.string.total_cost_header, price));
    }

    /**
     * Public. Inside this class it shows when a payment press arrives while slots are still
     * loading.
     */
    public void showSlotsLoadingDialog() {
        showInfoDialog(R.string.select_time_fragment_order_slots_loading_dialog_title, R.string.select_time_fragment_order_slots_loading_dialog_content);
    }

    /**
     * Sets button visibility only once, during setup. Later basket updates refresh surcharge
     * labels through applySurchargeLabels but never change which buttons are shown.
     */
    private void updatePaymentOptions(BusinessProfile ms, Store config) {
        LoyaltyInfo loyaltyPoints = basket.loyaltyPoints;
        // A strictly positive total shows buttons that follow the store's gateways. A total of
        // zero or less, for example one fully covered by loyalty points, hides every paid option
        // and shows only the points button.
        if (basket.getTotalCost() > 0.0) {
            // When ordering now, cash is hidden if table orders refuse cash. Otherwise it is
            // hidden when the store refuses cash, or when delivery orders meet a
            // cash-collection-only store.
            if (storeHolder.canOrderNow() && !config.tableOrdersAcceptCashPayments) {
                cashButton.setVisibility(View.GONE);
            } else if (!config.acceptsCashPayments || (isDelivery && config.cashCollectionOnly)) {
                cashButton.setVisibility(View.GONE);
            }

            // The accepted-cards rows show if any of the three card gateways is configured; PayPal
            // has its own image row.
            boolean cardsAvailable = config.hasStripe() || config.hasRealex() || config.hasSquare();
            acceptedCardsLayoutRoot.setVisibility(cardsAvailable ? View.VISIBLE : View.GONE);
            acceptedCardsImagesRoot.setVisibility(cardsAvailable ? View.VISIBLE : View.GONE);

            stripeButton.setVisibility(config.hasStripe() ? View.VISIBLE : View.GONE);
            squareButton.setVisibility(config.hasSquare() ? View.VISIBLE : View.GONE);
            realexButton.setVisibility(config.hasRealex() ? View.VISIBLE : View.GONE);
            paypalButton.setVisibility(config.hasPayPal() ? View.VISIBLE : View.GONE);
            llPaypalImages.setVisibility(config.hasPayPal() ? View.VISIBLE : View.GONE);

            // Runs after visibility is settled, because it labels only visible buttons.
            applySurchargeLabels();
        } else {
            cashButton.setVisibility(View.GONE);
            acceptedCardsLayoutRoot.setVisibility(View.GONE);
            acceptedCardsImagesRoot.setVisibility(View.GONE);
            stripeButton.setVisibility(View.GONE);
            squareButton.setVisibility(View.GONE);
            realexButton.setVisibility(View.GONE);
            llPaypalImages.setVisibility(View.GONE);
            paypalButton.setVisibility(View.GONE);

            // A null loyalty name falls back to the literal Points in the button text.
            String loyaltyPointsName = ms.loyaltyPointsName != null ? ms.loyaltyPointsName : "Points";
            bPayLoyaltyPoints.setText(getString(R.string.select_time_fragment_button_loyalty_points, loyaltyPointsName));
            bPayLoyaltyPoints.setVisibility(View.VISIBLE);
        }
    }

    private void applySurchargeLabels() {
        // Labels are set only on visible buttons. The surcharge label is used only when the
        // surcharge is positive; otherwise the plain text is restored.
        if (cashButton.getVisibility() == View.VISIBLE) {
            // Example: a cash surcharge of 0.5 is formatted by PriceFormatter and inserted into
            // the surcharge string, while 0.0 or a negative amount restores the plain cash label.
            double surcharge = basket.getPaymentSurchargeAmount(DiscountableItem.CASH);
            if (surcharge > 0.0) {
                String surchargeText = PriceFormatter.format(surcharge);
                cashButton.setText(getString(R.string.select_time_cash_with_surcharge, surchargeText));
            } else {
                cashButton.setText(R.string.select_time_fragment_button_cash);
            }
        }
        if (stripeButton.getVisibility() == View.VISIBLE) {
            double surcharge = basket.getPaymentSurchargeAmount(DiscountableItem.STRIPE);
            if (surcharge > 0.0) {
                String surchargeText = PriceFormatter.format(surcharge);
                stripeButton.setText(getString(R.string.select_time_card_with_surcharge, surchargeText));
            } else {
                stripeButton.setText(R.string.select_time_fragment_button_card);
            }
        }
        if (squareButton.getVisibility() == View.VISIBLE) {
            double surcharge = basket.getPaymentSurchargeAmount(DiscountableItem.SQUARE);
            if (surcharge > 0.0) {
                String surchargeText = PriceFormatter.format(surcharge);
                squareButton.setText(getString(R.string.select_time_card_with_surcharge, surchargeText));
            } else {
                squareButton.setText(R.string.select_time_fragment_button_card);
            }
        }
        if (realexButton.getVisibility() == View.VISIBLE) {
            double surcharge = basket.getPaymentSurchargeAmount(DiscountableItem.REALEX);
            if (surcharge > 0.0) {
                String surchargeText = PriceFormatter.format(surcharge);
                realexButton.setText(getString(R.string.select_time_card_with_surcharge, surchargeText));
            } else {
                realexButton.setText(R.string.select_time_fragment_button_card);
            }
        }
        if (paypalButton.getVisibility() == View.VISIBLE) {
            double surcharge = basket.getPaymentSurchargeAmount(DiscountableItem.PAYPAL);
            if (surcharge > 0.0) {
                String surchargeText = PriceFormatter.format(surcharge);
                paypalButton.setText(getString(R.string.select_time_paypal_with_surcharge, surchargeText));
            } else {
                paypalButton.setText(R.string.select_time_fragment_button_paypal);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The note is kept in basket.notes and written back into the field when onResume() runs, so it
        // survives leaving and returning to this screen.
        basket.notes = etAdditionalInformation.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both subscriptions are added to the inherited subscriptions container on every resume.
        subscriptions.add(basket.observeOnMainThread().subscribe(this::onBasketUpdated));
        subscriptions.add(appState.settingsChanges().subscribe(this::onSettingsChanged));
        // The removed-items check runs here only when the tab is visible; setUserVisibleHint
        // covers visibility that arrives after resume.
        if (getUserVisibleHint()) {
            checkRemovedItems();
        }
        // Restores the note saved in onPause, after the basket and settings subscriptions are
        // registered.
        etAdditionalInformation.setText(basket.notes);
    }

    /**
     * Totals and surcharge labels are refreshed before any redirect. An empty basket, or one with
     * checkout conflicts, sends the user back to the basket screen.
     */
    private void onBasketUpdated(BasketState updatedBasket) {
        if (updatedBasket.hasLines()) {
            updateTotals();
            applySurchargeLabels();

            if (getUserVisibleHint()) {
                checkRemovedItems();
            }

            if (updatedBasket.hasCheckoutConflicts()) {
                goToBasket();
            }
        } else {
            goToBasket();
        }
    }

    /**
     * The emitted value is ignored: every emission, true or false, returns to the basket.
     */
    private void onSettingsChanged(Boolean settingsChanged) {
        goToBasket();
    }

    /**
     * The plain button path passes isGooglePay as false, so onOrderCreated never launches the
     * wallet sheet for it.
     */
    private void startPayment(DiscountableItem paymentMethod, String loggerMessage) {
        startPaymentFlow(paymentMethod, loggerMessage, false);
    }

    /**
     * Guards run in order: checkout conflicts, then ordering now without ASAP being selectable,
     * then slot choice. With no slot chosen the press does nothing and nothing is logged. Every
     * path that is not blocked ends in checkLoyaltyThenPay.
     */
    private void startPaymentFlow(DiscountableItem paymentMethod, String loggerMessage, boolean isGooglePay) {
        if (basket.hasCheckoutConflicts()) {
            goToBasket();
            return;
        }

        if (storeHolder.canOrderNow() && !orderTimeHelper.selectAsap()) {
            // The plural table name fills the dialog title; the singular table and store-type
            // names fill the body.
            String timeMessagePlural = getString(checkoutOrder.getTableNameRes(true));
            String tableNameSingular = getString(checkoutOrder.getTableNameRes(false));
            String storeNameSingular = getString(checkoutOrder.getStoreTypeNameRes(false));

            showTextDialog(
                    getString(R.string.select_time_fragment_table_time_not_available_dialog_title, timeMessagePlural),
                    getString(R.string.select_time_fragment_table_time_not_available_dialog_body, tableNameSingular, storeNameSingular),
                    null
            );
            return;
        }

        if (orderTimeHelper.isSlotChosen()) {
            // Ordering now skips the slot-loading and cash time-restriction checks and goes
            // straight to the loyalty check.
            if (storeHolder.canOrderNow()) {
                checkLoyaltyThenPay(paymentMethod, isGooglePay);
                analytics.logButtonPress(loggerMessage);
            } else {
                // While remote slots load, a dialog asks the user to wait and the press is not
                // logged.
                if (orderTimeHelper.isLoadingSlots()) {
                    showSlotsLoadingDialog();
                    return;
                }

                // Cash with a time-restricted line is refused when the moment
                // earlyCashPaymentsRestrictionEndMins from now falls outside saleTimeRange.
                // Example: with 30 minutes and a range ending at 22:00, a press at 21:40 tests
                // 22:10, which is outside, so the info dialog shows and no order is made; the
                // press is still logged below.
                if (paymentMethod == DiscountableItem.CASH) {
                    RestrictedItems delayedPOLRestriction = selectedStore.config.saleTimeRange;
                    if (basket.hasTimeRestrictedLine() && delayedPOLRestriction != null
                            && !delayedPOLRestriction.includes(AppUtils.now().plusMinutes(selectedStore.config.earlyCashPaymentsRestrictionEndMins))) {
                        showInfoDialog(R.string.order_time_restricted_items_cash_payment, R.string.order_time_restricted_items_cash_payment_body);
                    } else {
                        checkLoyaltyThenPay(paymentMethod, isGooglePay);
                    }
                } else {
                    checkLoyaltyThenPay(paymentMethod, isGooglePay);
                }
                analytics.logButtonPress(loggerMessage);
            }
        }
    }

    @OnClick(R.id.bPayPal)
    void onPayWithPayPal() {
        startPayment(DiscountableItem.PAYPAL, "checkout_pay_by_PayPal");
    }

    @OnClick(R.id.bPayWithStripe)
    void onPayWithStripe() {
        startPayment(DiscountableItem.STRIPE, "checkout_pay_by_Stripe");
    }

    @OnClick(R.id.bPayWithSquare)
    void onPayWithSquare() {
        // Square needs both the gateway and an application id. The id is set on the SDK before the
        // flow starts; without it the press does nothing.
        if (selectedStore.config.hasSquare() && selectedStore.config.getSquareApplicationId() != null) {
            InAppPaymentsSdk.setSquareApplicationId(selectedStore.config.getSquareApplicationId());
            startPayment(DiscountableItem.SQUARE, "checkout_pay_by_Square");
        }
    }

    /**
     * The points button is made visible by updatePaymentOptions when the total is zero or less.
     */
    @OnClick(R.id.bPayLoyaltyPoints)
    void onPayWithLoyaltyPoints() {
        startPayment(DiscountableItem.LOYALTY_POINTS, "checkout_pay_with_loyalty");
    }

    @OnClick(R.id.bPayWithRealex)
    void onPayWithRealex() {
        startPayment(DiscountableItem.REALEX, "checkout_pay_by_Realex");
    }

    @OnClick(R.id.bPayCash)
    void onPayWithCash() {
        startPayment(DiscountableItem.CASH, "checkout_pay_with_cash");
    }

    /**
     * Google Pay runs on a card gateway: the store's gateway picks STRIPE or REALEX, and the flow
     * runs with isGooglePay true. A null gateway or any other value does nothing.
     */
    void payWithGooglePay() {
        GooglePayGateway gateway = selectedStore.config.getGooglePayGateway();
        if (gateway == null) return;

        if (gateway == GooglePayGateway.stripe) {
            startPaymentFlow(DiscountableItem.STRIPE, "checkout_pay_by_google_pay_stripe", true);
        } else if (gateway == GooglePayGateway.realex) {
            startPaymentFlow(DiscountableItem.REALEX, "checkout_pay_by_google_pay_realex", true);
        }
    }

    /**
     * When points are being redeemed, the basket is fetched again first and its redemption is
     * checked before paying. With no loyalty info, or a deduction of zero, the order is submitted
     * at once.
     */
    private void checkLoyaltyThenPay(DiscountableItem paymentMethod, boolean isGooglePay) {
        LoyaltyInfo loyaltyPoints = basket.loyaltyPoints;
        if (loyaltyPoints != null && loyaltyPoints.deductCost > 0.0) {
            // Captured before the refresh so that onLoyaltyVerified can compare it with the value
            // the refreshed basket holds.
            double expectedRedemption = loyaltyPoints.deductCost;
            progressDialog.show(R.string.progress_verifying, "verifyLoyalty");
            getBasket.run(null).subscribe(
                    verified -> onLoyaltyVerified(expectedRedemption, paymentMethod, isGooglePay, verified),
                    true,
                    () -> onLoyaltyVerifyFailed()
            );
        } else {
            submitOrder(paymentMethod, isGooglePay);
        }
    }

    /**
     * A false result only hides the progress. The user is sent to the basket with a conflict
     * dialog, instead of paying, when the refreshed basket has lost its loyalty info or its
     * deductCost differs by exact double comparison (for example 2.5 expected against 3.0 now).
     */
    private void onLoyaltyVerified(double expectedRedemption, DiscountableItem paymentMethod, boolean isGooglePay, Boolean verified) {
        progressDialog.hide("verifyLoyalty");
        if (verified) {
            LoyaltyInfo loyaltyPoints = basket.loyaltyPoints;
            if (loyaltyPoints == null || expectedRedemption != loyaltyPoints.deductCost) {
                goToBasket();
                showTextDialog(
                        getString(R.string.order_redemptions_conflict_title),
                        getString(R.string.order_redemptions_conflict_body, checkoutOrder.loyaltyPointsName),
                        null
                );
                return;
            }

            submitOrder(paymentMethod, isGooglePay);
        }
    }

    /**
     * Failure only clears the progress tag; the user stays on this screen and can press again.
     */
    private void onLoyaltyVerifyFailed() {
        progressDialog.hide("verifyLoyalty");
    }

    /**
     * Builds the order request from the form and the helper's slot. It stores the chosen method in
     * the paymentMethod field for onOrderCreated and builds orderArgs before the order is created.
     */
    private void submitOrder(DiscountableItem paymentMethod, boolean isGooglePay) {
        this.paymentMethod = paymentMethod;
        UCCreateSourceOrder.Request request = new UCCreateSourceOrder.Request();
        request.paymentGateway = paymentMethod.gatewayName;
        // An empty note is sent as null rather than as an empty string.
        request.orderMessage = etAdditionalInformation.length() > 0 ?
                etAdditionalInformation.getText().toString() : null;
        request.substitutionsAllowed = cbAllowSubstitutions.isChecked();

        if (storeHolder.canOrderNow()) {
            // The table is read from storeHolder.selectedTable and is only set when ordering now.
            // orderArgs below follows the same rule.
            request.selectedTable = storeHolder.selectedTable;
        }

        request.asap = orderTimeHelper.getSlotIsOnDemand();
        request.orderTime = orderTimeHelper.getSlotFormattedTime();
        request.orderDate = orderTimeHelper.getSelectedDateString();

        // Logged-in card payments ask for saved sources, and the route methods read these from
        // response.result to offer saved cards.
        if ((paymentMethod == DiscountableItem.REALEX || paymentMethod == DiscountableItem.STRIPE || paymentMethod == DiscountableItem.SQUARE)
                && appState.isLoggedIn()) {
            request.returnSources = true;
        }

        // Stripe 3DS2 is requested only when the store enables it, together with the app's return
        // URL.
        if (paymentMethod == DiscountableItem.STRIPE && selectedStore.config.use3DSecure2) {
            request.client3DSecure2Enabled = true;
            request.stripeReturnURL = appConfig.stripeReturnUrl;
        }

        // Google Pay always sets the 3DS2 flag, whatever the store setting, and names the wallet.
        if (isGooglePay) {
            request.client3DSecure2Enabled = true;
            request.digitalWallet = "google_pay";
        }

        // canOrderNow is checked again, so the table argument is null for scheduled orders even if
        // selectedTable is set.
        orderArgs = OrderCompleteFragment.newArguments(getTabIndex(),
                orderTimeHelper.getSlotStart(),
                orderTimeHelper.getSelectedDateValue(),
                storeHolder.canOrderNow() ? request.selectedTable : null);

        // The orderCreate progress tag is hidden on both success and failure.
        progressDialog.show(R.string.progress_creating_order, "orderCreate");
        createSourceOrder
                .run(request)
                .subscribe(response -> onOrderCreated(isGooglePay, paymentMethod, response),
                        true,
                        this::onOrderCreateFailed);
    }

    /**
     * The switch reads the paymentMethod field, while launchGooglePay gets the parameter captured
     * by the same submitOrder call; both hold the value chosen for this submission.
     */
    private void onOrderCreated(boolean isGooglePay, DiscountableItem paymentMethod, UCCreateSourceOrder.Response response) {
        progressDialog.hide("orderCreate");

        // A null response triggers a fresh slot fetch and a removed-items check, and no payment
        // step starts.
        if (response != null) {
            // Cash and points need no gateway step, and a basket flagged ready goes straight to
            // completion whatever the method.
            if (this.paymentMethod == DiscountableItem.CASH || this.paymentMethod == DiscountableItem.LOYALTY_POINTS || basket.ready) {
                goToOrderComplete();
            } else {
                // Only SQUARE, STRIPE and REALEX have a further step here. Google Pay presses
                // reach launchGooglePay through the STRIPE or REALEX case.
                switch (this.paymentMethod) {
                    case SQUARE: {
                        startSquarePayment(response);
                        break;
                    }

                    case STRIPE: {
                        if (isGooglePay) {
                            launchGooglePay(paymentMethod);
                        } else {
                            routeStripeResponse(response);
                        }
                        break;
                    }

                    case REALEX: {
                        if (isGooglePay) {
                            launchGooglePay(paymentMethod);
                        } else {
                            routeRealexResponse(response);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        } else {
            orderTimeHelper.fetchRemoteSlots();
            checkRemovedItems();
        }
    }

    /**
     * Only the progress tag is cleared; orderArgs and the paymentMethod field keep the values from
     * this attempt.
     */
    private void onOrderCreateFailed() {
        progressDialog.hide("orderCreate");
    }

    /**
     * Picks the Realex screen. If the store accepts saved cards, saved cards open the card picker
     * and no cards open card entry. If it does not, API mode opens card entry and any other mode
     * opens a generic payment screen with the Realex mode name and orderHolder.lastOrderId as a
     * string. A null response or result only shows a short error toast.
     */
    private void routeRealexResponse(UCCreateSourceOrder.Response response) {
        if (response != null && response.result != null) {
            if (selectedStore.config.acceptsRealexCards()) {
                RealexCard[] cards = UCGetRealexCards.toCards(response.result.realexCards);
                if (cards != null && cards.length > 0) {
                    openFragment(
                            SelectPaymentCardFragment.class,
                            SelectPaymentCardFragment.newArguments(orderArgs, getTabIndex(), cards, CardSavingMode.realex)
                    );
                } else {
                    openFragment(
                            CardPaymentCheckoutFragment.class,
                            CardPaymentCheckoutFragment.newArguments(orderArgs, getTabIndex(), DiscountableItem.REALEX)
                    );
                }
            } else {
                if (selectedStore.config.usesRealexApi()) {
                    openFragment(
                            CardPaymentCheckoutFragment.class,
                            CardPaymentCheckoutFragment.newArguments(orderArgs, getTabIndex(), DiscountableItem.REALEX)
                    );
                } else {
                    openFragment(
                            GenericPaymentFragment.class,
                            GenericPaymentFragment.newArguments(
                                    orderArgs,
                                    getTabIndex(),
                                    selectedStore.config.getRealexMode().name(),
                                    "" + String.valueOf(orderHolder.lastOrderId))
                    );
                }
            }
        } else {
            Toast.makeText(requireContext(), "Error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The task is resolved against the main activity, and request code 2 is what onActivityResult
     * below uses to recognise the wallet result.
     */
    private void launchGooglePay(DiscountableItem paymentMethod) {
        com.google.android.gms.wallet.PaymentDataRequest request = buildPaymentDataRequest(paymentMethod);
        if (request != null) {
            // request code 2 comes back in onActivityResult
            com.google.android.gms.wallet.AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(request),
                    getMainActivity(),
                    2);
        }
    }

    /**
     * The parameter is the visibility hint despite its name. When it turns true while resumed, the
     * removed-items check runs; before resume, onResume runs the check instead.
     */
    @Override
    public void setUserVisibleHint(boolean hidden) {
        super.setUserVisibleHint(hidden);

        if (hidden && isResumed()) {
            checkRemovedItems();
        }
    }

    /**
     * The flag is cleared right after the dialog is shown, so each removal is reported once;
     * acknowledging the dialog leads to the basket.
     */
    public void checkRemovedItems() {
        if (basket.isItemRemoved()) {
            showDialog(
                    R.string.basket_dialog_item_removed_title, R.string.basket_dialog_item_removed_body, (dialog, action) -> onRemovedItemsAcknowledged(dialog, action)
            );
            basket.setItemRemoved(false);
        }
    }

    private void onRemovedItemsAcknowledged(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        goToBasket();
    }

    /**
     * Replaces this fragment rather than opening on top of it, and marks the current arguments as
     * coming from checkout.
     */
    private void goToBasket() {
        replaceFragment(BasketFragment.class, BasketFragment.putComingFromCheckout(getArguments(), true));
    }

    /**
     * Saved Stripe methods come from stripePaymentMethods when that array is non-empty, otherwise
     * from stripeCustomer. No cards, or a null response or result, opens Stripe card entry instead
     * of a toast.
     */
    private void routeStripeResponse(UCCreateSourceOrder.Response response) {
        if (response != null && response.result != null) {
            StripePaymentMethod[] cards = null;

            if (response.result.stripePaymentMethods != null && response.result.stripePaymentMethods.length > 0) {
                cards = UCGetStripeCustomer.toPaymentMethods(response.result.stripePaymentMethods);
            } else if (response.result.stripeCustomer != null) {
                cards = UCGetStripeCustomer.getPaymentMethods(response.result.stripeCustomer);
            }

            if (cards != null && cards.length > 0) {
                openFragment(
                        SelectPaymentCardFragment.class,
                        SelectPaymentCardFragment.newArguments(orderArgs, getTabIndex(), cards, CardSavingMode.stripe)
                );
            } else {
                openFragment(
                        CardPaymentCheckoutFragment.class,
                        CardPaymentCheckoutFragment.newArguments(orderArgs, getTabIndex(), DiscountableItem.STRIPE)
                );
            }
        } else {
            openFragment(
                    CardPaymentCheckoutFragment.class,
                    CardPaymentCheckoutFragment.newArguments(orderArgs, getTabIndex(), DiscountableItem.STRIPE)
            );
        }
    }

    /**
     * Saved Square cards are offered only when the response has them and the store accepts them.
     * Every other case launches the Square card-entry activity, whose result returns through
     * onActivityResult.
     */
    private void startSquarePayment(UCCreateSourceOrder.Response response) {
        if (response != null && response.result != null && response.result.squareCards != null && selectedStore.config.acceptsSquareCards()) {
            CardPaymentMethod[] squareCards = UCGetSquareCards.toSquareCards(response.result.squareCards);
            if (squareCards != null && squareCards.length > 0) {
                openFragment(
                        SelectPaymentCardFragment.class,
                        SelectPaymentCardFragment.newArguments(orderArgs, getTabIndex(), squareCards, CardSavingMode.square)
                );
                return;
            }
        }

        CardEntry.startCardEntryActivity(requireActivity());
    }

    /**
     * Every request code other than 2 goes to the Square handler, so Square results are recognised
     * by exclusion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            onGooglePayResult(resultCode, data);
        } else {
            CardEntry.handleActivityResult(data, this::onSquareCardResult);
        }
    }

    /**
     * Only a successful entry continues: its nonce and the Square surcharge go to verifyPayment.
     * An unsuccessful entry does nothing.
     */
    private void onSquareCardResult(CardEntryActivityResult result) {
        if (result.isSuccess()) {
            verifyPayment(result.getSuccessValue().getNonce(), basket.getPaymentSurchargeAmount(DiscountableItem.SQUARE));
        }
    }

    /**
     * On success, a card description (if present) is added to orderArgs, and the wallet token
     * becomes a verify request for the last order. Stripe gets the id parsed from the token
     * string, Realex gets the raw token, and any other gateway sends only the order id. Result
     * code 1 reads the status from the intent and does nothing more; other codes do nothing.
     */
    public void onGooglePayResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK: {
                com.google.android.gms.wallet.PaymentData paymentData = com.google.android.gms.wallet.PaymentData.getFromIntent(data);

                com.google.android.gms.wallet.CardInfo googlePayParams = paymentData.getCardInfo();
                if (googlePayParams != null && googlePayParams.getCardDescription() != null) {
                    orderArgs = OrderCompleteFragment.newArgumentsWithPayment(orderArgs, getTabIndex(), googlePayParams.getCardDescription());
                }

                String tokenParam = paymentData.getPaymentMethodToken().getToken();

                GooglePayGateway gateway = selectedStore.config.getGooglePayGateway();
                UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
                request.orderId = orderHolder.lastOrderId;

                if (gateway == GooglePayGateway.stripe) {
                    // If the token does not parse, paymentGatewayRef stays unset, but the request
                    // is still sent.
                    Token stripeToken = Token.fromString(tokenParam);
                    if (stripeToken != null) {
                        request.paymentGatewayRef = stripeToken.getId();
                    }
                } else if (gateway == GooglePayGateway.realex) {
                    request.googlePayToken = tokenParam;
                }

                progressDialog.show(R.string.progress_verifying_payment, "verifyPayment");
                verifyOrderPayment
                        .run(request)
                        .subscribe(this::onGooglePayVerified, true, this::onGooglePayVerifyFailed);

                break;
            }
            case 1: {
                com.google.android.gms.wallet.AutoResolveHelper.getStatusFromIntent(data);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A false status leaves the user on this screen with the progress hidden.
     */
    private void onGooglePayVerified(UCOrderVerifyPayment.Response response) {
        progressDialog.hide("verifyPayment");

        if (response.result.status) {
            goToOrderComplete();
        }
    }

    private void onGooglePayVerifyFailed() {
        progressDialog.hide("verifyPayment");
    }

    /**
     * Used by the Square path. It sends the nonce as the gateway reference, with the order id and
     * the surcharge for that method.
     */
    private void verifyPayment(String token, double surcharge) {
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        request.paymentGatewayRef = token;
        request.orderId = orderHolder.lastOrderId;
        request.paymentGatewaySurcharge = surcharge;

        progressDialog.show(R.string.progress_verifying_payment, "verifyPayment");
        verifyOrderPayment.run(request).subscribe(this::onPaymentVerified, true, this::onPaymentVerifyFailed);
    }

    private void onPaymentVerified(UCOrderVerifyPayment.Response response) {
        progressDialog.hide("verifyPayment");

        if (response.result.status) {
            goToOrderComplete();
        }
    }

    private void onPaymentVerifyFailed() {
        progressDialog.hide("verifyPayment");
    }

    /**
     * Subscription orders return to the basket instead of the completion screen.
     */
    private void goToOrderComplete() {
        if (checkoutOrder.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
            goToBasket();
        } else {
            openFragment(OrderCompleteFragment.class, orderArgs);
        }
    }

    /**
     * The same two allowed method constants appear here and in buildPaymentDataRequest, so
     * readiness is checked for the methods later requested.
     */
    private void checkGooglePayReady() {
        com.google.android.gms.wallet.IsReadyToPayRequest request = com.google.android.gms.wallet.IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(1)
                .addAllowedPaymentMethod(2)
                .build();
        paymentsClient.isReadyToPay(request).addOnCompleteListener(this::onReadyToPayResult);
    }

    /**
     * The button shows only when the device is ready, the app is in staging mode and the store can
     * pay online. An ApiException leaves the button as onViewCreated set it, hidden.
     */
    private void onReadyToPayResult(com.google.android.gms.tasks.Task<Boolean> task) {
        try {
            boolean result = task.getResult(ApiException.class);

            if (result) {
                if (appConfig.isStagingMode() && selectedStore.config.canPayOnline()) {
                    setGooglePayVisible(true);
                } else {
                    setGooglePayVisible(false);
                }
            } else {
                setGooglePayVisible(false);
            }
        } catch (ApiException ignored) {
        }
    }

    /**
     * The icon is shown or hidden together with the button.
     */
    public void setGooglePayVisible(boolean visible) {
        googlePayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivGooglePayIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private com.google.android.gms.wallet.PaymentDataRequest buildPaymentDataRequest(DiscountableItem paymentMethod) {
        // The charged total includes the surcharge for the chosen method. For example, a 10.0
        // total with a 0.5 surcharge gives "10.50", and with no surcharge "10.00".
        String totalPrice = java.math.BigDecimal.valueOf(basket.getTotalCost() + basket.getPaymentSurchargeAmount(paymentMethod))
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        // The value from getPreferredCurrencyCode becomes the transaction currency code.
        String countryCode = AppUtils.getPreferredCurrencyCode(selectedStore.config, checkoutOrder);

        com.google.android.gms.wallet.PaymentDataRequest.Builder requestBuilder =
                com.google.android.gms.wallet.PaymentDataRequest.newBuilder()
                        .setTransactionInfo(TransactionInfo.newBuilder().setTotalPriceStatus(3).setTotalPrice(totalPrice).setCurrencyCode(countryCode).build())
                        .addAllowedPaymentMethod(1)
                        .addAllowedPaymentMethod(2)
                        .setCardRequirements(com.google.android.gms.wallet.CardRequirements.newBuilder().addAllowedCardNetworks(Arrays.asList(
                                1, 2, 5, 4
                        )).build());

        // Tokenization parameters depend on the method. STRIPE adds the gateway name, an API
        // version and the store's publishable key; REALEX adds the gateway name and the store's
        // merchant id. Any other method sets only the tokenization type.
        PaymentMethodTokenizationParameters.Builder params = PaymentMethodTokenizationParameters.newBuilder();
        params.setPaymentMethodTokenizationType(1);

        if (paymentMethod == DiscountableItem.STRIPE) {
            params.addParameter("gateway", "stripe");
            params.addParameter("stripe:version", "2018-09-24");
            params.addParameter("stripe:publishableKey", selectedStore.config.getStripePublicKey());
        } else if (paymentMethod == DiscountableItem.REALEX) {
            params.addParameter("gateway", "globalpayments");
            params.addParameter("gatewayMerchantId", selectedStore.config.getGooglePayMerchantId());
        }

        requestBuilder.setPaymentMethodTokenizationParameters(params.build());

        return requestBuilder.build();
    }

    /**
     * Public view accessors. OrderTimeHelper is constructed with this fragment, and these getters
     * expose the picker, period, progress and subscription views outside the class.
     */
    public TextView getSelectedDateView() {
        return tvSelectedDate;
    }

    public TextView getSelectTimeView() {
        return tvSelectTime;
    }

    public View getDatePickerLayout() {
        return llDatePicker;
    }

    public View getDatePickerDivider() {
        return divDatePicker;
    }

    public View getTimePeriodLayout() {
        return llTimePeriod;
    }

    public ImageView getDatePickerArrow() {
        return ivDatePickerArrow;
    }

    public ImageView getTimePickerArrow() {
        return ivTimePickerArrow;
    }

    public View getTimeAndDatePickersLayout() {
        return llTimeAndDatePickers;
    }

    public View getAdditionalInfoDivider() {
        return divAdditionalInfo;
    }

    public View getProgressBarContainer() {
        return llProgressBarContainer;
    }

    public TextView getTimePeriodView() {
        return tvTimePeriod;
    }

    public ViewGroup getSubscriptionInfoRoot() {
        return vgSubscriptionInfoRoot;
    }

    public TextView getSubscriptionInfoHeaderView() {
        return tvSubscriptionInfoHeader;
    }

    public TextView getSubscriptionInfoContentView() {
        return tvSubscriptionInfoContent;
    }
}
