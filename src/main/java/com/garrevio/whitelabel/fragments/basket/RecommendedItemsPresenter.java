/*
 * Builds a hidden block in code inside the given placeholder: a bold heading above a horizontal
 * list of fixed-width tiles, each showing an item's picture, name and price. setItems replaces the
 * tiles, shows the block only when there is at least one item, and then calls the onContentChanged
 * callback. A tapped tile sends the owning fragment to the item screen for that item. The inner
 * adapter and holder are non-static, so they read the outer presenter's injected Picasso, theme
 * and store state.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import rx.functions.Action0;

import uk.co.hungrrr.foodappe.R;

/**
 * Items suggested with the basket, as a row of tiles under a heading. Tapping a tile opens the
 * item to add it. The block is hidden when there is nothing to suggest.
 */
public class RecommendedItemsPresenter {
    @Inject StoreDeliveryState storeDeliveryState;
    @Inject BasketState basket;
    @Inject Picasso picasso;
    @Inject AppConfig2 themeConfig;
    @Inject AppConfig appConfig;

    private final BaseTabFragment fragment;
    private final ViewGroup placeholder;
    private final Action0 onContentChanged;
    private final TilesAdapter adapter = new TilesAdapter();

    /**
     * onContentChanged runs whenever the block is shown, hidden or refilled.
     */
    public RecommendedItemsPresenter(BaseTabFragment fragment, ViewGroup placeholder, Action0 onContentChanged) {
        // Injection must run first because the heading colour below and every tile read injected
        // fields.
        AppComponentHolder.getComponent().inject(this);
        this.fragment = fragment;
        this.placeholder = placeholder;
        this.onContentChanged = onContentChanged;

        Context context = placeholder.getContext();
        // The heading gets 12 dp on three sides and none below it; the list gets half of that, 6
        // dp, on each side.
        int padding = AppUtils.dpToPx(context, 12);

        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);

        TextView heading = new TextView(context);
        heading.setText(R.string.basket_recommended_items_title);
        heading.setTypeface(heading.getTypeface(), Typeface.BOLD);
        heading.setTextColor(themeConfig.textColor.get());
        heading.setPadding(padding, padding, padding, 0);
        block.addView(heading);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        list.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        block.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Anything already in the placeholder is replaced, and the block starts hidden until
        // setItems gives it items.
        placeholder.removeAllViews();
        placeholder.addView(block);
        placeholder.setVisibility(View.GONE);
    }

    /**
     * Null or empty hides the block.
     */
    public void setItems(MenuItem2[] items) {
        // Example: an array of three items shows three tiles and the block. Null or a zero-length
        // array stores an empty array instead and hides the block, so getItemCount never meets
        // null.
        boolean any = items != null && items.length > 0;
        adapter.items = any ? items : new MenuItem2[0];
        adapter.notifyDataSetChanged();
        placeholder.setVisibility(any ? View.VISIBLE : View.GONE);
        // Called on every setItems, even when visibility did not change.
        onContentChanged.call();
    }

    private void openItem(MenuItem2 item) {
        // Passes the fragment's current tab index and the item's id; the other arguments are
        // fixed.
        fragment.navigateTo(ComplexItemFragment.class,
                ComplexItemFragment.newAddArguments(fragment.getTabIndex(), false, item.id, 0));
    }

    private final class TilesAdapter extends RecyclerView.Adapter<TileVH> {
        MenuItem2[] items = new MenuItem2[0];

        @NonNull
        @Override
        public TileVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TileVH(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull TileVH holder, int position) {
            MenuItem2 item = items[position];
            // Kept on the holder so that a tap on a recycled tile opens the item it shows now.
            holder.item = item;
            holder.name.setText(item.name);
            holder.price.setText(PriceFormatter.formatPrice(item.price, false, storeDeliveryState.getStoreConfig()));
            // imageUrl wins over image when both are set.
            String image = item.imageUrl != null ? item.imageUrl : item.image;
            if (image != null && !image.isEmpty()) {
                picasso.load(image).into(holder.image);
            } else {
                // With no picture, any load still pending for this recycled holder is cancelled
                // and the old picture is cleared, so an earlier item's image cannot appear on this
                // tile.
                picasso.cancelRequest(holder.image);
                holder.image.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }

    private final class TileVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        MenuItem2 item;

        TileVH(Context context) {
            super(new LinearLayout(context));
            LinearLayout tile = (LinearLayout) itemView;
            // Each tile is 120 dp wide with 6 dp padding, so the picture is 120 - 2 * 6 = 108 dp
            // wide and 80 dp tall.
            int width = AppUtils.dpToPx(context, 120);
            int padding = AppUtils.dpToPx(context, 6);
            tile.setOrientation(LinearLayout.VERTICAL);
            tile.setGravity(Gravity.CENTER_HORIZONTAL);
            tile.setPadding(padding, padding, padding, padding);
            tile.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(image, new LinearLayout.LayoutParams(width - 2 * padding, AppUtils.dpToPx(context, 80)));

            name = new TextView(context);
            // Long names are cut to two lines ending in an ellipsis.
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            tile.addView(name);

            price = new TextView(context);
            price.setTextColor(themeConfig.primaryColor.get());
            tile.addView(price);

            tile.setOnClickListener(v -> {
                // item is null only before the first bind, and a tap then does nothing.
                if (item != null) openItem(item);
            });
        }
    }
}
