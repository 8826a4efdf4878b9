/*
 * One category row: it shows the category name and reports taps with the category and position
 * that were last bound.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.gallery.GalleryCategory;

import uk.co.hungrrr.foodappe.R;

final class GalleryCategoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameView;

    private GalleryCategory category;
    private int position;

    public GalleryCategoryViewHolder(View itemView, CategoryClickListener listener) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.tvGalleryCategoryName);

        // The listener is attached only once, but handleClick reads the fields when the tap
        // happens, so a recycled row reports its latest binding.
        itemView.setOnClickListener(v -> this.handleClick(listener, v));
    }

    private void handleClick(CategoryClickListener listener, View v) {
        // Taps that come before the first bind are ignored.
        if (this.category != null) {
            listener.onCategoryClick(this.category, this.position);
        }
    }

    public void bind(GalleryCategory category, int position) {
        this.category = category;
        this.position = position;
        // A null category throws here.
        this.nameView.setText(category.name);
    }
}
