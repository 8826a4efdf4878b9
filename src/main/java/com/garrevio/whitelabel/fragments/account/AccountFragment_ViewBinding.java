/*
 * Connects AccountFragment's seven annotated view fields to views found by id in the fragment's
 * layout, and clears them again. The constructor looks each field up in the given source view and
 * fails at once if an id is absent or its view has another type. unbind sets every field back to
 * null and forgets the target, so a second call throws IllegalStateException. The fields handled
 * here must match the @BindView fields in AccountFragment.
 */
package com.garrevio.whitelabel.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tvUserEmail, "field 'tvUserEmail'", TextView.class);
    target.rootLoyaltyPoints = Utils.findRequiredViewAsType(source, R.id.rootLoyaltyPoints, "field 'rootLoyaltyPoints'", LinearLayout.class);
    target.tvLoyaltyPointsLabel = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPointsLabel, "field 'tvLoyaltyPointsLabel'", TextView.class);
    target.tvLoyaltyPointsCount = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPointsCount, "field 'tvLoyaltyPointsCount'", TextView.class);
    // Looked up without a type check, since the field is a plain View.
    target.divLoyaltyPoints = Utils.findRequiredView(source, R.id.divLoyaltyPoints, "field 'divLoyaltyPoints'");
    target.rvButtons = Utils.findRequiredViewAsType(source, R.id.rvButtons, "field 'rvButtons'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.tvUserName = null;
    target.tvUserEmail = null;
    target.rootLoyaltyPoints = null;
    target.tvLoyaltyPointsLabel = null;
    target.tvLoyaltyPointsCount = null;
    target.divLoyaltyPoints = null;
    target.rvButtons = null;
  }
}
