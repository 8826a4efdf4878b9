/*
 * Shows one category's images as thumbnails, inflating gallery_image_vh rows and binding each one
 * to the image at its position. The category is set after construction, and until it is set the
 * list is empty.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

final class GalleryImageAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final Picasso picasso;
    private final GalleryImageClickListener listener;

    private GalleryCategory category;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from newViewHolder.
        bindHolder((GalleryImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public GalleryImageAdapter(Context context, Picasso picasso, GalleryImageClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.picasso = picasso;
    }

    public void setCategory(GalleryCategory category) {
        // No change notification is sent, so new images appear only on the next layout or
        // data-change refresh.
        this.category = category;
    }

    public GalleryImageViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gallery_image_vh, parent, false);
        return new GalleryImageViewHolder(view, picasso, listener);
    }

    public void bindHolder(GalleryImageViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so the index stays inside images
        // while the category is unchanged.
        holder.bind(category.images[position], position);
    }

    @Override
    public int getItemCount() {
        // A category that is set must have a non-null images array, or this line throws.
        return category != null ? category.images.length : 0;
    }
}
