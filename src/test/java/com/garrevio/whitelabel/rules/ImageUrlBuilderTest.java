/*
 * Checks the menu cache held by ImageUrlBuilder: picking an image folder for a screen scale,
 * filling category pages, items and multibuy discounts through storeCategoryContents, and emptying
 * everything on reset. The second test feeds three listings in turn into one builder: the
 * top-level page, the page of category 4, then a listing for discount group 1. Later assertions
 * depend on what the earlier calls stored.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories.JImagePath;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.MenuItem2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu cache: image paths for the screen scale, category pages and multibuy discounts. */
@RunWith(RobolectricTestRunner.class)
public class ImageUrlBuilderTest {

    /**
     * Shorthand for a typed JImagePath array; the entries need not be sorted by scale, as the
     * first test lists 1, 3, then 2.
     */
    private static JImagePath[] paths(String json) {
        return Fixtures.json(json, JImagePath[].class);
    }

    private static <T> T[] array(String json, Class<T[]> type) {
        return Fixtures.json(json, type);
    }

    /**
     * Traced: 2.0 matches exactly; 1.5 has no match, so the nearest larger, 2.0, beats 3.0; 4.0 is
     * above all, so the largest smaller, 3.0, is used. The result ends with a slash, and a null
     * list gives the empty string.
     */
    @Test
    public void pathForTheScaleIsExactElseNearestLargerElseLargestSmaller() {
        JImagePath[] paths = paths("[{'path':'img/1x','scale':1.0},{'path':'img/3x','scale':3.0},{'path':'img/2x','scale':2.0}]");
        assertEquals("img/2x/", ImageUrlBuilder.selectImagePath(paths, 2.0));
        assertEquals("img/2x/", ImageUrlBuilder.selectImagePath(paths, 1.5));
        assertEquals("img/3x/", ImageUrlBuilder.selectImagePath(paths, 4.0));
        assertEquals("img/1x/", ImageUrlBuilder.selectImagePath(paths("[{'path':'img/1x','scale':1.0},{'path':'img/0.5x','scale':0.5}]"), 2.0));
        assertEquals("", ImageUrlBuilder.selectImagePath(null, 2.0));
    }

    @Test
    public void pagesAreStoredByCategoryAndMultibuyItemsCarryTheirDiscount() {
        AppConfig config = Fixtures.appConfig("https://assets.example/");
        JImagePath[] itemPaths = paths("[{'path':'items/2x','scale':2.0},{'path':'items/1.5x','scale':1.5}]");
        ImageUrlBuilder menu = new ImageUrlBuilder();

        // No category id and no group id stores the top-level page, whose categories hang under
        // category 0. Items take their images from itemPaths, where the 1.5 entry is the one the
        // expected URL picks for the test screen.
        menu.storeCategoryContents(config, null, null,
                array("[{'id':4,'name':'Drinks','app_image':'drinks.jpg'}]", UCItemGetCategories.JCategory[].class),
                array("[{'id':1,'name':'Margherita','appImage':'margherita.jpg'}]", UCItemGetCategories.JItem[].class),
                itemPaths, paths("[{'path':'categories/1x','scale':1.0}]"), null, null, null, null);
        // Category 4's page: Cola, id 9, is in the discount's itemIds, so it takes discount 1 with
        // its overlay text and image; Lemonade, id 10, is not listed and keeps 0.
        menu.storeCategoryContents(config, 4, null, null,
                array("[{'id':9,'name':'Cola'},{'id':10,'name':'Lemonade'}]", UCItemGetCategories.JItem[].class),
                itemPaths, null, null, null, null,
                array("[{'discountId':1,'itemIds':[9],'overlayText':'2 for 2.50','overlayImage':'two.png'}]",
                        UCItemGetCategories.JMultibuyDiscount[].class));

        assertEquals("mdpi screen: the nearest larger scale", "https://assets.example/items/1.5x/margherita.jpg", menu.getItem(1).imageUrl);
        assertEquals("https://assets.example/categories/1x/drinks.jpg", menu.getCategory(4).imageUrl);
        // The parent of a top-level category is the stored category 0 object itself.
        assertSame(menu.getCategory(0), menu.getParentCategory(4));
        assertEquals(1, menu.getSubCategories(0).length);
        assertEquals(2, menu.getCategoryDiscounts(4).length);

        MenuItem2 cola = menu.getItem(9);
        assertEquals(1, cola.discountId);
        assertEquals("2 for 2.50", cola.label);
        // The overlay image is resolved against the same item path as the item image.
        assertEquals("https://assets.example/items/1.5x/two.png", cola.discountOverlayImage);
        assertEquals(0, menu.getItem(10).discountId);

        // Building an item whose id is already cached with a discount keeps that discount, and the
        // new object replaces the cached one.
        MenuItem2 fetched = menu.createMenuItem(config, Fixtures.json("{'id':9,'name':'Cola'}", UCItemGetCategories.JItem.class), itemPaths, null);
        assertEquals("an item fetched on its own keeps its discount", 1, fetched.discountId);
        assertSame(fetched, menu.getItem(9));

        // The third argument stores a listing for discount group 1 instead of a category page; the
        // discounts recorded for category 4 stay as they were.
        menu.storeCategoryContents(config, null, 1, null,
                array("[{'id':9,'name':'Cola'}]", UCItemGetCategories.JItem[].class), itemPaths, null, null, null, null, null);
        assertEquals(1, menu.getDiscountGroups(1).length);
        assertEquals("a discount listing leaves the category pages", 2, menu.getCategoryDiscounts(4).length);

        // reset empties the cache, including the root category 0.
        menu.reset();
        assertNull(menu.getItem(1));
        assertNull(menu.getCategory(0));
    }
}
