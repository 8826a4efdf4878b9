/*
 * Binds the login form's views into a LoginForAccountFragment and routes clicks on the
 * forgot-password, register and login views to the fragment's matching handlers. The three
 * clickable views are also kept here so that unbind can remove their listeners after nulling the
 * fragment's fields. One instance supports a single unbind, and calling it again throws.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.foodappe.R;

/**
 * Binding reference of view -> field
 */
public final class LoginForAccountFragment_ViewBinding implements Unbinder {

    private LoginForAccountFragment target;    // Target we are going to bind.
    /**
     * Held because unbind clears the target's own fields before it detaches these listeners.
     */
    private View forgotPasswordView;
    private View registerView;
    private View loginView;

    public LoginForAccountFragment_ViewBinding(final LoginForAccountFragment target, View source) {
        this.target = target;  // Target is the fragment.

        // Bind each view and add reference from the target.
        target.toolbarForDialog = Utils.findRequiredViewAsType(source, R.id.toolbarForDialog, "field 'toolbarForDialog'", LinearLayout.class);
        // Lookups throw when an id is missing or the view is not of the requested type. The quoted
        // text names the field in that error.
        target.tvExistingCustomerHeader = Utils.findRequiredViewAsType(source, R.id.tvExistingCustomerHeader, "field 'tvExistingCustomerHeader'", TextViewStyled.class);
        target.tvExistingCustomerContent = Utils.findRequiredViewAsType(source, R.id.tvExistingCustomerContent, "field 'tvExistingCustomerContent'", TextViewStyled.class);
        target.tvOrDivider = Utils.findRequiredViewAsType(source, R.id.tvOrDivider, "field 'tvOrDivider'", TextViewStyled.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailLoginForAccount, "field 'etEmail'", EditTextSimple.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPasswordLoginForAccount, "field 'etPassword'", EditTextSimple.class);
        // Found as a plain View so that one instance serves both the cast field and the click
        // listener.
        View forgotPassword = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onForgotPassword'");
        target.tvForgotPassword = Utils.castView(forgotPassword, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
        this.forgotPasswordView = forgotPassword;
        // Debouncing collapses rapid repeat taps into one handler call. The login listener below
        // has the same guard, which helps keep a double tap from starting two login requests.
        this.forgotPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onForgotPassword();
            }
        });
        View register = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onRegister'");
        target.tvRegister = Utils.castView(register, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        this.registerView = register;
        this.registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRegister();
            }
        });
        View login = Utils.findRequiredView(source, R.id.cbLogin, "field 'cbLogin' and method 'onLogin'");
        target.cbLogin = Utils.castView(login, R.id.cbLogin, "field 'cbLogin'", Button.class);
        this.loginView = login;
        this.loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLogin();
            }
        });
        // The Facebook views are bound whether or not Facebook login is enabled, so both ids must
        // exist in the layout either way.
        target.fbLoginButton = Utils.findRequiredViewAsType(source, R.id.fbLoginButton, "field 'fbLoginButton'", LoginButton.class);
        target.llFacebookLoginArea = Utils.findRequiredViewAsType(source, R.id.llFacebookLoginArea, "field 'llFacebookLoginArea'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginForAccountFragment target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarForDialog = null;
        target.tvExistingCustomerHeader = null;
        target.tvExistingCustomerContent = null;
        target.tvOrDivider = null;
        target.etEmail = null;
        target.etPassword = null;
        target.tvForgotPassword = null;
        target.tvRegister = null;
        target.cbLogin = null;
        target.fbLoginButton = null;
        target.llFacebookLoginArea = null;

        // Each listener captures target, so leaving them attached would keep the fragment
        // reachable from these views.
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
