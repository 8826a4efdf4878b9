/*
 * Shows one row per CuisineItem, with a label built from its name and count and a mark that is
 * visible only while the item is selected. A tap hands the row's item to the click listener, which
 * is expected to change the item and then call refreshItem so that only that row is redrawn. The
 * items list and the item objects are shared with the caller: getItems returns the same list, and
 * clearSelection changes the items in place before redrawing every row.
 */
package com.garrevio.whitelabel.fragments.cuisinepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class CuisinePickerAdapter extends RecyclerView.Adapter {
    private OnCuisineClickListener clickListener;
    private List<CuisineItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder is the only source of holders, so every holder bound
        // here is a CuisineViewHolder.
        CuisineViewHolder holder = (CuisineViewHolder) viewHolder;
        bindItem(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int RecyclerView passes here is the view type. createHolder ignores it because every
        // row uses the same layout.
        return createHolder(viewGroup, position);
    }

    public void refreshItem(CuisineItem cuisineData) {
        // indexOf matches by equals, so the item must still be in the list for this to produce a
        // real row position.
        int position = items.indexOf(cuisineData);
        notifyItemChanged(position);
    }

    public interface OnCuisineClickListener {
        void onClick(CuisineItem storeData);
    }

    public CuisinePickerAdapter(OnCuisineClickListener onClickListener, List<CuisineItem> items) {
        this.clickListener = onClickListener;
        this.items = items;
    }

    public static class CuisineViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView selectedMark;

        public CuisineViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvCuisineText);
            selectedMark = itemView.findViewById(R.id.ivSelectedMark);
        }
    }

    /**
     * Create and initialise a view holder.
     */
    public CuisineViewHolder createHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cuisine_picker_list_item, viewGroup, false);
        final CuisineViewHolder holder = new CuisineViewHolder(view);
        // The lambda captures the holder and reads its position at click time, so the click stays
        // correct after rows move or are recycled.
        view.setOnClickListener(v -> onItemClicked(holder, v));
        return holder;
    }

    private void onItemClicked(CuisineViewHolder holder, View view) {
        int adapterPosition = holder.getAdapterPosition();
        // NO_POSITION means the row is no longer backed by the adapter, for example while it is
        // being removed, so the click is ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        CuisineItem cuisineData = items.get(adapterPosition);
        clickListener.onClick(cuisineData);
    }

    /**
     * Bind data to a view holder
     */
    public void bindItem(CuisineViewHolder holder, int pos) {
        CuisineItem item = items.get(pos);
        String itemText = holder.itemView.getContext().getString(R.string.cuisine_filter_list_item_label,
                item.getName(), item.getCount());
        holder.nameText.setText(itemText);

        if (item.isSelected()) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space in the layout, so the text does not shift when the
            // selection changes.
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return items != null ? items.size() : 0;
    }

    public List<CuisineItem> getItems() {
        return items;
    }

    public void clearSelection() {
        // The shared item objects are changed in place, so a later getItems sees them cleared. One
        // full notify then redraws every row.
        for(CuisineItem item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
