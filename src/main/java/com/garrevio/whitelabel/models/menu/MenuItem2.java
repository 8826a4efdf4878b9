package com.garrevio.whitelabel.models.menu;

import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

/**
 * A menu item with its sizes, options and markers. Items that belong to a multibuy discount
 * carry its id and label, and open that discount's listing.
 */
public final class MenuItem2 {
    public final int id;
    public final String name;
    public final String description;
    /**
     * The item's price without size or options; the lowest price it is offered at.
     */
    public final double price;
    /**
     * The menu price, logged when the line price cannot be used.
     */
    public final double fallbackPrice;
    /**
     * The price a loyalty reward covers (the item at its default size); only a line price above
     * it is paid.
     */
    public final double discountThreshold;
    /**
     * Whether the price depends on choices, so the menu shows it as "from".
     */
    public final boolean hasFromPrice;
    /**
     * Image URL (imageUrl and image are the same); null when the item has no image.
     */
    public final String imageUrl;
    public final String image;
    /**
     * null when the item has no markers.
     */
    public final MenuItemMarker[] markers;
    /**
     * null when the item has no options. optionGroups is the same array.
     */
    public final ItemOption[] options;
    public final ItemOption[] optionGroups;
    /**
     * null when the item comes in one size.
     */
    public final ItemSize[] sizes;
    public final boolean allowsInstructions;
    /**
     * 0 when the item can be ordered, 1 when it is sold out today, 2 when it cannot be ordered at
     * this time.
     */
    public final int availability;
    public final String availabilityDescription;
    /**
     * The only order method the item can be ordered for ("collection" or "delivery"), or another
     * value such as "all" when any method suits.
     */
    public final String compatibleMethod;
    /**
     * The multibuy discount the item belongs to (0 for none), its label and overlay image URL.
     */
    public final int discountId;
    public final String label;
    public final String discountOverlayImage;
    /**
     * The options that depend on a value are chosen on a screen of their own, one step per value.
     */
    public final boolean steppedDependencies;

    private boolean expanded;

    /**
     * imageBase and markerImageBase are the asset base URL joined with the image path for the
     * screen scale; the item's and markers' file names are appended to them. discountId,
     * discountLabel and discountOverlayImage may be null for an item outside any multibuy
     * discount.
     */
    public MenuItem2(UCItemGetCategories.JItem item, String imageBase, String markerImageBase,
                     Integer discountId, String discountLabel, String discountOverlayImage) {
        this.id = item.id;
        this.name = item.name;
        this.description = item.description;
        this.price = item.price;
        this.fallbackPrice = item.menuPrice;
        this.imageUrl = Category.join(imageBase, item.appImage);
        this.image = imageUrl;
        this.allowsInstructions = item.acceptInstructions;
        this.availability = item.sold_out;
        this.availabilityDescription = item.availability_description;
        this.compatibleMethod = item.compatibleMethods;
        this.discountId = discountId != null ? discountId : 0;
        this.label = discountLabel;
        this.discountOverlayImage = discountOverlayImage;
        this.steppedDependencies = item.steppedDependencies;

        if (item.markers != null && item.markers.length > 0) {
            markers = new MenuItemMarker[item.markers.length];
            for (int i = 0; i < markers.length; i++) {
                markers[i] = new MenuItemMarker(item.markers[i], markerImageBase);
            }
        } else {
            markers = null;
        }

        if (item.options != null && item.options.length > 0) {
            options = new ItemOption[item.options.length];
            for (int i = 0; i < options.length; i++) {
                options[i] = new ItemOption(item.options[i]);
            }
        } else {
            options = null;
        }
        optionGroups = options;

        if (item.sizes != null && item.sizes.length > 0) {
            sizes = new ItemSize[item.sizes.length];
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = new ItemSize(item.sizes[i]);
            }
        } else {
            sizes = null;
        }

        this.hasFromPrice = item.variablePrice || hasPricedChoices();
        this.discountThreshold = getBasePrice();
    }

    private boolean hasPricedChoices() {
        if (sizes != null) {
            for (ItemSize size : sizes) {
                if (size.price > 0) return true;
            }
        }
        return false;
    }

    public boolean isDisabled() {
        return availability != 0;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The default size, or null when the item has no sizes. Without a size marked default the
     * first size is the default.
     */
    public ItemSize getDefaultSize() {
        if (sizes == null) {
            return null;
        }
        for (ItemSize size : sizes) {
            if (size.isDefault) return size;
        }
        return sizes[0];
    }

    /**
     * The price of the item at its default size, without options.
     */
    public double getBasePrice() {
        ItemSize size = getDefaultSize();
        return size != null ? getPrice(size.id) : price;
    }

    /**
     * The price of the item at the size with id sizeId, without options: a size carries the whole
     * price of the item in that size. An id of no size of this item (for example 0) gives the
     * price without a size.
     */
    public double getPrice(int sizeId) {
        if (sizes != null) {
            for (ItemSize size : sizes) {
                if (size.id == sizeId) return size.price;
            }
        }
        return price;
    }

    /**
     * Size id -> price of the item in that size: the price levels an option value's size prices
     * follow. null when the item comes in one size.
     */
    public SparseArray<Double> getPriceLevels() {
        if (sizes == null) {
            return null;
        }
        SparseArray<Double> levels = new SparseArray<>(sizes.length);
        for (ItemSize size : sizes) {
            levels.put(size.id, size.price);
        }
        return levels;
    }

    public ItemOption findOption(int optionId) {
        if (options != null) {
            for (ItemOption option : options) {
                if (option.id == optionId) return option;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "MenuItem2{id=" + id + ", name=" + name + ", price=" + price + ", sizes=" + (sizes != null ? sizes.length : 0)
                + ", options=" + (options != null ? options.length : 0) + ", discountId=" + discountId + "}";
    }
}
