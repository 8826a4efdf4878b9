/*
 * Binds StartActivity's progress container, both logo views and the privacy-policy text by id,
 * searching under the window's decor view when no root is given. Each view must exist with the
 * right type or the constructor throws. unbind() nulls the four fields once and rejects a second
 * call.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class StartActivity_ViewBinding implements Unbinder {

	private StartActivity target;

	public StartActivity_ViewBinding(final StartActivity target) {
		// Searching the whole window reaches views added to the content frame after
		// setContentView.
		this(target, target.getWindow().getDecorView());
	}

	public StartActivity_ViewBinding(final StartActivity target, final View source) {
		this.target = target;

        target.progressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
		target.ivLargeLogo = Utils.findRequiredViewAsType(source, R.id.ivLargeLogo, "field 'ivLargeLogo'", ImageView.class);
        target.tvPrivacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicyLink, "field 'tvPrivacyPolicyLink'", TextView.class);
	}

	@Override
	public void unbind() {
		final StartActivity target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.progressBarContainer = null;

        target.ivLogo = null;
        target.ivLargeLogo = null;
        target.tvPrivacyPolicyLink = null;
    }
}
