/*
 * Hosts the app's tabbed main screen: a ViewPager of menu, basket, account, optional gallery and
 * about tabs, each a BaseTabFragment held by TabPagerAdapter, under a themed toolbar with a 'Find
 * Location' button. onCreate sends a user with no session to StartActivity; otherwise it builds
 * the pager, starts a 30-minute refresh timer, requests an FCM token, sets the account tab for the
 * login state, and then either handles a pending deep link or opens the basket. Fragments ask for
 * navigation through showFragment and replaceFragment, which post the change to the adapter, and
 * handleFragmentReplace then adjusts the toolbar. While the screen is resumed, subscriptions to
 * basket and login state keep the badge, the location button and the account tab current. Basket
 * removals, failed refresh checks and the location button can each lead back to the start screen,
 * and hosted payment page results go to the current tab fragment when it can receive them.
 */
package com.garrevio.whitelabel.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.activities.fallbackstart.FallbackStartActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.adapters.TabPagerAdapter;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fcm.FcmPermissions;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkCampaign;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkManager;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.fragments.realex.PaymentResultReceiver;
import com.garrevio.whitelabel.fragments.refer.ReferVerificationPresenter;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewParams;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPrompter;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.ErrorHandler;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.navigation.FragmentReplaceRequest;
import com.garrevio.whitelabel.navigation.FragmentRequest;
import com.garrevio.whitelabel.data.AppRepository;
import com.garrevio.whitelabel.views.BasketBadgeBinder;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.DialogUtils;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrdersSectionAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.realexpayments.hpp.HPPError;
import com.realexpayments.hpp.HPPManagerListener;
import com.squareup.picasso.Picasso;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.Single;
import rx.functions.Action1;

import uk.co.hungrrr.foodappe.R;

/**
 * Container for nav tabs.
 */
@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public final class MainActivity extends WhitelabelActivity implements DeepLinkDialog.Listener, StoreReviewDialog.ReviewHost,
        HPPManagerListener<Map<String, String>> {

    // Simple class name, used as the Android log tag for FCM failures.
    private final String logTag = getClass().getSimpleName();

    // Built in setupPager and null before it; most methods read tab positions and fragments from
    // it, so they must not run before onCreate has set up the pager.
    public TabPagerAdapter pagerAdapter;

    private ReferVerificationPresenter referHandler;
    private DeepLinkManager deepLinkHandler;
    private StoreReviewPrompter storeReviewHandler;
    // Last selected pager position, starting at 0; onTabClicked uses it to detect a tap on the tab
    // already shown.
    private int currentPage;
    // Assigned by the custom tab view provider when it builds the basket tab, so it stays null
    // until the tab strip is bound to the pager; onResume passes it to BasketBadgeBinder.
    private CustomToggleButton basketBadge;

    /* Timer for the periodic menu refresh */
    private Timer refreshTimer = new Timer();
    // Read once in onCreate; setupTabs uses it to choose the alternate icons and the checkout
    // label.
    private boolean brewDogTheme;

    @Inject Picasso picasso;

    @Inject AppStyle appStyle;
    @Inject BusinessProfile businessProfile;
    @Inject BasketState basketState;
    @Inject BasketRepository basketRepository;
    @Inject OrdersState ordersState;
    @Inject ImageUrlBuilder imageUrlBuilder;
    @Inject AppConfig appConfig;
    @Inject AppConfig2 themeHelper;
    @Inject MemberSummarySubject memberSummarySubject;
    @Inject StoreDeliveryState storeDeliveryState;
    @Inject UserSession shopperSession;
    @Inject AppRepository appRepository;
    @Inject UCMyOrdersGet myOrdersUseCase;
    @Inject UCBasketClear basketClearUseCase;
    @Inject UCUserSetLocation setLocationUseCase;
    @Inject UCGetBusinessProfile businessProfileUseCase;
    @Inject UCGetDriverLocationForOrder driverLocationUseCase;
    @Inject UCUserGetMemberSummary memberSummaryUseCase;
    @Inject DriverLocationSubject driverLocationTracker;
    // Lazy, so the FCM registration use case is created only when a token actually arrives.
    @Inject dagger.Lazy<UCUserRegisterFCM> registerFcmProvider;
    // Not injected; onActivityResult forwards results to it only when it is non-null.
    CallbackManager callbackManager2;
    @Inject UCBasketGet basketGetUseCase;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarLogoView)
    ImageView toolbarLogoView;
    @BindView(R.id.toolbarTitleView)
    TextView toolbarTitleView;
    @BindView(R.id.btnNavToStartActivity)
    ImageViewStyled btnNavToStartActivity;

    // Kept for page selection after setup; setupPager's parameter of the same name shadows it.
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without a current session the screen cannot be built. super.onCreate is still called
        // because Android requires it, but with null so no saved fragment state is restored; the
        // activity then finishes and opens StartActivity with CLEAR_TOP. Injection is skipped on
        // this path, which is why onDestroy null-checks appRepository.
        if (AppComponentHolder.getComponent().userSession().getCurrent() == null) {
            super.onCreate(null);

            finish();
            Intent intent = new Intent(this, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            return;
        }

        // Injection runs before super.onCreate, so injected fields are already set when the
        // superclass's creation runs.
        AppComponentHolder.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Binding must follow setContentView because the bound views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);

        brewDogTheme = themeHelper.isBrewDog();

        // The three callbacks route deep-link outcomes to basket and menu tab selection. They read
        // pagerAdapter, so links can only be handled after setupPager has run below.
        deepLinkHandler = new DeepLinkManager(false, null, this::onBasketUpdated, this::showMenuTabForLink, this::showMenuTab);
        referHandler = new ReferVerificationPresenter(this);
        storeReviewHandler = new StoreReviewPrompter(this);
        // Darken the primary colour for the status bar when white does not contrast enough with it
        @ColorInt int primaryColor = themeHelper.primaryColor.get();
        // Example: white against pure yellow gives a contrast of about 1.07, below 4.0, so the
        // status bar uses yellow at half brightness. White against black gives 21, so black is
        // kept. The toolbar still receives the unmodified primary colour.
        @ColorInt int statusBarColor = ColorUtils.calculateContrast(Color.WHITE, primaryColor) < 4.0F
                ? DriverOrdersSectionAdapter.scaleBrightness(primaryColor, 0.5F)
                : primaryColor;

        // The status bar colour can only be set from API 21 onwards
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }

        btnNavToStartActivity.setStyledDrawable(R.drawable.vector_find_location, true);


        // Allow views to be assigned to tabs
        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        viewPager = findViewById(R.id.viewpager);

        // Set up pager
        setupPager(viewPagerTab, viewPager);

        setupToolbar(primaryColor);

        // kick off refresh timer
        startRefreshTimer();

        // Runs the token request only while the static flag is unset; see onFcmTokenResult.
        registerFcmIfNeeded();

        // Detached again in onDestroy.
        appRepository.attach(this);
        // Must follow setupPager because it reads pagerAdapter positions. It passes warnDrivers
        // false, so the driver prompt in openAccountTabs never appears at creation, only on later
        // login changes.
        openAccountTab(shopperSession.isLoggedIn()); // inject the correct tab for logged in state
        // A pending deep link takes precedence; the basket tab is auto-selected only when there is
        // none.
        if (deepLinkHandler.hasPendingLink()) {
            deepLinkHandler.handlePendingLink();
        } else {
            showBasketIfAvailable();
        }
    }

    // orderRef is not used; the basket tab is selected and then popped back to its BasketFragment
    // root.
    private void onBasketUpdated(Integer orderRef) {
        selectPageSafely(pagerAdapter.basketPosition);
        refreshCurrentTab();
    }

    // Both menu callbacks ignore their store and menu ids and only switch to the menu tab.
    private void showMenuTabForLink(Integer store, Integer menuId) {
        selectPageSafely(pagerAdapter.menuPosition);
    }

    private void showMenuTab(Integer menuId) {
        selectPageSafely(pagerAdapter.menuPosition);
    }

    private void registerFcmIfNeeded() {
        // AppFlags.fcmTokenFetched is static, so once a token fetch has succeeded, later
        // MainActivity instances skip the request for the rest of the process.
        if (!AppFlags.fcmTokenFetched) {
            requestFcmToken();
        }
    }

    private void requestFcmToken() {
        // No request is made when FcmPermissions.canRegister refuses; the flag stays unset, so a
        // later onCreate tries again.
        if (FcmPermissions.canRegister(this))
        {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(this::onFcmTokenResult);
        }
    }

    private void onFcmTokenResult(Task<InstanceIdResult> task) {
        // get token then register with backend
        AppFlags.fcmTokenFetched = task.isSuccessful();
        if (!task.isSuccessful()) {
            timber.log.Timber.d("FCM registration failed, going forward, no more retries");
            Log.w(logTag, "getInstanceId failed", task.getException());
            return;
        }

        // Get new Instance ID token
        InstanceIdResult result = task.getResult();
        // A successful task with no result or no token ends quietly, without registering.
        if (result == null) return;

        String token = result.getToken();
        if (token == null) return;

        // The backend result is ignored and only errors are reported. The ErrorHandler is built on
        // the application context, so it does not depend on this activity still being alive.
        registerFcmProvider.get()
            .execute(token)
            .subscribe(MainActivity::ignoreResult, MainActivity::reportRegistrationError);
    }

    // Discards the registration result.
    private static void ignoreResult(Boolean __) {}

    private static void reportRegistrationError(Throwable error) {
        new ErrorHandler(AppComponentHolder.getComponent().applicationContext(), false, null).handleError(error);
    }

    /**
     * Starts the periodic timer that refreshes the menu every 30 minutes.
     */
    private void startRefreshTimer() {
        // The field initializer already created a Timer, and a cancelled Timer cannot be
        // rescheduled, so the old one is cancelled and a new one is made each time.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        // 30 * 60 * 1000 = 1,800,000 ms: the first refresh happens 30 minutes after onCreate and
        // then every 30 minutes.
        int tabletModeTimeOut = 30 * 60 * 1000;
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the refresh, which touches
                // fragments and views, is posted through mainHandler.
                mainHandler.post(MainActivity.this::refreshMenuAndStoreChoice);
            }
        }, tabletModeTimeOut, tabletModeTimeOut);
    }



    // Discards the basket reload result in onLoggedInChanged.
    private static void ignoreFlag(Boolean __) {}

    /**
     * Scheduled repeatedly by the refresh timer. Reloads the menu and re-checks the user's store choice.
     */
    void refreshMenuAndStoreChoice() {
        // Reset before reloading, so image URLs are rebuilt for the fresh menu.
        imageUrlBuilder.reset();

        // If the menu tab shows a page pushed on top of the menu, it is popped back to
        // MenuFragment rather than reloaded in place.
        BaseTabFragment fragment = pagerAdapter.getFragment(pagerAdapter.menuPosition);
        if (fragment instanceof MenuFragment) {
            ((MenuFragment) fragment).reloadMenu();
        } else {
            fragment.popBackTo(MenuFragment.class);
        }

        // The business profile load emits whether it succeeded, and only then is the location set
        // again for the session postcode. The result is checked against the current store choice,
        // and a false outcome sends the user to the start flow through onNavToStartTapped.
        businessProfileUseCase.execute(null)
            .flatMap(this::setLocationIfReady)
            .map(this::isUserChoiceValid)
            .subscribe(this::onUserChoiceChecked, businessProfileUseCase.createOptions(false, null));
    }

    // The parameter is the profile load result; false short-circuits to false without calling the
    // location use case.
    private Single<Boolean> setLocationIfReady(Boolean ofType) {
        if (ofType) {
            return setLocationUseCase.execute(UCUserSetLocation.forPostcode(shopperSession.postcode));
        }
        return Single.just(false);
    }

    private Boolean isUserChoiceValid(Boolean loaded) {
        if (loaded) {
            StoreDeliveryInfo userDelivery = storeDeliveryState.getCurrent();
            // With no stored delivery info there is nothing to invalidate, so the choice counts as
            // valid.
            if (userDelivery == null) {
                return true;
            }
            // The choice is valid only if the store is orderable now and, for a delivery basket,
            // the store can deliver. For example, a delivery basket (1) with a store that
            // cannot deliver (0) fails, while a collection basket is not held to canDeliver.
            int wantsDelivery = basketState.deliveryInfo.isDelivery ? 1 : 0;
            return userDelivery.isOrderable(wantsDelivery, AppUtils.now()) &&
                    (wantsDelivery == 0 || userDelivery.canDeliver);
        }

        return false;
    }

    private void onUserChoiceChecked(Boolean success) {
        timber.log.Timber.d("refresh userChoiceOk=%s", success);
        // A failed check goes through onNavToStartTapped, so a non-empty basket may first trigger
        // the abandon-basket dialog.
        if (!success) {
            onNavToStartTapped();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new binder is made on every resume and registered in subscriptions with the other
        // per-resume subscriptions; it receives the delivery info that is current at resume time.
        BasketBadgeBinder view = new BasketBadgeBinder(
                basketBadge, basketState, businessProfile, storeDeliveryState.getCurrent());

        subscriptions.add(view);

        view.bind(basketState);

        subscriptions.add(basketState.observeOnMainThread().subscribe(this::onBasketChanged));

        // Sets the location button for the basket state at resume, before any change is observed.
        updateNavVisibility();

        subscriptions.add(shopperSession.observeLoggedIn().subscribe(this::onLoggedInChanged));

        // The deep link and referral handlers attach their subscriptions to the same set, tying
        // them to this resume.
        deepLinkHandler.subscribe(subscriptions, true);
        referHandler.bindSubscriptions(subscriptions);
    }

    // The emitted state is the injected basketState, so the parameter is not read.
    private void onBasketChanged(BasketState basketState) {
        updateNavVisibility();
        handleBasketEmptied();
    }

    // The emitted flag is not used; the login state is read again from shopperSession.
    private void onLoggedInChanged(Boolean userAuthenticated) {
        // reload the basket for the new login state
        basketGetUseCase.run(null)
            .subscribe(MainActivity::ignoreFlag, false, null);

        // warnDrivers is true here, so a driver who logs in while this screen is live is offered
        // the driver screen.
        openAccountTabs(shopperSession.isLoggedIn(), true);
    }

    private void openAccountTab(boolean isLoggedIn) {
        openAccountTabs(isLoggedIn, false);
    }

    /**
     * Show or hide 'Find Location' button based on basket state for current store
     */
    public void updateNavVisibility() {
        // A basket locked to a store hides the button, so the user cannot pick another location
        // while the lock lasts.
        btnNavToStartActivity.setVisibility(basketState.lockedToStore ? View.GONE : View.VISIBLE);
    }

    // Both branches replace the account tab root with a new fragment, and the about tab root is
    // rebuilt on every call whatever the login state.
    private void openAccountTabs(boolean isLoggedIn, boolean warnDrivers) {
        // Select the content of the third tab based on login status.
        if (isLoggedIn) {
            FragmentRequest request = new FragmentRequest()
                    .setTabIndex(pagerAdapter.accountPosition)
                    .setArguments(BaseTabFragment.createArguments(pagerAdapter.accountPosition))
                    .asRoot()
                    .setTarget(AccountFragment.class);

            pagerAdapter.show(request);

            // Only the positive button is handled; choosing no leaves the user on the account tab.
            if (shopperSession.isDriver() && warnDrivers) {
                DialogUtils.showChoiceDialog(this, getString(R.string.start_screen_driver_detected_header),
                        getString(R.string.start_screen_driver_detected_content),
                        getString(R.string.yes), getString(R.string.no),
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog materialDialog) {
                                super.onPositive(materialDialog);
                                DriverActivity.start((Activity) MainActivity.this);
                            }
                        });
            }
        } else {
            FragmentRequest request = new FragmentRequest()
                    .setTabIndex(pagerAdapter.accountPosition)
                    .setArguments(BaseTabFragment.createArguments(pagerAdapter.accountPosition))
                    .asRoot()
                    .setTarget(LoginForAccountFragment.class);

            pagerAdapter.show(request);
        }
        pagerAdapter.show(new FragmentRequest()
                .setTabIndex(pagerAdapter.aboutPosition)
                .setArguments(BaseTabFragment.createArguments(pagerAdapter.aboutPosition))
                .asRoot()
                .setTarget(AboutFragment.class));
    }

    /**
     * If items were removed from the basket, tells the user and switches to the basket tab.
     */
    public void handleBasketEmptied() {
        // Nothing happens unless the basket reports removed items.
        if (!basketState.hasRemovedItems()) return;

        BaseTabFragment fragment = pagerAdapter.getFragment(pagerAdapter.menuPosition);
        if (fragment instanceof MenuFragment) {
            ((MenuFragment) fragment).onBasketItemsRemoved();
        }

        // Position 1 is the basket in both tab layouts built by setupPager. If the basket tab is
        // already current, or the pager is absent, the flag stays set and no dialog shows.
        // Otherwise the flag is cleared first so the dialog shows once, and then the switch to the
        // basket is posted.
        boolean basketTabShown = viewPager == null || viewPager.getCurrentItem() == 1;
        if (!basketTabShown) {
            basketState.setHasRemovedItems(false);

            createErrorDialog(R.string.basket_dialog_item_removed_title,
                    R.string.basket_dialog_item_removed_body, null);

            // Posted so the page change runs after the current basket emission is handled.
            viewPager.post(this::selectBasketTab);
        }
    }

    private void selectBasketTab() {
        viewPager.setCurrentItem(pagerAdapter.basketPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On the early-exit path of onCreate, this cancels the Timer created by the field
        // initializer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        // Null when onCreate exited before injection.
        if (appRepository != null) {
            appRepository.detach();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setupPager(SmartTabLayout viewPagerTab, ViewPager viewPager) {

        // Gallery availability decides between five tabs and four; setupTabs uses the same flag so
        // the icons match the pages.
        boolean hasGallery = businessProfile.hasGallery;
        viewPagerTab.setSelectedIndicatorColors(themeHelper.tabIndicatorColor.get()); // tab underlining
        viewPagerTab.setBackgroundColor(themeHelper.tabBackgroundColor.get()); // tab bar background

        // Set up the tab views and listeners
        setupTabs(viewPagerTab, hasGallery);

        // Select the correct number of tab pages based on gallery availability
        BaseTabFragment[] tabs;
        // Tab positions are menu 0, basket 1 and account 2, then gallery 3 and about 4 with a
        // gallery, or about 3 without. The account tab starts as AccountFragment or
        // LoginForAccountFragment by login state, and openAccountTab sets it again afterwards.
        if (hasGallery) {
            tabs = new BaseTabFragment[] {
                    MenuFragment.newInstance(0),
                    BasketFragment.newInstance(1),
                    shopperSession.isLoggedIn()
                            ? AccountFragment.newInstance(2)
                            : LoginForAccountFragment.newInstance(2),
                    GalleryCategoryFragment.newInstance(3),
                    AboutFragment.newInstance(4)
            };
        } else {
            tabs = new BaseTabFragment[] {
                    MenuFragment.newInstance(0),
                    BasketFragment.newInstance(1),
                    shopperSession.isLoggedIn()
                            ? AccountFragment.newInstance(2)
                            : LoginForAccountFragment.newInstance(2),
                    AboutFragment.newInstance(3)
            };
        }

        // bind pager to adapter
        TabPagerAdapter adapter = new TabPagerAdapter(this, tabs);
        pagerAdapter = adapter;
        // The adapter must be set before the tab strip is bound below, because the tab view
        // provider from setupTabs reads pagerAdapter.basketPosition while building tabs.
        viewPager.setAdapter(adapter);
        // With at most five pages, a limit of 4 keeps every tab's fragment alive from any
        // position, which the getFragment calls on other tabs rely on.
        viewPager.setOffscreenPageLimit(4);

        // bind tabs to pager
        viewPagerTab.setViewPager(viewPager);
    }

    private void setupTabs(SmartTabLayout viewPagerTab, boolean hasGallery) {
        LayoutInflater inflater = LayoutInflater.from(this);
        viewPagerTab.setCustomTabView(
                (container, tabPosition, adapter)
                        -> {

                    View customView;
                    // Runs once per tab when the strip is bound; only the basket position gets the
                    // badge layout.
                    int currentPosition = pagerAdapter.basketPosition;

                    if (tabPosition != currentPosition) {
                        customView = inflater.inflate(R.layout.tab_icon, container, false);
                    } else {
                        // Cache this for updates to the number of items in the basket
                        customView = inflater.inflate(R.layout.tab_icon_with_badge, container, false);
                        // Cached for BasketBadgeBinder in onResume.
                        basketBadge = customView.findViewById(R.id.basketBadge);
                    }

                    ImageView iconView = customView.findViewById(R.id.ivIcon);
                    TextView labelView = customView.findViewById(R.id.tvTabName);

                    switch (tabPosition) {
                        // default covers position 0 and any unexpected position, all shown as the
                        // menu tab.
                        default:
                            iconView.setImageResource(brewDogTheme ?
                                    R.drawable.brewdog_menu :
                                    R.drawable.vector_tab_menu);
                            labelView.setText(R.string.tab_menu);
                            break;
                        case 1: {
                            // Label priority: the checkout label under the alternate theme first,
                            // then the subscription label when the order time model is
                            // SUBSCRIPTION, else the plain basket label.
                            boolean isSubscriptionEnabled = businessProfile.orderTimeModel != null &&
                                    businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION;

                            iconView.setImageResource(brewDogTheme ?
                                    R.drawable.brewdog_basket :
                                    R.drawable.vector_tab_basket);
                            if (brewDogTheme) {
                                labelView.setText(R.string.tab_checkout);
                            } else if (isSubscriptionEnabled) {
                                labelView.setText(R.string.tab_subscription);
                            } else {
                                labelView.setText(R.string.tab_basket);
                            }
                            break;
                        }
                        case 2:
                            iconView.setImageResource(brewDogTheme ?
                                    R.drawable.brewdog_account :
                                    R.drawable.vector_tab_account);
                            labelView.setText(R.string.tab_account);
                            break;
                        case 3:
                            // Without a gallery, case 3 falls through to case 4, so the last tab
                            // is labelled about.
                            if (hasGallery) {
                                iconView.setImageResource(R.drawable.vector_tab_gallery);
                                labelView.setText(R.string.tab_gallery);
                                break;
                            }
                            // without a gallery, position 3 is the about tab
                        case 4:
                            iconView.setImageResource(brewDogTheme ?
                                    R.drawable.brewdog_about :
                                    R.drawable.vector_tab_about);
                            labelView.setText(R.string.tab_about);
                            break;
                    }
                    return customView;
                });

        // Leave the order-complete page of the basket tab once another tab is selected
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the basket tab, not the previously selected one. If the basket tab is on
                // the order-complete page and the selected page actually changed, it is popped
                // back to BasketFragment after 300 ms.
                BaseTabFragment prevTabFragment = pagerAdapter.getFragment(pagerAdapter.basketPosition);
                boolean navigatingFromPayment = currentPage != position && prevTabFragment instanceof OrderCompleteFragment;
                if (navigatingFromPayment) {
                    mainHandler.postDelayed(() -> popBasketFragment(prevTabFragment), 300);
                }

                // Updated after the check, so the comparison uses the previous position.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            private void popBasketFragment(BaseTabFragment fragment) {
                fragment.popBackTo(BasketFragment.class);
            }
        });

        // Tapping the current tab again resets it to its root page
        viewPagerTab.setOnTabClickListener(position -> onTabClicked (hasGallery, position));
    }

    private void onTabClicked(boolean hasGallery, int position) {
        // Taps on a tab other than the current one are left to the pager's normal selection.
        if (currentPage == position)
        {
            // A tab showing the order-complete page is never reset from here.
            boolean prevIsPayment = pagerAdapter.getFragment(position) instanceof OrderCompleteFragment;
            if (prevIsPayment) return;

            Class fragKlass;
            boolean force = false;
            switch (position) {
                case 0:
                    fragKlass = MenuFragment.class;
                    // The menu tab is always shown again at its root, even when it already shows
                    // MenuFragment.
                    force = true;
                    break;
                case 1:
                    fragKlass = BasketFragment.class;
                    break;
                case 2:
                    fragKlass = shopperSession.isLoggedIn()
                            ? AccountFragment.class
                            : LoginForAccountFragment.class;
                    break;


                case 3:
                    if (hasGallery) {
                        fragKlass = GalleryCategoryFragment.class;
                        break;
                    }
                    // without a gallery, position 3 is the about tab
                case 4:
                    fragKlass = AboutFragment.class;
                    break;


                default:
                    // Any other position is logged and ignored.
                    timber.log.Timber.w("click on impossible tab position: %s", position);
                    return;
            }

            // Compares the adapter's page title for this position with the chosen fragment class
            // name. For example, tapping the account tab while its title already equals
            // AccountFragment's name does nothing, while a different title replaces the tab root.
            CharSequence cachedFragmentName = pagerAdapter.getPageTitle(position);
            String requestedFragmentName = fragKlass.getName();
            if (!cachedFragmentName.equals(requestedFragmentName) || force) {
                FragmentRequest params = new FragmentRequest()
                        .asRoot()
                        .setTarget(fragKlass)
                        .setArguments(BaseTabFragment.createArguments(position))
                        .setTabIndex(position);

                pagerAdapter.show(params);
            }
        }
    }

    // Receives a colour value, not a resource id; the toolbar gets the primary colour unchanged.
    private void setupToolbar(@ColorInt int colorRes) {
        // Key into appStyle.imageUrls for the toolbar logo.
        int logoImageKey = 4;
        loadToolbarLogo(logoImageKey, toolbarLogoView);
        toolbar.setBackgroundColor(colorRes);

        // Set as the support action bar so showToolbarTitle and hideToolbarTitle can toggle the up
        // arrow.
        setSupportActionBar(toolbar);
    }

    private void showToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar nothing changes, including the title view.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbarTitleView.setText(title);
            toolbarTitleView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the logo's space in the toolbar layout.
            toolbarLogoView.setVisibility(View.INVISIBLE);
        }
    }

    private void hideToolbarTitle() {
        // Runs only when the toolbar has a title value; otherwise the title view and logo are left
        // as they are.
        if (toolbar.getTitle() != null) {
            toolbarTitleView.setText(null);
            toolbarTitleView.setVisibility(View.INVISIBLE);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
            toolbarLogoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by showToolbarTitle acts as back, so the current tab fragment can
        // pop its own stack first.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadToolbarLogo(int tabId, ImageView view) {
        // Picasso loads the URL asynchronously into the view.
        String loginDrawable = appStyle.imageUrls.get(tabId);
        picasso
                .load(loginDrawable)
                .into(view);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go first to the login callback manager when it is set, then to the current tab
        // fragment, then to the superclass.
        if (callbackManager2 != null) {
            callbackManager2.onActivityResult(requestCode, resultCode, data);
        }

        if (pagerAdapter.getCurrentFragment() != null) {
            pagerAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles a tap on the 'Find Location' button.
     */
    @OnClick(R.id.btnNavToStartActivity)
    public void onNavToStartTapped() {
        BasketLine[] basketLines = basketState.lines;

        // The abandon-basket dialog appears only when both profile flags are on and the basket has
        // at least one line. In every other case navigation starts at once.
        if (businessProfile.useMenuGroups && businessProfile.clearBasketForNewPostcodeRestart && basketLines != null && basketLines.length > 0) {
            // selectPostcodeParam picks the postcode wording for the market; it is lower-cased
            // inside the message together with the store type name.
            String postcode = getString(businessProfile.selectPostcodeParam(
                    R.string.startup_postcode_UK,
                    R.string.startup_postcode_CA,
                    R.string.startup_postcode_US));
            String message = getString(R.string.menu_groups_abandon_basket_body, getString(businessProfile.getStoreTypeNameRes(false)), postcode.toLowerCase());

            // Clearing the basket then navigates to start; cancelling, or touching outside, only
            // dismisses the dialog and stays here.
            DialogUtils.builder(this)
                    .title(R.string.menu_groups_abandon_basket)
                    .content(message)
                    .positiveText(R.string.menu_groups_abandon_basket_clear_basket)
                    .onPositive(this::onClearBasketConfirmed)
                    .negativeText(R.string.cancel)
                    .onNegative(MainActivity::onClearBasketCancelled)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .show();
        } else {
            navigateToStart();
        }
    }

    private void onClearBasketConfirmed(MaterialDialog dialog, DialogAction action) {
        clearBasket();
        dialog.dismiss();
    }

    private static void onClearBasketCancelled(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    void clearBasket() {
        // The same tag is hidden on both success and error, pairing with this show.
        progressHandler.show(R.string.progress_basket_change, "wipinBasketBoyz");
        // hideBasketProgress is passed as the error path so the spinner does not stay up after a
        // failed clear.
        basketClearUseCase.run(null)
            .subscribe(this::onBasketCleared, true, this::hideBasketProgress);
    }

    private void onBasketCleared(Void __) {
        progressHandler.hide("wipinBasketBoyz");
        // Image URLs are reset before leaving, as in the periodic refresh.
        imageUrlBuilder.reset();

        navigateToStart();
    }

    private void hideBasketProgress() {
        progressHandler.hide("wipinBasketBoyz");
    }

    void navigateToStart() {
        try {
            // Switch to start activity and clean up current
            Intent intent = new Intent(this, StartActivity.class);
            // Tells the start screen this is not a fresh start and prefills the session postcode.
            intent.putExtra("FRESH", false);
            intent.putExtra("POSTCODE", shopperSession.postcode);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException ex) {
            // Switch to start activity and clean up current
            Intent intent = new Intent(this, FallbackStartActivity.class);
            // If StartActivity cannot be resolved, the same extras and flag go to
            // FallbackStartActivity instead.
            intent.putExtra("FRESH", false);
            intent.putExtra("POSTCODE", shopperSession.postcode);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The current tab fragment gets the first chance. Only when it returns false does the
        // activity handle back itself, which may close it.
        if (!pagerAdapter.getCurrentFragment().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showFragment(final FragmentRequest request) {
        // Posted so the adapter change runs after the caller returns instead of in the middle of
        // its work.
        mainHandler.post(() -> showFragmentNow(request));
    }

    private void showFragmentNow(final FragmentRequest request) {
        pagerAdapter.show(request);
    }

    @Override
    public void replaceFragment(final FragmentReplaceRequest request) {
        // Posted for the same reason as showFragment.
        mainHandler.post(() -> replaceFragmentNow(request));
    }

    private void replaceFragmentNow(final FragmentReplaceRequest request) {
        pagerAdapter.replace(request);
    }

    @Override
    public void handleFragmentReplace(FragmentReplaceRequest request) {
        // Pages with a header of their own hide the toolbar while they are current.
        BaseTabFragment page = pagerAdapter != null ? pagerAdapter.getFragment(request.getId()) : null;
        // A page that is missing or allows the toolbar shows it; otherwise the toolbar is hidden
        // while that page is current.
        toolbar.setVisibility(page == null || page.isToolbarEnabled() ? View.VISIBLE : View.GONE);

        // Top-level pages show the logo; deeper pages show their title and the up arrow.
        if (request.isTopLevel()) {
            hideToolbarTitle();
        } else {
            showToolbarTitle(request.getTitle());
        }
    }

    public void showBasketIfAvailable() {
        // Called from onCreate only when no deep link is pending.
        if (basketState != null && basketState.shouldShowBasket()) {
            selectPageSafely(pagerAdapter.basketPosition);
        }
    }

    /**
     * Posts a page change to the pager unless it already shows that page.
     */
    private void selectPageSafely(int position) {
        // Skips when setup has not happened or the page is already current, avoiding a redundant
        // page change.
        if (pagerAdapter == null || viewPager == null || viewPager.getCurrentItem() == position)
            return;

        // Posted so the change happens after the current layout or callback finishes.
        viewPager.post(() -> setPage(position));
    }

    private void setPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onLocationEvent(DeepLinkCampaign campaign) {
        // Deep link dialog callback; opening is delegated to the manager, with this activity as
        // context.
        deepLinkHandler.open(this, campaign);
    }

    @Override
    public void onOrderEvent(StoreReviewParams orderRef) {
        // Only stores the review request; StoreReviewPrompter decides when to prompt.
        storeReviewHandler.setPendingReview(orderRef);
    }

    /**
     * Returns the basket tab to its basket page.
     */
    public void refreshCurrentTab() {
        final BaseTabFragment basketTabFragment = pagerAdapter.getFragment(pagerAdapter.basketPosition);
        if (basketTabFragment != null) {
            // Posted so the pop happens after the current basket update is handled; nothing is
            // done if the tab has no fragment.
            mainHandler.post(() -> popBasketFragment(basketTabFragment));
        }
    }

    private static void popBasketFragment(BaseTabFragment tabFragment) {
        tabFragment.popBackTo(BasketFragment.class);
    }

    @Override
    public void hppManagerCompletedWithResult(final Map<String, String> response) {
        // Each of the three payment callbacks reaches the current tab fragment only if it
        // implements PaymentResultReceiver; otherwise the result is dropped.
        withPaymentReceiver(receiver -> deliverPaymentSuccess(response, receiver));
    }

    // The raw Map is passed through unchanged.
    private static void deliverPaymentSuccess(Map response, PaymentResultReceiver receiver) {
        receiver.onPaymentResult(response);
    }

    @Override
    public void hppManagerFailedWithError(final HPPError error) {
        withPaymentReceiver(receiver -> deliverPaymentError(error, receiver));
    }

    private static void deliverPaymentError(HPPError error, PaymentResultReceiver receiver) {
        receiver.onPaymentError(error);
    }

    @Override
    public void hppManagerCancelled() {
        withPaymentReceiver(PaymentResultReceiver::onPaymentCancelled);
    }

    private void withPaymentReceiver(Action1<PaymentResultReceiver> action) {
        // Only the fragment currently shown is considered, so the payment page must still be
        // current when the result arrives.
        BaseTabFragment paymentFragment = pagerAdapter.getCurrentFragment();
        if (paymentFragment instanceof PaymentResultReceiver) {
            action.call((PaymentResultReceiver) paymentFragment);
        }
    }

}
