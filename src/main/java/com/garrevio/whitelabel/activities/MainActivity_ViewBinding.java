/*
 * Looks up MainActivity's toolbar, logo, title and navigation button views by id and stores them
 * in the activity's fields. It also wires a tap on the navigation button to the activity's
 * onNavToStartTapped. unbind reverses this by nulling those fields and removing the click
 * listener, and it may run only once per binding.
 */
package com.garrevio.whitelabel.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.foodappe.R;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View navToStartView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarLogoView = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'toolbarLogoView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitleView'", TextView.class);
    // The view is fetched untyped first because it serves both the typed field and the click
    // listener; a missing id throws instead of yielding null.
    view = Utils.findRequiredView(source, R.id.btnNavToStartActivity, "field 'btnNavToStartActivity' and method 'onNavToStartTapped'");
    target.btnNavToStartActivity = Utils.castView(view, R.id.btnNavToStartActivity, "field 'btnNavToStartActivity'", ImageViewStyled.class);
    // Kept so unbind can still detach the listener after the activity's field has been cleared.
    navToStartView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so onNavToStartTapped is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavToStartTapped();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLogoView = null;
    target.toolbar = null;
    target.toolbarTitleView = null;
    target.btnNavToStartActivity = null;

    navToStartView.setOnClickListener(null);
    navToStartView = null;
  }
}
