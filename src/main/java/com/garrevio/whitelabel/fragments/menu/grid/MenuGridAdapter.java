package com.garrevio.whitelabel.fragments.menu.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.menu.CategoryDescriptionViewHolder;
import com.garrevio.whitelabel.fragments.menu.MenuCallbacks;
import com.garrevio.whitelabel.models.menu.Category;
import com.garrevio.whitelabel.models.menu.MenuItem2;

import uk.co.hungrrr.foodappe.R;

/**
 * The menu as a grid of items, in one or two columns. A category with a description gets it as a
 * first row across the whole width (view type 6).
 */
public final class MenuGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int VIEW_TYPE_HEADER = 6;
    static final int VIEW_TYPE_ITEM = 7;

    private final MenuCallbacks callbacks;
    private final boolean rewards;
    private final boolean singleColumn;

    private MenuItem2[] items;
    private Category header;

    /**
     * rewards: loyalty rewards mode, where prices are not shown. singleColumn: the grid has one
     * column, so a tile takes the whole width.
     */
    public MenuGridAdapter(MenuCallbacks callbacks, boolean rewards, boolean singleColumn) {
        this.callbacks = callbacks;
        this.rewards = rewards;
        this.singleColumn = singleColumn;
        setHasStableIds(true);
    }

    /**
     * Null arrays count as empty. The whole grid is redrawn.
     */
    public void updateItems(MenuItem2[] items, Category category) {
        this.items = items;
        this.header = category != null && category.description != null && !category.description.isEmpty() ? category : null;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    /**
     * The item's position in the items (not the adapter position); -1 when it is not there.
     */
    public int indexOfItem(int itemId) {
        if (items == null) return -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].id == itemId) return i;
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.menu_category_description_viewholder, parent, false);
            return new CategoryDescriptionViewHolder(view, AppComponentHolder.getComponent().appStyle());
        }
        // One column or two: the tile takes the width its column gives it.
        View view = inflater.inflate(R.layout.menu_grid_item_vh, parent, false);
        return new MenuGridItemViewHolder(view, callbacks);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            ((CategoryDescriptionViewHolder) holder).bind(header);
        } else {
            // A one-column tile has room for the description.
            ((MenuGridItemViewHolder) holder).bind(items[position - headerCount()], !rewards, singleColumn);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + (items != null ? items.length : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are offset so they never meet the header's category id.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) return header.id;
        return Integer.MAX_VALUE + (long) items[position - headerCount()].id;
    }
}
