/*
 * Wires ItemViewHolder's fields to views found by id in the source view and attaches two click
 * handlers: taps on llDescription call onTapOnDescription, and taps on btPlus call onAdd. Both
 * listener views are also kept here so that unbind can detach their listeners after it nulls the
 * holder's fields.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class ItemViewHolder_ViewBinding implements Unbinder {

    private ItemViewHolder target;
    /**
     * These are kept only so unbind can remove the click listeners, because the holder's own
     * fields are nulled before that step.
     */
    private View descriptionView;
    private View addButtonView;

    public ItemViewHolder_ViewBinding(final ItemViewHolder target, View source) {

        this.target = target;
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
        target.tvCompatibleMethod = Utils.findRequiredViewAsType(
                source, R.id.tvCompatibleMethod, "field 'tvCompatibleMethod'", TextView.class);

        // One lookup fills three places: the local view used for wiring, descriptionView for
        // unbind, and the holder's llDescription field.
        View view = descriptionView = target.llDescription = Utils.findRequiredView(
                source, R.id.llDescription, "field 'llDescription' and method 'onTapOnDescription'");
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has finished being handled, so a quick double tap toggles the expansion only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapOnDescription();
            }
        });

        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.ivMenuItemImage = Utils.findRequiredViewAsType(source, R.id.ivMenuItemImage, "field 'ivMenuItemImage'", ImageView.class);
        target.svItemMarkersContainer = Utils.findRequiredViewAsType(
                source, R.id.svItemMarkersContainer, "field 'svItemMarkersContainer'", NestedScrollView.class);

        target.llItemMarkersGroup = Utils.findRequiredViewAsType(source, R.id.llItemMarkersGroup, "field 'llItemMarkersGroup'", LinearLayout.class);
        target.llItemSuitabilityMarkers = Utils.findRequiredViewAsType(source, R.id.llItemSuitabilityMarkers, "field 'llItemSuitabilityMarkers'", LinearLayout.class);

        // btPlus is first found as a plain View so that the same reference can carry the listener,
        // then cast with a check against ImageButton to fill the field.
        view = addButtonView = Utils.findRequiredView(source, R.id.btPlus, "field 'btPlus' and method 'onAdd'");
        target.btPlus = Utils.castView(view, R.id.btPlus, "field 'btPlus'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd();
            }
        });
    }

    @Override
    public void unbind() {
        ItemViewHolder target = this.target;
        // Rejects a second unbind: target is cleared first, so a repeat call throws before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemName = null;
        target.tvItemPrice = null;
        target.tvFrom = null;
        target.tvCompatibleMethod = null;
        target.llDescription = null;
        target.tvDescription = null;
        target.ivArrow = null;
        target.ivMenuItemImage = null;
        target.svItemMarkersContainer = null;
        target.llItemMarkersGroup = null;
        target.llItemSuitabilityMarkers = null;
        target.btPlus = null;

        // Each anonymous listener captures the target, so removing the listeners breaks the views'
        // link back to the holder.
        descriptionView.setOnClickListener(null);
        descriptionView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
