/*
 * Drives the account tab: once the view exists it fills in the user's name and email, decides
 * whether the user is a driver or has a store taking stored cards, then waits for the first layout
 * to build the button list whose rows share the list's measured height. buildButtons picks which
 * buttons appear from session, store and subscription state, and records whether cancellation was
 * offered. onResume subscribes to three state streams that refresh the loyalty views, rebuild the
 * buttons or reload the member summary, then reloads that summary itself. Logout and subscription
 * cancellation run use cases behind tagged progress dialogs.
 */
package com.garrevio.whitelabel.fragments.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.location.MemberSummary;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.ContactMode;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import uk.co.hungrrr.foodappe.R;

public final class AccountFragment extends BaseTabFragment {

    /**
     * These unannotated fields, down to progressDialogs, are assigned nowhere in this class;
     * onViewCreated reads them right after inject(this), so nothing may use them before that call.
     */
    AppConfig2 appComponent;
    AnalyticsLogger analytics;
    AppConfig featureFlags;

    UserSession pointsConfig;

    UCUserLogout logoutUseCase;
    UCUserGetMemberSummary memberSummaryUseCase;
    UCCancelSubscription cancelSubscriptionUseCase;
    UCMyOrdersGet myOrdersUseCase;

    BusinessProfile userSession;
    MemberSummarySubject loyaltyPointsState;
    StoreDeliveryState currentOrder;
    BasketState subscriptionStatus;
    OrdersState connectivity;

    ProgressHandler progressDialogs;

    /**
     * The annotated views are filled by ButterKnife.bind in onViewCreated.
     */
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserEmail)
    TextView tvUserEmail;
    @BindView(R.id.rootLoyaltyPoints)
    LinearLayout rootLoyaltyPoints;
    @BindView(R.id.tvLoyaltyPointsLabel)
    TextView tvLoyaltyPointsLabel;
    @BindView(R.id.tvLoyaltyPointsCount)
    TextView tvLoyaltyPointsCount;
    @BindView(R.id.divLoyaltyPoints)
    View divLoyaltyPoints;
    @BindView(R.id.rvButtons)
    RecyclerView rvButtons;

    /**
     * Set in onViewCreated and read by refreshButtons and buildButtons to choose buttons and the
     * row count.
     */
    private boolean isDriver;
    private boolean hasStoredCards;
    /**
     * Records whether the last buildButtons offered cancellation, so onSubscriptionChanged
     * rebuilds only when that changes.
     */
    private boolean canCancelSubscription;

    /**
     * Replaced by a new adapter on every refreshButtons call.
     */
    private AccountButtonAdapter buttonAdapter;

    public static AccountFragment newInstance(int tabIndex) {

        AccountFragment fragment = new AccountFragment();
        // The tab index lives in the arguments, so it is still there when the fragment is
        // recreated.
        fragment.setArguments(createArguments(tabIndex));

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before injection, and both happen before any field is read below.
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);

        String firstName = this.pointsConfig.getFirstName();
        String lastName = this.pointsConfig.getLastName();
        // If either part is null, Java concatenation writes the word null into the name.
        String name = firstName + " " + lastName;
        String email = this.pointsConfig.getEmail();

        this.tvUserName.setText(name);
        this.tvUserEmail.setText(email);

        setupTab(this.getTabIndex(), null);
        this.analytics.logScreen("Account Fragment");

        this.isDriver = this.pointsConfig.isDriver();
        this.hasStoredCards = false;

        // Stops at the first store that accepts Stripe, Realex or Square cards; with no stores
        // hasStoredCards stays false. keyAt and get walk the map by its keys.
        for (int i = 0; i < userSession.storeProfiles.size(); i++) {

            int key = userSession.storeProfiles.keyAt(i);
            Store store = userSession.storeProfiles.get(key);

            if (store.acceptsStripeCards() || store.acceptsRealexCards() || store.acceptsSquareCards()) {
                this.hasStoredCards = true;
                break;
            }
        }

        // The button heights depend on the list height, so wait for the first layout pass
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so only the first layout pass builds the
                // buttons; later rebuilds come from the observers set up in onResume.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                refreshButtons();
            }
        });
    }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    public void refreshButtons() {

        // One row slot per expected button: 4, one more for drivers and one more with stored
        // cards, so a driver with stored cards gets 6.
        int maxColumns = isDriver ? 5 : 4;
        if (this.hasStoredCards) maxColumns += 1;

        // rvButtons.getHeight() is 0 before layout, which would give every row 0 px, hence the
        // call from onGlobalLayout. A new adapter and layout manager are set each time.
        this.buttonAdapter = new AccountButtonAdapter(buildButtons(), this.rvButtons.getHeight(), maxColumns, featureFlags);
        this.rvButtons.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.rvButtons.setAdapter(this.buttonAdapter);
    }

    public List<AccountButton> buildButtons() {

        // Buttons appear in the order added: driver shift, mobile verification, profile, invite,
        // orders, subscription holidays, addresses, stored cards, cancel subscription, log out;
        // profile, orders, addresses and log out always appear.
        List<AccountButton> result = new ArrayList<>();

        int logoutButtonColor = this.appComponent.primaryColor.get();
        // Cancel subscription and log out both take this resource colour.
        logoutButtonColor = ContextCompat.getColor(this.requireContext(), R.color.logout_red);

        if (this.isDriver) {
            String buttonTitle = this.getString(R.string.account_fragment_button_start_driver_shift);
            result.add(new AccountButton(buttonTitle, this::startDriverShift));
        }

        // Mobile verification is offered only under the REFER loyalty system and only while the
        // session says the number still needs verifying.
        if (this.userSession.getLoyaltySystem() == LoyaltySystem.REFER && this.pointsConfig.needsMobileVerification()) {
            String buttonTitle = this.getString(R.string.account_fragment_button_verify_mobile_number);
            result.add(new AccountButton(buttonTitle, this::verifyMobileNumber));
        }

        {
            String buttonTitle = this.getString(R.string.account_fragment_button_edit_member_profile);
            result.add(new AccountButton(buttonTitle, this::openEditMemberProfile));
        }

        if (this.userSession.getLoyaltySystem() == LoyaltySystem.REFER) {
            String buttonTitle = this.getString(R.string.account_fragment_button_invite_friends);
            result.add(new AccountButton(buttonTitle, this::openInviteFriends));
        }

        {
            String buttonTitle = this.getString(R.string.account_fragment_button_my_orders);
            result.add(new AccountButton(buttonTitle, this::openMyOrders));
        }

        // Holidays appear only when a store config exists and its group is SUBSCRIPTION.
        if (this.currentOrder.getStoreConfig() != null &&
                this.currentOrder.getStoreConfig().storeGroup == OrderTimeModel.SUBSCRIPTION) {
            String buttonTitle = this.getString(R.string.account_fragment_button_my_subscription_holidays);
            result.add(new AccountButton(buttonTitle, this::openSubscriptionHolidays));
        }

        {
            String buttonTitle = this.getString(R.string.account_fragment_button_delivery_addresses);
            result.add(new AccountButton(buttonTitle, this::openDeliveryAddresses));
        }

        if (this.hasStoredCards) {
            String buttonTitle = this.getString(R.string.account_fragment_button_stored_payment_cards);
            result.add(new AccountButton(buttonTitle, this::openStoredPaymentCards));
        }

        // This side effect stores what was shown, for onSubscriptionChanged to compare against
        // later.
        this.canCancelSubscription = this.subscriptionStatus.hasSubscription;
        if (this.canCancelSubscription) {
            String buttonTitle = this.getString(R.string.account_fragment_button_cancel_subscription);
            result.add(new AccountButton(buttonTitle, this::cancelSubscription, logoutButtonColor, false));
        }

        {
            String buttonTitle = this.getString(R.string.account_fragment_button_log_out);
            result.add(new AccountButton(buttonTitle, this::logOut, logoutButtonColor, true));
        }

        return result;
    }

    private void startDriverShift() {
        DriverActivity.start((Activity) this.getActivity());
    }

    private void verifyMobileNumber() {
        // Verification goes through openHelp, which asks the user session to request mobile
        // verification.
        this.openHelp();
    }

    private void openEditMemberProfile() {
        this.openFragment(EditMemberProfileFragment.class);
    }

    private void openInviteFriends() {
        this.openFragment(ReferFriendInfoFragment.class);
    }

    private void openMyOrders() {
        this.openFragment(MyOrdersFragment.class);
    }

    private void openSubscriptionHolidays() {
        this.openFragment(SubscriptionHolidaysFragment.class);
    }

    private void openDeliveryAddresses() {
        this.openFragment(DeliveryAddressesListFragment.class);
    }

    private void openStoredPaymentCards() {
        this.openFragment(StoredPaymentCardsFragment.class);
    }

    private void logOut() {
        this.logout();
    }

    public void cancelSubscription() {

        Store store = this.currentOrder.getStoreConfig();
        // Nothing happens without a store config or a cancellation mode; any mode other than the
        // two below, or TELEPHONE without a phone number, also does nothing.
        if (store == null || store.cancelSubscriptionAction == null) return;

        if (store.cancelSubscriptionAction == ContactMode.MEMBER_ENABLED) {

            int title = R.string.subscription_cancel_subscription_title;
            int message = R.string.subscription_cancel_subscription_message;
            String okButton = this.getString(R.string.subscription_cancel_subscription_button);
            String cancelButton = this.getString(R.string.cancel);

            this.showDialog(title, message, okButton, cancelButton, new MaterialDialog.ButtonCallback() {

                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);

                    // The "cancelsub" tag ties this progress dialog to the hide calls in both
                    // callbacks, which must use the same tag.
                    progressDialogs.show(R.string.progress_cancelling_subscription, "cancelsub");
                    cancelSubscriptionUseCase.run(null)
                            .subscribe(this::onCancelResult, true, this::onCancelFailed);
                }

                private void onCancelResult(Boolean result) {
                    progressDialogs.hide("cancelsub");
                    // Only a true result reloads the member summary; false just closes the
                    // progress dialog.
                    if (result) {
                        loadMemberSummary();
                    }
                }

                private void onCancelFailed() {
                    progressDialogs.hide("cancelsub");
                }

            });
        }
        else if (store.cancelSubscriptionAction == ContactMode.TELEPHONE
                && store.contactPhoneNumber != null && !store.contactPhoneNumber.isEmpty()) {

            int title = R.string.account_fragment_cancel_subscription_dialog_title;
            // The trimmed number is used both in the message and for dialling.
            String phone = store.contactPhoneNumber.trim();

            String message = getString(R.string.account_fragment_cancel_subscription_dialog_body, phone);

            boolean canCall = AppUtils.canDial(requireContext(), phone);
            // Without a dialler the call label is null, and that null is passed on in place of a
            // positive button text.
            String okButton = canCall ? getString(R.string.account_fragment_cancel_subscription_dialog_call) : null;

            String cancelButton = getString(R.string.cancel);

            this.showDialog(getString(title), message, okButton, cancelButton, true, new MaterialDialog.ButtonCallback() {

                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    AppUtils.dialPhone(requireContext(), phone);
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    super.onNegative(dialog);
                    // Negative also closes the dialog through cancel, after the callback's default
                    // handling.
                    dialog.cancel();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AccountFragment _this = this;
        // Subscribed on each resume: the three streams feed onCountChanged, onSubscriptionChanged
        // and onRefreshRequested.
        subscriptions.add(this.loyaltyPointsState.observe()
                .subscribe((Action1<Integer>) _this::onCountChanged));

        subscriptions.add(this.subscriptionStatus.observeOnMainThread()
                .subscribe((Action1<BasketState>) _this::onSubscriptionChanged));

        subscriptions.add(this.connectivity.observe()
                .subscribe((Action1<Integer>) _this::onRefreshRequested));

        // The summary is reloaded on every resume, not only the first.
        this.loadMemberSummary();
    }

    private void onCountChanged(Integer changeCode) {
        // Code 0 redraws the loyalty views from the current summary, 1 rebuilds the buttons, and
        // any other code is ignored.
        if (changeCode.equals(0))
            this.refreshLoyaltyPoints();
        else if (changeCode.equals(1))
            this.refreshButtons();
    }

    private void onSubscriptionChanged(BasketState status) {
        // The emitted status is not read; the injected state's hasSubscription is compared with
        // what buildButtons last showed. For example, canCancelSubscription false with
        // hasSubscription now true triggers refreshButtons so the cancel button appears.
        if (this.canCancelSubscription != this.subscriptionStatus.hasSubscription) {
            this.refreshButtons();
        }
    }

    private void onRefreshRequested(Integer changeCode) {
        // Only code 0 reloads the member summary.
        if (changeCode.equals(0))
            this.loadMemberSummary();
    }

    public void refreshLoyaltyPoints() {
        // Reads the summary held by the state object; a null summary hides the views.
        this.showLoyaltyPoints(this.loyaltyPointsState.getSummary());
    }

    /**
     * A null summary or loyalty system hides the loyalty views. POINTS and ORDERS show a count
     * only when it is above 0, otherwise the views are hidden. REFER shows the views and sets the
     * texts.
     */
    public void showLoyaltyPoints(MemberSummary summary) {
        LoyaltySystem loyaltySystem = this.userSession.getLoyaltySystem();
        if (summary != null && loyaltySystem != null && (
                loyaltySystem == LoyaltySystem.POINTS || loyaltySystem == LoyaltySystem.ORDERS)) {

            this.divLoyaltyPoints.setVisibility(View.VISIBLE);

            this.tvLoyaltyPointsLabel.setVisibility(View.VISIBLE);
            this.tvLoyaltyPointsCount.setVisibility(View.VISIBLE);

            String loyaltyName;
            if (this.userSession.loyaltyPointsName != null) {
                loyaltyName = this.userSession.loyaltyPointsName;
            } else {
                loyaltyName = "Points";
            }

            // Capitalises the first letter only: "points" becomes "Points", giving the label
            // "Points: ". The name must not be empty, since charAt(0) throws on an empty string.
            loyaltyName = String.valueOf(loyaltyName.charAt(0)).toUpperCase()
                    + loyaltyName.substring(1);
            this.tvLoyaltyPointsLabel.setText(loyaltyName + ": ");

            // Example: 120 points fill the value string with "120" and the formatted pointsValue;
            // 0 points fall to the branch that hides the views.
            if (loyaltySystem == LoyaltySystem.POINTS && summary.loyaltyPoints > 0) {
                String points = String.valueOf(summary.loyaltyPoints);
                String value = PriceFormatter.format(summary.pointsValue);
                String title = this.getString(R.string.account_fragment_loyalty_points_value, points, value);
                this.tvLoyaltyPointsCount.setText(title);
            }
            else if (loyaltySystem == LoyaltySystem.ORDERS && summary.orderPoints > 0) {
                String points = String.valueOf(summary.orderPoints);
                this.tvLoyaltyPointsCount.setText(points);
            }
            else {
                this.divLoyaltyPoints.setVisibility(View.GONE);
                this.tvLoyaltyPointsLabel.setVisibility(View.GONE);
                this.tvLoyaltyPointsCount.setVisibility(View.GONE);
            }
        }
        else if (summary != null && loyaltySystem != null && loyaltySystem == LoyaltySystem.REFER) {

            this.divLoyaltyPoints.setVisibility(View.VISIBLE);
            this.tvLoyaltyPointsLabel.setVisibility(View.VISIBLE);
            this.tvLoyaltyPointsCount.setVisibility(View.VISIBLE);

            // REFER always shows the credit, even when the balance is zero.
            this.tvLoyaltyPointsLabel.setText(this.getString(R.string.refer_a_friend_available_credit_prefix) + ": ");
            this.tvLoyaltyPointsCount.setText(PriceFormatter.format(summary.referFriendBalance));
        }
        else {
            this.divLoyaltyPoints.setVisibility(View.GONE);
            this.tvLoyaltyPointsLabel.setVisibility(View.GONE);
            this.tvLoyaltyPointsCount.setVisibility(View.GONE);
        }
    }

    public void loadMemberSummary() {

        // INVISIBLE keeps the layout space so the screen does not jump; both callbacks make the
        // section visible again whatever the outcome.
        this.rootLoyaltyPoints.setVisibility(View.INVISIBLE);

        this.memberSummaryUseCase.run(null)
                .subscribe(this::onMemberSummaryLoaded, true, this::onMemberSummaryFailed);
    }

    private void onMemberSummaryLoaded(Boolean result) {
        // The Boolean result is not checked, so a false result still shows the section.
        this.rootLoyaltyPoints.setVisibility(View.VISIBLE);
    }

    private void onMemberSummaryFailed() {
        this.rootLoyaltyPoints.setVisibility(View.VISIBLE);
    }

    public void logout() {
        // Tag "logout" pairs this dialog with the hide calls in both callbacks.
        this.progressDialogs.show(R.string.progress_logout, "logout");
        AccountFragment _this = this;
        this.logoutUseCase.run(null)
                .subscribe(_this::onLogoutResult, true, _this::onLogoutFailed);
    }

    private void onLogoutResult(Boolean result) {
        // Only the progress dialog is closed here; nothing else in this class reacts to a finished
        // logout.
        this.progressDialogs.hide("logout");
    }

    private void onLogoutFailed() {
        this.progressDialogs.hide("logout");
    }

    public void openHelp() {
        // Only asks the user session to request mobile verification; no screen is opened here.
        this.pointsConfig.requestMobileVerification();
    }

}
