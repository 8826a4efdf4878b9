/*
 * Binds and unbinds the single StyledButton field of an AccountButtonVH by view id. The
 * constructor fails at once if btnAccount is missing or is not a StyledButton; unbind clears the
 * field and throws IllegalStateException on a second call.
 */
package com.garrevio.whitelabel.fragments.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.foodappe.R;

public final class AccountButtonVH_ViewBinding implements Unbinder {
  private AccountButtonVH target;

  public AccountButtonVH_ViewBinding(AccountButtonVH target, View source) {
    this.target = target;

    target.btnAccount = Utils.findRequiredViewAsType(source, R.id.btnAccount, "field 'btnAccount'", StyledButton.class);
  }

  @Override
  public void unbind() {
    AccountButtonVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccount = null;
  }
}
