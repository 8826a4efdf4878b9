/*
 * Shows one menu category as an icon and a label, using Picasso to load the image and reporting
 * taps to the listener. The constructor applies the configured background colour and the click
 * handler once. bind() swaps in the category, which the click handler reads when the tap happens.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.menu.Category;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    private final AppStyle appStyle;
    private final ImageView iconView;
    private final TextView labelView;
    private final Picasso picasso;

    // cache the menuItem, for on click
    private Category menuItem;

    MenuItemViewHolder(View itemView, MenuListener listener, Picasso picasso, AppStyle appStyle, AppConfig2 appConfig) {
        super(itemView);
        this.picasso = picasso;
        this.appStyle = appStyle;

        iconView = itemView.findViewById(R.id.ivIcon);
        labelView = itemView.findViewById(R.id.label);

        // The colour is read once, when the holder is created, so a recycled holder keeps it and
        // later changes are not picked up.
        itemView.setBackgroundColor(appConfig.menuBackgroundColor.get());

        itemView.setOnClickListener(view -> onItemClicked(listener, view));
    }

    private void onItemClicked(MenuListener listener, View view) {
        // Passes whichever category the last bind() stored, or null if bind() has not run.
        listener.onMenuItemSelected(menuItem);
    }

    public void bind(Category menuItem) {
        this.menuItem = menuItem;
        if (menuItem.imageUrl == null) {
            // no image of its own: use the style's placeholder
            int placeholderId = iconView.getResources().getInteger(R.integer.menuItemPlaceholderId);
            // A resource integer is used as the key into appStyle.images, so each app style can
            // supply its own placeholder image.
            String placeholder = appStyle.images.get(placeholderId);
            picasso.load(placeholder).into(iconView);
        } else {
            picasso.load(menuItem.imageUrl).into(iconView);
        }

        // The label is set for both branches; the image load itself completes asynchronously
        // through Picasso.
        labelView.setText(menuItem.name);
    }
}
