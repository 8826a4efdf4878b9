/*
 * Looks up the eight views of the cash owed fragment's layout and stores each in its matching
 * fragment field, then clears them all on unbind. Unbind works only once, since the first call
 * drops the target.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class DriverCashOwedFragment_ViewBinding implements Unbinder {
  private DriverCashOwedFragment target;

  public DriverCashOwedFragment_ViewBinding(DriverCashOwedFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the constructor
    // throw instead of leaving a field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The divider is taken as a plain View, so only its presence is checked.
    target.toolbarDivider = Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.ivDriverIcon = Utils.findRequiredViewAsType(source, R.id.ivDriverIcon, "field 'ivDriverIcon'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.ivDriverLocation = Utils.findRequiredViewAsType(source, R.id.ivDriverLocation, "field 'ivDriverLocation'", ImageView.class);
    target.llDriverToolbar = Utils.findRequiredViewAsType(source, R.id.llDriverToolbar, "field 'llDriverToolbar'", LinearLayout.class);
    target.rvCashOwedList = Utils.findRequiredViewAsType(source, R.id.rvCashOwedList, "field 'rvCashOwedList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DriverCashOwedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a repeated call fail at the check above.
    this.target = null;

    // After this the fragment holds no references to these views.
    target.toolbar = null;
    target.toolbarDivider = null;
    target.ivDriverIcon = null;
    target.tvDriverName = null;
    target.ivDriverLocation = null;
    target.llDriverToolbar = null;
    target.rvCashOwedList = null;
    target.srlRefresh = null;
  }
}
