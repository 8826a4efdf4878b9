/*
 * Builds a named gallery category by resolving each image id from the parsed category against a
 * shared array of images, keeping the parsed id order.
 */
package com.garrevio.whitelabel.models.gallery;

import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;

public final class GalleryCategory {
    public final String name;

    public final GalleryImage[] images;

    public GalleryCategory(UCGalleryGet.JGalleryCategory category, GalleryImage[] galleryImages) {
        name = category.name;
        final int length = category.imageIds.length;
        items: {
            images = new GalleryImage[length];
            for (int i = 0; i < length; ++i) { images[i] = findImageById(category.imageIds[i], galleryImages); }
        }
    }

    /**
     * Linear search that returns the first image with a matching id, or null when none matches, so
     * the images array can contain null entries.
     */
    private GalleryImage findImageById(int id, GalleryImage[] galleryImages) {
        for(GalleryImage galleryItem: galleryImages) {
            if (galleryItem.id == id) { return galleryItem; }
        }

        return null;
    }
}
