/*
 * Receives the tapped gallery category together with its list position.
 */
package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.models.gallery.GalleryCategory;

interface CategoryClickListener {
    void onCategoryClick(GalleryCategory category, int position);
}
