/*
 * Receives the tapped gallery image together with its grid position.
 */
package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.models.gallery.GalleryImage;

interface GalleryImageClickListener {
    void onImageClick(GalleryImage image, int position);
}
