/*
 * Holds the gallery categories; volatile so other threads see a replaced array.
 */
package com.garrevio.whitelabel.models.gallery;

public final class GalleryHolder {
    public volatile GalleryCategory[] categories;
}
