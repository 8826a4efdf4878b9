package com.garrevio.whitelabel.models.menu;

import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;

/**
 * One result of a menu search: an item or a category. Also describes a selection to open in the
 * menu (a category, or an item within its category).
 */
public final class SearchResultItem {

    public enum SelectionType {
        ITEM,
        CATEGORY
    }

    /**
     * Whether this is an item or a category; selectionType is the same value.
     */
    public final SelectionType type;
    public final SelectionType selectionType;
    public final String name;
    /**
     * The item's id (0 for a category).
     */
    public final int itemId;
    /**
     * The category to open: the item's category, or the category found.
     */
    public final int categoryId;
    /**
     * The listed price and the lowest price the item is offered at; they differ when the price
     * depends on choices.
     */
    public final double price;
    public final double minPrice;
    /**
     * Image URL of a category result, and of an item result; null when the result has no image.
     */
    public final String imagePath;
    public final String itemImagePath;

    /**
     * itemImageBase and categoryImageBase are the asset base URL joined with the item and
     * category image paths for the screen scale.
     */
    public SearchResultItem(UCGlobalSearch.JSearchResult result, String itemImageBase, String categoryImageBase) {
        boolean isCategory = "category".equalsIgnoreCase(result.menuSearchResultType)
                || (result.menuSearchResultType == null && "category".equalsIgnoreCase(result.item_type));
        this.type = isCategory ? SelectionType.CATEGORY : SelectionType.ITEM;
        this.selectionType = type;
        this.name = result.name;
        if (isCategory) {
            this.itemId = 0;
            this.categoryId = result.cat_id != 0 ? result.cat_id : result.id;
            this.imagePath = Category.join(categoryImageBase, result.app_image);
            this.itemImagePath = null;
        } else {
            this.itemId = result.item_id != 0 ? result.item_id : result.id;
            this.categoryId = result.cat_id;
            this.imagePath = null;
            this.itemImagePath = Category.join(itemImageBase, result.app_image);
        }
        this.price = result.menu_price;
        this.minPrice = result.price;
    }

    /**
     * A selection of item itemId in category categoryId, as a deep link opens it.
     */
    public SearchResultItem(int itemId, int categoryId) {
        this.type = SelectionType.ITEM;
        this.selectionType = type;
        this.name = null;
        this.itemId = itemId;
        this.categoryId = categoryId;
        this.price = 0;
        this.minPrice = 0;
        this.imagePath = null;
        this.itemImagePath = null;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
