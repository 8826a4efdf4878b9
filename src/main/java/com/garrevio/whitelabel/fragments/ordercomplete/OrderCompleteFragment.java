/*
 * Shows the confirmation screen for an order that has just been placed. The static helpers build
 * an arguments bundle holding the requested time, date, table and payment description. onCreate
 * injects dependencies and turns those arguments into display strings. onViewCreated fills every
 * summary section from the injected basket state and clears that state at the end. onResume
 * subscribes to driver location updates so the view-driver button shows only while delivery is en
 * route, and a back press returns to the basket tab.
 */
package com.garrevio.whitelabel.fragments.ordercomplete;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.data.AppRepository;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketAdapter;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.DiscountsAdapter;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryStatus;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.helpers.AppUpdater;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.models.OrderExtras;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.Coupon;
import com.garrevio.whitelabel.models.basket.DeliveryInfo;
import com.garrevio.whitelabel.models.basket.LoyaltyInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.StyledButton;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.LocalDate;

import timber.log.Timber;

import uk.co.hungrrr.foodappe.R;

public final class OrderCompleteFragment extends BaseTabFragment {

    // ---------------------------------------------------------------------------------------------
    // CONSTANTS

    private static final DateTimeFormatter dateFormatter = DateTimeFormat.longDate();

    // ---------------------------------------------------------------------------------------------
    // REFERENCES

    @BindView(R.id.tvThanksForOrderHeader)
    TextView tvThanksForOrderHeader;

    @BindView(R.id.tvThanksForOrderSubheader)
    TextView tvThanksForOrderSubheader;

    @BindView(R.id.btnViewDriverLocation)
    StyledButton btnViewDriverLocation;

    @BindView(R.id.tvOrderSummaryHeader)
    TextView tvOrderSummaryHeader;

    @BindView(R.id.tvPaymentMethodLabel)
    TextView tvPaymentMethodLabel;

    @BindView(R.id.tvPaymentMethodDescription)
    TextView tvPaymentMethodDescription;

    @BindView(R.id.tvRequestedTimeLabel)
    TextView tvRequestedTimeLabel;

    @BindView(R.id.tvRequestedTime)
    TextView tvRequestedTime;

    @BindView(R.id.tvRequestedTableLabel)
    TextView tvRequestedTableLabel;

    @BindView(R.id.tvRequestedTable)
    TextView tvRequestedTable;

    @BindView(R.id.llRequestedTable)
    View llRequestedTable;

    @BindView(R.id.llRequestedTime)
    View llRequestedTime;

    @BindView(R.id.llPaymentMethod)
    View llPaymentMethod;

    @BindView(R.id.tvPleaseDontKillApp)
    TextView tvPleaseDontKillApp;

    @BindView(R.id.deliveryMethodName)
    TextView deliveryMethodName;

    @BindView(R.id.deliveryMethodCost)
    TextView deliveryMethodCost;

    @BindView(R.id.bottom_total_cost_view)
    TextView bottomTotalCostView;

    @BindView(R.id.coupon_name)
    TextView couponName;

    @BindView(R.id.coupon_deduct_cost)
    TextView couponDeductCost;

    @BindView(R.id.div_driver_tip)
    View divDriverTip;

    @BindView(R.id.delivery_cost_root)
    View deliveryCostRoot;

    @BindView(R.id.coupon_deduct_cost_root)
    View couponDeductCostRoot;

    @BindView(R.id.delivery_cost_divider)
    View deliveryCostDivider;

    @BindView(R.id.coupon_deduct_cost_divider)
    View couponDeductCostDivider;

    @BindView(R.id.btnRemoveLoyalty)
    View btnRemoveLoyalty;

    @BindView(R.id.tvLoyaltyPointsEarned)
    TextView tvLoyaltyPointsEarned;

    @BindView(R.id.llLoyaltyDeduction)
    View llLoyaltyDeduction;

    @BindView(R.id.divLoyaltyDeduction)
    View divLoyaltyDeduction;

    @BindView(R.id.tvLoyaltyDeductionName)
    TextView tvLoyaltyDeductionName;

    @BindView(R.id.tvLoyaltyDeductionCost)
    TextView tvLoyaltyDeductionCost;

    @BindView(R.id.llReferFriendDiscountLayout)
    View llReferFriendDiscountLayout;

    @BindView(R.id.divReferFriendDiscount)
    View divReferFriendDiscount;

    @BindView(R.id.tvReferFriendDiscountName)
    TextView tvReferFriendDiscountName;

    @BindView(R.id.tvReferFriendDiscountCost)
    TextView tvReferFriendDiscountCost;

    @BindView(R.id.recyclerViewDiscounts)
    RecyclerView recyclerViewDiscounts;

    @BindView(R.id.btRateOurApp)
    StyledButton btRateOurApp;

    @BindView(R.id.vgDriverTipPlaceholder)
    ViewGroup vgDriverTipPlaceholder;

    @BindView(R.id.llMembersDiscountLayout)
    View llMembersDiscountLayout;

    @BindView(R.id.tvMembersDiscountCost)
    TextView tvMembersDiscountCost;

    @BindView(R.id.tvMembersDiscountName)
    TextView tvMembersDiscountName;

    @BindView(R.id.divMembersDiscount)
    View divMembersDiscount;

    @BindView(R.id.facebookShareButton)
    FacebookShareButton facebookShareButton;

    /**
     * Basket of the completed order. onViewCreated reads every summary value from it and then
     * clears it, so all reads must come before that clear.
     */
    BasketState order;

    AnalyticsLogger analytics;

    UCGetDriverLocationForOrder getDriverLocation;

    DriverLocationSubject driverLocationManager;

    StoreDeliveryState userSession;

    AppRepository tipPreferences;

    OrdersState loyaltyState;

    UCMyOrdersGet getMyOrders;

    /**
     * Filled from the arguments in onCreate and used in onViewCreated. Each stays null when its
     * argument is absent.
     */
    private String requestedTime = null;
    private String requestedDate = null;
    private String requestedTable = null;
    private String paymentMethodDescription = null;

    BusinessProfile userConfig;

    /**
     * Recreated on every onViewCreated with the current tip placeholder views.
     */
    private DriverTipPresenter driverTipPresenter;

    // ---------------------------------------------------------------------------------------------
    // CONSTRUCTION

    public static Bundle newArguments(int tabIndex, String time, String date, String table) {
        // Starts from the base tab arguments and stores the time under orderTimePls even when it
        // is null. The date and table keys are written only when non-null, so later lookups fall
        // back to their null defaults.
        final Bundle bundle = createArguments(tabIndex);
        bundle.putString("orderTimePls", time);
        if (date != null)
            bundle.putString("orderDatePls", date);

        if (table != null)
            bundle.putString("orderTablePls", table);
        return bundle;
    }

    public static Bundle newArgumentsWithPayment(Bundle commonArguments,
                                                 int tabIndex,
                                                 String paymentDescription) {
        // A fresh tab bundle is built first and then overlaid with commonArguments, so any key
        // present in both takes its value from commonArguments. The payment description is added
        // last.
        final Bundle bundle = createArguments(tabIndex);
        bundle.putAll(commonArguments);

        bundle.putString("paymentMethodDescriptionPls", paymentDescription);

        return bundle;
    }

    // ---------------------------------------------------------------------------------------------
    // OVERRIDES

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before onViewCreated, which reads order, userConfig, loyaltyState
        // and the other injected fields.
        AppComponentHolder.getComponent().inject(this);

        requestedTime = getArguments().getString("orderTimePls", null);
        requestedTable = getArguments().getString("orderTablePls", null);

        // A missing time is only logged through Timber, not thrown, and the time row is then
        // hidden in onViewCreated.
        if (requestedTime == null) {
            Timber.e(new IllegalArgumentException("no requested time passed for given order"));
        } else {
            // keep only the part before the "-" separator
            if (requestedTime.contains("-")) {
                final int index = requestedTime.indexOf("-");

                requestedTime = requestedTime.substring(0, index - 1);
            }
        }

        final String date = getArguments().getString("orderDatePls", null);
        // The date must be a string Joda's LocalDate can parse, such as ISO year-month-day, and an
        // unparseable value throws here. It is reformatted with the long date style of the default
        // locale.
        if (date != null) {
            requestedDate = dateFormatter.print(new LocalDate(date));
        }

        paymentMethodDescription = getArguments().getString("paymentMethodDescriptionPls", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_complete_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes first because every step below touches bound views; it also wires the
        // OnClick handler for the rate button.
        ButterKnife.bind(this, view);

        tvThanksForOrderHeader.setText(R.string.order_complete_thanks_for_order_header);
        tvThanksForOrderSubheader.setText(R.string.order_complete_thanks_for_order_subheader);
        tvOrderSummaryHeader.setText(R.string.order_complete_order_summary);
        btRateOurApp.setText(R.string.order_complete_button_rate_app);
        btnViewDriverLocation.setText(R.string.order_complete_button_view_driver_location);
        btnViewDriverLocation.setOnClickListener(this::onViewDriverLocationClicked);
        tvPleaseDontKillApp.setText(R.string.order_complete_do_not_kill_app);
        tvPaymentMethodLabel.setText(R.string.order_complete_payment_method);
        tvRequestedTimeLabel.setText(R.string.order_complete_requested_time);

        // The share button is only ever made visible here; when the flag is off it keeps whatever
        // visibility the layout gives it.
        if (userConfig.facebookShareDisplayForOrderConfirmation) {
            facebookShareButton.setVisibility(View.VISIBLE);
            facebookShareButton.setActivityBase(getMainActivity());
        }

        // setEditable(false) runs before refresh, so the first render already uses the
        // non-editable mode.
        final BasketAdapter basketAdapter = setupBasketList(view.findViewById(R.id.recyclerView));
        basketAdapter.setup();
        basketAdapter.setEditable(false);
        basketAdapter.refresh();

        final DiscountsAdapter discountsAdapter = setupDiscountsList(recyclerViewDiscounts);
        discountsAdapter.refresh();

        final SurchargesAdapter surchargesAdapter = setupSurchargesList(view.findViewById(R.id.recyclerViewSurcharges));
        surchargesAdapter.setup();
        surchargesAdapter.refresh();

        // The payment row needs a non-empty description, which is formatted into a string
        // resource; a null or empty description hides the row.
        if (paymentMethodDescription != null && !paymentMethodDescription.isEmpty()) {
            llPaymentMethod.setVisibility(View.VISIBLE);

            tvPaymentMethodDescription.setText(getString(R.string.order_complete_google_pay_label, paymentMethodDescription));
        } else {
            llPaymentMethod.setVisibility(View.GONE);
        }

        // With a time set, the text is chosen in three ways: the date alone when showOrderDateOnly
        // is on, the date and time joined by a space when a date exists (date D and time T give "D
        // T"), or else the time alone.
        if (requestedTime != null) {
            llRequestedTime.setVisibility(View.VISIBLE);
            if (userConfig.showOrderDateOnly) {
                tvRequestedTime.setText(requestedDate);
            } else if (requestedDate != null) {
                tvRequestedTime.setText(requestedDate + " " + requestedTime);
            } else {
                tvRequestedTime.setText(requestedTime);
            }
        } else {
            llRequestedTime.setVisibility(View.GONE);
        }

        // The table word in the label comes from the string resource that
        // userConfig.getTableNameRes(true) picks, inserted into the requested-table template.
        tvRequestedTableLabel.setText(getString(R.string.order_complete_requested_table, getString(userConfig.getTableNameRes(true))));

        // A table request replaces the time row: the time row is hidden and the table row shown.
        // Without a table, the table row keeps its layout visibility.
        if (requestedTable != null) {
            llRequestedTime.setVisibility(View.GONE);
            llRequestedTable.setVisibility(View.VISIBLE);

            tvRequestedTable.setText(requestedTable);
        }

        // Only a positive members discount shows the row and divider. The cost is wrapped in the
        // price_discount format, and the name falls back to a default string when the description
        // is null or empty.
        if (order.membersDiscount > 0) {
            llMembersDiscountLayout.setVisibility(View.VISIBLE);
            divMembersDiscount.setVisibility(View.VISIBLE);

            tvMembersDiscountCost.setText(getString(R.string.price_discount,
                    PriceFormatter.format(order.membersDiscount)));

            final String box;
            if (order.membersDiscountDescription == null || order.membersDiscountDescription.isEmpty()) {
                box = getString(R.string.members_discount_default_label);
            } else {
                box = order.membersDiscountDescription;
            }

            tvMembersDiscountName.setText(box);
        } else {
            llMembersDiscountLayout.setVisibility(View.GONE);
            divMembersDiscount.setVisibility(View.GONE);
        }

        final DeliveryInfo info = order.deliveryInfo;
        // The delivery row appears only for delivery orders with a positive cost. There is no else
        // branch, so in other cases the row keeps its layout visibility.
        if (info.deliveryCost > 0 && info.isForDelivery) {
            deliveryCostRoot.setVisibility(View.VISIBLE);
            deliveryCostDivider.setVisibility(View.VISIBLE);

            deliveryMethodName.setText(info.deliveryCost > 0 ? "Delivery" : "Free Delivery");

            deliveryMethodCost.setText(PriceFormatter.format(info.deliveryCost));
        }

        // The keep-app-open notice is only for non-delivery orders while the flag is set. The flag
        // is reset to false straight away, so the notice appears a single time.
        if (!info.isForDelivery && tipPreferences.shouldKeepAppOpen()) {
            tipPreferences.setKeepAppOpen(false);

            tvPleaseDontKillApp.setVisibility(View.VISIBLE);
        } else {
            tvPleaseDontKillApp.setVisibility(View.GONE);
        }

        // The discounts list is hidden when the order has no discounts array or an empty one.
        if (order.discounts != null && order.discounts.length > 0) {
            recyclerViewDiscounts.setVisibility(View.VISIBLE);

            discountsAdapter.refresh();
        } else {
            recyclerViewDiscounts.setVisibility(View.GONE);
        }

        final Store store = userSession.getStoreConfig();

        // Tips are passed as enabled only when a store config exists and has tips turned on. The
        // presenter also receives the delivery flag and the tip recorded on the order.
        driverTipPresenter = new DriverTipPresenter(requireContext(), vgDriverTipPlaceholder, divDriverTip, false, false);
        driverTipPresenter.update(store != null && store.isDriverTipsEnabled(), order.deliveryInfo.isForDelivery, info.driverTip);
        final Coupon coupon = order.getCoupon();
        // The coupon row and divider appear only when the order has a coupon, and its amount is
        // shown with a leading minus sign.
        if (coupon != null) {
            couponDeductCostRoot.setVisibility(View.VISIBLE);
            couponDeductCostDivider.setVisibility(View.VISIBLE);

            couponName.setText(coupon.name);
            couponDeductCost.setText("-" + PriceFormatter.format(coupon.amount));
        }

        final OrderExtras extras = loyaltyState.extras;

        // The extras cost defaults to 0 when loyaltyState holds no extras. The total is
        // order.getTotalCost() plus the extras cost, so 20.00 plus 1.50 shows 21.50 after
        // formatting.
        double extrasCost = 0;
        if (extras != null)
            extrasCost = extras.cost;

        bottomTotalCostView.setText(PriceFormatter.format(order.getTotalCost() + extrasCost));

        final LoyaltyInfo loyaltyInfo = order.loyaltyPoints;

        // The loyalty deduction shows only for a positive point count, and the remove button is
        // hidden. The label pairs the configured points name with the count, so the name Stars and
        // 50 points give "Stars (50)".
        if (loyaltyInfo != null && loyaltyInfo.loyaltyPoints > 0) {
            llLoyaltyDeduction.setVisibility(View.VISIBLE);
            divLoyaltyDeduction.setVisibility(View.VISIBLE);

            btnRemoveLoyalty.setVisibility(View.GONE);
            final String loyaltyDescription =
                    String.format("%s (%s)", userConfig.loyaltyPointsName, loyaltyInfo.loyaltyPoints);
            tvLoyaltyDeductionName.setText(loyaltyDescription);

            tvLoyaltyDeductionCost.setText("- " + PriceFormatter.format(loyaltyInfo.deductCost));
        } else {
            llLoyaltyDeduction.setVisibility(View.GONE);
            divLoyaltyDeduction.setVisibility(View.GONE);
        }

        // The value from loyaltyState.getIndex() is shown as points earned, and only when it is
        // positive; otherwise the text keeps its layout visibility.
        final int loyaltyPointsEarned = loyaltyState.getIndex();

        if (loyaltyPointsEarned > 0) {
            tvLoyaltyPointsEarned.setText(userConfig.loyaltyPointsName + " earned: "
                    + loyaltyPointsEarned);
            tvLoyaltyPointsEarned.setVisibility(View.VISIBLE);
        }

        // This row needs both a positive deduction and a positive accumulated referral reward. Its
        // name comes from the order's points name, then the configured one, then a generic string.
        if (loyaltyInfo != null && loyaltyInfo.deductCost > 0 && loyaltyInfo.referRewardAccumulated > 0) {
            llReferFriendDiscountLayout.setVisibility(View.VISIBLE);
            divReferFriendDiscount.setVisibility(View.VISIBLE);

            final String discountName;
            if (loyaltyInfo.loyaltyPointsName != null) {
                discountName = loyaltyInfo.loyaltyPointsName;
            } else if (userConfig.loyaltyPointsName != null) {
                discountName = userConfig.loyaltyPointsName;
            } else {
                discountName = getString(R.string.loyalty_generic_name);
            }

            tvReferFriendDiscountName.setText(discountName);

            tvReferFriendDiscountCost.setText("- " + PriceFormatter.format(loyaltyInfo.deductCost));

        } else {
            llReferFriendDiscountLayout.setVisibility(View.GONE);
            divReferFriendDiscount.setVisibility(View.GONE);
        }

        // Every read of order in this method happens above this call, so anything moved below it
        // would see the cleared basket.
        order.clear();

        setupToolbar(getTabIndex(), getString(R.string.order_complete_toolbar_title));

        // Scrolling resets to the top so the confirmation opens at its header.
        view.scrollTo(0, 0);

        analytics.logScreen("Order Complete");
    }

    private void onViewDriverLocationClicked(View view) {
        openDriverLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The subscription goes into the subscriptions collection the fragment inherits. The
        // button is then refreshed once, without waiting for the first emission.
        subscriptions.add(driverLocationManager.observeLocation()
                .subscribe(this::onDriverLocationChanged));

        updateViewDriverButton();
    }

    private void onDriverLocationChanged(Integer state) {
        // Only an emitted value of 0 refreshes the button; any other value is ignored.
        if (state.equals(0)) {
            updateViewDriverButton();
        }
    }

    private void updateViewDriverButton() {
        final DeliveryStatus status = driverLocationManager.getDeliveryStatus();

        // Visible only while the delivery status is EN_ROUTE, and hidden for every other status.
        btnViewDriverLocation.setVisibility(status == DeliveryStatus.EN_ROUTE ? View.VISIBLE : View.GONE);
    }

    public void openDriverLocation() {
        // Tapping the button only starts polling through driverLocationManager with the injected
        // use case.
        driverLocationManager.startPolling(getDriverLocation);
    }

    private BasketAdapter setupBasketList(RecyclerView recyclerView) {
        // Nested scrolling is switched off on API 21 and above, so this list moves with the
        // surrounding scroll container instead of scrolling on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        final BasketAdapter adapter = new BasketAdapter(requireContext(), order, null);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private SurchargesAdapter setupSurchargesList(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Like the basket list, this list gets a vertical LinearLayoutManager and disabled nested
        // scrolling. The adapter is returned so the caller can run setup and refresh.
        final SurchargesAdapter adapter = new SurchargesAdapter(null);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private DiscountsAdapter setupDiscountsList(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Returned without a refresh; onViewCreated calls refresh on it.
        final DiscountsAdapter adapter = new DiscountsAdapter();
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @OnClick(R.id.btRateOurApp)
    void onRateOurApp() {
        AppUpdater.openStore(requireContext());
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes to the basket tab, and returning true tells the caller the press was
        // handled.
        openTab(BasketFragment.class);

        return true;
    }
}
