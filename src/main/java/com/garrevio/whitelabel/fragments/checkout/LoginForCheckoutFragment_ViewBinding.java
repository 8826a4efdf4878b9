/*
 * Connects the checkout login fragment to its inflated layout. The constructor finds, casts and
 * assigns each required view to the fragment's fields. It wires debounced click listeners on three
 * views to onContinueAsGuest, onForgotPassword and onLogin. unbind nulls those fields, detaches
 * the three listeners, and throws if called again.
 */
package com.garrevio.whitelabel.fragments.checkout;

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

public final class LoginForCheckoutFragment_ViewBinding implements Unbinder {
   /**
    * Nulled by unbind, and null marks the binding as cleared, so a later unbind throws.
    */
   private LoginForCheckoutFragment target;

   /**
    * These three views are kept only so unbind can remove their listeners.
    */
   private View btnContinueAsGuestView;
   private View forgotPasswordView;
   private View cbLoginView;

   public LoginForCheckoutFragment_ViewBinding(final LoginForCheckoutFragment target, View source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so
      // layout mistakes surface when the binding is created.
      target.tvGuestCheckoutTitle = Utils.findRequiredViewAsType(source, R.id.tvGuestCheckoutTitle, "field 'tvGuestCheckoutTitle'", TextView.class);
      target.tvGuestCheckoutDescription = Utils.findRequiredViewAsType(source, R.id.tvGuestCheckoutDescription, "field 'tvGuestCheckoutDescription'", TextView.class);
      view = Utils.findRequiredView(source, R.id.btnContinueAsGuest, "field 'btnContinueAsGuest' and method 'onContinueAsGuest'");
      target.btnContinueAsGuest = Utils.castView(view, R.id.btnContinueAsGuest, "field 'btnContinueAsGuest'", Button.class);
      btnContinueAsGuestView = view;
      // The debouncing listener ignores further clicks until the current one is handled, so a
      // double tap starts one guest checkout.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onContinueAsGuest();
         }
      });
      target.tvExistingCustomerHeader = Utils.findRequiredViewAsType(source, R.id.tvExistingCustomerHeader, "field 'tvExistingCustomerHeader'", TextViewStyled.class);
      target.tvExistingCustomerContent = Utils.findRequiredViewAsType(source, R.id.tvExistingCustomerContent, "field 'tvExistingCustomerContent'", TextViewStyled.class);
      target.tvExistingCustomerFacebookHeader = Utils.findRequiredViewAsType(source, R.id.tvExistingCustomerFacebookHeader, "field 'tvExistingCustomerFacebookHeader'", TextViewStyled.class);
      // The layout id differs from the field name: etEmail is bound from etEmailLoginForCheckout,
      // and etPassword below likewise.
      target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailLoginForCheckout, "field 'etEmail'", EditTextSimple.class);
      target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPasswordLoginForCheckout, "field 'etPassword'", EditTextSimple.class);
      view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onForgotPassword'");
      target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
      forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onForgotPassword();
         }
      });
      view = Utils.findRequiredView(source, R.id.cbLogin, "field 'cbLogin' and method 'onLogin'");
      target.cbLogin = Utils.castView(view, R.id.cbLogin, "field 'cbLogin'", Button.class);
      cbLoginView = view;
      // Login presses are debounced too, so a quick double tap does not send two login requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onLogin();
         }
      });
      // No click handler is bound for fbLoginButton here. Its outcome arrives through the callback
      // the fragment registers on it.
      target.fbLoginButton = Utils.findRequiredViewAsType(source, R.id.fbLoginButton, "field 'fbLoginButton'", LoginButton.class);
      target.llFacebookLoginArea = Utils.findRequiredViewAsType(source, R.id.llFacebookLoginArea, "field 'llFacebookLoginArea'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      LoginForCheckoutFragment target = this.target;
      // Guards against a repeated unbind, because target is nulled on the next line.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling the fields stops the fragment holding the old view tree after its view is gone.
      target.tvGuestCheckoutTitle = null;
      target.tvGuestCheckoutDescription = null;
      target.btnContinueAsGuest = null;
      target.tvExistingCustomerHeader = null;
      target.tvExistingCustomerContent = null;
      target.tvExistingCustomerFacebookHeader = null;
      target.etEmail = null;
      target.etPassword = null;
      target.tvForgotPassword = null;
      target.cbLogin = null;
      target.fbLoginButton = null;
      target.llFacebookLoginArea = null;

      // The listeners capture target, so they are removed to keep a surviving view from calling
      // into the fragment.
      btnContinueAsGuestView.setOnClickListener(null);
      btnContinueAsGuestView = null;
      forgotPasswordView.setOnClickListener(null);
      forgotPasswordView = null;
      cbLoginView.setOnClickListener(null);
      cbLoginView = null;
   }
}
