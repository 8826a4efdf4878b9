/*
 * Shows an email/password login form, with optional Facebook login, either as a page inside a tab
 * or as an overlay added over the activity content. The mode is recorded by
 * toolbarForDialogHelper: showIn creates it and newInstance does not. The options menu, back
 * press, forgot-password and register paths all test it to choose between the stored fragment
 * manager and tab navigation. Login requests run through the login use case while a progress
 * indicator is shown under a tag that both completion callbacks hide, and the returned result is
 * not used here.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.PasswordResetHelper;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.TextViewStyled;

import java.util.Arrays;
import java.util.Set;

import rx.functions.Action0;

import uk.co.hungrrr.foodappe.R;

/**
 * Fragment for logging into an account.
 */
public final class LoginForAccountFragment extends BaseTabFragment {

    /**
     * None of these dependency fields is assigned in this class. onCreateView and the click
     * handlers read them only after the component inject call in onCreate.
     */
    AnalyticsLogger analytics;
    BusinessProfile appConfig;
    UserSession userSession;
    UCUserLogin loginUseCase;
    ProgressHandler loadingIndicator;
    CallbackManager callbackManager;

    @BindView(R.id.toolbarForDialog) LinearLayout toolbarForDialog;
    @BindView(R.id.tvExistingCustomerHeader) TextViewStyled tvExistingCustomerHeader;
    @BindView(R.id.tvExistingCustomerContent) TextViewStyled tvExistingCustomerContent;
    @BindView(R.id.tvOrDivider) TextViewStyled tvOrDivider;
    @BindView(R.id.etEmailLoginForAccount) EditTextSimple etEmail;
    @BindView(R.id.etPasswordLoginForAccount) EditTextSimple etPassword;
    @BindView(R.id.tvForgotPassword) TextView tvForgotPassword;
    @BindView(R.id.tvRegister) TextView tvRegister;
    @BindView(R.id.cbLogin) Button cbLogin;
    @BindView(R.id.llFacebookLoginArea) LinearLayout llFacebookLoginArea;
    @BindView(R.id.fbLoginButton) LoginButton fbLoginButton;

    /**
     * Created in onCreateView, so onForgotPassword depends on the view having been created first.
     */
    private PasswordResetHelper forgetPasswordHelper;
    /**
     * Non-null only when the fragment was presented through showIn. Its presence is the
     * overlay-mode flag tested throughout the class.
     */
    private ToolbarForDialogHelper toolbarForDialogHelper;
    /**
     * Set only by showIn. It is used in overlay mode to push ForgetPasswordFragment and
     * EditMemberProfileFragment onto the same manager.
     */
    private FragmentManager fragmentManager;

    public void showIn(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Adds this fragment over the whole activity content area and puts it on the back stack
        // under the class name, so back navigation removes it.
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this)
                .addToBackStack(LoginForAccountFragment.class.getName())
                .commit();
        // commit() only schedules the transaction, so this helper is assigned before onCreate runs
        // and overlay mode is already detectable there.
        this.toolbarForDialogHelper = new ToolbarForDialogHelper(this);
    }

    /**
     * Tab-mode factory that stores the tab index through the base-class arguments and leaves
     * toolbarForDialogHelper null.
     */
    public static LoginForAccountFragment newInstance(int tabIndex) {
        LoginForAccountFragment fragment = new LoginForAccountFragment();
        Bundle args = createArguments(tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before anything reads the dependency fields. The options menu is
        // enabled only in overlay mode.
        AppComponentHolder.getComponent().inject(this);
        if(this.toolbarForDialogHelper != null) {
            this.toolbarForDialogHelper.enableOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // In tab mode every menu item is reported as handled without any action.
        if(this.toolbarForDialogHelper != null) {
            return this.toolbarForDialogHelper.onMenuItemSelected(menuItem);
        }
        return true;
    }

    /**
     * Inflate the view for the fragment based on layout XML. Initialize any view references used by
     * Butterknife and set on-click listeners to handle view interactions.
     * @param inflater the inflater
     * @param container the container
     * @param savedInstanceState the save instance state
     * @return the inflated View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View item = inflater.inflate(R.layout.login_for_account_fragment, container, false);
        ButterKnife.bind(this, item);

        new EditTextHelper(this.requireContext()).setUp(this.etEmail, this.etPassword);

        // Configured text is used only when it is non-null and non-empty; an empty value falls
        // back to the bundled string resource. The content text below follows the same rule.
        if (this.appConfig.loginExistingCustomerHeader != null && !this.appConfig.loginExistingCustomerHeader.isEmpty()) {
            this.tvExistingCustomerHeader.setText(this.appConfig.loginExistingCustomerHeader);
        } else {
            this.tvExistingCustomerHeader.setText(R.string.login_fragment_label_existing_customer);
        }
        if (this.appConfig.loginExistingCustomerContent != null && !this.appConfig.loginExistingCustomerContent.isEmpty()) {
            this.tvExistingCustomerContent.setText(this.appConfig.loginExistingCustomerContent);
        } else {
            this.tvExistingCustomerContent.setText(R.string.login_fragment_label_existing_account);
        }
        this.tvOrDivider.setText(R.string.login_fragment_or_divider);
        this.cbLogin.setText(R.string.login_fragment_button_login);
        this.etEmail.setHintText(this.getString(R.string.login_fragment_hint_email_address), true);
        this.etPassword.setHintText(this.getString(R.string.login_fragment_hint_password2), true);
        this.tvForgotPassword.setText(R.string.login_fragment_label_forgot_password);
        this.tvRegister.setText(R.string.login_fragment_label_register);

        // The reset helper gets a callback that decides where the forgot-password screen opens. In
        // overlay mode it goes onto the stored fragment manager with tab index -1; otherwise it
        // opens as a tab fragment.
        this.forgetPasswordHelper = new PasswordResetHelper(this, new Action0(){
            @Override
            public void call() {
                if(toolbarForDialogHelper != null) {
                    ForgetPasswordFragment.newInstance(-1).showIn(fragmentManager);
                } else {
                    openFragment(ForgetPasswordFragment.class);
                }
            }} );

        //noinspection ConstantConditions
        this.analytics.logScreen("Login for Past Orders");

        this.setToolbarTitle(this.getTabIndex(), null);

        // The Facebook area is made visible and the button configured only when the business
        // profile enables it.
        if(this.appConfig.facebookLoginEnabled) {
            llFacebookLoginArea.setVisibility(View.VISIBLE);
            // Both permissions are requested here, and onSuccess checks both again because the
            // user can decline single permissions. A token missing either one shows the privileges
            // dialog instead of logging in.
            fbLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
            fbLoginButton.setFragment(this);
            fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Set<String> accessPermissionsGranted = loginResult.getAccessToken().getPermissions();
                    if (accessPermissionsGranted.contains("email") && accessPermissionsGranted.contains("public_profile")) {
                        loginWithFacebook(loginResult.getAccessToken().getToken());
                    } else {
                        showInfoDialog(R.string.login_facebook_failed_privileges_title, R.string.login_facebook_failed_privileges_body);
                    }
                }

                @Override
                public void onCancel() { }

                @Override
                public void onError(FacebookException error) { showInfoDialog(R.string.login_facebook_failed_title, R.string.login_facebook_failed_body); }
            });
        }

        // The toolbar is bound last, after every view exists, and only in overlay mode.
        if(this.toolbarForDialogHelper != null) {
            this.toolbarForDialogHelper.bindToolbar(this.getMainActivity(), this.toolbarForDialog, null);
        }

        return item;
    }

    /**
     * Sends only the Facebook access token. The tag "fblogin" must match the one both callbacks
     * hide, otherwise the indicator stays on screen.
     */
    public void loginWithFacebook(String fbAccessToken) {
        UCUserLogin.Request request = new UCUserLogin.Request();
        request.fbAccessToken = fbAccessToken;

        //noinspection ConstantConditions
        loadingIndicator.show(R.string.progress_login, "fblogin");
        // Both callbacks hide the same tag, so the indicator is cleared by whichever of them the
        // subscription invokes.
        loginUseCase.run(request)
                .subscribe(this::onFacebookLoginFinished, true, this::dismissFacebookLoading);
    }

    /**
     * The success flag is ignored here; only the indicator is hidden.
     */
    private void onFacebookLoginFinished(Boolean success) {
        loadingIndicator.hide("fblogin");
    }

    private void dismissFacebookLoading() {
        loadingIndicator.hide("fblogin");
    }

    /**
     * On-click listener for logging in.
     */
    @OnClick(R.id.cbLogin) void onLogin() {
        // Both fields must be non-empty; for example, an email with a blank password shows the
        // empty-fields dialog and sends nothing. Text is not trimmed, so a single space counts as
        // filled.
        if(this.etEmail.getText().length() > 0 && this.etPassword.getText().length() > 0) {
            UCUserLogin.Request request = new UCUserLogin.Request();
            request.username = etEmail.getText().toString();
            request.password = etPassword.getText().toString();

            //noinspection ConstantConditions
            loadingIndicator.show(R.string.progress_login, "login");
            loginUseCase.run(request)
                    .subscribe(this::onLoginFinished, true, this::dismissLoginLoading);
        } else {
            // The button press is logged below in both branches, including when validation fails.
            this.showInfoDialog(R.string.login_fragment_info_empty_fields_title, R.string.login_fragment_info_empty_fields_message);
        }

        //noinspection ConstantConditions
        this.analytics.logButtonPress("past_orders_login");
    }

    /**
     * Uses the "login" tag shown in onLogin, separate from the Facebook flow's tag, so the two
     * indicators are hidden independently.
     */
    private void onLoginFinished(Boolean success) {
        //noinspection ConstantConditions
        loadingIndicator.hide("login");
    }

    private void dismissLoginLoading() {
        //noinspection ConstantConditions
        loadingIndicator.hide("login");
    }

    /**
     * On-click listener for resetting a forgotten password.
     */
    @OnClick(R.id.tvForgotPassword) void onForgotPassword() {
        // Passes this fragment, the business profile and the email field. Where the reset screen
        // appears is decided by the callback built in onCreateView.
        this.forgetPasswordHelper.handleForgotPassword(this, this.appConfig, this.etEmail);

        //noinspection ConstantConditions
        this.analytics.logButtonPress("past_orders_forgotten_password");
    }

    /**
     * On-click listener for re-direction to registering an account.
     */
    @OnClick(R.id.tvRegister) void onRegister() {
        // Overlay mode pushes the profile editor onto the stored manager with tab index -1. Tab
        // mode opens it within the current tab, passing true as the second argument.
        if(this.toolbarForDialogHelper != null) {
            EditMemberProfileFragment.newInstance(-1).showIn(this.fragmentManager);
        } else {
            this.openFragmentWithArguments(EditMemberProfileFragment.class, EditMemberProfileFragment.createArguments(this.getTabIndex(), true));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to the Facebook CallbackManager first, so the login result reaches
        // the callback registered in onCreateView. This step is skipped when no manager is
        // present.
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Both branches return false; in overlay mode the helper's goBack runs first.
        if(this.toolbarForDialogHelper != null) {
            this.toolbarForDialogHelper.goBack();
            return false;
        }
        return false;
    }
}
