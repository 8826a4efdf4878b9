package com.garrevio.whitelabel.models.menu;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

/**
 * One size of a menu item. price is the price of the item in this size, without options.
 */
public final class ItemSize {
    public final int id;
    public final String name;
    public final double price;
    public final boolean isDefault;

    public ItemSize(UCItemGetCategories.JItemSize size) {
        this.id = size.id;
        this.name = size.name;
        this.price = size.price;
        this.isDefault = size.isDefault;
    }
}
