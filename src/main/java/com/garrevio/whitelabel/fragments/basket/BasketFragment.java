/*
 * Shows the shopping basket and turns taps on it into basket, store, loyalty and subscription use
 * cases. onCreateView binds the views, injects dependencies and builds the list adapters. onResume
 * subscribes to store and basket changes and renders once; renderBasket then hands each part of
 * the screen to a render helper that reads the shared BasketState, StoreDeliveryState and
 * CheckoutState. Each use-case call shows a progress indicator under a string tag, and its result
 * and error handlers hide that same tag. onCheckout runs an ordered series of checks, any of which
 * can stop it with a dialog, before it moves to the user-details or login screen.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkManager;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.Coupon;
import com.garrevio.whitelabel.models.basket.DeliveryInfo;
import com.garrevio.whitelabel.models.basket.LoyaltyInfo;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.basket.MissedDiscount;
import com.garrevio.whitelabel.models.basket.Surcharge;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.CheckoutState;
import com.garrevio.whitelabel.models.store.DaySlot;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.RestrictedItems;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.MemberSummary;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.views.DialogUtils;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * Fragment for displaying the basket.
 */
public final class BasketFragment extends BaseTabFragment implements BasketItemListener {

    /**
     * Bundle key for the flag that putComingFromCheckout writes and onCreateView reads into
     * comingFromCheckout.
     */
    private final static String TAG_COMING_FROM_CHECKOUT = "TAG_COMING_FROM_CHECKOUT";

    /**
     * Built in onCreateView from the basket root and its content layout; its update method is
     * passed to RecommendedItemsPresenter as a callback.
     */
    private BasketContentToggle contentToggle;

    /**
     * The adapter comes from whichever section delegate loadItemsAdapter picks, so a new delegate
     * means a new adapter on this list.
     */
    @BindView(R.id.basket_item_list) RecyclerView rvBasketItems;
    @BindView(R.id.basket_item_discounts_list) RecyclerView recyclerViewDiscounts;
    @BindView(R.id.basket_item_surcharges_list) RecyclerView recyclerViewSurcharges;

    @BindView(R.id.cb_checkout) Button cbCheckout;

    @BindView(R.id.basket_root) View llBasketRoot;
    @BindView(R.id.basket_root_content) LinearLayout llBasketRootContent;

    @BindView(R.id.basket_empty) View basketEmpty;

    /**
     * onVoucherApply reads the code typed here and sends it to the apply-coupon use case only when
     * it is not empty.
     */
    @BindView(R.id.et_voucher) EditTextSimple etVoucher;

    /**
     * renderDeliveryPicker sets the visibility of this root, and renderBasket then hides it again
     * whenever canOrderNow is true.
     */
    @BindView(R.id.delivery_picker_root) View deliveryPickerRoot;
    @BindView(R.id.delivery_picker_divider) View deliveryPickerDivider;
    @BindView(R.id.delivery_picker_delivery_button) GrayToggleButton deliveryPickerDeliveryButton;
    @BindView(R.id.delivery_picker_collection_button) GrayToggleButton deliveryPickerCollectionButton;

    @BindView(R.id.collection_store_picker_root) View collectionStorePickerRoot;
    @BindView(R.id.collection_store_picker_arrow) View collectionStorePickerArrow;
    @BindView(R.id.collection_store_picker_divider) View collectionStorePickerDivider;
    @BindView(R.id.collection_store_picker_label) TextView collectionStorePickerLabel;
    @BindView(R.id.collection_store_picker_label_divider) View collectionStorePickerLabelDivider;
    @BindView(R.id.collection_store_picker_store_name_view) TextView collectionStorePickerNameView;

    @BindView(R.id.view_location_root) View viewLocationRoot;
    @BindView(R.id.view_location_label) TextView viewLocationLabel;
    @BindView(R.id.view_location_divider) View viewLocationDivider;

    @BindView(R.id.delivery_cost_root) View deliveryCostRoot;
    @BindView(R.id.delivery_cost_divider) View deliveryCostDivider;

    @BindView(R.id.delivery_method_name) TextView deliveryMethodName;
    @BindView(R.id.delivery_method_cost) TextView deliveryMethodCost;

    @BindView(R.id.coupon_deduct_cost_root) View couponDeductCostRoot;
    @BindView(R.id.coupon_deduct_cost_divider) View couponDeductCostDivider;
    @BindView(R.id.coupon_name) TextView couponName;
    @BindView(R.id.coupon_deduct_cost) TextView couponDeductCost;

    /**
     * Holds both loyalty option layouts; renderLoyalty shows at most one of them: the plain layout
     * for the POINTS system or the order layout for the ORDERS system.
     */
    @BindView(R.id.ll_lo_layout) View llLoyaltyOptionsGroup;
    @BindView(R.id.ll_order_lo_layout) LinearLayout llOrderLoyaltyPointsOptions;
    @BindView(R.id.ll_plain_lo_layout) LinearLayout llPlainLoyaltyOptions;

    @BindView(R.id.tv_loyalty_order_label) TextView tvLoyaltyOrderPointsLabel;
    @BindView(R.id.btn_lo_redeem) StyledButton btnLoyaltyOrderPointsRedeem;

    // loyalty options (loyalty points available)
    @BindView(R.id.tv_lo_pat) TextView tvLoyaltyPointsAvailable;

    /**
     * renderLoyalty fills these from redeemOptions by index (0 to btnOption1, 1 to btnOption2, 2
     * to btnOption3) and first hides all three, so a button without an option stays hidden.
     */
    @BindView(R.id.bt_lo_option1) StyledButton btnOption1;
    @BindView(R.id.bt_lo_option2) StyledButton btnOption2;
    @BindView(R.id.bt_lo_option3) StyledButton btnOption3;

    @BindView(R.id.ll_lo_deduction) View llLoyaltyDeduction;
    @BindView(R.id.tv_lo_deduct_name) TextView tvLoyaltyDeductionName;
    @BindView(R.id.tv_lo_deduct_cost) TextView tvLoyaltyDeductionCost;

    @BindView(R.id.members_discount_layout) View llMembersDiscountLayout;
    @BindView(R.id.members_discount_name) TextView tvMembersDiscountName;
    @BindView(R.id.members_discount_cost) TextView tvMembersDiscountCost;

    @BindView(R.id.refer_friend_discount_layout) View llReferFriendDiscountLayout;
    @BindView(R.id.refer_friend_discount_name) TextView tvReferFriendDiscountName;
    @BindView(R.id.refer_friend_discount_cost) TextView tvReferFriendDiscountCost;

    @BindView(R.id.points_you_will_earn) TextView tvPointsYouWillEarn;

    /**
     * renderTotals fills these three views from basket.getTotalItemCount and basket.getTotal.
     */
    @BindView(R.id.total_cost_top) TextView topTotalCostView;
    @BindView(R.id.cost_top) TextView topTotalItemCountView;
    @BindView(R.id.total_cost_bottom) TextView bottomTotalCostView;

    @BindView(R.id.bt_revert_subscription_changes) Button btnSubscriptionDiscardChanges;
    @BindView(R.id.ll_checkout_subscription_header_root) View llSubscriptionHeaderRoot;
    @BindView(R.id.tv_checkout_subscription_header_label) TextView tvSubscriptionHeaderLabel;
    @BindView(R.id.ll_subscription_cycle_options) View llSubscriptionCyclePickerLayout;
    @BindView(R.id.btn_subscription_picker_weekly) GrayToggleButton btnWeekly;
    @BindView(R.id.btn_subscription_picker_fortnightly) GrayToggleButton btnFortnightly;
    @BindView(R.id.btn_subscription_picker_monthly) GrayToggleButton btnMonthly;
    @BindView(R.id.div_subscription_cycle_picker) View divSubscriptionCycles;

    @BindView(R.id.div_table_selector) View divTableSelector;
    @BindView(R.id.fl_table_selector) FrameLayout flTableSelector;
    @BindView(R.id.tv_table_name) TextView tvTableName;
    @BindView(R.id.iv_arrow) ImageViewStyled ivTablePickerArrow;
    /**
     * Its visibility doubles as the "tables are loading" flag: setTableLoading toggles it and
     * isTableSelectionInProgress reads it to block a second table request.
     */
    @BindView(R.id.progress_bar_loading) View llTableSelectorProgressBarContainer;

    @BindView(R.id.btn_view_reward_options) Button bViewRewardOptions;

    @BindView(R.id.ll_voucher) View llVoucherLayout;
    @BindView(R.id.ll_tv_apply_voucher) TextViewStyled tvApplyVoucher;
    @BindView(R.id.ll_members_discount_layout) View divMembersDiscount;
    @BindView(R.id.ll_refer_friend_divider) View divReferFriendDiscount;
    @BindView(R.id.ll_lo_deduction_divider) View divLoyaltyDeduction;
    @BindView(R.id.div_driver_tip) View divDriverTip;
    @BindView(R.id.vg_driver_tip_placeholder) ViewGroup vgDriverTipPlaceholder;
    @BindView(R.id.vg_recommended_items_placeholder) ViewGroup vgRecommendedItemsPlaceholder;
    /**
     * Only one of the two remove-coupon buttons is shown; onCreateView chooses it from
     * basketRules.isOfflineMode, and both end in removeCoupon.
     */
    @BindView(R.id.btn_remove_coupon) ImageButton btnRemoveCoupon;
    @BindView(R.id.btn_remove_coupon_styled) QuantityButtonStyled btnRemoveCouponStyled;
    @BindView(R.id.btn_remove_loyalty_points) ImageButton btnRemoveLoyalty;

    /**
     * Whether tapping the view location row opens the map; otherwise it re-checks the open stores.
     */
    private boolean viewLocationEnabled = true;

    /**
     * Rebuilt from scratch on every renderLoyalty call; it holds at most three options, ordered
     * from fewest to most points, the last being the largest redemption allowed.
     */
    private final ArrayList<RedeemOption> redeemOptions = new ArrayList<>(3);

    /**
     * Default consturctor. Must be provided otherwise activity may not be able
     * to restore it.
     */
    @SuppressWarnings( "UnusedDeclaration" )
    public BasketFragment() {}

    /**
     * Only the tab index goes into the arguments; the coming-from-checkout flag is added to a
     * bundle separately through putComingFromCheckout.
     */
    public static BasketFragment newInstance(int tabIndex) {
        final BasketFragment instance = new BasketFragment();
        instance.setArguments(BaseTabFragment.createArguments(tabIndex));
        return instance;
    }

    /**
     * Returns the same bundle it was given so calls can be chained; a null bundle is returned
     * unchanged and nothing is stored.
     */
    public static Bundle putComingFromCheckout(Bundle args, boolean value) {
        if (args != null) {
            args.putBoolean(TAG_COMING_FROM_CHECKOUT, value);
        }
        return args;
    }

    @Inject AppConfig2 settings;
    @Inject com.garrevio.whitelabel.progress.ProgressHandler progressManager;
    @Inject AppConfig basketRules;
    @Inject BasketRepository storeSettings;
    @Inject ImageUrlBuilder subscriptionSettings;
    @Inject AnalyticsLogger analytics;
    /**
     * The basket being shown; every render helper reads it, and onBasketChanged re-renders
     * whenever it emits.
     */
    @Inject BasketState basket;
    @Inject CheckoutState checkoutState;
    /**
     * Shared store-selection state: the chosen delivery store, the list of stores, the chosen
     * table and the slot queries that drive the delivery picker and the checkout checks.
     */
    @Inject StoreDeliveryState storeSelection;
    /**
     * Used in this class for isLoggedIn, which gates loyalty rows, subscription labels and whether
     * checkout goes to the user-details or the login screen.
     */
    @Inject UserSession featureFlags;
    /**
     * Read after the member-summary use case finishes, to pass the member's points to the loyalty
     * screen.
     */
    @Inject MemberSummarySubject loyaltyState;

    @Inject UCBasketToggleSurcharge toggleSurchargeUseCase;
    @Inject UCBasketChangeLineQuantity changeLineQuantityUseCase;
    @Inject UCUserResolveFulfilment selectStoreUseCase;
    @Inject UCUserChangeSelectedStore changeSelectedStoreUseCase;
    @Inject UCBasketApplyCoupon applyCouponUseCase;
    @Inject UCBasketRemoveCoupon removeCouponUseCase;
    @Inject UCBasketRemoveRestrictedItems removeRestrictedItemsUseCase;
    @Inject UCBasketRedeemLoyaltyPoints redeemLoyaltyPointsUseCase;
    @Inject UCBasketRemoveLoyaltyPoints removeLoyaltyPointsUseCase;
    @Inject UCUserGetMemberSummary memberSummaryUseCase;
    @Inject UCGetStoreTables storeTablesUseCase;
    @Inject UCRevertToCurrentSubscription revertSubscriptionUseCase;
    @Inject UCUpdateSubscription updateSubscriptionUseCase;

    /**
     * Set only in onCreateView from the arguments; when true, onCheckout offers the
     * store-unavailable dialog instead of the plain time-slot alert.
     */
    private boolean comingFromCheckout;
    /**
     * Created in onCreateView and subscribed in onResume into the base class subscriptions.
     */
    private DeepLinkManager deepLinkHandler;
    /**
     * Replaced by loadItemsAdapter; renderBasket, renderDeliveryPicker and renderCollectionStore
     * also ask it isSimple to decide divider visibility.
     */
    private BasketSectionDelegate itemsAdapterPresenter;
    private SurchargesAdapter surchargesAdapter;
    private RecommendedItemsPresenter recommendedItemsPresenter;
    private DiscountsAdapter discountsAdapter;
    /**
     * Updated by renderBasket with whether the store supports driver tips, whether the order is
     * for delivery, and the current tip.
     */
    private DriverTipPresenter driverTipPresenter;

    /**
     * Views are bound first and dependencies injected next, because the setup below reads both the
     * bound views and the injected settings and state; the flag argument is read before the lists
     * are built.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.basket_fragment, container, false);
        ButterKnife.bind(this, v);

        // Must run before initBasketItemsList, since loadItemsAdapter reads the injected
        // storeSelection and basket to choose a delegate.
        AppComponentHolder.getComponent().inject(this);

        this.contentToggle = new BasketContentToggle(llBasketRoot, llBasketRootContent);

        // Arguments may be absent, in which case comingFromCheckout keeps its default of false.
        Bundle args = getArguments();
        if (args != null) {
            comingFromCheckout = args.getBoolean(TAG_COMING_FROM_CHECKOUT, false);
        }

        initBasketItemsList(rvBasketItems);
        initSurchargesList(recyclerViewSurcharges);
        initDiscountsList(recyclerViewDiscounts);

        new EditTextHelper(getContext()).setUp(etVoucher);
        etVoucher.setHintText(getString(R.string.checkout_fragment_hint_voucher_code), true);
        tvApplyVoucher.setText(R.string.checkout_fragment_apply_voucher);

        btnRemoveLoyalty.setColorFilter(settings.primaryColor.get(), PorterDuff.Mode.SRC_IN);
        cbCheckout.setText(R.string.checkout_fragment_secure_checkout);
        bViewRewardOptions.setText(R.string.checkout_fragment_view_reward_options);
        ivTablePickerArrow.setStyledDrawable(R.drawable.vector_down_arrow, true);

        // Offline mode shows the styled remove button and hides the image button; otherwise the
        // image button is shown and tinted with the primary colour. Both listeners call
        // removeCoupon.
        if (basketRules.isOfflineMode()) {
            btnRemoveCouponStyled.setVisibility(View.VISIBLE);
            btnRemoveCoupon.setVisibility(View.GONE);
            btnRemoveCouponStyled.setOnClickListener(this::onRemoveCouponStyledTapped);
        } else {
            btnRemoveCouponStyled.setVisibility(View.GONE);
            btnRemoveCoupon.setVisibility(View.VISIBLE);
            btnRemoveCoupon.setColorFilter(settings.primaryColor.get(), PorterDuff.Mode.SRC_IN);
            btnRemoveCoupon.setOnClickListener(this::onRemoveCouponTapped);
        }

        // The voucher row appears only when vouchers are enabled and the basket has no
        // subscription type, so subscription baskets never offer a code field.
        llVoucherLayout.setVisibility(checkoutState.vouchersEnabled && basket.subscriptionType == null ? View.VISIBLE : View.GONE);

        // The hint is built from the configurable table label, so the wording follows whatever
        // name checkoutState gives tables.
        tvTableName.setHint(
                getString(R.string.basket_choose_your_table,
                        getString(checkoutState.getTableNameRes(true))));

        driverTipPresenter = new DriverTipPresenter(getContext(), vgDriverTipPlaceholder, divDriverTip, true, false);

        setupToolbar(getTabIndex(), (String)null);
        analytics.logScreen("Basket");

        deepLinkHandler = new DeepLinkManager(true, null, null, null, null);
        // Recommended items are placed in their own placeholder, and the toggle is refreshed
        // through the callback when they change.
        recommendedItemsPresenter = new RecommendedItemsPresenter(this, vgRecommendedItemsPlaceholder, contentToggle::update);
        return v;
    }

    private void onRemoveCouponStyledTapped(View view) {
        removeCoupon();
    }

    private void onRemoveCouponTapped(View view) {
        removeCoupon();
    }

    /**
     * Nested scrolling is turned off on Lollipop and later, where the method exists, so the list
     * scrolls with the rest of the basket page.
     */
    private void initBasketItemsList(RecyclerView rvBasketItems) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rvBasketItems.setNestedScrollingEnabled(false);
        }
        rvBasketItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBasketItems.setItemAnimator(new DefaultItemAnimator());

        loadItemsAdapter(rvBasketItems);
    }

    public void loadItemsAdapter(RecyclerView rvBasketItems) {
        Store store = storeSelection.getStoreConfig();

        if (store != null &&
                store.hasSubscriptionType(DeliveryMode.SubscriptionType.WEEKDAYS) &&
                basket.subscriptionType != null &&
                basket.subscriptionType == DeliveryMode.SubscriptionType.WEEKDAYS) {
            itemsAdapterPresenter = new DaySectionDelegate(getContext(), basket, this, settings);
        } else {
            if (store != null && basket.subscriptionType != null) {
                itemsAdapterPresenter = new SubscriptionSectionDelegate(getContext(), basket, this, settings);
            } else {
                itemsAdapterPresenter = new NoSectionDelegate(getContext(), basket, this);
            }
        }

        // Installing the delegate's adapter replaces whatever the list showed before, which is why
        // onBasketCountChanged can call this again at runtime.
        rvBasketItems.setAdapter(itemsAdapterPresenter.getAdapter());
    }

    private void initSurchargesList(RecyclerView recyclerViewSurcharges) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerViewSurcharges.setNestedScrollingEnabled(false);
        }
        recyclerViewSurcharges.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter calls toggleSurcharge with the tapped surcharge and its new state.
        surchargesAdapter = new SurchargesAdapter(this::toggleSurcharge);
        recyclerViewSurcharges.setAdapter(surchargesAdapter);
    }

    /**
     * Only the surcharge type id is sent; the enabled flag from the adapter is not put in the
     * request.
     */
    private void toggleSurcharge(Surcharge surcharge, boolean enabled) {
        final UCBasketToggleSurcharge.Request request = new UCBasketToggleSurcharge.Request();
        request.surcharge_type_id = surcharge.typeId;
        progressManager.show(R.string.progress_basket_change, "toggleSurcharge");
        toggleSurchargeUseCase.run(request).subscribe(this::onToggleSurchargeResult, true, this::onToggleSurchargeError);
    }

    /**
     * The progress tag is hidden first in both handlers so a failed toggle never leaves the
     * indicator up; a success re-renders through refreshBasket.
     */
    private void onToggleSurchargeResult(Boolean success) {
        progressManager.hide("toggleSurcharge");
        if (success) {
            refreshBasket();
        }
    }

    private void onToggleSurchargeError() {
        progressManager.hide("toggleSurcharge");
    }

    private void initDiscountsList(RecyclerView recyclerViewDiscounts) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerViewDiscounts.setNestedScrollingEnabled(false);
        }
        recyclerViewDiscounts.setLayoutManager(new LinearLayoutManager(getContext()));
        discountsAdapter = new DiscountsAdapter();
        recyclerViewDiscounts.setAdapter(discountsAdapter);
    }

    /**
     * Subscriptions are added to the base class container each time the fragment resumes, then the
     * basket is drawn once straight away, so the screen is current even before either source
     * emits.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The store-selection stream emits an Integer; onBasketCountChanged acts only on zero.
        subscriptions.add(storeSelection.observe().subscribe(this::onBasketCountChanged));
        subscriptions.add(basket.observe().subscribe(this::onBasketChanged));

        // The removed-item dialog is shown only when this tab is visible, so a hidden tab does not
        // pop a dialog.
        if (getUserVisibleHint()) {
            showItemRemovedDialog();
        }
        renderBasket();

        deepLinkHandler.subscribe(subscriptions, true);
    }

    /**
     * A zero count rebuilds the section delegate so it matches the current store and subscription
     * type, then re-renders; any other count does nothing here.
     */
    private void onBasketCountChanged(Integer count) {
        if (count == 0) {
            loadItemsAdapter(rvBasketItems);
            renderBasket();
        }
    }

    /**
     * Re-renders on every basket emission and then, when visible, shows the removed-item dialog,
     * which clears its own flag so it appears once per removal.
     */
    private void onBasketChanged(BasketState state) {
        renderBasket();
        if (getUserVisibleHint()) {
            showItemRemovedDialog();
        }
    }

    /**
     * Becoming visible while already resumed is the only case handled here; before the fragment
     * resumes, onResume shows the dialog itself.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            if (isResumed()) {
                showItemRemovedDialog();
            }
        }
    }

    /**
     * Clearing the flag right after showing the dialog keeps onResume, onBasketChanged and
     * setUserVisibleHint from showing it twice for the same removal.
     */
    public void showItemRemovedDialog() {
        if (basket.hasRemovedItems()) {
            showInfoDialog(R.string.basket_dialog_item_removed_title, R.string.basket_dialog_item_removed_body);
            basket.setHasRemovedItems(false);
        }
    }

    /**
     * Each tap changes the line by exactly one: +1 for an increase and -1 for a decrease.
     */
    private void changeLineQuantity(final BasketLine basketLine, boolean increase) {
        final UCBasketChangeLineQuantity.Request request = new UCBasketChangeLineQuantity.Request();
        request.basketLineId = basketLine.id;
        request.quantityChange = increase ? 1 : -1;

        progressManager.show(R.string.progress_basket_change, "changeLineQuantity");
        // The lambda keeps the original line and request so the success handler can log the same
        // change that was sent.
        changeLineQuantityUseCase.run(request).subscribe(result -> onLineQuantityChanged(basketLine, request, result), true, this::onLineQuantityError);
    }

    /**
     * Analytics gets the signed change from the request, so a decrement is logged through
     * logCartItemAdded with -1; nothing is logged when success is false.
     */
    private void onLineQuantityChanged(BasketLine basketLine, UCBasketChangeLineQuantity.Request request, Boolean success) {
        progressManager.hide("changeLineQuantity");
        if (success) {
            analytics.logCartItemAdded(basketLine, request.quantityChange, storeSelection.getStoreConfig());
            refreshBasket();
        }
    }

    private void onLineQuantityError() {
        progressManager.hide("changeLineQuantity");
    }

    /**
     * Re-renders the basket directly when there are no active rx subscriptions to do it.
     */
    void refreshBasket() {
        // The success handlers of the basket-changing use cases call this rather than
        // renderBasket.
        if (subscriptions == null) {
            renderBasket();
        }
    }

    /**
     * Draws either the full basket or the empty state, depending only on whether basket.lines has
     * at least one entry.
     */
    private void renderBasket() {

        Store store = storeSelection.getStoreConfig();

        //noinspection ConstantConditions
        if (basket.lines != null && basket.lines.length > 0) {
            // deliveryInfo is read without a null check here and in renderDelivery, so a basket
            // with lines must carry it.
            DeliveryInfo dInfo = basket.deliveryInfo;

            renderTotals();

            // Must run before the later visibility changes below, because renderBasket afterwards
            // hides the delivery picker when canOrderNow is true, overriding what the picker
            // renderer set.
            renderDeliveryPicker(dInfo);

            // The adapter is refreshed before the subscription header and cycle picker are bound,
            // so both reflect the same basket data.
            itemsAdapterPresenter.refresh();
            itemsAdapterPresenter.bindSubscriptionHeader(featureFlags.isLoggedIn(), basket.isSubscription, basket.hasSubscriptionChanges, llSubscriptionHeaderRoot, tvSubscriptionHeaderLabel, btnSubscriptionDiscardChanges);
            itemsAdapterPresenter.bindDeliveryOptions(storeSelection.getStoreConfig(), basket, llSubscriptionCyclePickerLayout, btnWeekly, btnFortnightly, btnMonthly);
            divSubscriptionCycles.setVisibility(itemsAdapterPresenter.isSimple() ? View.VISIBLE : View.GONE);

            renderDiscounts();
            renderMembersDiscount();
            renderReferFriendDiscount();
            renderDelivery(dInfo);
            // Driver tips are offered only when a store config exists and supports them; the
            // delivery flag and current tip come from the basket.
            driverTipPresenter.update(store != null && store.supportsDriverTips(), basket.deliveryInfo.isDelivery, dInfo.driverTip);
            renderCoupon(basket.getCoupon());
            renderSurcharges();
            renderLoyalty();

            basketEmpty.setVisibility(View.GONE);
            llBasketRoot.setVisibility(View.VISIBLE);

            if (storeSelection.canOrderNow()) {
                deliveryPickerRoot.setVisibility(View.GONE);
            }

            // The table row's visibility and label are refreshed on every render:
            // updateTableSelector follows canOrderNow, and onTableSelected rewrites the label from
            // the stored table (or clears it when none is stored).
            updateTableSelector();

            onTableSelected(storeSelection.selectedTable);

            // With items in the basket the reward-options button is always hidden; it only appears
            // in the empty state below.
            bViewRewardOptions.setVisibility(View.GONE);
            recommendedItemsPresenter.setItems(basket.getRecommendedItems());

            // A logged-in user's subscription basket checks out as an update to the subscription
            // rather than a new order, so the button label changes.
            final boolean isUpdatingSubscription = basket.isSubscription && featureFlags.isLoggedIn();

            cbCheckout.setText(isUpdatingSubscription ? R.string.checkout_fragment_update_subscription : R.string.checkout_fragment_secure_checkout);

            // a subscription basket without pending changes has nothing to check out -> hide checkout.
            cbCheckout.setVisibility(basket.isSubscription && !basket.hasSubscriptionChanges ? View.GONE : View.VISIBLE);

        } else {
            // Empty basket: the reward-options button appears only for a logged-in user with the
            // ORDERS loyalty system and a store that has at least one reward or loyalty circle;
            // for example loyaltyRewardCount 0 and loyaltyCircleCount 2 still shows it.
            llBasketRoot.setVisibility(View.GONE);
            basketEmpty.setVisibility(View.VISIBLE);
            bViewRewardOptions.setVisibility(featureFlags.isLoggedIn()
                    && checkoutState.getLoyaltySystem() != null
                    && checkoutState.getLoyaltySystem() == LoyaltySystem.ORDERS
                    && store != null
                    && (store.loyaltyRewardCount > 0
                        || store.loyaltyCircleCount > 0) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks for confirmation first; only the positive button starts the revert use case, and its
     * handlers only hide the "revsub" progress tag.
     */
    @OnClick(R.id.bt_revert_subscription_changes)
    void onSubscriptionDiscardChanges() {
        showConfirmDialog(R.string.subscription_discard_changes_title,
                R.string.subscription_discard_changes_message,
                getString(R.string.subscription_discard_changes_button),
                getString(R.string.cancel),
                new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                        super.onPositive(dialog);
                        progressManager.show(R.string.progress_updating_order_options, "revsub");
                        revertSubscriptionUseCase.run(null).subscribe(this::onRevertResult, true, this::onRevertError);
                    }

                    private void onRevertResult(Boolean isSuccess) {
                        progressManager.hide("revsub");
                    }

                    private void onRevertError() {
                        progressManager.hide("revsub");
                    }
                });
    }

    @OnClick(R.id.btn_subscription_picker_weekly)
    void btnWeekly() {
        onSubscriptionTypePicked(DeliveryMode.SubscriptionType.WEEKLY);
    }

    @OnClick(R.id.btn_subscription_picker_fortnightly)
    void btnFortnightly() {
        onSubscriptionTypePicked(DeliveryMode.SubscriptionType.FORTNIGHTLY);
    }

    @OnClick(R.id.btn_subscription_picker_monthly)
    void btnMonthly() {
        onSubscriptionTypePicked(DeliveryMode.SubscriptionType.MONTHLY);
    }

    /**
     * Does nothing without a selected delivery store or when that store does not offer the chosen
     * cycle. Otherwise it keeps the same store and delivery mode and goes through
     * confirmStoreChange with the converted request type.
     */
    public void onSubscriptionTypePicked(DeliveryMode.SubscriptionType subscriptionType) {
        final StoreDeliveryInfo selectedStore = storeSelection.deliveryStore;

        if (selectedStore != null) {
            if (selectedStore.config.hasSubscriptionType(subscriptionType)) {
                String convType = DeliveryMode.SubscriptionType.toRequestType(subscriptionType);
                confirmStoreChange(UCUserChangeSelectedStore.wrapperForOrder(
                        selectedStore.storeId,
                        basket.deliveryInfo.isDelivery,
                        convType));
            }
        }
    }

    @OnClick(R.id.btn_view_reward_options)
    void onViewRewardOptions() {
        progressManager.show(R.string.progress_getting_reward_points, "onViewRewardOptions");
        memberSummaryUseCase.run(null).subscribe(this::onRewardOptionsLoaded, true, this::onRewardOptionsError);
    }

    /**
     * Runs whatever the success flag says; the loyalty screen opens with the summary's points, or
     * 0 when no summary is held.
     */
    private void onRewardOptionsLoaded(Boolean success) {
        progressManager.hide("onViewRewardOptions");

        final MemberSummary ms = loyaltyState.getSummary();
        openFragment(LoyaltyCirclesFragment.class,
                LoyaltyCirclesFragment.createArguments(getTabIndex(), ms != null ? ms.points : 0));
    }

    private void onRewardOptionsError() {
        progressManager.hide("onViewRewardOptions");
    }

    /**
     * The table selector is shown only when canOrderNow is true, which is also the case in which
     * onCheckout insists on a table.
     */
    private void updateTableSelector() {
        boolean supportsTables = storeSelection.canOrderNow();
        if (supportsTables) {
            divTableSelector.setVisibility(View.VISIBLE);
            flTableSelector.setVisibility(View.VISIBLE);
            tvTableName.setVisibility(View.VISIBLE);
        } else {
            divTableSelector.setVisibility(View.GONE);
            flTableSelector.setVisibility(View.GONE);
            tvTableName.setVisibility(View.GONE);
        }
    }

    /**
     * Loading swaps the table name and arrow for the spinner; the spinner's visibility is what
     * isTableSelectionInProgress checks.
     */
    public void setTableLoading(boolean loading) {
        if (loading) {
            llTableSelectorProgressBarContainer.setVisibility(View.VISIBLE);
            tvTableName.setVisibility(View.GONE);
            ivTablePickerArrow.setVisibility(View.GONE);
        } else {
            llTableSelectorProgressBarContainer.setVisibility(View.GONE);
            tvTableName.setVisibility(View.VISIBLE);
            ivTablePickerArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns at once while a table request is already running. Title and body for the error alert
     * are built before the request so both the empty-result path and the error path show the same
     * texts.
     */
    @OnClick(R.id.table_selector)
    void onTableSelectorTapped() {
        if (isTableSelectionInProgress()) {
            return;
        }

        setTableLoading(true);

        final String title = getString(R.string.basket_error_loading_tables_dialog_title,
                getString(checkoutState.getTableNameRes(true, true)));
        final String body = getString(R.string.basket_error_loading_tables_dialog_body,
                getString(checkoutState.getTableNameRes(false, true)));

        storeTablesUseCase.run(new UCGetStoreTables.Request()).subscribe((response) -> this.onTablesLoaded(title, body, response),
                true,
                () -> showTableLoadError(title, body)
        );
    }

    /**
     * The spinner is cleared first in every outcome. A null response, a null result, null tables
     * or an empty table list all end in the same error alert.
     */
    private void onTablesLoaded(String title, String body, UCGetStoreTables.Response response) {
        setTableLoading(false);
        if (response != null) {
            if (response.result != null && response.result.tables != null && response.result.tables.length > 0) {
                // show dialog to pick the table!
                ArrayList<String> tableNames = new ArrayList<>();
                for (UCGetStoreTables.JTable table : response.result.tables) {
                    tableNames.add(table.name);
                }

                // The dialog's preselected row is the stored table's position, or -1 for none.
                // Example: tables A1, A2, B1 with A2 stored gives index 1; a stored name that is
                // not in the list keeps -1.
                int selectedIndex = -1;
                String preSelected = storeSelection.selectedTable;
                if (preSelected != null) {
                    int tmp = 0;
                    for (String tableName : tableNames) {
                        if (tableName.equals(preSelected)) {
                            selectedIndex = tmp;
                            break;
                        }
                        tmp += 1;
                    }
                }

                // create the table picking dialog
                DialogUtils.newBaseDialog(getContext())
                        .title(getString(R.string.basket_pick_your_table, getString(checkoutState.getTableNameRes(true))))
                        .items(tableNames)
                        .positiveText(R.string.ok)
                        .onPositive((m, v) -> onTablePicked(tableNames, m, v))
                        .negativeText(R.string.cancel)
                        .onNegative(BasketFragment::onTablePickerCancelled)
                        .itemsCallbackSingleChoice(selectedIndex, (dialog, view, which, text) -> { return onTableItemChosen(dialog, view, which, text); })
                        .show();

            } else {
                showAlert(title, body, null);
            }
        } else {
            showAlert(title, body, null);
        }
    }

    /**
     * Returning true lets the dialog keep the tapped row as its selection, which onTablePicked
     * reads when OK is pressed.
     */
    private static boolean onTableItemChosen(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int which, CharSequence text) {
        return true;
    }

    /**
     * With no row chosen the selected index is -1 and the stored table is left as it was.
     */
    private void onTablePicked(ArrayList<String> tableNames, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
        int selIx = dialog.getSelectedIndex();
        if (selIx != -1) {
            onTableSelected(tableNames.get(selIx));
        }
    }

    private static void onTablePickerCancelled(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction buttonAction) {
        dialog.cancel();
    }

    private void showTableLoadError(String title, String body) {
        setTableLoading(false);
        showAlert(title, body, null);
    }

    /**
     * Stores the table in the shared selection state, which onCheckout later reads. A null name
     * clears the label and centres the view so the hint shows.
     */
    private void onTableSelected(String tableName) {
        storeSelection.selectedTable = tableName;
        if (storeSelection.selectedTable != null) {
            tvTableName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tvTableName.setText(getString(R.string.basket_selected_table_label,
                    getString(checkoutState.getTableNameRes(true)),
                    tableName));
        } else {
            tvTableName.setGravity(Gravity.CENTER);
            tvTableName.setText("");
        }
    }

    /**
     * Both conditions are needed: the spinner alone does not count when the store cannot take
     * orders now.
     */
    public boolean isTableSelectionInProgress() {
        return llTableSelectorProgressBarContainer.getVisibility() == View.VISIBLE
                && storeSelection.canOrderNow();
    }

    /**
     * The list is hidden when surcharges are null or empty; otherwise the adapter is refreshed.
     */
    private void renderSurcharges() {
        //noinspection ConstantConditions
        if (basket.surcharges != null && basket.surcharges.length > 0) {
            recyclerViewSurcharges.setVisibility(View.VISIBLE);
            surchargesAdapter.refresh();
        } else {
            recyclerViewSurcharges.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as surcharges: null or empty discounts hide the list.
     */
    private void renderDiscounts() {
        if (basket.discounts != null && basket.discounts.length > 0) {
            recyclerViewDiscounts.setVisibility(View.VISIBLE);
            discountsAdapter.refresh();
        } else {
            recyclerViewDiscounts.setVisibility(View.GONE);
        }
    }

    /**
     * The item count picks a plural form; for example 1 and 3 items select different total_items
     * forms. The same formatted total fills both the header and the bottom view.
     */
    private void renderTotals() {
        final int totalItemCount = basket.getTotalItemCount();
        final String totalCostString = PriceFormatter.format(basket.getTotal());
        topTotalItemCountView.setText(getResources().getQuantityString(R.plurals.total_items,
                totalItemCount, totalItemCount));
        topTotalCostView.setText(
                getString(R.string.total_cost_header, totalCostString));
        bottomTotalCostView.setText(totalCostString);
    }

    /**
     * Shown only for a positive discount amount; a null or empty name falls back to the default
     * label.
     */
    private void renderMembersDiscount() {
        if (basket.membersDiscount > 0) {
            llMembersDiscountLayout.setVisibility(View.VISIBLE);
            divMembersDiscount.setVisibility(View.VISIBLE);
            tvMembersDiscountCost.setText(
                    getString(R.string.price_discount, PriceFormatter.format(basket.membersDiscount)));
            String discountName;
            if (basket.membersDiscountName == null || basket.membersDiscountName.isEmpty()) {
                discountName = getString(R.string.members_discount_default_label);
            } else {
                discountName = basket.membersDiscountName;
            }
            tvMembersDiscountName.setText(discountName);
        } else {
            llMembersDiscountLayout.setVisibility(View.GONE);
            divMembersDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a logged-in user, loyalty info, and both a positive redeemed value and a positive
     * referral credit. The name comes from the loyalty info, then checkoutState, then the generic
     * string.
     */
    private void renderReferFriendDiscount() {
        LoyaltyInfo lo = basket.loyalty;
        if (featureFlags.isLoggedIn() && lo != null && lo.redeemedValue > 0 && lo.referralCredit > 0) {
            llReferFriendDiscountLayout.setVisibility(View.VISIBLE);
            divReferFriendDiscount.setVisibility(View.VISIBLE);
            String loyaltyName;
            if (lo.name != null) {
                loyaltyName = lo.name;
            } else if (checkoutState.loyaltyName != null) {
                loyaltyName = checkoutState.loyaltyName;
            } else {
                loyaltyName = getString(R.string.loyalty_generic_name);
            }

            // When credit exceeds what this order uses, the label also states what is left; for
            // example credit 10.00 and redeemed 4.00 shows 6.00 remaining, with "- 4.00" as the
            // cost.
            if (lo.referralCredit > lo.redeemedValue) {
                String valueLeftString = PriceFormatter.format(lo.referralCredit - lo.redeemedValue);
                tvReferFriendDiscountName.setText(
                        getString(R.string.basket_loyalty_refer, loyaltyName, valueLeftString));
            } else {
                tvReferFriendDiscountName.setText(loyaltyName);
            }

            tvReferFriendDiscountCost.setText("- " + PriceFormatter.format(lo.redeemedValue));
        } else {
            llReferFriendDiscountLayout.setVisibility(View.GONE);
            divReferFriendDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * The row appears only for a paid delivery; a collection order or a zero delivery cost hides
     * it.
     */
    private void renderDelivery(final DeliveryInfo dInfo) {
        // show delivery information
        if (dInfo.isDelivery && dInfo.deliveryCost > 0) {
            deliveryCostRoot.setVisibility(View.VISIBLE);
            deliveryCostDivider.setVisibility(View.VISIBLE);
            String deliveryCostString = PriceFormatter.format(dInfo.deliveryCost);
            String methodName = dInfo.methodName != null ? dInfo.methodName :
                    dInfo.deliveryCost > 0 ? "Delivery" : "Free Delivery";
            deliveryMethodName.setText(!basket.deliveryInfo.isDelivery ? "Collection" : methodName);
            deliveryMethodCost.setText(deliveryCostString);
        } else {
            deliveryCostRoot.setVisibility(View.GONE);
            deliveryCostDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A null coupon hides the row; otherwise the name and the deduction prefixed with "-" are
     * shown.
     */
    private void renderCoupon(Coupon coupon) {
        if (coupon != null) {
            couponDeductCostRoot.setVisibility(View.VISIBLE);
            couponDeductCostDivider.setVisibility(View.VISIBLE);
            couponName.setText(coupon.name);
            couponDeductCost.setText("-" + PriceFormatter.format(coupon.deductCost));
        } else {
            couponDeductCostRoot.setVisibility(View.GONE);
            couponDeductCostDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Used as the delivery button's listener. When ordering ahead it switches the current store to
     * delivery through confirmStoreChange; otherwise it runs the fulfilment-resolving use case
     * under the "selectingStore" progress tag.
     */
    private void onSelectStoreTapped(View v) {
        if (checkoutState.orderingAhead) {
            // ordering ahead! just change the delivery mode!
            Store store = storeSelection.getStoreConfig();
            if (store != null) {
                confirmStoreChange(UCUserChangeSelectedStore.wrapperForOrder(store.id,
                        true, store.getDefaultSubscriptionType()));
            }
        } else {
            // ordering today! check for another store!
            final String progressText = getString(R.string.progress_selecting_store,
                    getString(checkoutState.getStoreNameRes(false)));
            progressManager.show(progressText, "selectingStore");
            selectStoreUseCase.run(null).subscribe(this::onSelectStoreResult, true, this::onSelectStoreError);
        }
    }

    private void onSelectStoreResult(UCUserResolveFulfilment.Selection result) {
        progressManager.hide("selectingStore");
        refreshBasket();
    }

    private void onSelectStoreError() {
        progressManager.hide("selectingStore");
    }

    /**
     * Asks for confirmation only under the SUBSCRIPTION order-time model when either the store or
     * the delivery mode would change. For example, switching store 7 from delivery to collection
     * asks the basket which weekdays differ, and a non-empty set opens the dialog.
     */
    void confirmStoreChange(UCUserChangeSelectedStore.RequestWrapper request) {
        boolean changeNeedsConfirmation = false;
        // if we are making an order for a different store, verify that the weekdays match the old store's?
        if (checkoutState.orderTimeModel == OrderTimeModel.SUBSCRIPTION &&
                storeSelection.getStoreConfig() != null &&
                (storeSelection.getStoreConfig().id != request.getStoreId() ||
                        basket.deliveryInfo.isDelivery != request.isForDelivery())) {
            // just changing for collection, or a different week day subscription.
            Set<Integer> diffDays = basket.getDifferingWeekdays(request.getStoreId(), request.isForDelivery());
            // The change is then applied only from the dialog's positive button; the flag keeps
            // the unconditional apply below from also running.
            if (diffDays != null && diffDays.size() > 0) {
                changeNeedsConfirmation = true;
                String daysDiff = DaySlot.formatDays(diffDays);
                DialogUtils.showChoiceDialog(getMainActivity(),
                        getString(R.string.store_select_subscription_weekdays_differ_title),
                        getString(R.string.store_select_subscription_weekdays_differ_message, daysDiff),
                        getString(R.string.store_select_subscription_weekdays_differ_continue_button),
                        getString(R.string.cancel),
                        new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                                super.onPositive(dialog);
                                // confirmed, do it.
                                applyStoreChange(request);
                            }
                        });
            }
        }

        if (!changeNeedsConfirmation) {
            applyStoreChange(request);
        }
    }

    /**
     * Both handlers hide the "changeSelectedStore" tag; only a successful change triggers
     * refreshBasket.
     */
    public void applyStoreChange(UCUserChangeSelectedStore.RequestWrapper request) {
        progressManager.show(R.string.progress_basket_change, "changeSelectedStore");
        changeSelectedStoreUseCase.run(request).subscribe(this::onStoreChangeResult, true, this::onStoreChangeError);
    }

    private void onStoreChangeResult(Boolean success) {
        progressManager.hide("changeSelectedStore");
        if (success) {
            refreshBasket();
        }
    }

    private void onStoreChangeError() {
        progressManager.hide("changeSelectedStore");
    }

    private void onCollectionPickerTapped(View v) {
        openStorePicker();
    }

    private void onCollectionPickerRowTapped(View v) {
        openStorePicker();
    }

    /**
     * The picker reports its choice to onStorePicked, which re-renders without looking at the
     * arguments.
     */
    void openStorePicker() {
        new StorePickerFragment().show(this::onStorePicked, getFragmentManager());
    }

    private void onStorePicked(StoreDeliveryInfo selected, boolean fromNear) {
        renderBasket();
    }

    /**
     * Render the controls that allow a user to choose between delivery and collection.
     *
     * @param info the delivery information.
     */
    private void renderDeliveryPicker(final DeliveryInfo info) {
        // This divider follows the delegate's isSimple flag before any other check, so it is set
        // even when the method returns early below.
        viewLocationDivider.setVisibility(itemsAdapterPresenter.isSimple() ? View.VISIBLE : View.GONE);

        final StoreDeliveryInfo selectedStore = storeSelection.deliveryStore;
        // if no store is selected, there is no point really for this control.
        if (selectedStore == null) {
            deliveryPickerRoot.setVisibility(View.GONE);
            deliveryPickerDivider.setVisibility(View.GONE);
            collectionStorePickerRoot.setVisibility(View.GONE);
            collectionStorePickerDivider.setVisibility(View.GONE);
            viewLocationRoot.setVisibility(View.GONE);
            return;
        }

        final Store selectedConfig = selectedStore.config;

        // does the selected restaurant have slots for delivery / collection?
        boolean deliverySlotAvailable = selectedStore.hasAvailableSlot(1, AppUtils.now());
        boolean collectionSlotAvailable = selectedStore.hasAvailableSlot(0, AppUtils.now());

        // Ordering ahead: delivery is offered only when the store can take delivery now and the
        // subscription model applies, any store may deliver, or this store is the same object
        // findAvailableStore returns.
        if (checkoutState.orderingAhead) {
            boolean showDelivery = selectedStore.isOrderable(1, AppUtils.now()) &&
                    (checkoutState.orderTimeModel == OrderTimeModel.SUBSCRIPTION ||
                            checkoutState.deliveryFromAnyStore ||
                            selectedStore == storeSelection.findAvailableStore());
            boolean showCollection = selectedStore.isOrderable(0, AppUtils.now());
            // The picker is hidden when either mode is both not offered and without a slot. For
            // example, delivery offered, collection not orderable and no collection slot hides it;
            // collection not orderable but with a slot keeps it.
            if (!showDelivery && !deliverySlotAvailable || !showCollection && !collectionSlotAvailable) {
                deliveryPickerRoot.setVisibility(View.GONE);
                deliveryPickerDivider.setVisibility(View.GONE);
            } else {
                deliveryPickerRoot.setVisibility(View.VISIBLE);
                deliveryPickerDivider.setVisibility(View.VISIBLE);
                deliveryPickerCollectionButton.setToggled(!info.isDelivery, false);
                deliveryPickerDeliveryButton.setToggled(info.isDelivery, false);
                deliveryPickerDeliveryButton.setOnClickListener(deliveryClickListener);
                deliveryPickerCollectionButton.setOnClickListener(collectionClickListener);
            }

            // When ordering ahead, the collection store row is informational only: the arrow is
            // hidden and its click listener removed.
            if (!info.isDelivery) {
                //-------------------------------
                // handle collection view location visibility
                viewLocationRoot.setVisibility(View.VISIBLE);
                viewLocationDivider.setVisibility(itemsAdapterPresenter.isSimple() ? View.VISIBLE : View.GONE);
                collectionStorePickerRoot.setVisibility(View.VISIBLE);
                collectionStorePickerArrow.setVisibility(View.GONE);
                collectionStorePickerRoot.setOnClickListener(null);

                //----------------
                // configure collection store name display
                if (checkoutState.hideStoreDistance || storeSelection.canOrderNow()) {
                    collectionStorePickerNameView.setText(selectedConfig.name);
                } else {
                    int distance = selectedStore.distanceMetres;
                    collectionStorePickerNameView.setText(selectedConfig.getNameWithDistance(distance));
                }
                viewLocationEnabled = true;
            } else {
                viewLocationRoot.setVisibility(View.GONE);
                collectionStorePickerRoot.setVisibility(View.GONE);
            }

        } else {
            // Not ordering ahead: delivery needs an available slot for the delivery-orderable
            // state, and collection counts how many stores have a slot.
            boolean collectionOrderable = selectedStore.isOrderable(0, AppUtils.now());
            boolean deliveryOrderable = selectedStore.isOrderable(1, AppUtils.now());

            boolean showDelivery = storeSelection.hasAvailableSlot(deliveryOrderable);
            int count = storeSelection.countAvailableSlots(collectionOrderable);
            if (showDelivery && count > 0) {
                deliveryPickerRoot.setVisibility(View.VISIBLE);
                deliveryPickerDivider.setVisibility(View.VISIBLE);
                deliveryPickerCollectionButton.setToggled(!info.isDelivery, false);
                deliveryPickerDeliveryButton.setToggled(info.isDelivery, false);
                deliveryPickerDeliveryButton.setOnClickListener(deliveryClickListener);
                // With more than one collection store the button opens the store picker; with
                // exactly one it switches straight to that store.
                deliveryPickerCollectionButton.setOnClickListener(count > 1 ? collectionPickerListener : collectionClickListener);
            } else {
                deliveryPickerRoot.setVisibility(View.GONE);
                deliveryPickerDivider.setVisibility(View.GONE);
            }

            //-------------------------------
            // handle collection store selection visibility!
            renderCollectionStore(showDelivery, info, count);
        }
    }

    /**
     * Listeners are fields so each render reuses the same instances rather than creating new ones.
     */
    private final View.OnClickListener deliveryClickListener = this::onSelectStoreTapped;
    /**
     * Ordering ahead, it switches the current store to collection. Otherwise it takes the first
     * store in the list with a collection slot now and requests a collection order there; a null
     * or slot-less list logs an error instead.
     */
    private final View.OnClickListener collectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkoutState.orderingAhead) {
                // changing to collection
                Store store = storeSelection.getStoreConfig();
                if (store != null) {
                    confirmStoreChange(UCUserChangeSelectedStore.wrapperForOrder(
                            store.id,
                            false,
                            store.getDefaultSubscriptionType()));
                }
            } else {
                // changing to collection - need to have a time slots store available
                final StoreDeliveryInfo[] stores = storeSelection.stores;
                if (stores == null) {
                    timber.log.Timber.e(new IllegalStateException("trying to pick collection, when there are no available stores!"));
                } else {
                    org.joda.time.DateTime now = AppUtils.now();
                    boolean done = false;
                    // The loop stops at the first store with a slot even when its config is null,
                    // in which case no change is requested.
                    for (StoreDeliveryInfo storeInfo : stores) {
                        if (storeInfo.hasAvailableSlot(0, now)) {
                            if (storeInfo.config != null) {
                                confirmStoreChange(UCUserChangeSelectedStore.wrapperForOrder(
                                        storeInfo.storeId,
                                        false,
                                        storeInfo.config.getDefaultSubscriptionType()));
                            }
                            done = true;
                            break;
                        }
                    }
                    if (!done) {
                        timber.log.Timber.e(new IllegalStateException("trying to pick collection, but no suitable stores found, why was the option available?"));
                    }
                }
            }
        }
    };
    private final View.OnClickListener collectionPickerListener = this::onCollectionPickerTapped;
    private final View.OnClickListener collectionStoreListener = this::onCollectionPickerRowTapped;

    /**
     * Configures the collection store name, arrow, label and view-location link for collection
     * orders. For a delivery order it hides these rows when delivery is available; when delivery
     * is not available it hides them only if there are no alternatives, no store, or the store
     * cannot take delivery, otherwise leaving their visibility unchanged.
     */
    private void renderCollectionStore(boolean hasDelivery, DeliveryInfo info, int countAlternatives) {
        boolean showCollection = true;

        if (!info.isDelivery) {
            StoreDeliveryInfo store = storeSelection.deliveryStore;

            //----------------
            // configure collection store name display
            if (store != null) {
                if (checkoutState.hideStoreDistance || storeSelection.canOrderNow()) {
                    collectionStorePickerNameView.setText(store.config.name);
                } else {
                    int distance = store.distanceMetres;
                    collectionStorePickerNameView.setText(store.config.getNameWithDistance(distance));
                }
            } else {
                collectionStorePickerNameView.setText("");
            }

            //----------------
            // display the collection picker if we have multiple stores to choose from.
            if (countAlternatives > 1 && !storeSelection.canOrderNow()) {
                collectionStorePickerArrow.setVisibility(View.VISIBLE);
                collectionStorePickerRoot.setOnClickListener(collectionStoreListener);
            } else {
                collectionStorePickerArrow.setVisibility(View.GONE);
                collectionStorePickerRoot.setOnClickListener(null);
            }

            // -------------------------------
            // (label above store selection)

            if (!hasDelivery && countAlternatives > 0 && !storeSelection.canOrderNow()) {
                collectionStorePickerLabel.setVisibility(View.VISIBLE);
                collectionStorePickerLabelDivider.setVisibility(View.VISIBLE);
                collectionStorePickerLabel.setText(getString(R.string.basket_store_picker_label_store_for_collection, getString(checkoutState.getStoreNameRes(true))));
                viewLocationLabel.setText(R.string.checkout_fragment_view_location);
                viewLocationEnabled = true;
            } else if (!hasDelivery && !storeSelection.canOrderNow()) {
                // no stores available at all!
                collectionStorePickerLabel.setVisibility(View.VISIBLE);
                collectionStorePickerLabelDivider.setVisibility(View.VISIBLE);
                collectionStorePickerLabel.setText(getString(R.string.basket_store_picker_label_no_stores_available, getString(checkoutState.getStoreNameRes(false))));
                viewLocationLabel.setText(getString(R.string.checkout_fragment_view_location_alt_check_open_stores, getString(checkoutState.getStoreNameRes(true, true))));
                viewLocationEnabled = false;
                // In the no-stores case the collection rows are hidden and viewLocationEnabled
                // becomes false, so onViewLocation searches for open stores instead of opening the
                // map.
                showCollection = false;
            } else {
                collectionStorePickerLabel.setVisibility(View.GONE);
                collectionStorePickerLabelDivider.setVisibility(View.GONE);
                viewLocationLabel.setText(R.string.checkout_fragment_view_location);
                viewLocationEnabled = true;
            }

            //----------------
            // hide the collection rows when no store is available for collection.
            if (showCollection) {
                collectionStorePickerRoot.setVisibility(View.VISIBLE);
                collectionStorePickerDivider.setVisibility(View.VISIBLE);
            } else {
                collectionStorePickerRoot.setVisibility(View.GONE);
                collectionStorePickerDivider.setVisibility(View.GONE);
            }

            viewLocationRoot.setVisibility(View.VISIBLE);
            viewLocationDivider.setVisibility(!itemsAdapterPresenter.isSimple() ? View.GONE : View.VISIBLE);

        } else {
            // Example: delivery not available, two alternatives, and a store that can take
            // delivery now leaves the collection and location rows as they were.
            if (!hasDelivery) {
                StoreDeliveryInfo delInfo = storeSelection.deliveryStore;
                // hide the controls if the selected store cannot take delivery orders.
                if (countAlternatives == 0 || delInfo == null || !delInfo.isOrderable(1, AppUtils.now())) {
                    collectionStorePickerRoot.setVisibility(View.GONE);
                    collectionStorePickerDivider.setVisibility(View.GONE);
                    viewLocationRoot.setVisibility(View.GONE);
                    viewLocationDivider.setVisibility(View.GONE);
                }
            } else {
                collectionStorePickerRoot.setVisibility(View.GONE);
                collectionStorePickerDivider.setVisibility(View.GONE);
                viewLocationRoot.setVisibility(View.GONE);
                viewLocationDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a store and the link enabled, the map opens for that store. A disabled link reruns
     * store resolution under the "selectingStore" tag. A missing store with the link enabled does
     * nothing.
     */
    @OnClick(R.id.view_location_label)
    void onViewLocation() {
        final StoreDeliveryInfo store = storeSelection.deliveryStore;

        if (store != null && viewLocationEnabled) {
            openFragment(MapFragment.class,
                MapFragment.createArguments(getTabIndex(), store.storeId)
                );
        } else if (!viewLocationEnabled) {
            // required to check open stores by "finding" stores again (they're closed?)
            String progressText = getString(R.string.progress_checking_open_stores, getString(checkoutState.getStoreNameRes(true, true)));
            progressManager.show(progressText, "selectingStore");
            selectStoreUseCase.run(null).subscribe(this::onOpenStoresResult, true, this::onOpenStoresError);
        }
    }

    private void onOpenStoresResult(UCUserResolveFulfilment.Selection result) {
        progressManager.hide("selectingStore");
        refreshBasket();
    }

    private void onOpenStoresError() {
        progressManager.hide("selectingStore");
    }

    /**
     * Render the loyalty element on the basket.
     */
    private void renderLoyalty() {
        LoyaltyInfo loyalty = basket.loyalty;
        double totalToSpend = basket.getTotal();

        // Cleared first so options from an earlier render never reach the buttons.
        redeemOptions.clear();

        // The "you will earn" line needs the POINTS system and a positive number of points to
        // earn.
        if (loyalty != null &&
                loyalty.system != null &&
                loyalty.system == LoyaltySystem.POINTS &&
                loyalty.pointsToEarn > 0) {

            // we have points to earn!
            tvPointsYouWillEarn.setVisibility(View.VISIBLE);
            String loyaltyName = checkoutState.loyaltyName != null ? checkoutState.loyaltyName : "Points";
            // Only the first letter is upper-cased, for example "points" becomes "Points".
            loyaltyName = loyaltyName.substring(0, 1).toUpperCase() + loyaltyName.substring(1);
            String points = String.valueOf(loyalty.pointsToEarn);
            // Logged-in users, and guests when checkoutState shows loyalty to guests, get the
            // first wording; other guests get the second.
            String pointsYouWillEarnLabel = featureFlags.isLoggedIn() || checkoutState.showsLoyaltyToGuests() ? getString(R.string.checkout_fragment_loyalty_points_to_earn_label_1, loyaltyName, points) : getString(R.string.checkout_fragment_loyalty_points_to_earn_label_2, loyaltyName, points);
            tvPointsYouWillEarn.setText(pointsYouWillEarnLabel);
        } else {
            tvPointsYouWillEarn.setVisibility(View.GONE);
        }

        // Points already redeemed on this order show as a deduction row with the redeemed count
        // and value.
        if (featureFlags.isLoggedIn() && loyalty != null && loyalty.pointsRedeemed > 0) {
            // points already redeemed on this order
            llLoyaltyDeduction.setVisibility(View.VISIBLE);
            divLoyaltyDeduction.setVisibility(View.VISIBLE);
            String loyaltyPoints = String.format("%s (%s)", checkoutState.loyaltyName != null ? checkoutState.loyaltyName : getString(R.string.loyalty_generic_name), loyalty.pointsRedeemed);
            tvLoyaltyDeductionName.setText(loyaltyPoints);
            tvLoyaltyDeductionCost.setText("- " + PriceFormatter.format(loyalty.redeemedValue));
        } else {
            llLoyaltyDeduction.setVisibility(View.GONE);
            divLoyaltyDeduction.setVisibility(View.GONE);
        }

        // Options are hidden for guests, a missing loyalty record, the NONE system, or an order
        // that already has points redeemed, so a second redemption is never offered.
        if (!featureFlags.isLoggedIn() || loyalty == null || loyalty.system == LoyaltySystem.NONE || loyalty.pointsRedeemed != 0) {
            llLoyaltyOptionsGroup.setVisibility(View.GONE);
        } else {
            // The POINTS layout needs the basket total to reach the loyalty minimum spend and at
            // least one available point.
            if (loyalty.system == LoyaltySystem.POINTS && totalToSpend >= loyalty.minimumSpend && loyalty.pointsAvailable > 0) {
                llLoyaltyOptionsGroup.setVisibility(View.VISIBLE);
                llPlainLoyaltyOptions.setVisibility(View.VISIBLE);
                llOrderLoyaltyPointsOptions.setVisibility(View.GONE);
                String format = "%s from previous orders: %s";
                String checkoutLabel = String.format(format, checkoutState.loyaltyName != null ? checkoutState.loyaltyName : getString(R.string.loyalty_generic_name), loyalty.pointsAvailable);
                tvLoyaltyPointsAvailable.setText(checkoutLabel);

                // the most points that can be used on this order
                int maxPoints = (int)(Math.ceil(totalToSpend) / loyalty.pointValue);
                if (maxPoints > loyalty.maxPointsPerOrder) maxPoints = loyalty.maxPointsPerOrder;
                if (maxPoints > loyalty.pointsAvailable) maxPoints = loyalty.pointsAvailable;
                btnOption1.setVisibility(View.GONE);
                btnOption2.setVisibility(View.GONE);
                btnOption3.setVisibility(View.GONE);
                // Below the minimum redemption no button is shown; the group stays visible with
                // only the available-points text.
                if (maxPoints < loyalty.minPointsPerRedeem) return;

                // full amount (pay no money)
                double discount;
                // The full option is worth maxPoints times the point value but never more than the
                // total. With 30 points at 0.50 that is 15.00 against 23.40, so 15.00 is used.
                double discountFull = maxPoints * loyalty.pointValue;
                // the discount never exceeds the basket total
                if (discountFull > totalToSpend) {
                    redeemOptions.add(new RedeemOption(maxPoints, totalToSpend));
                } else {
                    redeemOptions.add(new RedeemOption(maxPoints, discountFull));
                }

                // smaller options: thirds of the maximum, or a half
                int third = maxPoints / 3;
                int twoThirds = third * 2;

                if (third >= loyalty.minPointsPerRedeem) {
                    // can we do two thirds?
                    if (third != maxPoints &&           // must not be full
                            third != twoThirds) {
                        redeemOptions.add(0, new RedeemOption(twoThirds, twoThirds * loyalty.pointValue));
                        redeemOptions.add(0, new RedeemOption(third, third * loyalty.pointValue));
                    }
                } else {
                    // When a third is too small, a half is tried instead: with 8 points and
                    // minimum 3 the third is 2, so 4 points become the first option. If the half
                    // is also too small, two thirds may still qualify: 7 points and minimum 4 give
                    // half 3 but two thirds 4.
                    int half = maxPoints / 2;
                    if (half >= loyalty.minPointsPerRedeem) {
                        if (twoThirds != maxPoints) {
                            discount = half * loyalty.pointValue;
                            redeemOptions.add(0, new RedeemOption(half, discount));
                        }
                    } else if (twoThirds >= loyalty.minPointsPerRedeem &&
                            twoThirds != maxPoints) {
                        redeemOptions.add(0, new RedeemOption(twoThirds, twoThirds * loyalty.pointValue));
                    }
                }

                // Walks the options from last to first and maps index to button, so the largest
                // option lands on the rightmost used button; with at most three options the index
                // stays in 0 to 2.
                for (int i = redeemOptions.size() - 1; i >= 0; i--) {
                    RedeemOption option = redeemOptions.get(i);
                    StyledButton btn;
                    switch (i) {
                        default:
                        case 0:
                            btn = btnOption1;
                            break;
                        case 1:
                            btn = btnOption2;
                            break;
                        case 2:
                            btn = btnOption3;
                            break;
                    }

                    // The label shows the points and the formatted discount on two lines; each
                    // button's listener redeems the option captured for that button.
                    btn.setText(String.format("Redeem %s\n(-%s)", option.points, PriceFormatter.format(option.discount)));
                    btn.setVisibility(View.VISIBLE);
                    btn.setOnClickListener((v) -> redeemLoyaltyOption(option, v));
                }
            } else if (loyalty.system == LoyaltySystem.ORDERS && loyalty.pointsAvailable >= 0) {
                // The ORDERS system shows one button that opens the loyalty screen, for any
                // non-negative balance.
                llLoyaltyOptionsGroup.setVisibility(View.VISIBLE);
                llOrderLoyaltyPointsOptions.setVisibility(View.VISIBLE);
                llPlainLoyaltyOptions.setVisibility(View.GONE);
                tvLoyaltyOrderPointsLabel.setText(getString(R.string.checkout_fragment_loyalty_order_label, checkoutState.loyaltyName != null ? checkoutState.loyaltyName : getString(R.string.loyalty_generic_name)));

                // Five or more available points change only the button text; the tap always goes
                // to onLoyaltyPointsRedeem.
                if (loyalty.pointsAvailable >= 5) {
                    btnLoyaltyOrderPointsRedeem.setText(R.string.checkout_fragment_redeem);
                } else {
                    btnLoyaltyOrderPointsRedeem.setText(R.string.checkout_fragment_redeem_as_view);
                }
            } else {
                llLoyaltyOptionsGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends only the option's points; the displayed discount is not sent. This and the coupon and
     * loyalty removals share the "basket" progress tag.
     */
    private void redeemLoyaltyOption(RedeemOption option, View v) {
        progressManager.show(R.string.progress_basket_change, "basket");
        redeemLoyaltyPointsUseCase.run(option.points).subscribe(this::onRedeemResult, true, this::onRedeemError);
    }

    private void onRedeemResult(Boolean success) {
        progressManager.hide("basket");
        if (success) {
            refreshBasket();
        }
    }

    private void onRedeemError() {
        progressManager.hide("basket");
    }

    /**
     * Open the loyalty page
     */
    @OnClick(R.id.btn_lo_redeem)
    void onLoyaltyPointsRedeem() {
        // The loyalty screen gets the available points from the basket's loyalty record; without
        // one the tap does nothing.
        if (basket != null && basket.loyalty != null) {
            // go to the loyalty page!
            openFragment(LoyaltyCirclesFragment.class,
                    LoyaltyCirclesFragment.createArguments(getTabIndex(), basket.loyalty.pointsAvailable));
        }
    }

    /**
     * Also called when a loyalty-paid line is decremented, so that one tap removes the whole
     * redemption.
     */
    @OnClick(R.id.btn_remove_loyalty_points)
    void onRemoveLoyalty() {
        progressManager.show(R.string.progress_basket_change, "basket");
        removeLoyaltyPointsUseCase.run(null).subscribe(this::onRemoveLoyaltyResult, true, this::onRemoveLoyaltyError);
    }

    private void onRemoveLoyaltyResult(Boolean success) {
        progressManager.hide("basket");
        if (success) {
            refreshBasket();
        }
    }

    private void onRemoveLoyaltyError() {
        progressManager.hide("basket");
    }

    /**
     * Opens the item editor for this basket line, passing its line id, item id and loyalty count,
     * with the line name as title.
     */
    @Override
    public void openComplexItem(BasketLine basketLine) {
        openFragmentWithTitle(ComplexItemFragment.class,
                ComplexItemFragment.newEditArguments(
                        getTabIndex(),
                        true,
                        basketLine.id,
                        basketLine.itemId,
                        basketLine.loyaltyCount),
                null,
                basketLine.name
                );
    }

    @Override
    public void onItemIncremented(BasketLine basketLine) {
        changeLineQuantity(basketLine, true);
    }

    @Override
    public void onItemDecremented(BasketLine basketLine) {
        // lines paid with loyalty points are removed by removing the loyalty redemption.
        if (basketLine.loyaltyCount > 0) {
            onRemoveLoyalty();
        } else {
            changeLineQuantity(basketLine, false);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Opens the menu filtered to the missed discount's id and name so the user can add qualifying
     * items.
     */
    @Override
    public void openMenu(MissedDiscount missedDiscount) {
        openFragment(MenuFragment.class,
                MenuFragment.createArgumentsWithDiscount(getTabIndex(), null, null, missedDiscount.id, missedDiscount.name));
    }

    /**
     * An empty code is ignored before any progress indicator is shown.
     */
    @OnClick( R.id.tv_apply_voucher)
    void onVoucherApply() {
        String coupon = etVoucher.getText().toString();
        if (!coupon.isEmpty()) {
            progressManager.show(R.string.progress_basket_change, "applyingCoupon");
            applyCouponUseCase.run(coupon).subscribe(this::onVoucherResult, true, this::onVoucherError);
        }
    }

    private void onVoucherResult(Boolean success) {
        progressManager.hide("applyingCoupon");
        if (success) {
            refreshBasket();
        }
    }

    private void onVoucherError() {
        progressManager.hide("applyingCoupon");
    }

    /**
     * Remove the applied coupon / voucher.
     */
    void removeCoupon() {
        // Shares the "basket" tag with the loyalty calls; its result re-renders only on success.
        progressManager.show(R.string.progress_basket_change, "basket");
        removeCouponUseCase.run(null).subscribe(this::onRemoveCouponResult, true, this::onRemoveCouponError);
    }

    private void onRemoveCouponResult(Boolean success) {
        progressManager.hide("basket");
        if (success) {
            refreshBasket();
        }
    }

    private void onRemoveCouponError() {
        progressManager.hide("basket");
    }

    /**
     * Checks run in a fixed order and each failing check shows a dialog and stops. A subscription
     * with pending changes is sent as an update instead of a checkout.
     */
    @OnClick(R.id.cb_checkout)
    void onCheckout() {

        final StoreDeliveryInfo store = storeSelection.deliveryStore;
        final DeliveryInfo dinfo = basket.deliveryInfo;
        final org.joda.time.DateTime now = AppUtils.now();
        // True only for a subscription basket with pending changes, matching when renderBasket
        // shows the checkout button for a subscription.
        final boolean updatingSubscription = basket.isSubscription && basket.hasSubscriptionChanges;

        if (updatingSubscription) {
            // if the subscription needs updating, just send this off to server and exit
            progressManager.show(R.string.progress_updating_subscription, "updatesub");
            updateSubscriptionUseCase.run(null).subscribe(this::onSubscriptionUpdateResult, true, this::onSubscriptionUpdateError);
        } else {
            // Store taking orders now: a table must be chosen and the store must be within its
            // table hours before moving on.
            if (storeSelection.canOrderNow()) {
                // In this flow, storeSelection.selectedTable holds the chosen table name, as set
                // by onTableSelected.
                if (storeSelection.selectedTable == null) {
                    // no table selected! prompt the user!
                    showAlert(
                            getString(R.string.basket_table_selection_required_dialog_title,
                                    getString(checkoutState.getTableNameRes(true))),
                            getString(R.string.basket_table_selection_required_dialog_body,
                                    getString(checkoutState.getTableNameRes(false))),
                            null
                    );
                } else {
                    // getStoreConfig is used without a null check here, so this path needs a store
                    // config whenever canOrderNow is true.
                    if (storeSelection.getStoreConfig().isWithinTableTimes()) {
                        navigateTo(featureFlags.isLoggedIn() ? UserDetailsFragment.class : LoginForCheckoutFragment.class);
                    } else {
                        showAlert(
                                getString(R.string.basket_store_not_accepting_table_orders_dialog_title),
                                getString(R.string.basket_store_not_accepting_table_orders_dialog_body),
                                null
                        );
                    }
                }
            } else {
                // The basket's delivery flag picks the mode used for the orderable and slot
                // checks: 1 for delivery, 0 for collection.
                int mode = dinfo.isDelivery ? 1 : 0;
                // Closed now but with a later slot: the alert names the store, the mode and the
                // next slot time.
                if (store != null && !store.isOrderable(mode, now) && store.hasAvailableSlot(mode, now)) {
                    String title = getString(R.string.checkout_fragment_no_open_store_title);
                    String body = getString(R.string.checkout_fragment_no_open_store_body, store.config.name, getString(checkoutState.getStoreNameRes(false)), dinfo.isDelivery ? "delivery" : "collection", AppUtils.defaultFormatter.print(store.getNextSlotTime(dinfo.isDelivery)));
                    showAlert(
                            title,
                            body,
                            null
                    );
                    return;
                }

                // Reaching here with a store that cannot take orders means it also has no slot,
                // since the previous check returned in that case.
                if (store == null || !store.isOrderable(mode, now)) {
                    String storeLabel = getString(checkoutState.getStoreNameRes(false));
                    // From checkout the user can switch to collection, offered only when the store
                    // can take collection now, or start a new search; otherwise a plain time-slot
                    // alert is shown.
                    if (comingFromCheckout) {
                        String pc = getString(checkoutState.selectPostcodeParam(
                                R.string.startup_postcode_UK,
                                R.string.startup_postcode_CA,
                                R.string.startup_postcode_US)).toLowerCase();
                        showOptionsDialog(getString(R.string.checkout_fragment_store_no_longer_available_title, storeLabel),
                                getString(R.string.checkout_fragment_store_no_longer_available_body, storeLabel, pc),
                                (store != null && store.isOrderable(0, now)) ? getString(R.string.checkout_fragment_store_no_longer_available_use_collection) : null,
                                getString(R.string.checkout_fragment_store_no_longer_available_new_search),
                                true,
                                new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        // The positive button requests collection at the same
                                        // store, using the selected config's default subscription
                                        // type.
                                        Store selectedConfig = storeSelection.getStoreConfig();
                                        if (selectedConfig != null) {
                                            confirmStoreChange(UCUserChangeSelectedStore.wrapperForOrder(
                                                    store.storeId,
                                                    false,
                                                    selectedConfig.getDefaultSubscriptionType()));
                                        }
                                    }

                                    @Override
                                    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
                                        super.onNegative(dialog);

                                        // open start
                                        WhitelabelActivity activity = getMainActivity();
                                        if (activity != null && activity instanceof MainActivity) {
                                            ((MainActivity) activity).onNavToStartTapped();
                                        }
                                    }
                                }
                        );
                    } else {
                        String titleModeType = getString(dinfo.isDelivery ? R.string.label_delivery : R.string.label_collection);
                        showAlert(
                                getString(R.string.checkout_fragment_time_segment_error_title, titleModeType),
                                getString(R.string.checkout_fragment_time_segment_error_message, titleModeType.toLowerCase(), storeLabel),
                                null
                        );
                    }
                    return;
                }

                // do we have an incompatible item state?
                if (basket.hasConflicts()) {
                    String title = getString(R.string.basket_item_checkout_conflict_error_title);
                    showAlert(
                            title,
                            basket.getConflictMessage(),
                            null
                    );
                    return;
                }

                // do we fall below the order minimum?
                if (dinfo.isDelivery && !basket.meetsMinimumSpend()) {
                    String title = getString(R.string.basket_not_enough_min_spend_title);
                    String body = getString(R.string.basket_not_enough_min_spend_body, PriceFormatter.format(dinfo.minimumSpend));
                    showAlert(
                            title,
                            body,
                            null
                    );
                    return;
                }

                // do we have conflicting restricted item set between stores?
                Store s = store.config;
                if (!basket.canSellRestrictedItems(s)) {
                    // do we have restricted item alert details?
                    RestrictedItems alertDetails = s.saleTimeRange;
                    // Without sale-time details there is nothing to show, so checkout stops after
                    // a warning log.
                    if (alertDetails == null) {
                        timber.log.Timber.w("impossible case: restricted item sale segment null, when basket said we're not ok to sell an item");
                        return;
                    }
                    String title = getString(R.string.basket_restricted_items_title);
                    String body = String.format(Locale.getDefault(),
                            getString(R.string.basket_restricted_items_body),
                            AppUtils.defaultFormatter.print(alertDetails.startTime),
                            AppUtils.defaultFormatter.print(alertDetails.endTime));

                    // The user can remove the restricted items from the dialog or cancel; either
                    // way checkout stops here.
                    DialogUtils.newBaseDialog(getContext())
                            .cancelable(true)
                            .canceledOnTouchOutside(true) // show cancel option.
                            .title(title)
                            .content(body)
                            .positiveText(R.string.basket_restricted_items_remove)
                            .negativeText(R.string.cancel)
                            .onPositive((dialog, action) -> this.removeRestrictedConfirmed(dialog, action))
                            .onNegative(BasketFragment::dismissDialog)
                            .show();
                    return;
                }

                // The first line that does not suit the delivery mode stops checkout with an info
                // dialog.
                for (BasketLine line : basket.lines) {
                    if (!line.isCompatibleWith(basket.deliveryInfo)) {
                        showInfoDialog(R.string.basket_incompatible_items,
                                basket.deliveryInfo.isDelivery ? R.string.basket_incompatible_items_collection :
                                        R.string.basket_incompatible_items_delivery);
                        return;
                    }
                }

                // All checks passed: logged-in users go to user details, guests to the
                // login-for-checkout screen.
                navigateTo(featureFlags.isLoggedIn() ? UserDetailsFragment.class : LoginForCheckoutFragment.class);
            }
        }
    }

    private void onSubscriptionUpdateResult(Boolean success) {
        progressManager.hide("updatesub");
    }

    private void onSubscriptionUpdateError() {
        progressManager.hide("updatesub");
    }

    /**
     * The removal starts before the dialog is dismissed; its result re-renders only on success.
     */
    private void removeRestrictedConfirmed(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        progressManager.show(R.string.progress_basket_change, "removeRestricted");
        removeRestrictedItemsUseCase.run(null).subscribe(this::onRemoveRestrictedResult, true, this::onRemoveRestrictedError);
        dialog.dismiss();
    }

    private void onRemoveRestrictedResult(Boolean success) {
        progressManager.hide("removeRestricted");
        if (success) {
            refreshBasket();
        }
    }

    private void onRemoveRestrictedError() {
        progressManager.hide("removeRestricted");
    }

    private static void dismissDialog(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction button) {
        dialog.dismiss();
    }

    /**
     * One redeem choice: the points sent to the redeem use case and the discount shown on its
     * button.
     */
    private static class RedeemOption {
        final int points;
        final double discount;

        RedeemOption(int points, double discount) {
            this.points = points;
            this.discount = discount;
        }
    }
}
