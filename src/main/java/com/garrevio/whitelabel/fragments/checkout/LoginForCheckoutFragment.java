/*
 * Shows a checkout step where a user can either continue without logging in or log in. When the
 * business profile requires member registration, the first choice is worded for new customers.
 * Login works by email and password, or through Facebook when the profile enables it. Both login
 * paths send a UCUserLogin request and show a progress indicator under a key that their result and
 * error handlers hide. Moving on after a login is left to the login-state subscription made in
 * onResume, which checks the loginInProgress flag set by onLogin. A basket subscription sends the
 * user back to the basket when it empties or has conflicts.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.PasswordResetHelper;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.TextViewStyled;

import java.util.Arrays;
import java.util.Set;

import uk.co.hungrrr.foodappe.R;

public final class LoginForCheckoutFragment extends BaseTabFragment {

   BasketState cart;
   BusinessProfile businessProfile;
   ProgressHandler progressIndicator;

   AnalyticsLogger analytics;

   UCUserLogin userLoginUseCase;
   private PasswordResetHelper forgotPasswordHelper;

   UserSession loginStatus;
   AppConfig2 config;

   CallbackManager callbackManager;

   @BindView(R.id.tvGuestCheckoutTitle)
   TextView tvGuestCheckoutTitle;
   @BindView(R.id.tvGuestCheckoutDescription)
   TextView tvGuestCheckoutDescription;
   @BindView(R.id.btnContinueAsGuest)
   Button btnContinueAsGuest;
   @BindView(R.id.tvExistingCustomerHeader)
   TextViewStyled tvExistingCustomerHeader;
   @BindView(R.id.tvExistingCustomerContent)
   TextViewStyled tvExistingCustomerContent;

   @BindView(R.id.tvExistingCustomerFacebookHeader)
   TextViewStyled tvExistingCustomerFacebookHeader;
   @BindView(R.id.etEmailLoginForCheckout)
   EditTextSimple etEmail;
   @BindView(R.id.etPasswordLoginForCheckout)
   EditTextSimple etPassword;
   @BindView(R.id.tvForgotPassword)
   TextView tvForgotPassword;
   @BindView(R.id.cbLogin)
   Button cbLogin;
   @BindView(R.id.fbLoginButton)
   LoginButton fbLoginButton;
   @BindView(R.id.llFacebookLoginArea)
   LinearLayout llFacebookLoginArea;

   /**
    * Set only by onLogin, and cleared by onLoginFailed or by the login-state handler in onResume.
    * The Facebook path never sets it.
    */
   private boolean loginInProgress = false;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.login_for_checkout_fragment, container, false);
      // Binding must come first because every view field below is used right after. The inject
      // call comes before businessProfile and analytics are read.
      ButterKnife.bind(this, root);

      AppComponentHolder.getComponent().inject(this);

      tvGuestCheckoutTitle.setText(R.string.login_fragment_label_guest_checkout);
      tvGuestCheckoutDescription.setText(R.string.login_fragment_label_place_order);
      btnContinueAsGuest.setText(R.string.login_fragment_button_as_guest);

      // A null or empty loginTitle falls back to the default existing-customer header string.
      if (businessProfile.loginTitle != null && !businessProfile.loginTitle.isEmpty()) {
         tvExistingCustomerHeader.setText(businessProfile.loginTitle);
      } else {
         tvExistingCustomerHeader.setText(R.string.login_fragment_label_existing_customer);
      }

      tvExistingCustomerContent.setText(R.string.login_fragment_label_existing_account);
      tvForgotPassword.setText(R.string.login_fragment_label_forgot_password);
      cbLogin.setText(R.string.login_fragment_button_login);

      tvExistingCustomerFacebookHeader.setText(R.string.login_fragment_label_new_or_existing_customer);

      etEmail.setHintText(getString(R.string.login_fragment_hint_email_address), true);
      etPassword.setHintText(getString(R.string.login_fragment_hint_password2), true);

      new EditTextHelper(requireContext()).setUp(etEmail, etPassword);

      setTitle(getTabIndex(), getString(R.string.login_fragment_title));

      analytics.logScreen("Login Fragment");

      // Runs after the default guest texts are set, so for businesses requiring member
      // registration these three calls replace them with new-customer wording.
      if (businessProfile.requiresMemberRegistration()) {
         tvGuestCheckoutTitle.setText(R.string.login_fragment_new_customer_checkout);
         tvGuestCheckoutDescription.setText(R.string.login_fragment_new_customer_checkout_description);
         btnContinueAsGuest.setText(R.string.login_fragment_new_customer_checkout_continue);
      }

      // Passes openForgotPassword to the helper, and onForgotPassword later starts the helper.
      forgotPasswordHelper = new PasswordResetHelper(this, this::openForgotPassword);

      // for Facebook login support
      if (businessProfile.facebookLogin) {
         llFacebookLoginArea.setVisibility(View.VISIBLE);
         // The permissions requested here must match the check in onSuccess, which rejects a token
         // that lacks either one.
         fbLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
         fbLoginButton.setFragment(this);
         fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
               Set<String> permissions = loginResult.getAccessToken().getPermissions();
               // If the user declined either permission, an error dialog is shown and no login
               // request is sent.
               if (permissions.contains("email") && permissions.contains("public_profile")) {
                  loginWithFacebookToken(loginResult.getAccessToken().getToken());
               } else {
                  showErrorDialog(R.string.login_facebook_failed_privileges_title, R.string.login_facebook_failed_privileges_body);
               }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
               showErrorDialog(R.string.login_facebook_failed_title, R.string.login_facebook_failed_body);
            }
         });
      }

      return root;
   }

   private void openForgotPassword() {
      showFragment(ForgetPasswordFragment.class);
   }

   public void loginWithFacebookToken(String accessToken) {
      UCUserLogin.Request request = new UCUserLogin.Request();
      request.fbAccessToken = accessToken;

      // The "fblogin" key pairs this show with the hide in both the result and error handlers.
      // Here the indicator is shown before the request runs.
      progressIndicator.show(R.string.progress_login,"fblogin");
      userLoginUseCase.run(request)
         .subscribe(this::onFacebookLoginResult, true, this::onFacebookLoginError);
   }

   /**
    * Only hides the indicator and ignores loginResult. Any navigation comes from the onResume
    * login-state subscription.
    */
   private void onFacebookLoginResult(Boolean loginResult) {
      progressIndicator.hide("fblogin");
   }

   private void onFacebookLoginError() {
      progressIndicator.hide("fblogin");
   }

   @OnClick(R.id.btnContinueAsGuest)
   void onContinueAsGuest() {
      analytics.logButtonPress("checkout_continue_as_guest");
      showFragment(UserDetailsFragment.class);
   }

   @OnClick(R.id.cbLogin)
   void onLogin() {
      String email = etEmail.getText().toString();
      String password = etPassword.getText().toString();

      // Only checks that both fields are non-empty. Email "a" with password "b" is sent to the use
      // case, while an empty field shows a dialog and sends nothing.
      if (email.length() > 0 && password.length() > 0) {
         UCUserLogin.Request request = new UCUserLogin.Request();
         request.username = email;
         request.password = password;
         // Set before run, so the flag is already true if the login state changes while the
         // request is in flight.
         loginInProgress = true;
         userLoginUseCase
            .run(request)
            .subscribe(this::onLoginResult, true, this::onLoginFailed);

         // Shown after subscribing, under the "login" key that both onLoginResult and
         // onLoginFailed hide.
         progressIndicator.show(R.string.progress_login, "login");
      } else {
         showErrorDialog(R.string.login_fragment_info_empty_fields_title, R.string.login_fragment_info_empty_fields_message);
      }
      // Logged on every press, whether or not a request was sent.
      analytics.logButtonPress("checkout_login");
   }

   /**
    * Leaves loginInProgress set. The login-state handler in onResume clears it when it sees the
    * user logged in.
    */
   private void onLoginResult(Boolean loginResult) {
      progressIndicator.hide("login");
   }

   private void onLoginFailed() {
      // Clearing the flag means a later logged-in emission is not treated as the result of this
      // attempt.
      loginInProgress = false;
      progressIndicator.hide("login");
   }

   // Watches the basket and the login state while the fragment is shown
   @Override
   public void onResume() {
      super.onResume();

      // Each resume adds a new subscription to the inherited subscriptions collection.
      subscriptions.add(cart.observeOnMainThread().subscribe((BasketState bs) -> {
         // For example, if the basket is emptied elsewhere or gains checkout conflicts, the user
         // is returned to the basket screen.
         if (!bs.hasLines() || bs.hasCheckoutConflicts()) {
            popToFragment(BasketFragment.class);
         }
      }));

      subscriptions.add(loginStatus.observeLoggedIn().subscribe(loggedIn -> {
         // Only a logged-in emission while the flag is set moves forward, and the flag is cleared
         // first so one login navigates once. Every other emission returns to the basket,
         // including logged out, or logged in with the flag clear.
         if (loggedIn && loginInProgress) {
            loginInProgress = false;
            showFragment(UserDetailsFragment.class);
         } else {
            popToFragment(BasketFragment.class);
         }
      }));
   }

   @OnClick(R.id.tvForgotPassword)
   void onForgotPassword() {
      // Passes the fragment, business profile and email field to the helper started for this
      // click.
      forgotPasswordHelper.start(this, businessProfile, etEmail);
      analytics.logButtonPress("checkout_forgotten_password");
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // facebook
      if (callbackManager != null) {
         callbackManager.onActivityResult(requestCode, resultCode, data);
      }

      super.onActivityResult(requestCode, resultCode, data);
   }
}
