/*
 * Builds a menu grid tile once, finding its views and wiring two click listeners to a
 * MenuListener, then redraws it on each bind for whichever MenuItem2 the adapter passes. Both
 * listeners read the item field, so they act on the latest bound item. bind reads shared state
 * from injected objects: the selected search hit, the store config and the basket's lines. A tile
 * therefore shows new values only when it is bound again, as it is when
 * MenuGridAdapter.updateItems redraws the whole grid.
 */
package com.garrevio.whitelabel.fragments.menu.grid;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.menu.MenuListener;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * One item of the menu grid: picture, name, price, how many are in the basket and an add button.
 * Tapping the tile opens the item; the add button adds it as the list's add button does.
 */
public final class MenuGridItemViewHolder extends RecyclerView.ViewHolder {
    @Inject AppConfig appConfig;
    @Inject Picasso picasso;
    /**
     * basket is read only in bind, to count this item's basket lines. searchCache gives the id of
     * the search hit to highlight.
     */
    @Inject BasketState basket;
    @Inject AppConfig2 theme;
    @Inject StoreDeliveryState storeDeliveryState;
    @Inject BusinessProfile businessProfile;
    @Inject SearchCache searchCache;
    @Inject AppStyle appStyle;

    private final ImageView imageView;
    private final TextView nameText;
    private final TextView priceText;
    private final TextView descriptionText;
    private final TextView fromText;
    private final TextView availabilityText;
    private final TextView countText;
    private final View addButton;

    /**
     * Null until the first bind. It is replaced each time the holder is recycled for another
     * position.
     */
    private MenuItem2 item;

    public MenuGridItemViewHolder(View itemView, MenuListener listener) {
        super(itemView);
        // Injection runs first, so the injected fields are set before any bind reads them.
        AppComponentHolder.getComponent().inject(this);
        imageView = itemView.findViewById(R.id.ivMenuItemImage);
        nameText = itemView.findViewById(R.id.tvItemName);
        priceText = itemView.findViewById(R.id.tvItemPrice);
        descriptionText = itemView.findViewById(R.id.tvDescription);
        fromText = itemView.findViewById(R.id.tvFrom);
        availabilityText = itemView.findViewById(R.id.tvCompatibleMethod);
        countText = itemView.findViewById(R.id.tvCount);
        addButton = itemView.findViewById(R.id.btPlus);

        // The bound item is read at click time.
        itemView.setOnClickListener(v -> {
            // A tap on a disabled item does nothing. Other items, discount groups included, go to
            // onProductSelected.
            if (item != null && !item.isDisabled()) listener.onProductSelected(item);
        });
        // selected is always false here, so the listener treats the tap as an add, with no confirm
        // or cancel action. With MenuCallbacks, an item with sizes or options goes to the item
        // screen instead of straight into the basket.
        addButton.setOnClickListener(v -> listener.onProductChangeConfirmed(item, false, null, null));
    }

    /**
     * showPrice is false in loyalty rewards mode, where items are paid with points.
     * showDescription: the tile is wide enough for the item's description.
     */
    public void bind(MenuItem2 item, boolean showPrice, boolean showDescription) {
        this.item = item;

        // The background is tinted, not replaced. SRC_IN keeps the drawable's shape and paints it
        // the highlight colour for the selected search hit, or white otherwise, which also clears
        // a highlight left on a recycled tile.
        Drawable background = itemView.getBackground();
        if (background != null) {
            boolean highlighted = item.id == searchCache.getSelectedItemId();
            background.setColorFilter(highlighted ? theme.highlightColor.get() : Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        // label is used when it has text; a null or empty label falls back to name.
        nameText.setText(item.label != null && !item.label.isEmpty() ? item.label : item.name);
        priceText.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        priceText.setText(PriceFormatter.formatPrice(item.price, false, storeDeliveryState.getStoreConfig()));
        // The "from" text shows only alongside the price. In rewards mode both are gone, even for
        // an item with hasFromPrice.
        fromText.setVisibility(showPrice && item.hasFromPrice ? View.VISIBLE : View.GONE);
        boolean hasDescription = item.description != null && !item.description.isEmpty();
        descriptionText.setVisibility(showDescription && hasDescription ? View.VISIBLE : View.GONE);
        // The text is cleared when there is none, so a recycled tile keeps no earlier description.
        descriptionText.setText(hasDescription ? item.description : "");

        // imageUrl is preferred, and image is used only when imageUrl is null. An empty imageUrl
        // is not skipped: it reaches the check below and clears the picture.
        String image = item.imageUrl != null ? item.imageUrl : item.image;
        if (image == null) {
            // No picture of its own: the style's placeholder.
            int placeholderId = itemView.getResources().getInteger(R.integer.menuItemPlaceholderId);
            // Whatever this lookup yields, null included, is checked below.
            image = appStyle.images.get(placeholderId);
        }
        if (image != null && !image.isEmpty()) {
            picasso.load(image).into(imageView);
        } else {
            // Cancelling stops an earlier load, still running for this recycled tile's previous
            // item, from filling the image that is cleared next.
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }

        // Sold out (1) and not available now (2) take the add button away.
        if (item.availability == 1 || item.availability == 2) {
            // INVISIBLE keeps the button's space, so the tile's layout does not shift. For
            // discount groups below, the button is GONE.
            addButton.setVisibility(View.INVISIBLE);
            availabilityText.setVisibility(View.VISIBLE);
            // With an availability description, the string resource formats it into the message;
            // otherwise the plain message is shown.
            boolean hasText = item.availabilityDescription != null && !item.availabilityDescription.isEmpty();
            if (item.availability == 1) {
                availabilityText.setText(hasText
                        ? itemView.getContext().getString(R.string.menu_sold_out_today_availability_description, item.availabilityDescription)
                        : itemView.getContext().getString(R.string.menu_sold_out_today));
            } else {
                availabilityText.setText(hasText
                        ? itemView.getContext().getString(R.string.menu_currently_unavailable_availability_description, item.availabilityDescription)
                        : itemView.getContext().getString(R.string.menu_currently_unavailable));
            }
        } else {
            // A discount group (discountId > 0) has no add button; tapping the tile opens its
            // items.
            addButton.setVisibility(item.discountId > 0 ? View.GONE : View.VISIBLE);
            availabilityText.setVisibility(View.GONE);
        }

        // Quantities are summed over all of the item's basket lines, e.g. lines of 2 and 1 give 3.
        // Null lines give 0.
        int inBasket = 0;
        BasketLine[] lines = basket.getLinesByItemId(item.id);
        if (lines != null) {
            for (BasketLine line : lines) inBasket += line.quantity;
        }
        // A count of 0 hides the badge. Its text is still set.
        countText.setVisibility(inBasket > 0 ? View.VISIBLE : View.GONE);
        countText.setText(String.valueOf(inBasket));
    }
}
