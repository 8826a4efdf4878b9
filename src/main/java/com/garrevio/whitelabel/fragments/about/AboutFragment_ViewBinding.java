/*
 * Finds each of the fragment's eleven bound views in the inflated layout and assigns it to the
 * matching field, and unbind clears them again. Every lookup is required, so a missing id or a
 * wrong view type throws an exception naming the field, which means the layout and the field types
 * must stay in step.
 */
package com.garrevio.whitelabel.fragments.about;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.FacebookShareButton;

import uk.co.hungrrr.foodappe.R;

public final class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Runs when the fragment calls ButterKnife.bind with its root view, and looks up every view in
   * that call.
   */
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.versionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'versionName'", TextView.class);
    target.tvPrivacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicyLink, "field 'tvPrivacyPolicyLink'", TextView.class);
    target.aboutView = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'aboutView'", TextView.class);
    target.facebookShareButton = Utils.findRequiredViewAsType(source, R.id.facebookShareButton, "field 'facebookShareButton'", FacebookShareButton.class);
    target.tvBranding = Utils.findRequiredViewAsType(source, R.id.tvBranding, "field 'tvBranding'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The dividers are declared as plain View, so they need no type check.
    target.divReferTop = Utils.findRequiredView(source, R.id.divReferTop, "field 'divReferTop'");
    target.divReferBottom = Utils.findRequiredView(source, R.id.divReferBottom, "field 'divReferBottom'");
    target.flReferRoot = Utils.findRequiredViewAsType(source, R.id.flReferRoot, "field 'flReferRoot'", FrameLayout.class);
    target.tvReferHeader = Utils.findRequiredViewAsType(source, R.id.tvReferHeader, "field 'tvReferHeader'", TextView.class);
    target.tvReferInfo = Utils.findRequiredViewAsType(source, R.id.tvReferInfo, "field 'tvReferInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to a destroyed view hierarchy after
    // its view goes away.
    target.versionName = null;
    target.tvPrivacyPolicyLink = null;
    target.aboutView = null;
    target.facebookShareButton = null;
    target.tvBranding = null;
    target.recyclerView = null;
    target.divReferTop = null;
    target.divReferBottom = null;
    target.flReferRoot = null;
    target.tvReferHeader = null;
    target.tvReferInfo = null;
  }
}
