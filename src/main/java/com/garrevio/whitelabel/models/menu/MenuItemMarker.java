package com.garrevio.whitelabel.models.menu;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

/**
 * A marker of a menu item: an allergen (for example "contains nuts") or a suitability marker
 * (for example "vegetarian"), with its icon.
 */
public final class MenuItemMarker {
    public final String letter;
    public final String shortName;
    /**
     * The full description, for example "Suitable for vegetarians".
     */
    public final String name;
    /**
     * Icon URL; null when the marker has no image.
     */
    public final String imageUrl;
    /**
     * The icon URL under the name the menu list reads.
     */
    public final String icon;
    public final boolean allergen;
    /**
     * Allergen markers are listed directly in the allergen dialog (MarkerDialogs); the others in
     * the suitability dialog.
     */
    public final boolean direct;
    /**
     * The menu list row shows suitability markers only, so allergen markers are inactive there.
     */
    public final boolean inactive;

    /**
     * markerImageBase is the asset base URL joined with the marker image path for the screen
     * scale; the marker's image file name is appended to it.
     */
    public MenuItemMarker(UCItemGetCategories.JItemMarker marker, String markerImageBase) {
        this.letter = marker.letter;
        this.shortName = marker.short_name;
        this.name = marker.description;
        this.imageUrl = marker.image != null && !marker.image.isEmpty() ? (markerImageBase != null ? markerImageBase : "") + marker.image : null;
        this.icon = imageUrl;
        this.allergen = marker.allergen;
        this.direct = marker.allergen;
        this.inactive = marker.allergen;
    }
}
