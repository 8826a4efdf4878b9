/*
 * Filters the category on screen in place as the search text changes. Each change builds a new
 * selection from the categories and discount groups the callbacks supply, or clears it when the
 * text is empty, then asks the screen to redraw. Submitting repeats the same filter. Closing drops
 * the selection and redraws only when one was set.
 */
package com.garrevio.whitelabel.fragments.menu.search;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrevio.whitelabel.models.menu.Category;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.views.EditTextSimple;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search within the category on screen: as the text changes, the sub-categories and items whose
 * name (or an item's description) contains it are kept, and the menu redraws from the selection.
 */
public final class MenuCategoryController extends SearchController {

    /**
     * The menu screen's side: what is on screen now, and a redraw.
     */
    public interface MenuCategoryCallbacks {
        void onRefresh();

        Category getCurrentCategory();

        Category[] getCategories();

        MenuItem2[] getDiscountGroups();
    }

    private final MenuCategoryCallbacks callbacks;
    /**
     * Null means nothing is filtered.
     */
    private MenuCategorySelection selection;

    public MenuCategoryController(MenuCategoryCallbacks callbacks, Context context, EditTextSimple searchField,
                                  int primaryColor, int accentColor, ImageView closeButton, ImageView searchIcon,
                                  ViewGroup searchLayout, int textColor) {
        super(context, searchField, primaryColor, accentColor, closeButton, searchIcon, searchLayout, textColor);
        this.callbacks = callbacks;
    }

    @Override
    public boolean isSearchVisible() {
        // Counts as visible only while a non-empty query has produced a selection, even one with
        // no matches.
        return hasSelection();
    }

    @Override
    public MenuCategorySelection getSelection() {
        return selection;
    }

    @Override
    public boolean hasSelection() {
        return selection != null;
    }

    /**
     * Nothing to do on opening; filtering starts with the first change of text.
     */
    @Override
    protected void onOpened() {
    }

    @Override
    protected void onQueryChanged(String query) {
        // The query is lowercased once in the default locale, the same way contains lowercases
        // each text, so "Pizza" matches "pepperoni pizza". Empty text gives null, not an empty
        // selection.
        selection = query.isEmpty() ? null : filter(query.toLowerCase(Locale.getDefault()));
        callbacks.onRefresh();
    }

    @Override
    protected void onQuerySubmitted(String query) {
        onQueryChanged(query);
    }

    @Override
    protected void onClosed() {
        // Redraws only when a filter was in place, so closing an unused search causes no redraw.
        if (selection != null) {
            selection = null;
            callbacks.onRefresh();
        }
    }

    private MenuCategorySelection filter(String query) {
        List<Category> categories = new ArrayList<>();
        Category[] allCategories = callbacks.getCategories();
        // A null array is skipped, leaving that list empty in the selection.
        if (allCategories != null) {
            for (Category category : allCategories) {
                if (contains(category.name, query)) categories.add(category);
            }
        }

        List<MenuItem2> items = new ArrayList<>();
        MenuItem2[] allItems = callbacks.getDiscountGroups();
        if (allItems != null) {
            for (MenuItem2 item : allItems) {
                // An item matches on its name, its label or its description.
                if (contains(item.name, query) || contains(item.label, query) || contains(item.description, query)) {
                    items.add(item);
                }
            }
        }

        return new MenuCategorySelection(callbacks.getCurrentCategory(),
                categories.toArray(new Category[0]), items.toArray(new MenuItem2[0]));
    }

    private static boolean contains(String text, String query) {
        // Null text never matches.
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }
}
