/*
 * Feeds search results into a RecyclerView that has two kinds of row. getItemViewType maps each
 * item's type to 1 for categories and 2 for everything else. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts by the same code before calling bind.
 * Picasso, the style and the settings are injected in the constructor and handed to each new
 * holder together with the listener.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.menu.SearchResultItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchResultItem> items;

    Picasso picasso;

    AppStyle appStyle;

    AppConfig2 settings;

    private SearchResultListener listener;

    public SearchResultsAdapter(SearchResultListener listener) {
        // Injection runs before any holder can be created, so picasso, appStyle and settings are
        // already set when onCreateViewHolder passes them on.
        AppComponentHolder.getComponent().inject(this);
        this.listener = listener;
    }

    public void setItems(SearchResultItem[] items) {
        // Null or empty input becomes a new empty list. Otherwise Arrays.asList wraps the array
        // without copying it, so later writes to that array show through.
        if (items != null && items.length > 0) {
            this.items = Arrays.asList(items);
        } else {
            this.items = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_search_result_viewholder, parent, false);
            return new CategorySearchResultVH(view, picasso, appStyle, settings, listener);
        } else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_result_viewholder, parent, false);
            return new ItemSearchResultVH(view, picasso, appStyle, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchResultItem item = items.get(position);

        if (holder.getItemViewType() == 1) {
            ((CategorySearchResultVH) holder).bind(item);
        } else {
            ((ItemSearchResultVH) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null)
            items.size();

        // Before the first setItems call, items is null and the count is 0, which keeps
        // getItemViewType and onBindViewHolder from reading the null list.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).type == SearchResultItem.SelectionType.CATEGORY) {
            return 1;
        }
        return 2;
    }
}
