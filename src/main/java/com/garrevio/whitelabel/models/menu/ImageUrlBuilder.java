package com.garrevio.whitelabel.models.menu;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

import java.util.HashMap;
import java.util.Map;

/**
 * The menu as loaded so far, built from the category, item and search detail responses: each
 * category with its subcategories and items, each multibuy discount's items, and every item by
 * id. Image URLs are built here from the asset base URL, the image path for the screen scale and
 * the image file name. One instance is shared by the app and is emptied when the store changes.
 */
public final class ImageUrlBuilder {

    private final Map<Integer, Category> categoriesById = new HashMap<>();
    private final Map<Integer, Integer> parentIds = new HashMap<>();
    private final Map<Integer, Category[]> subCategoriesById = new HashMap<>();
    private final Map<Integer, MenuItem2[]> itemsByCategoryId = new HashMap<>();
    private final Map<Integer, MenuItem2[]> itemsByDiscountId = new HashMap<>();
    private final Map<Integer, MenuItem2> itemsById = new HashMap<>();

    public ImageUrlBuilder() {
    }

    /**
     * The path of the image path list that best fits scale, with a trailing "/": the path of that
     * exact scale, else of the nearest larger scale, else of the largest smaller one. "" when
     * there are no paths.
     */
    public static String selectImagePath(UCItemGetCategories.JImagePath[] paths, double scale) {
        UCItemGetCategories.JImagePath best = null;
        if (paths != null) {
            for (UCItemGetCategories.JImagePath path : paths) {
                if (path != null && path.path != null && (best == null || isBetterScale(path.scale, best.scale, scale))) {
                    best = path;
                }
            }
        }
        return best != null ? best.path + "/" : "";
    }

    /**
     * selectImagePath under the name the basket's recommendations use.
     */
    public static String buildImageUrl(UCItemGetCategories.JImagePath[] paths, double scale) {
        return selectImagePath(paths, scale);
    }

    /**
     * selectImagePath under the name the deep link dialog uses.
     */
    public static String pathForScale(UCItemGetCategories.JImagePath[] paths, double scale) {
        return selectImagePath(paths, scale);
    }

    /**
     * Whether candidate fits target better than current: an exact match wins, then any scale
     * above target (the smaller the better), then scales below it (the larger the better).
     */
    public static boolean isBetterScale(double candidate, double current, double target) {
        if (current == target) return false;
        if (candidate == target) return true;
        if (candidate > target) return current < target || candidate < current;
        return current < target && candidate > current;
    }

    /**
     * The asset base URL joined with the path of paths for the screen scale.
     */
    static String imageBase(AppConfig endpoints, UCItemGetCategories.JImagePath[] paths) {
        String base = endpoints.getAssetDomain();
        return (base != null ? base : "") + selectImagePath(paths, endpoints.screenScale);
    }

    /**
     * Stores one page of the menu: the subcategories and items of category categoryId (the top
     * level when it is null or 0), or, when discountId is given, the items of that multibuy
     * discount. Items listed in a multibuy discount carry its id, label and overlay image.
     * Replaces what was stored for that category or discount before.
     */
    public synchronized void storeCategoryContents(AppConfig endpoints, Integer categoryId, Integer discountId,
                                                   UCItemGetCategories.JCategory[] subCategories, UCItemGetCategories.JItem[] items,
                                                   UCItemGetCategories.JImagePath[] itemImagePaths, UCItemGetCategories.JImagePath[] categoryImagePaths,
                                                   UCItemGetCategories.JImagePath[] bannerImagePaths, UCItemGetCategories.JImagePath[] markerImagePaths,
                                                   UCItemGetCategories.JImagePath[] listHeaderImagePaths, UCItemGetCategories.JMultibuyDiscount[] multibuyDiscounts) {
        String itemBase = imageBase(endpoints, itemImagePaths);
        String markerBase = imageBase(endpoints, markerImagePaths);

        MenuItem2[] newItems = new MenuItem2[items != null ? items.length : 0];
        for (int i = 0; i < newItems.length; i++) {
            UCItemGetCategories.JMultibuyDiscount discount = findDiscount(multibuyDiscounts, items[i].id);
            MenuItem2 item = discount != null
                    ? new MenuItem2(items[i], itemBase, markerBase, discount.discountId, discount.overlayText, Category.join(itemBase, discount.overlayImage))
                    : new MenuItem2(items[i], itemBase, markerBase, null, null, null);
            newItems[i] = item;
            itemsById.put(item.id, item);
        }

        if (discountId != null && discountId > 0) {
            itemsByDiscountId.put(discountId, newItems);
            return;
        }

        int parentId = categoryId != null && categoryId > 0 ? categoryId : 0;
        if (parentId == 0) {
            categoriesById.put(0, new Category());
        }

        String categoryBase = imageBase(endpoints, categoryImagePaths);
        String bannerBase = imageBase(endpoints, bannerImagePaths);
        String headerBase = imageBase(endpoints, listHeaderImagePaths);
        Category[] newCategories = new Category[subCategories != null ? subCategories.length : 0];
        for (int i = 0; i < newCategories.length; i++) {
            Category category = new Category(subCategories[i], categoryBase, bannerBase, headerBase);
            newCategories[i] = category;
            categoriesById.put(category.id, category);
            parentIds.put(category.id, parentId);
        }

        subCategoriesById.put(parentId, newCategories);
        itemsByCategoryId.put(parentId, newItems);
    }

    /**
     * storeCategoryContents under the name the notification action uses.
     */
    public void addPage(AppConfig endpoints, Integer categoryId, Integer discountId,
                        UCItemGetCategories.JCategory[] subCategories, UCItemGetCategories.JItem[] items,
                        UCItemGetCategories.JImagePath[] itemImagePaths, UCItemGetCategories.JImagePath[] categoryImagePaths,
                        UCItemGetCategories.JImagePath[] bannerImagePaths, UCItemGetCategories.JImagePath[] markerImagePaths,
                        UCItemGetCategories.JImagePath[] listHeaderImagePaths, UCItemGetCategories.JMultibuyDiscount[] multibuyDiscounts) {
        storeCategoryContents(endpoints, categoryId, discountId, subCategories, items, itemImagePaths, categoryImagePaths,
                bannerImagePaths, markerImagePaths, listHeaderImagePaths, multibuyDiscounts);
    }

    private static UCItemGetCategories.JMultibuyDiscount findDiscount(UCItemGetCategories.JMultibuyDiscount[] discounts, int itemId) {
        if (discounts != null) {
            for (UCItemGetCategories.JMultibuyDiscount discount : discounts) {
                if (discount != null && discount.discountId != null && discount.itemIds != null) {
                    for (Integer id : discount.itemIds) {
                        if (id != null && id == itemId) return discount;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds an item fetched on its own and stores it by id. A multibuy discount the item was
     * stored with before is kept.
     */
    public synchronized MenuItem2 createMenuItem(AppConfig endpoints, UCItemGetCategories.JItem item,
                                                 UCItemGetCategories.JImagePath[] imagePaths, UCItemGetCategories.JImagePath[] markerImagePaths) {
        MenuItem2 known = itemsById.get(item.id);
        MenuItem2 menuItem = known != null && known.discountId > 0
                ? new MenuItem2(item, imageBase(endpoints, imagePaths), imageBase(endpoints, markerImagePaths), known.discountId, known.label, known.discountOverlayImage)
                : new MenuItem2(item, imageBase(endpoints, imagePaths), imageBase(endpoints, markerImagePaths), null, null, null);
        itemsById.put(menuItem.id, menuItem);
        return menuItem;
    }

    /**
     * The item with that id, or null when it has not been loaded.
     */
    public synchronized MenuItem2 getItem(int itemId) {
        return itemsById.get(itemId);
    }

    /**
     * getItem under the name the menu list uses for a basket line's item.
     */
    public MenuItem2 getGroup(int itemId) {
        return getItem(itemId);
    }

    /**
     * The category with that id (0 is the top level once it has been loaded), or null.
     */
    public synchronized Category getCategory(int categoryId) {
        return categoriesById.get(categoryId);
    }

    /**
     * The category that lists categoryId, or null when that is unknown.
     */
    public synchronized Category getParentCategory(int categoryId) {
        Integer parentId = parentIds.get(categoryId);
        return parentId != null ? categoriesById.get(parentId) : null;
    }

    /**
     * The subcategories of the category, or null when its page has not been loaded.
     */
    public synchronized Category[] getSubCategories(int categoryId) {
        return subCategoriesById.get(categoryId);
    }

    /**
     * The items of the category, or null when its page has not been loaded.
     */
    public synchronized MenuItem2[] getCategoryDiscounts(int categoryId) {
        return itemsByCategoryId.get(categoryId);
    }

    /**
     * The items of the multibuy discount, or null when its listing has not been loaded.
     */
    public synchronized MenuItem2[] getDiscountGroups(int discountId) {
        return itemsByDiscountId.get(discountId);
    }

    /**
     * Forgets the whole menu.
     */
    public synchronized void reset() {
        categoriesById.clear();
        parentIds.clear();
        subCategoriesById.clear();
        itemsByCategoryId.clear();
        itemsByDiscountId.clear();
        itemsById.clear();
    }

    /*
     * reset under the names the start screens and store pickers use.
     */
    public void clearCache() {
        reset();
    }

    public void invalidate() {
        reset();
    }

    public void clear() {
        reset();
    }
}
