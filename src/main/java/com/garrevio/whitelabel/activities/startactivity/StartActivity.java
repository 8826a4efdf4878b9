/*
 * Hosts the app's start screen. onCreate shows a startup spinner and builds the presenters, and
 * the StartupController calls onStartupReady when its work is complete. Only then is the second
 * layout inflated into the content frame, the views bound, the logo and privacy link set up, and
 * location requested. Each onResume adds the presenters' subscriptions to the composite inherited
 * from the base activity. Public methods let the presenters reset the search, show progress, read
 * or write the postcode, and open the main screen.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkCampaign;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkManager;
import com.garrevio.whitelabel.fragments.locationcampaign.LocationCampaignChecker;
import com.garrevio.whitelabel.fragments.refer.ReferVerificationPresenter;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewParams;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPrompter;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public final class StartActivity extends WhitelabelActivity implements DeepLinkDialog.Listener, StoreReviewDialog.ReviewHost {

	@BindView(R.id.llProgressBarContainer) View progressBarContainer;

	dagger.Lazy<Picasso> picassoProvider;
	dagger.Lazy<AppStyle> appStyleProvider;
	dagger.Lazy<BusinessProfile> appConfigProvider;
	dagger.Lazy<AppConfig2> appSettingsProvider;
	UserSession imageLoader;
    AnalyticsLogger appBranding;
    BusinessProfile storeConfig;
    AppConfig appResources;

    @Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppComponentHolder.getComponent().inject(this);

		// Lets AppCompat load vector drawables referenced from resources on older platform
		// versions; it is set before setContentView so the inflated layout already uses it.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		setContentView(R.layout.activity_start);

		startupProgressBar = (ProgressBar) findViewById(R.id.pbStartup);
		contentFrame = (FrameLayout) findViewById(R.id.flContent);
		// Tints the indeterminate spinner opaque white; SRC_IN keeps the drawable's own alpha, so
		// only its shape takes the colour.
		startupProgressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);

		StartActivity activity = this;

		startupController = new StartupController(this, ()-> activity.onStartupReady());
		loginPresenter = new LoginPresenter(this);
		locationFinderPresenter = new LocationFinderPresenter(this);
        // The bound method reference reads locationFinderPresenter now, so that presenter must
        // already exist or this line throws NullPointerException. The same holds for
        // storesResultsPresenter in the next statement.
        storesResultsPresenter = new StoresResultsPresenter(this, locationFinderPresenter::onOrderToYourTableTapped);

        deepLinkPresenter = new DeepLinkManager(false, storesResultsPresenter::loadStores, null, null, null);
        referPresenter = new ReferVerificationPresenter(this);
        // The checker reports through onLocationEvent, which shows the campaign as a deep link.
        permissionHandler = new LocationCampaignChecker(this, this::onLocationEvent);
        storeReviewPresenter = new StoreReviewPrompter(this);

		startupController.handleLaunchIntent(getIntent());
		// Runs again in onStartupReady after setUpViews has given the presenter its views.
		locationFinderPresenter.updateSearchVisibility();
		locationFinderPresenter.updateOrderVisibility();
        startupController.loadBackgroundImage((ImageView) findViewById(R.id.businessBackground));
    }

	@Override
	protected void onResume() {
		super.onResume();

		// These subscriptions are added on every resume into the composite inherited from
		// WhitelabelActivity. The login one can emit before onStartupReady binds views, which
		// LoginPresenter guards with null checks.
		deepLinkPresenter.subscribe(subscriptions, true);
		referPresenter.bindSubscriptions(subscriptions);
		startupController.subscribeBasketChanges(subscriptions);
        loginPresenter.bindSubscriptions(subscriptions);
        locationFinderPresenter.bindSubscriptions(subscriptions);
	}

	//<editor-fold desc="Startup">
	private ProgressBar startupProgressBar;
	private FrameLayout contentFrame;
	private StartupController startupController;
	private LoginPresenter loginPresenter;
	private LocationFinderPresenter locationFinderPresenter;
	private StoresResultsPresenter storesResultsPresenter;
	@BindView(R.id.tvPrivacyPolicyLink) TextView tvPrivacyPolicyLink;
	@BindView(R.id.ivLargeLogo) ImageView ivLargeLogo;
	@BindView(R.id.ivLogo) ImageView ivLogo;
	private DeepLinkManager deepLinkPresenter;
	private ReferVerificationPresenter referPresenter;
	private LocationCampaignChecker permissionHandler;
	private StoreReviewPrompter storeReviewPresenter;

	private void onStartupReady() {
		startupController.setNavigationDone(true);
		startupProgressBar.setVisibility(View.GONE);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflating with attachToRoot false and then calling addView applies the frame's layout
		// params while adding the view explicitly.
		contentFrame.addView(inflater.inflate(R.layout.activity_start_f2, contentFrame, false));
		// Binds against the decor view, so it must follow addView for ids in the newly inflated
		// layout to be found; any required id still missing throws IllegalStateException.
		ButterKnife.bind(this);

		loginPresenter.bindViews(contentFrame);
		storesResultsPresenter.bind(contentFrame);


		boolean useLargeLogo = appSettingsProvider.get().useLargeLogo();

        int logoId = appSettingsProvider.get().getLogoId();

        // Exactly one of the two logo views is shown, and the logo chosen by getLogoId() is loaded
        // only into that visible one.
        if (useLargeLogo == true) {
			ivLargeLogo.setVisibility(View.VISIBLE);
			ivLogo.setVisibility(View.GONE);

			picassoProvider.get().load(appStyleProvider.get().logos.get(logoId)).into(ivLargeLogo);
		} else {
			ivLargeLogo.setVisibility(View.GONE);
			ivLogo.setVisibility(View.VISIBLE);

			picassoProvider.get().load(appStyleProvider.get().logos.get(logoId)).into(ivLogo);
		}

		BusinessProfile businessProfile = appConfigProvider.get();

		// Passes in the postcode kept by the startup controller, then repeats the visibility
		// updates now that the views exist.
		locationFinderPresenter.setUpViews(contentFrame, startupController.getPostcode());
		locationFinderPresenter.updateSearchVisibility();
		locationFinderPresenter.updateOrderVisibility();

        // The link text is shown and made tappable only when the business profile has a link; a
        // null link hides it.
        if(businessProfile.privacyPolicyLink != null) {
			StartActivity activity = this;
			tvPrivacyPolicyLink.setOnClickListener(v-> activity.openPrivacyPolicy(businessProfile, v));
            tvPrivacyPolicyLink.setVisibility(View.VISIBLE);
        } else {
			tvPrivacyPolicyLink.setVisibility(View.GONE);
		}

		// Labels the account buttons for the current session without the driver prompt.
		loginPresenter.refreshViews();

		startupController.onStartupDone();

		permissionHandler.requestLocationIfNeeded();
	}

	private void openPrivacyPolicy(BusinessProfile businessProfile, View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(businessProfile.privacyPolicyLink));
		// startActivity throws ActivityNotFoundException when nothing can open the URL; the
		// failure is logged and the tap has no other effect.
		try {
			startActivity(browserIntent);
		} catch(Exception exception) {
			timber.log.Timber.e(exception);
		}
	}

	//<editor-fold desc="DeepLinkDialog.Listener">
	@Override
	public void onLocationEvent(DeepLinkCampaign campaign) {
        deepLinkPresenter.showDeepLink(this, campaign);
	}
	//</editor-fold>

	//<editor-fold desc="StoreReviewDialog.ReviewHost">
	@Override
	public void onOrderEvent(StoreReviewParams params) {
		storeReviewPresenter.setPendingReview(params);
	}
	//</editor-fold>

	public void resetSearch() {
		// Hides progress and clears the postcode and availability before the visibility updates
		// run, so those calls see the reset state.
		setProgressVisible(false);
        locationFinderPresenter.clearPostcode();
		storesResultsPresenter.hideAvailability();
		locationFinderPresenter.updateOrderVisibility();
		locationFinderPresenter.updateSearchVisibility();
	}

	public void openMainScreen() {
		Intent intent = new Intent(this, MainActivity.class);
		// Starts the main screen in a fresh task and clears the existing one, so Back does not
		// return to this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	public void setProgressVisible(boolean visible) {
		progressBarContainer.setVisibility(visible? View.VISIBLE : View.GONE);
	}

	//</editor-fold>


	public StartupController getStartupController(){
		return startupController;
	}

	public StoresResultsPresenter getStoresResultsPresenter(){
		return storesResultsPresenter;
	}

	public String getPostcodeText() {
		// Returns null until the location presenter exists and its postcode view has been bound in
		// onStartupReady, so callers must handle null.
		if(locationFinderPresenter!= null && locationFinderPresenter.postcodeInput != null) {
			return locationFinderPresenter.postcodeInput.getText().toString();
		} else {
			return null;
		}
	}

	public void setPostcodeText(String postcode) {
		// Does nothing before the postcode view is bound.
		if(locationFinderPresenter!= null && locationFinderPresenter.postcodeInput != null) {
			locationFinderPresenter.postcodeInput.setText(postcode);
		}
	}

	//<editor-fold desc="Permissions">
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded so the location checker sees the user's answer to its permission request.
		permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	//</editor-fold>
}
