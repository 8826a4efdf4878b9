/*
 * One thumbnail cell: Picasso loads the bound image's thumbnail URL into the cell's ImageView, and
 * a tap reports the last bound image and position.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.garrevio.whitelabel.models.gallery.GalleryImage;

import uk.co.hungrrr.foodappe.R;

final class GalleryImageViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;
    private final Picasso picasso;

    private GalleryImage image;
    private int position;

    GalleryImageViewHolder(View view, Picasso picasso, GalleryImageClickListener listener) {
        super(view);

        this.picasso = picasso;
        this.imageView = view.findViewById(R.id.ivGalleryImage);

        // The listener is attached once, and handleClick reads the fields when the tap happens, so
        // a recycled cell reports its current image.
        view.setOnClickListener(v -> this.handleClick(listener, v));
    }

    private void handleClick(GalleryImageClickListener listener, View v) {
        if (this.image != null) {
            listener.onImageClick(this.image, this.position);
        }
    }

    void bind(GalleryImage image, int position) {
        this.image = image;
        this.position = position;

        // Picasso cancels any earlier request for this ImageView, so a recycled cell does not get
        // the previous image's thumbnail.
        picasso
                .load(image.thumbUrl)
                .into(this.imageView);
    }
}
