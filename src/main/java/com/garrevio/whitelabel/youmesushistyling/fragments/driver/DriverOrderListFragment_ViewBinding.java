/*
 * Connects DriverOrderListFragment's view fields to the views of its layout and later disconnects
 * them. The constructor looks up each of the eleven ids in the source view and assigns the view to
 * the matching field. It throws if an id is missing or its view has another type, and the quoted
 * text names the field in that error. unbind clears the fields and forgets the target, and a
 * second call throws. No click listeners are set here, because the fragment attaches its button
 * handlers itself in onViewCreated.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class DriverOrderListFragment_ViewBinding implements Unbinder {
    private DriverOrderListFragment target;

    /**
     * Runs from ButterKnife.bind in onViewCreated, so the fields are non-null from then until
     * unbind.
     */
    public DriverOrderListFragment_ViewBinding(DriverOrderListFragment target, View source) {
        this.target = target;

        target.ivDriverIcon = Utils.findRequiredViewAsType(source, R.id.ivDriverIcon, "field 'ivDriverIcon'", ImageView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
        target.ivDriverLocation = Utils.findRequiredViewAsType(source, R.id.ivDriverLocation, "field 'ivDriverLocation'", ImageView.class);
        target.llDriverToolbar = Utils.findRequiredViewAsType(source, R.id.llDriverToolbar, "field 'llDriverToolbar'", LinearLayout.class);
        target.llOrdersLayout = Utils.findRequiredViewAsType(source, R.id.llOrdersLayout, "field 'llOrdersLayout'", LinearLayout.class);
        // Must be a RecyclerView, because onResume and onPause use its layout manager to restore
        // and save the scroll state.
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rvOrders, "field 'rvOrders'", RecyclerView.class);
        target.btnCash = Utils.findRequiredViewAsType(source, R.id.btnCash, "field 'btnCash'", Button.class);
        target.btnFinishShift = Utils.findRequiredViewAsType(source, R.id.btnFinishShift, "field 'btnFinishShift'", Button.class);
        target.progressBarContent = Utils.findRequiredViewAsType(source, R.id.progressBarContent, "field 'progressBarContent'", FrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DriverOrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail at once instead of nulling the
        // fields a second time.
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so no fragment code may
        // use them after unbind.
        target.ivDriverIcon = null;
        target.tvDriverName = null;
        target.ivDriverLocation = null;
        target.llDriverToolbar = null;
        target.llOrdersLayout = null;
        target.rvOrders = null;
        target.btnCash = null;
        target.btnFinishShift = null;
        target.progressBarContent = null;
        target.root = null;
        target.srlRefresh = null;
    }
}
