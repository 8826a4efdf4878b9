/*
 * Looks up the two account buttons by id under the given root and assigns them to a
 * LoginPresenter, throwing if either is missing or is not a Button. unbind() clears both fields
 * once and throws IllegalStateException if called again.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class LoginPresenter_ViewBinding implements Unbinder {
  private LoginPresenter target;

  public LoginPresenter_ViewBinding(LoginPresenter target, View source) {
    this.target = target;

    target.btnUserAction = Utils.findRequiredViewAsType(source, R.id.btnUserAction, "field 'btnUserAction'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    LoginPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUserAction = null;
    target.btnLogin = null;
  }
}
