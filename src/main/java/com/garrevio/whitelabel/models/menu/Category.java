package com.garrevio.whitelabel.models.menu;

import android.graphics.Color;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

/**
 * A menu category. Image fields are full URLs, null when the category has no such image.
 */
public final class Category {

    /**
     * How the category's contents are laid out: a list, a one-column grid or a two-column grid.
     */
    public enum DisplayMode {
        LIST,
        COLUMN_SINGLE,
        COLUMN_MULTI
    }

    public final int id;
    public final String name;
    public final String description;
    public final String subtitle;
    /**
     * The category's list image.
     */
    public final String imageUrl;
    /**
     * The list header image shown above the category's contents.
     */
    public final String headerImage;
    /**
     * Whether the category is shown as a banner, and the banner image.
     */
    public final boolean banner;
    public final String bannerImage;
    public final boolean bannerClickable;
    public final int bannerItemId;
    public final String bannerVoucherCode;
    /**
     * Text colour over the banner or header image; opaque black when the banner sets none.
     */
    public final int textColor;
    /**
     * Whether the subtitle is shown over the list header image.
     */
    public final boolean showSubtitle;
    public final DisplayMode displayMode;

    /**
     * Each base is the asset base URL joined with the image path for the screen scale.
     */
    public Category(UCItemGetCategories.JCategory category, String categoryImageBase, String bannerImageBase, String listHeaderImageBase) {
        this.id = category.id;
        this.name = category.name;
        this.description = category.description;
        this.subtitle = category.subtitle;
        this.imageUrl = join(categoryImageBase, category.appImage);
        this.headerImage = join(listHeaderImageBase, category.listHeaderImage);

        UCItemGetCategories.JBannerData bannerData = category.bannerData;
        this.banner = bannerData != null;
        if (bannerData != null) {
            this.bannerImage = join(bannerImageBase, bannerData.image);
            this.bannerClickable = bannerData.clickable;
            this.bannerItemId = bannerData.itemId;
            this.bannerVoucherCode = bannerData.voucherCode;
            this.textColor = Color.argb(bannerData.fontAlpha, bannerData.fontRed, bannerData.fontGreen, bannerData.fontBlue);
        } else {
            this.bannerImage = null;
            this.bannerClickable = false;
            this.bannerItemId = 0;
            this.bannerVoucherCode = null;
            this.textColor = Color.BLACK;
        }

        this.showSubtitle = category.showBannerSubtitleInListHeader;
        if (!category.gridMode) {
            this.displayMode = DisplayMode.LIST;
        } else if ("single".equalsIgnoreCase(category.gridStyle)) {
            this.displayMode = DisplayMode.COLUMN_SINGLE;
        } else {
            this.displayMode = DisplayMode.COLUMN_MULTI;
        }
    }

    /**
     * The menu's top level (id 0): a plain list with no name, texts or images.
     */
    Category() {
        this.id = 0;
        this.name = null;
        this.description = null;
        this.subtitle = null;
        this.imageUrl = null;
        this.headerImage = null;
        this.banner = false;
        this.bannerImage = null;
        this.bannerClickable = false;
        this.bannerItemId = 0;
        this.bannerVoucherCode = null;
        this.textColor = Color.BLACK;
        this.showSubtitle = false;
        this.displayMode = DisplayMode.LIST;
    }

    /**
     * base + file, or null when there is no file.
     */
    static String join(String base, String file) {
        if (file == null || file.isEmpty()) {
            return null;
        }
        return (base != null ? base : "") + file;
    }
}
