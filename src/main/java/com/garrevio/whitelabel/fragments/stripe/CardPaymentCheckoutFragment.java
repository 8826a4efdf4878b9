/*
 * Card checkout step. onCreate injects the models and use cases. onViewCreated binds views,
 * decides whether the save-card option is shown from the subscription mode, the user's save
 * permission and whether the gateway is enabled, and builds a strategy from the gateway argument.
 * onResume follows the basket: an empty basket returns to the basket screen, otherwise the total
 * is recomputed. The charge button checks the card, re-checks a loyalty deduction if there is one,
 * then hands the card to the strategy, which reports back through the CardPaymentCheckoutView
 * callbacks.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.DiscountableItem;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.basket.LoyaltyInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.foodappe.R;

/**
 * Checkout screen that collects card details and passes them to a PaymentStrategy chosen from the
 * gateway argument. If no strategy can be built, onNoPaymentGateway is called and no total is
 * shown.
 */
public final class CardPaymentCheckoutFragment extends BaseTabFragment implements CardPaymentCheckoutView {

    /**
     * In this class it only shows and hides the "verifyLoyalty" progress around the loyalty check.
     */
    ProgressHandler paymentGatewayHelper;

    /**
     * Its canSaveCard decides whether the save-card option applies.
     */
    UserSession userFeatures;

    @BindView(R.id.tvTotalLabel)
    TextView tvTotalLabel;

    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;

    @BindView(R.id.cardInputWidget)
    CardInputWidget cardInputWidget;

    @BindView(R.id.cbSaveCardForFutureCheckout)
    CheckBox cbSaveCardForFutureCheckout;

    @BindView(R.id.tvSaveCardForFutureCheckout)
    TextView tvSaveCardForFutureCheckout;

    @BindView(R.id.tvChargeCard)
    TextView tvChargeCard;

    /**
     * Supplies the basket total and loyalty deduction, and is the stream observed in onResume.
     */
    BasketState basketSettings;

    /**
     * Supplies orderTimeModel and loyaltyPointsName.
     */
    BusinessProfile orderSettings;

    /**
     * deliveryStore.config says whether Stripe or Realex is enabled and whether 3D Secure 2 is
     * used.
     */
    StoreDeliveryState checkoutState;

    OrdersState configSettings;

    AppConfig2 appContext;

    BillingAddress loyaltyState;

    UCUpdateStripeSource stripeSourceUpdater;

    UCOrderVerifyPayment verifyPaymentUseCase;

    UCBasketGet basketGetUseCase;

    /**
     * Stays null when the gateway argument is missing, empty or neither STRIPE nor REALEX;
     * onViewCreated and updateTotal check for that.
     */
    private PaymentStrategy paymentStrategy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before onViewCreated, which reads appContext, orderSettings,
        // userFeatures and checkoutState.
        AppComponentHolder.getComponent().inject(this);
    }

    private static final String TAG_PAYMENT_GATEWAY = "TAG_PAYMENT_GATEWAY";

    /**
     * The caller's arguments are copied over the base arguments from createArguments, so they win
     * on shared keys; the gateway's enum name is added last so that onViewCreated can turn it back
     * with valueOf.
     */
    public static Bundle newArguments(Bundle arguments, int i, DiscountableItem gateway) {
        Bundle args = createArguments(i);
        args.putAll(arguments);
        args.putString(TAG_PAYMENT_GATEWAY, gateway.name());
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_payment_checkout_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The checkbox is tinted with the app's accent color.
        MDTintHelper.setTint(this.cbSaveCardForFutureCheckout, this.appContext.accentColor.get().intValue());
        tvTotalLabel.setText(R.string.stripe_label_total);
        boolean paymentGatewayAvailable = false;

        // Subscription orders whose user may save cards get saving forced: the box is checked and
        // hidden and the label says the card is saved automatically.
        if (orderSettings.orderTimeModel == OrderTimeModel.SUBSCRIPTION && userFeatures.canSaveCard()) {
            cbSaveCardForFutureCheckout.setChecked(true);
            cbSaveCardForFutureCheckout.setVisibility(View.GONE);
            tvSaveCardForFutureCheckout.setText(R.string.stripe_save_for_future_automatic);
        } else {
            cbSaveCardForFutureCheckout.setChecked(false);

            if (userFeatures.canSaveCard()) {
                cbSaveCardForFutureCheckout.setVisibility(View.VISIBLE);
                tvSaveCardForFutureCheckout.setVisibility(View.VISIBLE);
            } else {
                this.cbSaveCardForFutureCheckout.setVisibility(View.GONE);
                tvSaveCardForFutureCheckout.setVisibility(View.GONE);
            }
        }

        view.setOnTouchListener(this::hideKeyboardOnTouch);

        this.setTabTitle(this.getTabIndex(), this.getString(R.string.stripe_fragment_title));

        StoreDeliveryInfo storeResult = checkoutState.deliveryStore;
        String name = getArguments().getString(TAG_PAYMENT_GATEWAY);

        if (name != null && !name.isEmpty()) {

            // valueOf throws IllegalArgumentException for a name that is not a DiscountableItem
            // constant.
            DiscountableItem discountableItem = DiscountableItem.valueOf(name);

            if (discountableItem == DiscountableItem.STRIPE) {
                // The Stripe strategy is told from the store config whether to use 3D Secure 2.
                paymentStrategy = new StripeStrategy(getMainActivity(), this, storeResult.config.use3DSecure2, this);
                paymentGatewayAvailable = storeResult.config.isStripeEnabled();
            } else if (discountableItem == DiscountableItem.REALEX) {
                paymentStrategy = new RealexStrategy(getActivity(), this);
                paymentGatewayAvailable = storeResult.config.isRealexEnabled();
            }

            // This runs after the branch above and replaces its result, except in the
            // subscription case where saving is forced. The checkbox is shown only when saving is
            // allowed and the chosen gateway is enabled in the store config.
            if (!(orderSettings.orderTimeModel == OrderTimeModel.SUBSCRIPTION && userFeatures.canSaveCard())) {
                this.cbSaveCardForFutureCheckout.setChecked(false);

                if (userFeatures.canSaveCard() && paymentGatewayAvailable) {
                    cbSaveCardForFutureCheckout.setVisibility(View.VISIBLE);
                    tvSaveCardForFutureCheckout.setVisibility(View.VISIBLE);
                } else {
                    cbSaveCardForFutureCheckout.setVisibility(View.GONE);
                    tvSaveCardForFutureCheckout.setVisibility(View.GONE);
                }
            }
        }

        // Also reached when no gateway name was passed at all.
        if (this.paymentStrategy == null) {
            this.onNoPaymentGateway();
        }

        // For the no-gateway case this does nothing, since updateTotal returns early.
        updateTotal();
    }

    /**
     * No gateway could be set up for the chosen payment method: say so and leave this step.
     */
    private void onNoPaymentGateway() {
        showErrorDialog(R.string.error_general_header, R.string.error_general_body);
        navigateBack();
    }

    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {

        InputMethodManager inputMethodManager = (InputMethodManager) (this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs
        // after the keyboard is hidden.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new subscription is added on every resume; each basket emission either refreshes the
        // total or leaves the screen.
        this.subscriptions.add(this.basketSettings
                .observeOnMainThread()
                .subscribe(this::onBasketLoaded));
    }

    private void onBasketLoaded(BasketState basketState) {
        // An empty basket means there is nothing to pay for, so the user goes back to the basket
        // screen.
        if (basketState.hasItems()) {
            updateTotal();
        } else {
            navigateTo(BasketFragment.class);
        }
    }

    private void updateTotal() {
        // No gateway could be set up for this checkout, so there is no total to show
        if (this.paymentStrategy == null) {
            return;
        }
        // The strategy's surcharge is added to the basket cost: a surcharge of 0.5 and a basket of
        // 12.0 show PriceFormatter.format(12.5).
        this.tvTotalCost.setText(PriceFormatter.format(this.paymentStrategy.getSurcharge() + this.basketSettings.getTotalCost()));
    }

    @OnClick(R.id.tvChargeCard)
    void onChargeCard() {

        Card card = cardInputWidget.getCard();
        // A null card or one that fails validateCard gets the invalid-details dialog and nothing
        // is sent to the strategy.
        if (card == null || !card.validateCard()) {
            showErrorDialog(R.string.select_time_dialog_invalid_details_title, R.string.select_time_dialog_invalid_details_body);
        } else {

            LoyaltyInfo loyaltyInfo = this.basketSettings.loyaltyPoints;
            // With a loyalty deduction, the basket is fetched again first; deductCost is captured
            // now so onLoyaltyVerified can check it is unchanged.
            if (loyaltyInfo != null && loyaltyInfo.deductCost > 0.0D) {
                double deductCost = loyaltyInfo.deductCost;
                // The "verifyLoyalty" tag is the one both onLoyaltyVerified and onLoyaltyFailed
                // hide.
                this.paymentGatewayHelper.show(R.string.progress_verifying, "verifyLoyalty");
                this.basketGetUseCase.run(null)
                        .subscribe(canUse -> onLoyaltyVerified(deductCost, card, canUse), true, this::onLoyaltyFailed);

            } else if (this.cbSaveCardForFutureCheckout.isChecked()) {
                // A checked box sends the card to be saved as well as used; otherwise it is used
                // for this payment only.
                this.paymentStrategy.submitNewCard(card);
            } else {
                this.paymentStrategy.submitPayment(card);
            }
        }
    }

    /**
     * The deduction must match exactly: 5.0 captured and 5.0 after the refresh goes on to payment;
     * 3.0, or no loyalty info, sends the user to the basket with the redemption conflict dialog.
     */
    private void onLoyaltyVerified(double prevDeductAmount, Card card, Boolean canUse) {
        this.paymentGatewayHelper.hide("verifyLoyalty");

        if (canUse) {
            LoyaltyInfo loyaltyInfo = this.basketSettings.loyaltyPoints;

            if (loyaltyInfo != null && prevDeductAmount == loyaltyInfo.deductCost) {
                if (cbSaveCardForFutureCheckout.isChecked()) {
                    paymentStrategy.submitNewCard(card);
                } else {
                    paymentStrategy.submitPayment(card);
                }
            } else {
                this.navigateTo(BasketFragment.class);


                this.showDialog(getString(R.string.order_redemptions_conflict_title),
                        getString(R.string.order_redemptions_conflict_body, orderSettings.loyaltyPointsName), null);
            }
        }
    }

    private void onLoyaltyFailed() {
        paymentGatewayHelper.hide("verifyLoyalty");
    }

    @Override
    public void showError(String title, String reason) {
        showDialog(title, reason, null);
    }

    @Override
    public void onPaymentVerified(UCOrderVerifyPayment.Response response) {
        // Only a true status is handled. A Stripe client secret means a further Stripe step
        // handled by a StripeStrategy; otherwise subscription orders go to the basket and others
        // to order complete with this fragment's arguments.
        if (response.result.status) {
            if (response.result.stripePaymentIntentClientSecret != null) {

                if (paymentStrategy instanceof StripeStrategy) {
                    ((StripeStrategy) paymentStrategy).handleVerifyResponse(response);
                }

            } else {
                if (orderSettings.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                    navigateTo(BasketFragment.class);
                } else {
                    navigateTo(OrderCompleteFragment.class, getArguments());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Activity results go on only to a StripeStrategy; other strategies do not receive them.
        if (paymentStrategy instanceof StripeStrategy) {
            ((StripeStrategy) paymentStrategy).onActivityResult(requestCode, resultCode, data);
        }
    }
}
