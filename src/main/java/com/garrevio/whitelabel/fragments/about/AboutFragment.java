/*
 * Shows the about screen. onViewCreated binds the views and injects the business profile, delivery
 * state, app style, user session and analytics. It then fills in the about text, the optional
 * share button and privacy link, a branding line, the store list and the refer-a-friend panel, in
 * that order. The store list is an AboutStoreAdapter that reports taps back through
 * StoreSelectionListener, and this fragment handles them by opening the map for that store.
 * onResume subscribes to delivery-state notifications, which refresh the list, and to sign-in
 * changes, which rebuild the refer panel.
 */
package com.garrevio.whitelabel.fragments.about;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.AppStyleEntry;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.FacebookShareButton;

import uk.co.hungrrr.foodappe.R;

/**
 * The fragment both hosts the about screen and receives store taps from its own list adapter.
 */
public final class AboutFragment extends BaseTabFragment implements StoreSelectionListener {

    @BindView(R.id.tvVersionName)
    TextView versionName;
    @BindView(R.id.tvPrivacyPolicyLink)
    TextView tvPrivacyPolicyLink;

    @BindView(R.id.tvAbout)
    TextView aboutView;
    @BindView(R.id.facebookShareButton)
    FacebookShareButton facebookShareButton;
    @BindView(R.id.tvBranding)
    TextView tvBranding;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.divReferTop)
    View divReferTop;
    @BindView(R.id.divReferBottom)
    View divReferBottom;
    @BindView(R.id.flReferRoot)
    FrameLayout flReferRoot;
    @BindView(R.id.tvReferHeader)
    TextView tvReferHeader;
    @BindView(R.id.tvReferInfo)
    TextView tvReferInfo;

    /**
     * The injected fields are package-visible so the members injector can assign them, and they
     * are null until the inject call in onViewCreated runs.
     */
    AnalyticsLogger analytics;

    BusinessProfile store;

    StoreDeliveryState productStore;

    AppStyle appStyle;

    UserSession authManager;

    /**
     * This stays null when the profile hides the store list, which is why onSubscriptionChanged
     * checks it before refreshing.
     */
    private AboutStoreAdapter storeAdapter;


    /**
     * The tab index goes into the arguments through the base class's createArguments rather than a
     * constructor parameter, because the system re-creates fragments with the no-argument
     * constructor.
     */
    public static AboutFragment newInstance(int tabIndex) {
        final AboutFragment fragment = new AboutFragment();
        fragment.setArguments(createArguments(tabIndex));
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.about_fragment, container, false);
    }


    @Override
    public boolean isNavigationVisible() {
        return false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because every @BindView field is null until this call and the
        // steps below write to them.
        ButterKnife.bind(this, view);

        // Injection must also run before the reads of appStyle, store, productStore, authManager
        // and analytics below.
        AppComponentHolder.getComponent().inject(this);

        versionName.setText("v 1.9.9");

        // The about text comes from the app-style entry for 1, and when that entry is null the
        // text view keeps what the layout gave it.
        AppStyleEntry aboutEntry = appStyle.entries.get(1);
        if (aboutEntry != null) {
            aboutView.setText(aboutEntry.text);
        }

        // The share button is shown only when the profile asks for it on this screen, and it is
        // given the main activity to share from.
        if (store.facebookShareDisplayForAbout) {
            facebookShareButton.setVisibility(View.VISIBLE);
            facebookShareButton.setActivityBase(getMainActivity());
        } else {
            facebookShareButton.setVisibility(View.GONE);
        }

        // The privacy row appears only when a link is configured, since openPrivacyPolicy parses
        // that same field.
        if (store.privacyPolicyLink != null) {
            tvPrivacyPolicyLink.setVisibility(View.VISIBLE);
            tvPrivacyPolicyLink.setOnClickListener(this::openPrivacyPolicy);
        } else {
            tvPrivacyPolicyLink.setVisibility(View.GONE);
        }

        // Label and name are joined, and the bold span then runs from the end of the label to the
        // end of the text so only the name is bold, e.g. label "By " (3 chars) plus name "Shop"
        // gives bold characters 3 to 7.
        tvBranding.setText(store.brandingLabel + store.brandingName);
        Spannable s = (Spannable) tvBranding.getText();
        s.setSpan(new StyleSpan(Typeface.BOLD), store.brandingLabel.length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // When the list is hidden no adapter is created, so the RecyclerView shows nothing and
        // storeAdapter stays null.
        if (!store.hideStoresList) {
            setupStoreList(recyclerView);
        }
        // onSignInChanged calls this again, so the refer panel always reflects the current sign-in
        // state.
        updateReferSection();

        setTabTitle(getTabIndex(), null);
        analytics.logScreen("About");
    }


    /**
     * Hands the link to any app that handles ACTION_VIEW, and startActivity throws when none does,
     * so the failure is logged instead of crashing the screen.
     */
    private void openPrivacyPolicy(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(store.privacyPolicyLink));
        try {
            startActivity(i);
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }


    /**
     * Nested scrolling is turned off on API 21 and later, the list gets a vertical linear layout,
     * and the adapter is kept in a field so onSubscriptionChanged can refresh it.
     */
    private void setupStoreList(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        this.storeAdapter = new AboutStoreAdapter(requireContext(), store, productStore, this);
        recyclerView.setAdapter(storeAdapter);
    }


    /**
     * The panel and both dividers show only under the REFER loyalty system, and the header is
     * rebuilt from the two reward amounts on every call.
     */
    private void updateReferSection() {
        final boolean referEnabled = store.getLoyaltySystem() == LoyaltySystem.REFER;
        if (referEnabled) {
            flReferRoot.setVisibility(View.VISIBLE);
            divReferTop.setVisibility(View.VISIBLE);
            divReferBottom.setVisibility(View.VISIBLE);


            double rewardForSpend = store.referFriendSpendReward;
            double rewardForNewCustomer = store.referFriendNewCustomerReward;

            StringBuilder rewardText = new StringBuilder();
            // If neither reward is positive the header stays empty. Equal rewards such as 5 and 5
            // give one combined line; 5 and 0 give only the "you" line; 0 and 3 give only the
            // friend line; 5 and 3 give both lines joined by a newline.
            if (rewardForSpend > 0 || rewardForNewCustomer > 0) {

                if (rewardForSpend == rewardForNewCustomer) {

                    rewardText.append(getString(R.string.refer_a_friend_you_and_friend_reward_title, PriceFormatter.format(rewardForSpend, true)));
                } else {

                    if (rewardForSpend > 0) {
                        rewardText.append(getString(R.string.refer_a_friend_you_reward_title, PriceFormatter.format(rewardForSpend, true)));
                    }

                    if (rewardForNewCustomer > 0) {
                        if (rewardText.length() > 0) {
                            rewardText.append("\n");
                        }
                        rewardText.append(getString(R.string.refer_a_friend_friend_reward_title, PriceFormatter.format(rewardForNewCustomer, true)));
                    }
                }
            }

            tvReferHeader.setText(rewardText.toString());
            // The listener is set even for signed-out users, but a disabled view does not deliver
            // clicks, so the panel only opens the refer screen when signed in.
            flReferRoot.setOnClickListener(this::openReferFriend);


            boolean isSignedIn = authManager.isSignedIn();
            if (isSignedIn) {
                tvReferInfo.setText(store.referFriendExistingCustomerText);
                flReferRoot.setEnabled(true);
            } else {
                tvReferInfo.setText(R.string.refer_a_friend_not_signed_in_about_info);
                flReferRoot.setEnabled(false);
            }
        } else {
            flReferRoot.setVisibility(View.GONE);
            divReferTop.setVisibility(View.GONE);
            divReferBottom.setVisibility(View.GONE);
        }
    }


    /**
     * Navigates to the refer-a-friend info screen.
     */
    private void openReferFriend(View view) {
        navigateTo(ReferFriendInfoFragment.class);
    }


    @Override
    public void onResume() {
        super.onResume();

        //Listen for changes in the product repository. We need to update our list if products have been issued, as
        //well as when sign-in state changes.
        subscriptions.add(productStore.observe().subscribe(this::onSubscriptionChanged));
        // The emitted Boolean is ignored, because updateReferSection reads the sign-in state from
        // authManager itself.
        subscriptions.add(authManager.observeSignedIn().subscribe(this::onSignInChanged));
    }


    /**
     * Subscription change listener. Refreshes the store list when the notification code is 0 and the store
     * orders by subscription.
     *
     * @param integer Data payload from the notification
     */
    private void onSubscriptionChanged(Integer integer) {
        // These conditions match the subscription branch of AboutStoreAdapter.loadStores, and the
        // null check covers a hidden store list.
        if (integer == 0 && store.orderTimeModel == OrderTimeModel.SUBSCRIPTION && storeAdapter != null) {
            storeAdapter.refresh();
        }
    }


    private void onSignInChanged(Boolean isSignedIn) {
        updateReferSection();
    }


    @Override
    public void onStoreSelected(Store store) {
        // Opens the map for the tapped store by id, keeping this fragment's tab index in the map's
        // arguments.
        navigateTo(MapFragment.class, MapFragment.createStoreArguments(getTabIndex(), store.id));
    }
}
