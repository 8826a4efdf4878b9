package com.garrevio.whitelabel.fragments.menu.search;

import com.garrevio.whitelabel.models.menu.Category;
import com.garrevio.whitelabel.models.menu.MenuItem2;

/**
 * The part of the current category that matches the search text: its sub-categories and items.
 */
public final class MenuCategorySelection {
    private final Category category;
    private final Category[] categories;
    private final MenuItem2[] discountGroups;

    public MenuCategorySelection(Category category, Category[] categories, MenuItem2[] discountGroups) {
        this.category = category;
        this.categories = categories;
        this.discountGroups = discountGroups;
    }

    /** The category searched in; null at the top of the menu. */
    public Category getCategory() {
        return category;
    }

    /** The matching sub-categories. */
    public Category[] getCategories() {
        return categories;
    }

    /** The matching items and discount groups. */
    public MenuItem2[] getDiscountGroups() {
        return discountGroups;
    }
}
