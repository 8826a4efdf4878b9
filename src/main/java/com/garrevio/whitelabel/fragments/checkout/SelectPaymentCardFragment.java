/*
 * Lets the customer pay the current order with a card already saved with the store's payment
 * gateway (Stripe, Realex or Square), or go on to enter another card. The arguments built by
 * newArguments carry the saved cards and the gateway mode. onViewCreated loads them into the list
 * adapter, and savedGateway then decides each branch: which refresh call runs, which surcharge
 * applies, which field identifies the card and where the other-card button leads. Confirming the
 * charge dialog runs verifyCard, which re-checks loyalty points when some are deducted, then
 * sendVerificationRequest. A Stripe reply carrying a client secret is authenticated by
 * PaymentAuthenticator and re-sent with the intent id for the card kept in selectedCard.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.paymentcards.AddressSelectionListener;
import com.garrevio.whitelabel.fragments.paymentcards.PaymentMethodsListAdapter;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.garrevio.whitelabel.helpers.PaymentAuthenticator;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.CardSavingMode;
import com.garrevio.whitelabel.models.DiscountableItem;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.payment.CardPaymentMethod;
import com.garrevio.whitelabel.models.payment.SavedPaymentMethod;
import com.garrevio.whitelabel.models.payment.RealexCard;
import com.garrevio.whitelabel.models.payment.StripePaymentMethod;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.DialogUtils;

import sqip.CardEntry;
import sqip.CardEntryActivityResult;
import sqip.InAppPaymentsSdk;

import uk.co.hungrrr.foodappe.R;

public class SelectPaymentCardFragment extends BaseTabFragment implements AddressSelectionListener {
    @BindView(R.id.btnUseOtherPaymentCard)
    Button btnUseOtherPaymentCard;

    @BindView(R.id.rvPaymentCards)
    RecyclerView rvPaymentCards;

    @BindView(R.id.tvListEmptyHint)
    TextView tvListEmptyHint;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    AppConfig2 appSettings;

    AppConfig config;

    UCBasketGet basketUseCase;

    UCOrderVerifyPayment verifyPaymentUseCase;

    UserSession storeOptions;

    AnalyticsLogger analytics;

    private PaymentMethodsListAdapter paymentMethodsAdapter;
    /**
     * The selected store's config; stays null when checkoutContext has no delivery store, and
     * refresh, other-card and verification calls all dereference it.
     */
    private Store merchant;

    BusinessProfile orderDetails;

    UCGetStripeCustomer stripeCustomerUseCase;

    UCGetRealexCards realexCardsUseCase;

    StoreDeliveryState checkoutContext;

    BasketState basket;

    ProgressHandler progress;

    OrdersState order;

    UCGetSquareCards squareCardsUseCase;

    /**
     * Parsed from the arguments in onViewCreated; when it is null or another mode, the gateway
     * branches in this class do nothing and getSurcharge returns 0.
     */
    private CardSavingMode savedGateway;
    private PaymentAuthenticator paymentAuthHandler;
    /**
     * Set in verifyCard so that the second verification pass after Stripe authentication, which
     * only receives an intent id, can re-send for the same card.
     */
    private SavedPaymentMethod selectedCard;

    /**
     * Copies the caller's bundle first, so the two keys below overwrite any same-named entries;
     * savedGateway must not be null because name() is called on it, and onViewCreated reads both
     * keys back.
     */
    public static Bundle newArguments(Bundle fragmentBundle, int tabIndex, SavedPaymentMethod[] paymentMethods, CardSavingMode savedGateway) {
        Bundle fragmentArguments = BaseTabFragment.createArguments(tabIndex);
        fragmentArguments.putAll(fragmentBundle);
        fragmentArguments.putParcelableArray("TAG_PAYMENT_METHODS", paymentMethods);
        fragmentArguments.putString("TAG_PAYMENT_CARD_SAVING", savedGateway.name());
        return fragmentArguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_payment_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come before the views are used and injection before checkoutContext,
        // orderDetails and analytics are read below.
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);
        btnUseOtherPaymentCard.setText(R.string.select_payment_card_fragment_use_other_payment_card);
        StoreDeliveryInfo store = checkoutContext.deliveryStore;
        if (store != null && store.config != null) {
            merchant = store.config;
        } else {
            // showDialog and onStoreNotSelected do not return from this method, so the rest of the
            // setup still runs, with merchant left null.
            showDialog(getString(R.string.select_payment_card_fragment_no_store_selected_dialog_header),
                    getString(
                            R.string.select_payment_card_fragment_no_store_selected_dialog_content,
                            getString(orderDetails.getStoreTypeNameRes(false))
                    ), null);
            onStoreNotSelected();
        }
        setTitle(getTabIndex(), "Select Payment Card");
        analytics.logScreen("Select Payment Card Fragment");
        srlRefresh.setOnRefreshListener(this::refreshPaymentCards);
        // Creates paymentMethodsAdapter, so it has to run before the setItems calls and
        // updateEmptyState below.
        setupRecyclerView(rvPaymentCards);
        // An empty or missing mode also leaves the screen; a non-empty name that is not a
        // CardSavingMode constant makes valueOf throw IllegalArgumentException.
        String cardSaving = getArguments().getString("TAG_PAYMENT_CARD_SAVING");
        if (cardSaving == null || cardSaving.isEmpty()) {
            onStoreNotSelected();
        } else {
            savedGateway = CardSavingMode.valueOf(cardSaving);
        }
        Parcelable[] paymentMethods = getArguments().getParcelableArray("TAG_PAYMENT_METHODS");
        // The Parcelable array is copied into an array of the gateway's card type;
        // System.arraycopy throws ArrayStoreException if an element is not of that type. With no
        // cards, or a mode outside these three, the list stays empty and the empty hint shows.
        if (paymentMethods != null && paymentMethods.length > 0) {
            if (savedGateway == CardSavingMode.stripe) {
                StripePaymentMethod[] data = new StripePaymentMethod[paymentMethods.length];
                System.arraycopy(paymentMethods, 0, data, 0, paymentMethods.length);
                paymentMethodsAdapter.setItems(data, null);
            } else if (savedGateway == CardSavingMode.realex) {
                RealexCard[] data = new RealexCard[paymentMethods.length];
                System.arraycopy(paymentMethods, 0, data, 0, paymentMethods.length);
                paymentMethodsAdapter.setItems(data, null);
            } else if (savedGateway == CardSavingMode.square) {
                CardPaymentMethod[] data = new CardPaymentMethod[paymentMethods.length];
                System.arraycopy(paymentMethods, 0, data, 0, paymentMethods.length);
                paymentMethodsAdapter.setItems(data, null);
            }
        }
        updateEmptyState();
        // Created with merchant as it stands at this point, which may be null; the 3D Secure steps
        // in handleVerificationResponse and onActivityResult use this instance.
        paymentAuthHandler = new PaymentAuthenticator(getMainActivity(), this, merchant);
    }

    /**
     * Without a store, or without the way its cards are saved, there are no cards to pick from:
     * leave this step for the previous one.
     */
    private void onStoreNotSelected() {
        navigateBack();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        paymentMethodsAdapter = new PaymentMethodsListAdapter(basket, this);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(paymentMethodsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is added on each resume, so every basket change while visible is
        // checked.
        subscriptions.add(basket.observeOnMainThread().subscribe(this::onBasketChanged));
    }

    private void onBasketChanged(BasketState basketState) {
        // An emptied basket leaves nothing to pay for, so the flow returns to the basket screen.
        if (!basketState.hasLines()) {
            navigateTo(BasketFragment.class);
        }
    }

    @Override
    public void onAddressSelected(SavedPaymentMethod paymentCard) {
        String brand = "";
        String lastDigits = "";
        if (paymentCard.getBrand() != null) {
            brand = paymentCard.getBrand().toUpperCase();
        }
        if (paymentCard.getLastDigits() != null) {
            lastDigits = paymentCard.getLastDigits();
        }
        LinearLayout customerDialogView = (LinearLayout) LayoutInflater.from(requireContext()).inflate(R.layout.card_charge_dialog, null);
        TextView tvTitle = customerDialogView.findViewById(R.id.tvChargeCardDialogTitle);
        TextView tvChargeCardHint = customerDialogView.findViewById(R.id.tvChargeCardDialogContent);
        EditText etCVC = customerDialogView.findViewById(R.id.etChargeCardDialogCVC);
        tvTitle.setText(PriceFormatter.format(getSurcharge() + basket.getTotalCost()));
        // Only Realex needs the security code, so the CVC field is hidden for Stripe and Square
        // cards.
        if (paymentCard instanceof StripePaymentMethod || paymentCard instanceof CardPaymentMethod) {
            etCVC.setVisibility(View.GONE);
            tvChargeCardHint.setText(getResources().getString(R.string.card_charge_dialog_content_stripe, brand, lastDigits));
        } else if (paymentCard instanceof RealexCard) {
            etCVC.setVisibility(View.VISIBLE);
            tvChargeCardHint.setText(getResources().getString(R.string.card_charge_dialog_content_realex, brand, lastDigits));
        }

        MaterialDialog.Builder builder = DialogUtils.newBaseDialog(requireContext()).customView(customerDialogView, true)
                .positiveText("Charge Card")
                .onPositive((dialog, which1) -> confirmCharge(paymentCard, etCVC, dialog, which1))
                .negativeText("Cancel")
                .onNegative(SelectPaymentCardFragment::dismissDialog);

        final MaterialDialog dialog = builder.show();
        // For Realex the charge button starts disabled and is enabled once at least three
        // characters are typed: "12" keeps it off, "123" turns it on, and deleting back to "12"
        // turns it off again.
        if (paymentCard instanceof RealexCard) {
            MaterialDialog finalDialog = dialog;
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
            etCVC.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Unused
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Unused
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String newText = editable.toString();
                    if (newText == null || (newText.isEmpty() || newText.length() < 3)) {
                        finalDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                    } else {
                        finalDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Only the card and CVC text are used; the dialog and action arguments exist to match the
     * onPositive callback shape.
     */
    private void confirmCharge(SavedPaymentMethod paymentCard, EditText etCVC, MaterialDialog dialog, DialogAction which1) {
        verifyCard(paymentCard, etCVC.getText().toString());
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onAddressCleared(SavedPaymentMethod paymentCard) {
        // unused
    }

    /**
     * Reloads the saved cards from the gateway set in savedGateway. The other-card button is
     * hidden and the spinner shown until one of the handlers below restores both, on success or
     * error. A refresh started by the swipe gesture with no matching mode does nothing further.
     */
    public void refreshPaymentCards() {
        if (savedGateway == CardSavingMode.stripe) {
            btnUseOtherPaymentCard.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(true);
            stripeCustomerUseCase.run(UCGetStripeCustomer.createRequest(merchant.id, merchant.use3DSecure2, false))
                    .subscribe(this::handleStripeResponse, true, this::onStripeRefreshError);
        } else if (savedGateway == CardSavingMode.realex) {
            btnUseOtherPaymentCard.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(true);
            realexCardsUseCase.run(UCGetRealexCards.createRequest(merchant.id))
                    .subscribe(this::handleRealexResponse, true, this::onRealexRefreshError);
        } else if (savedGateway == CardSavingMode.square) {
            btnUseOtherPaymentCard.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(true);
            squareCardsUseCase.run(merchant.id)
                    .subscribe(this::handleSquareCardsResponse, true, this::onSquareRefreshError);
        }
    }

    private void handleStripeResponse(UCGetStripeCustomer.Response response) {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        // A null response keeps the current list and only shows a toast.
        if (response != null) {
            paymentMethodsAdapter.setItems(UCGetStripeCustomer.getPaymentMethods(response.result), null);
            updateEmptyState();
        } else {
            Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onStripeRefreshError() {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    private void handleRealexResponse(UCGetRealexCards.Response response) {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        if (response != null) {
            // Converts the Realex card records into list items; the empty hint is updated only on
            // success.
            paymentMethodsAdapter.setItems(UCGetRealexCards.toCards(response.result.cards), null);
            updateEmptyState();
        } else {
            Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onRealexRefreshError() {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    private void handleSquareCardsResponse(UCGetSquareCards.Response response) {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        // Square also needs a non-null result before its cards list is read.
        if (response != null && response.result != null) {
            paymentMethodsAdapter.setItems(UCGetSquareCards.toSquareCards(response.result.cards), null);
            updateEmptyState();
        } else {
            Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onSquareRefreshError() {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the list when it has at least one card, otherwise shows the hint in its place.
     */
    public void updateEmptyState() {
        if (paymentMethodsAdapter.getItemCount() > 0) {
            rvPaymentCards.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        } else {
            rvPaymentCards.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnUseOtherPaymentCard)
    public void onUseOtherPaymentCard() {
        // Stripe and Realex open the in-app card form, told which gateway to use. Square instead
        // needs the store to have Square and an application id; it starts the Square card entry
        // activity, whose result comes back through onActivityResult. In any other case the tap
        // does nothing.
        if (savedGateway == CardSavingMode.stripe) {
            navigateTo(CardPaymentCheckoutFragment.class, CardPaymentCheckoutFragment.newArguments(getArguments(), getTabIndex(), DiscountableItem.STRIPE));
        } else if (savedGateway == CardSavingMode.realex) {
            navigateTo(CardPaymentCheckoutFragment.class, CardPaymentCheckoutFragment.newArguments(getArguments(), getTabIndex(), DiscountableItem.REALEX));
        } else if (savedGateway == CardSavingMode.square && merchant.hasSquare() && merchant.getSquareApplicationId() != null) {
            InAppPaymentsSdk.setSquareApplicationId(merchant.getSquareApplicationId());
            CardEntry.startCardEntryActivity(requireActivity());
        }
    }

    /**
     * Entry point for charging a saved card. When loyalty points deduct a cost, the basket is
     * reloaded first and the deduction compared with the value captured before. For example, 2.50
     * before and 2.50 after goes on to verification, while 2.50 before and 3.00 after returns to
     * the basket with a conflict dialog. If the reload reports false, the progress is hidden and
     * nothing else happens.
     */
    public void verifyCard(SavedPaymentMethod paymentCard, String cvc) {
        selectedCard = paymentCard;
        if (basket.loyaltyPoints != null && basket.loyaltyPoints.deductCost > 0) {
            double deductCost = basket.loyaltyPoints.deductCost;
            // The tag "verifyLoyalty" pairs this show with the hide calls below; both the success
            // and error paths hide it.
            progress.show(R.string.progress_verifying, "verifyLoyalty");
            basketUseCase.run(null).subscribe(verified -> {
                progress.hide("verifyLoyalty");
                if (verified) {
                    if (basket.loyaltyPoints != null && deductCost == basket.loyaltyPoints.deductCost) {
                        verifyCardPayment(paymentCard, cvc);
                    } else {
                        navigateTo(BasketFragment.class);
                        showDialog(getString(R.string.order_redemptions_conflict_title), getString(R.string.order_redemptions_conflict_body, orderDetails.loyaltyPointsName), null);
                    }
                }
            }, true, () -> progress.hide("verifyLoyalty"));
        } else {
            verifyCardPayment(paymentCard, cvc);
        }
    }

    /**
     * Surcharge for the current gateway mode as computed by the basket; 0 when no mode matches.
     */
    public double getSurcharge() {
        if (savedGateway == CardSavingMode.stripe) {
            return basket.getPaymentSurchargeAmount(DiscountableItem.STRIPE);
        } else if (savedGateway == CardSavingMode.realex) {
            return basket.getPaymentSurchargeAmount(DiscountableItem.REALEX);
        } else if (savedGateway == CardSavingMode.square) {
            return basket.getPaymentSurchargeAmount(DiscountableItem.SQUARE);
        }
        return 0d;
    }

    private void verifyCardPayment(SavedPaymentMethod paymentCard, String cvc) {
        sendVerificationRequest(paymentCard, cvc, null);
    }

    /**
     * Builds and sends the payment verification for a saved card. The gateway reference is set
     * only when the card's type matches savedGateway, so a mismatch sends the request without one.
     * Realex ids are sent as strings, together with the CVC. stripePaymentIntentId is null on the
     * first pass and set on the pass that follows Stripe authentication.
     */
    private void sendVerificationRequest(SavedPaymentMethod paymentCard, String cvc, String stripePaymentIntentId) {
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        if (savedGateway == CardSavingMode.stripe && paymentCard instanceof StripePaymentMethod) {
            request.paymentGatewaySourceRef = ((StripePaymentMethod) paymentCard).id;
        } else if (savedGateway == CardSavingMode.realex && paymentCard instanceof RealexCard) {
            request.paymentGatewaySourceRef = String.valueOf(((RealexCard) paymentCard).id);
            request.CVC = cvc;
        } else if (savedGateway == CardSavingMode.square && paymentCard instanceof CardPaymentMethod) {
            request.paymentGatewaySourceRef = ((CardPaymentMethod) paymentCard).cardId;
        }
        request.orderId = order.lastOrderId;
        request.checkStripeSource = false;
        request.paymentGatewaySurcharge = getSurcharge();
        // 3D Secure 2 fields are added only for a Stripe card when the store has 3D Secure 2
        // turned on.
        if (paymentCard instanceof StripePaymentMethod && merchant.use3DSecure2) {
            request.client3DSecure2Enabled = true;
            request.stripeReturnURL = config.stripeReturnUrl;
            request.useStripeSDK = true;
            if (stripePaymentIntentId != null) {
                request.stripePaymentIntentId = stripePaymentIntentId;
            }
        }
        // The tag "sendVerificationRequest" must match the hide calls in the response and error
        // handlers.
        progress.show(R.string.progress_verifying_payment, "sendVerificationRequest");
        verifyPaymentUseCase.run(request).subscribe(this::handleVerificationResponse, true, this::onVerificationError);
    }

    private void handleVerificationResponse(UCOrderVerifyPayment.Response response) {
        progress.hide("sendVerificationRequest");
        // A successful status with a client secret means Stripe still needs authentication, and
        // the result is re-sent through verifyWithStripeIntent. Without a secret, subscription
        // orders go back to the basket and all others to order complete. A failed status reloads
        // the card list.
        if (response.result.status) {
            if (response.result.stripePaymentIntentClientSecret != null) {
                if (paymentAuthHandler != null) {
                    paymentAuthHandler.authenticate(response.result.stripePaymentIntentClientSecret, this::verifyWithStripeIntent);
                }
            } else if (orderDetails.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                navigateTo(BasketFragment.class);
            } else {
                navigateTo(OrderCompleteFragment.class, getArguments());
            }
        } else {
            refreshPaymentCards();
        }
    }

    private void verifyWithStripeIntent(String stripePaymentIntentId) {
        sendVerificationRequest(selectedCard, null, stripePaymentIntentId);
    }

    private void onVerificationError() {
        progress.hide("sendVerificationRequest");
    }

    /**
     * Verifies a payment made with a gateway reference, such as the Square nonce, instead of a
     * saved card. It uses its own progress tag "verifyPayment". On a failed status the screen
     * stays where it is.
     */
    public void verifyPaymentRef(String sessionId, double surcharge) {
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        request.paymentGatewayRef = sessionId;
        request.orderId = order.lastOrderId;
        request.paymentGatewaySurcharge = surcharge;
        progress.show(R.string.progress_verifying_payment, "verifyPayment");
        verifyPaymentUseCase.run(request).subscribe(this::handleVerifyPaymentResponse, true, this::onVerifyPaymentError);
    }

    private void handleVerifyPaymentResponse(UCOrderVerifyPayment.Response response) {
        progress.hide("verifyPayment");
        if (response.result.status) {
            navigateTo(OrderCompleteFragment.class, getArguments());
        }
    }

    private void onVerifyPaymentError() {
        progress.hide("verifyPayment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is offered both to Square card entry and to the Stripe
        // authenticator.
        CardEntry.handleActivityResult(data, this::handleSquareResult);
        if (paymentAuthHandler != null) {
            paymentAuthHandler.onPaymentResult(requestCode, resultCode, data, this::verifyWithAuthResult);
        }
    }

    /**
     * Only a successful card entry goes on; the Square surcharge is used here whatever
     * savedGateway holds.
     */
    private void handleSquareResult(CardEntryActivityResult squareResult) {
        if (squareResult.isSuccess()) {
            verifyPaymentRef(squareResult.getSuccessValue().getNonce(), basket.getPaymentSurchargeAmount(DiscountableItem.SQUARE));
        }
    }

    /**
     * Same second pass as verifyWithStripeIntent, for authentication results that arrive through
     * onActivityResult.
     */
    private void verifyWithAuthResult(String stripePaymentIntentId) {
        sendVerificationRequest(selectedCard, null, stripePaymentIntentId);
    }
}
