/*
 * Shows the categories of a shared GalleryHolder as a list, inflating one gallery_category_vh row
 * per entry and binding each row to the category at its position. Row holders get the click
 * listener when they are created, so taps go straight to it.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.gallery.GalleryHolder;

import uk.co.hungrrr.foodappe.R;

final class GalleryCategoryAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final GalleryHolder categories;
    private final CategoryClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter uses the raw Adapter type, so this cast is needed; it holds because every
        // holder comes from newViewHolder.
        bindHolder((GalleryCategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public GalleryCategoryAdapter(Context context,
                                  GalleryHolder categories,
                                  CategoryClickListener listener) {

        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.categories = categories;
    }

    public GalleryCategoryViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new GalleryCategoryViewHolder(
                inflater.inflate(
                        R.layout.gallery_category_vh, parent, false),
                listener);
    }

    public void bindHolder(GalleryCategoryViewHolder holder, int position) {
        // The holder's array is read on each bind, so the row shows whatever array the holder has
        // when the list refreshes.
        holder.bind(categories.categories[position], position);
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return categories.categories != null ? categories.categories.length : 0;
    }
}
