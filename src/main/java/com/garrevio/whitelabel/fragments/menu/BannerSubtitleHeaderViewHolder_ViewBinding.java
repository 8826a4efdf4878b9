/*
 * Connects BannerSubtitleHeaderViewHolder's three view fields to views found by id in the source
 * view, and nulls them again on unbind.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class BannerSubtitleHeaderViewHolder_ViewBinding implements Unbinder {

    private BannerSubtitleHeaderViewHolder target;

    public BannerSubtitleHeaderViewHolder_ViewBinding(
            BannerSubtitleHeaderViewHolder target, View source) {

        this.target = target;
        // Each lookup is required: a missing id or a view of another type makes it throw, with the
        // quoted field name in the message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(
                source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BannerSubtitleHeaderViewHolder target = this.target;
        // Unbinding works once; target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.imageView = null;
        target.textViewSubtitle = null;
    }
}
