/*
 * Builds one gallery image from parsed data, forming the full and thumbnail URLs by appending the
 * same filename to two base URLs.
 */
package com.garrevio.whitelabel.models.gallery;

import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;

public final class GalleryImage {
    public final int id;

    public final String comment;

    public final String imageUrl;

    public final String thumbUrl;

    public GalleryImage(int id, UCGalleryGet.JGalleryImage image, String imageBaseUrl, String thumbBaseUrl) {
        this.id = id;

        comment = image.comment;

        // Plain concatenation, so the base must already end with any separator.
        imageUrl = imageBaseUrl + image.filename;

        thumbUrl = thumbBaseUrl + image.filename;
    }
}
