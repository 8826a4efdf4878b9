/*
 * Connects the DriverOrderNotesFragment's twelve view fields to views found by id under a layout
 * root, and clears them again. The constructor looks up each id in source and assigns the view to
 * the matching fragment field, checking it against the declared widget class where one is given.
 * unbind drops the target reference and nulls every field. Construct this once the layout is
 * inflated, and unbind it when the view is torn down.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.GrayToggleButton;

import uk.co.hungrrr.foodappe.R;

public class DriverOrderNotesFragment_ViewBinding implements Unbinder {
  private DriverOrderNotesFragment target;

  public DriverOrderNotesFragment_ViewBinding(DriverOrderNotesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // class. The quoted field name goes into that error message, so a layout without any of these
    // ids fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarDivider is kept as a plain View, so no class check is made for it.
    target.toolbarDivider = Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
    target.ivDriverIcon = Utils.findRequiredViewAsType(source, R.id.ivDriverIcon, "field 'ivDriverIcon'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.ivDriverLocation = Utils.findRequiredViewAsType(source, R.id.ivDriverLocation, "field 'ivDriverLocation'", ImageView.class);
    target.llDriverToolbar = Utils.findRequiredViewAsType(source, R.id.llDriverToolbar, "field 'llDriverToolbar'", LinearLayout.class);
    target.btnOrderNote = Utils.findRequiredViewAsType(source, R.id.btnOrderNote, "field 'btnOrderNote'", GrayToggleButton.class);
    target.btnOrderItems = Utils.findRequiredViewAsType(source, R.id.btnOrderItems, "field 'btnOrderItems'", GrayToggleButton.class);
    target.etOrderNotes = Utils.findRequiredViewAsType(source, R.id.etOrderNotes, "field 'etOrderNotes'", EditText.class);
    target.rvOrderItems = Utils.findRequiredViewAsType(source, R.id.rvOrderItems, "field 'rvOrderItems'", RecyclerView.class);
    target.btnUpdateOrder = Utils.findRequiredViewAsType(source, R.id.btnUpdateOrder, "field 'btnUpdateOrder'", Button.class);
    target.btnSelectAgeRestricted = Utils.findRequiredViewAsType(source, R.id.btnSelectAgeRestricted, "field 'btnSelectAgeRestricted'", Button.class);
  }

  @Override
  public void unbind() {
    DriverOrderNotesFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarDivider = null;
    target.ivDriverIcon = null;
    target.tvDriverName = null;
    target.ivDriverLocation = null;
    target.llDriverToolbar = null;
    target.btnOrderNote = null;
    target.btnOrderItems = null;
    target.etOrderNotes = null;
    target.rvOrderItems = null;
    target.btnUpdateOrder = null;
    target.btnSelectAgeRestricted = null;
  }
}
