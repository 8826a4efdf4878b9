/*
 * Connects DriverActivity's view fields and its settings button click to views found by ID, then
 * disconnects them on unbind. Lookups use Butter Knife's required-view helpers, which throw when
 * an ID is absent. unbind clears the fields and the click listener and may run only once.
 */
package com.garrevio.whitelabel.youmesushistyling.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class DriverActivity_ViewBinding implements Unbinder {
  private DriverActivity target;

  private View settingsButton;

  public DriverActivity_ViewBinding(DriverActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DriverActivity_ViewBinding(final DriverActivity target, View view) {
    this.target = target;

    target.mainContent = Utils.findRequiredViewAsType(view, R.id.mainContent, "field 'mainContent'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llPermissions = Utils.findRequiredViewAsType(view, R.id.llPermissions, "field 'llPermissions'", LinearLayout.class);
    // view is reassigned to the button; settingsButton keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(view, R.id.btnSettings, "method 'openSettings'");
    settingsButton = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so
    // openSettings is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSettings();
      }
    });
  }

  @Override
  public void unbind() {
    DriverActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.viewpager = null;
    target.llPermissions = null;

    settingsButton.setOnClickListener(null);
    settingsButton = null;
  }
}
