/*
 * Renders one menu item row: name, price, ordering-method and availability notes, a collapsible
 * description with an optional image, a strip of marker icons, and an add button that reports to
 * the MenuListener. The constructor binds the views and computes textWidth, which
 * isDescriptionTruncated uses to decide whether the row can expand. bind resets each view it
 * touches because holders are reused. It also restores the item's own expanded flag, which taps on
 * the description flip, so that state survives rebinding.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.MarkerDialogs;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.menu.MenuItemMarker;
import com.garrevio.whitelabel.helpers.PriceFormatter;

import uk.co.hungrrr.foodappe.R;

final class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvItemName) TextView tvItemName;
    @BindView(R.id.tvItemPrice) TextView tvItemPrice;
    @BindView(R.id.tvFrom) TextView tvFrom;
    @BindView(R.id.tvCompatibleMethod) TextView tvCompatibleMethod;
    @BindView(R.id.llDescription) View llDescription;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.ivArrow) ImageView ivArrow;
    @BindView(R.id.ivMenuItemImage) ImageView ivMenuItemImage;
    @BindView(R.id.svItemMarkersContainer) NestedScrollView svItemMarkersContainer;

    // We embed the list of images in a linear layout
    @BindView(R.id.llItemMarkersGroup) LinearLayout llItemMarkersGroup;
    @BindView(R.id.llItemSuitabilityMarkers) LinearLayout llItemSuitabilityMarkers;

    @BindView(R.id.btPlus) ImageButton btPlus;

    private final Context context;
    private final MenuListener listener;
    private final Picasso picasso;
    /**
     * This is an estimated width for the text in pixels: the screen width minus 48 dp. On a
     * 1080-pixel screen at density 3 it is 1080 - 3 * 48 = 936.
     */
    private final float textWidth;
    private final AppConfig2 appConfig;
    private final BasketState itemSettings;
    private MenuItem2 menuItem;
    private boolean collapsed = true;
    /**
     * bind sets this to true when the description is estimated to overflow or the item has an
     * image; while it is false, taps on the description do nothing.
     */
    private boolean expandable = false;

    ItemViewHolder(View itemView, MenuListener listener, Picasso picasso, Context context, AppConfig2 appConfig, BasketState itemSettings) {
        super(itemView);
        this.listener = listener;
        this.picasso = picasso;
        this.context = context;
        this.appConfig = appConfig;
        this.itemSettings = itemSettings;
        ButterKnife.bind(this, itemView);

        final Resources res = itemView.getResources();
        textWidth = res.getDisplayMetrics().widthPixels - res.getDisplayMetrics().density * 48;
    }

    /**
     * Passes the bound item to the listener with false and two nulls. bind makes btPlus INVISIBLE
     * for availability 1 and 2, and an invisible view receives no taps.
     */
    @OnClick(R.id.btPlus) void onAdd() { listener.onProductChangeConfirmed(menuItem, false, null, null); }

    @OnClick(R.id.llDescription) void onTapOnDescription() {
        if (!expandable) return;
        // The expanded state is stored on the MenuItem2, not on the holder, so bind can restore it
        // whenever the item is shown again in any holder.
        final boolean expanded = !menuItem.isExpanded();
        menuItem.setExpanded(expanded);
        setExpanded(expanded);
    }

    public void setExpanded(boolean expanded) {
        this.collapsed = !expanded;
        if (this.collapsed) {
            tvDescription.setMaxLines(1);
            ivArrow.setScaleY(1);
            ivMenuItemImage.setVisibility(View.GONE);
        } else {
            tvDescription.setMaxLines(100);
            // A scaleY of -1 mirrors the arrow vertically; 1 puts it back.
            ivArrow.setScaleY(-1);
            ivMenuItemImage.setVisibility(View.VISIBLE);
        }
    }

    public void bind(final MenuItem2 menuItem, boolean showPrice, boolean highlighted) {
        // SRC_IN keeps the shape of the background and replaces its colour with the highlight
        // colour or white; rows with no background drawable are skipped.
        Drawable d = itemView.getBackground();
        if (d != null) {
            itemView.getBackground().setColorFilter(
                highlighted ? appConfig.highlightColor.get() : Color.WHITE,
                PorterDuff.Mode.SRC_IN);
        }

        this.menuItem = menuItem;
        tvItemName.setText(menuItem.name);
        // The from label needs both hasFromPrice and showPrice; the price text is filled in even
        // when it is hidden.
        tvFrom.setVisibility(menuItem.hasFromPrice && showPrice ? View.VISIBLE : View.GONE);
        tvItemPrice.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        tvItemPrice.setText(PriceFormatter.format(menuItem.price));

        // Show if an item can only be ordered for a specific method
        if (menuItem.compatibleMethod != null) {
            tvCompatibleMethod.setVisibility(View.VISIBLE);
            // Only the exact strings collection and delivery show a label; any other value hides
            // it, and so does null.
            switch (menuItem.compatibleMethod) {
                case "collection":
                    tvCompatibleMethod.setText(R.string.menu_collection_only);
                    break;
                case "delivery":
                    tvCompatibleMethod.setText(R.string.menu_delivery_only);
                    break;
                default:
                    tvCompatibleMethod.setVisibility(View.GONE);
            }
        } else {
            tvCompatibleMethod.setVisibility(View.GONE);
        }

        // Indicate if an item is sold out or can be ordered only at a specific time
        final boolean hasAvailabilityText = menuItem.availabilityDescription != null && !menuItem.availabilityDescription.isEmpty();
        // This runs after the method label and may replace its text and visibility. Value 1 uses
        // the sold-out-today strings and 2 the currently-unavailable strings, with
        // availabilityDescription formatted in when it is present. Both hide btPlus as INVISIBLE,
        // so it keeps its space in the layout.
        if (menuItem.availability == 1) {
            btPlus.setVisibility(View.INVISIBLE);
            tvCompatibleMethod.setVisibility(View.VISIBLE);
            if (hasAvailabilityText) {
                tvCompatibleMethod.setText(context.getString(R.string.menu_sold_out_today_availability_description, menuItem.availabilityDescription));
            } else {
                tvCompatibleMethod.setText(R.string.menu_sold_out_today);
            }
        } else if (menuItem.availability == 2) {
            btPlus.setVisibility(View.INVISIBLE);
            tvCompatibleMethod.setVisibility(View.VISIBLE);
            if (hasAvailabilityText) {
                tvCompatibleMethod.setText(context.getString(R.string.menu_currently_unavailable_availability_description, menuItem.availabilityDescription));
            } else {
                tvCompatibleMethod.setText(R.string.menu_currently_unavailable);
            }
        } else {
            btPlus.setVisibility(View.VISIBLE);
        }

        ivMenuItemImage.setVisibility(View.GONE);

        // if the menu item contains a description, either check if is long and thus
        // to be replaced by the arrow, or collapse the item
        tvDescription.setText(null);
        // The text was cleared and the row collapsed before measuring, so an item with no
        // description shows no leftover text, and the check below always runs on a single line.
        setExpanded(false);
        boolean hasDescription = menuItem.description != null && menuItem.description.length() > 0;
        // This is an estimate, not a measured layout. With a 42-pixel text size each character
        // counts as 42 * 0.43 = 18.06 pixels, so a 60-character description gives 1083.6. That is
        // more than a textWidth of 936, so the row becomes expandable.
        boolean longDescription = hasDescription && isDescriptionTruncated(menuItem);
        boolean hasImage = menuItem.image != null;

        // An image alone is enough to show the description area, because expanding that area is
        // what reveals the image.
        if (hasDescription || hasImage) {
            llDescription.setVisibility(View.VISIBLE);
        } else {
            llDescription.setVisibility(View.GONE);
        }

        expandable = longDescription || hasImage;

        if (expandable) {
            ivArrow.setVisibility(View.VISIBLE);
            tvDescription.setEllipsize(TextUtils.TruncateAt.END);
            // Brings back an expansion chosen earlier on this item; otherwise the row stays
            // collapsed from the call above.
            if (this.menuItem.isExpanded()) setExpanded(true);
        } else {
            ivArrow.setVisibility(View.INVISIBLE);
            tvDescription.setEllipsize(null);
        }

        if (menuItem.image != null) {
            picasso.load(menuItem.image).into(ivMenuItemImage);
        } else {
            // Cancelling stops an image load started for an earlier item in this holder from
            // landing in the view.
            picasso.cancelRequest(ivMenuItemImage);
            ivMenuItemImage.setImageDrawable(null);
        }

        if (menuItem.markers != null) {
            svItemMarkersContainer.setVisibility(View.VISIBLE);

            // Old marker views are removed first because the holder may have shown another item.
            // Only markers not flagged inactive get an icon, which is inflated and then loaded by
            // Picasso.
            llItemSuitabilityMarkers.removeAllViews();
            // Tapping the marker strip opens the markers dialog for this item, with
            // MarkerDialogs.selectedMarkerType read at tap time.
            llItemSuitabilityMarkers.setOnClickListener((v) -> openItemDetail(menuItem, v));
            for (int i=0; i<menuItem.markers.length; i++) {
                MenuItemMarker marker = menuItem.markers[i];
                // Only display active markers
                if (!marker.inactive) {
                    ImageView imageMarker = (ImageView) LayoutInflater.from(context).inflate(R.layout.menu_item_marker_image_view, null);
                    llItemSuitabilityMarkers.addView(imageMarker);
                    picasso.load(marker.icon).into(imageMarker);
                }
            }
        } else {
            svItemMarkersContainer.setVisibility(View.GONE);
        }
    }

    private void openItemDetail(MenuItem2 item, View v) {
        MarkerDialogs.showMarkersDialog(context, MarkerDialogs.selectedMarkerType, picasso, item);
    }

    /**
     * This check has side effects: it sets collapsed, limits the text to one line and fills in the
     * description. bind relies on it to put the description into tvDescription.
     */
    private boolean isDescriptionTruncated(MenuItem2 menuItem) {
        collapsed = true;
        tvDescription.setMaxLines(1);
        tvDescription.setText(menuItem.description);
        return tvDescription.getTextSize() * 0.43f * menuItem.description.length() > textWidth;
    }

}
