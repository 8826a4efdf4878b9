/*
 * Connects CategoryBannerViewHolder's six view fields to views found by id in the source view, and
 * clears them on unbind so the holder no longer holds its views.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class CategoryBannerViewHolder_ViewBinding implements Unbinder {

    private CategoryBannerViewHolder target;

    public CategoryBannerViewHolder_ViewBinding(CategoryBannerViewHolder target, View source) {

        this.target = target;
        // root is looked up with no type check because its field is a plain View; every other
        // field is checked against its declared widget class and throws if the view is missing or
        // of another type.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.flRootForImage = Utils.findRequiredViewAsType(source, R.id.flRootForImage, "field 'flRootForImage'",
                FrameLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'",
                TextView.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'",
                TextView.class);
        target.llMenuBannerTextContainer = Utils.findRequiredViewAsType(source, R.id.llMenuBannerTextContainer,
                "field 'llMenuBannerTextContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryBannerViewHolder target = this.target;
        // Guards against a second unbind: target is nulled before the fields, so any later call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.flRootForImage = null;
        target.imageView = null;
        target.textViewTitle = null;
        target.textViewSubtitle = null;
        target.llMenuBannerTextContainer = null;
    }
}
