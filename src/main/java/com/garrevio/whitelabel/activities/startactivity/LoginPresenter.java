/*
 * Drives the start screen's two account buttons from the user session. Once bindViews() has
 * attached the buttons, the action button sends a logged-in user to the driver screen or the
 * referral info sheet. The login button toggles the account: it opens the login sheet when logged
 * out, and runs the logout use case with a progress indicator when logged in. refreshViews() and
 * every login-state emission from bindSubscriptions() relabel the buttons, and only the emission
 * path may also offer to open the driver screen.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.views.DialogUtils;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;

import uk.co.hungrrr.foodappe.R;

public class LoginPresenter {

	/**
	 * Dagger field injection needs these fields non-private; each Lazy wrapper defers creating its
	 * dependency until the first get().
	 */
	ProgressHandler analyticsTracker;
	BusinessProfile appConfig;
	dagger.Lazy<UCUserLogin> logInUseCase;
	dagger.Lazy<UCUserLogout> logOutUseCase;
	dagger.Lazy<UserSession> userSessionProvider;

	@BindView(R.id.btnUserAction) Button btnUserAction;
	@BindView(R.id.btnLogin) Button btnLogin;

	private final StartActivity activity;
	private final Resources resources;

	public LoginPresenter(final StartActivity activity) {
		// Injection runs before anything else so the injected fields are set before any other
		// method can use them.
		AppComponentHolder.getComponent().inject(this);
		this.activity = activity;
		this.resources = activity.getResources();
	}

	public void bindViews(View view) {
		// Fills btnUserAction and btnLogin; the listeners below must come after this call, because
		// both fields are null until then.
		ButterKnife.bind(this, view);
		LoginPresenter presenter = this;
		btnUserAction.setOnClickListener(v -> presenter.onUserActionClicked(v));
		btnLogin.setOnClickListener(v -> presenter.onLoginClicked(v));
	}

	//<editor-fold desc="Events">
	private void onUserActionClicked(View view){
		handleUserAction();
	}

	private void onLoginClicked(View v) {
		logOut();
	}
	//</editor-fold>

	//<editor-fold desc="Implementation">
	private void handleUserAction() {
		// Only a logged-in user gets an action here. Drivers open DriverActivity, and others open
		// the referral sheet when the loyalty system is REFER. Every other case does nothing,
		// which matches updateViews hiding the button in those cases.
		if(userSessionProvider.get().isLoggedIn()){
			if(userSessionProvider.get().isDriver()){
				DriverActivity.start(activity);
			} else {
				if(appConfig.getLoyaltySystem()== LoyaltySystem.REFER){
					ReferFriendInfoFragment.newInstance(-1).showIn(activity.getSupportFragmentManager());
				}
			}
		}
	}

	// Opens the login screen when logged out, otherwise logs the user out
	private void logOut() {
		if(!userSessionProvider.get().isLoggedIn()){
			LoginForAccountFragment.newInstance(-1).showIn(activity.getSupportFragmentManager());
		} else {
			// The same tag "logoutStart" is passed to hide() on both success and error, so the
			// indicator closes whichever way the logout ends.
			analyticsTracker.show(R.string.progress_logout, "logoutStart");
			LoginPresenter presenter = this;
			logOutUseCase.get().run(null).subscribe(result -> presenter.onLogOutResult(result), true, () -> presenter.onLogOutError());
		}
	}

	private void onLogOutResult(Boolean result) {
		analyticsTracker.hide("logoutStart");
	}

	private void onLogOutError() {
		analyticsTracker.hide("logoutStart");
	}

	public void refreshViews(){
		updateViews(false);
	}

	private void updateViews(boolean showDriverPrompt){
		boolean loggedIn = userSessionProvider.get().isLoggedIn();
		// The buttons may still be null here: the session subscription added in onResume can emit
		// before bindViews has run.
		if(btnLogin != null) {
			btnLogin.setText(!loggedIn?resources.getString(R.string.start_screen_log_in):resources.getString(R.string.start_screen_log_out));
		}
		activity.popBackStackIfNeeded();

		// Example: a logged-in user who is not a driver, under a REFER loyalty system, sees the
		// button labelled to invite friends. A logged-out user, or one under any other loyalty
		// system, gets an empty, GONE button.
		if(loggedIn){
			if(userSessionProvider.get().isDriver()){
				if(btnUserAction != null) {
					btnUserAction.setText(R.string.start_screen_driver);
					btnUserAction.setVisibility(View.VISIBLE);
				}
				// Only the session observer passes true, so refreshViews never raises this dialog;
				// only the positive button has an action in this callback.
				if(showDriverPrompt){
					DialogUtils.showChoiceDialog(activity, resources.getString(R.string.start_screen_driver_detected_header),
							resources.getString(R.string.start_screen_driver_detected_content),
							resources.getString(R.string.yes), resources.getString(R.string.no),
							new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
								@Override
								public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
									super.onPositive(dialog);

									DriverActivity.start(activity);
								}
							});
				}
			} else if(appConfig.getLoyaltySystem() == LoyaltySystem.REFER){
				if(btnUserAction != null) {
					btnUserAction.setText(R.string.start_screen_invite_friends);
					btnUserAction.setVisibility(View.VISIBLE);
				}
			} else {
				if(btnUserAction != null) {
					btnUserAction.setText("");
					btnUserAction.setVisibility(View.GONE);
				}
			}
		} else {
			if(btnUserAction != null) {
				btnUserAction.setText("");
				btnUserAction.setVisibility(View.GONE);
			}
		}
	}
	//</editor-fold>

	//<editor-fold desc="Subscriptions">
	public void bindSubscriptions(rx.subscriptions.CompositeSubscription subscriptions) {
		LoginPresenter presenter = this;
		// Each login-state emission relabels the buttons with the driver prompt enabled; the
		// subscription goes into the caller's composite, so the caller decides when it ends.
		subscriptions.add(userSessionProvider.get().observeLoggedIn().subscribe((Boolean value)-> {
			presenter.onSessionChanged(value);
		}));
	}

	//</editor-fold>

	private void onSessionChanged(Boolean value) {
		updateViews(true);
	}

}
