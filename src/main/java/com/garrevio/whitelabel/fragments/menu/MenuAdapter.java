/*
 * Flattens a menu screen into one RecyclerView list: optional header rows, one row per category,
 * then each menu item followed by one row per basket line of that item. updateItems rebuilds the
 * row list from the arrays it is given plus basket lines it looks up, stores those arrays and
 * refreshes the list. getItemCount, getItemViewType, onCreateViewHolder, onBindViewHolder and
 * getItemId then read only that row list and the stored arrays. Dependencies are injected in the
 * constructor, so they are in place before any row is built or bound.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.Category;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry of the flattened list. type is one of the VIEW_TYPE constants. index points into
     * categories or items for those rows, and into the item's basket line array for basket rows.
     * groupId is the menu item id for basket rows and -1 elsewhere. Header rows keep -1 in both
     * because they bind from header alone.
     */
    private static class RowItem {
        final int type;
        final int index;
        final int groupId;

        RowItem(int type) {
            this.type = type;
            this.index = -1;
            this.groupId = -1;
        }

        RowItem(int type, int index) {
            this.type = type;
            this.index = index;
            this.groupId = -1;
        }

        RowItem(int type, int index, int groupId) {
            this.type = type;
            this.index = index;
            this.groupId = groupId;
        }
    }

    /**
     * Set by the component's inject call in the constructor; dataProvider supplies basket lines
     * per item id and the delivery mode, itemsProvider answers the weekday slot question, and
     * stringProvider gives the selected item id.
     */
    @Inject BasketState dataProvider;
    @Inject ImageUrlBuilder categoryProvider;
    @Inject Picasso pictureLoader;
    @Inject AppStyle appStyleProvider;
    @Inject AppConfig2 sessionProvider;
    @Inject StoreDeliveryState itemsProvider;
    @Inject BusinessProfile menuProvider;
    @Inject SearchCache stringProvider;

    /**
     * Arrays and header as last passed to updateItems; rows hold indexes into them, so they must
     * always be replaced together with rows.
     */
    private Category[] categories;
    private MenuItem2[] items;
    private Category header;
    private final MenuListener listener;
    private final ArrayList<RowItem> rows;
    private boolean showPrices;

    /**
     * Injection comes first so the providers exist before any other call; stable ids are turned on
     * before the adapter is attached and rely on getItemId giving each row a distinct id.
     */
    public MenuAdapter(MenuListener listener, boolean showPrices) {
        rows = new ArrayList<>(20);
        AppComponentHolder.getComponent().inject(this);
        setHasStableIds(true);
        this.listener = listener;
        this.showPrices = showPrices;
    }

    /**
     * Rebuilds rows in a fixed order: subtitle header, category description, categories, then each
     * item with its basket lines. Example: a header with an image but an empty description, two
     * categories with the second a banner, and one item with two basket lines gives
     * SUBTITLE_HEADER, CATEGORY(0), BANNER_CATEGORY(1), ITEM(0), then two basket rows with index 0
     * and 1 and groupId set to that item's id.
     */
    public void updateItems(Category[] categories, MenuItem2[] items, Category header) {
        rows.clear();
        if (header != null && header.imageUrl != null && !header.imageUrl.isEmpty())
            rows.add(new RowItem(VIEW_TYPE_SUBTITLE_HEADER));
        if (header != null && header.description != null && header.description.length() > 0)
            rows.add(new RowItem(VIEW_TYPE_CATEGORY_DESCRIPTION));

        // A null array counts as length zero, so null and empty inputs add no rows.
        int categoryCount = categories != null ? categories.length : 0;
        if (categoryCount > 0) {
            for (int i = 0; i < categoryCount; i++) {
                if(categories[i].banner) {
                    rows.add(new RowItem(VIEW_TYPE_BANNER_CATEGORY, i));
                }else{
                    rows.add(new RowItem(VIEW_TYPE_CATEGORY, i));
                }

            }
        }
        this.categories = categories;
        if (this.categories != null) {
            // Warm the image cache for category images
            for (Category category : this.categories) {
                String url = category.imageUrl;
                if (url != null && !url.isEmpty()) {
                    pictureLoader.load(url).fetch();
                }
            }
        }

        int itemCount = items != null ? items.length : 0;
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                rows.add(new RowItem(VIEW_TYPE_ITEM, i));
                // The item's id becomes groupId so that binding and getItemId can fetch the same
                // basket line array again later.
                int groupId = items[i].id;
                BasketLine[] cartItems = dataProvider.getLinesByItemId(groupId);
                if (cartItems != null && cartItems.length > 0) {
                    for (int z = 0; z < cartItems.length; z++) {
                        // The complex layout is used if the line has a size or options, if its
                        // item is disabled, or if the store reports several weekday slots for the
                        // current delivery mode; only when all three are false does the line get
                        // the simple quantity row.
                        if (cartItems[z].hasSizeOrOptions() ||items[i].isDisabled() || itemsProvider.hasMultipleWeekdaySlots(dataProvider.isDelivery())) {
                            rows.add(new RowItem(VIEW_TYPE_BASKET_ITEM_COMPLEX, z, groupId));
                        } else {
                            rows.add(new RowItem(VIEW_TYPE_BASKET_ITEM_SIMPLE, z, groupId));
                        }
                    }
                }
            }
        }

        // The new arrays and header are stored before notifyDataSetChanged because the binds it
        // triggers read these fields.
        this.items = items;
        this.header = header;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type maps to one layout and one holder class; the casts in onBindViewHolder
        // depend on this pairing staying in step.
        if (viewType == VIEW_TYPE_SUBTITLE_HEADER) {
            View itemView = inflater.inflate(R.layout.menu_banner_subtitle_header_vh, parent, false);
            return new BannerSubtitleHeaderViewHolder(itemView, pictureLoader, appStyleProvider);

        } else if (viewType == VIEW_TYPE_CATEGORY_DESCRIPTION) {
            View itemView = inflater.inflate(R.layout.menu_category_description_viewholder, parent, false);
            return new CategoryDescriptionViewHolder(itemView, appStyleProvider);

        } else if (viewType == VIEW_TYPE_CATEGORY) {
            View itemView = inflater.inflate(R.layout.menu_category_viewholder, parent, false);
            return new MenuItemViewHolder(itemView, listener, pictureLoader, appStyleProvider, sessionProvider);

        } else if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.menu_item_viewholder, parent, false);
            // Only the item holder receives the parent's context and the basket state.
            return new ItemViewHolder(itemView, listener, pictureLoader, parent.getContext(), sessionProvider, dataProvider);

        } else if (viewType == VIEW_TYPE_BASKET_ITEM_SIMPLE) {
            View itemView = inflater.inflate(R.layout.menu_basket_item_viewholder, parent, false);
            return new CartQuantityViewHolder(itemView, listener);

        } else if (viewType == VIEW_TYPE_BASKET_ITEM_COMPLEX) {
            View itemView = inflater.inflate(R.layout.menu_basket_complex_item_viewholder, parent, false);
            return new CartItemViewHolder(itemView, listener);
        }
        // Any type not matched above reaches this fallback, and that includes
        // VIEW_TYPE_BANNER_CATEGORY, which has no branch of its own.
        View itemView = inflater.inflate(R.layout.menu_category_banner_vh, parent, false);
        return new CategoryBannerViewHolder(itemView, listener, pictureLoader, appStyleProvider);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowItem row = rows.get(position);
        switch (row.type) {
            case VIEW_TYPE_CATEGORY:
                ((MenuItemViewHolder) holder).bind(getCategory(row.index));
                break;
            case VIEW_TYPE_ITEM:
                MenuItem2 item = getItem(row.index);
                // An item is marked selected when its id equals the selected item id held by
                // stringProvider.
                boolean isSelected = item.id == stringProvider.getSelectedItemId();
                ((ItemViewHolder) holder).bind(item,!showPrices, isSelected);
                break;
            case VIEW_TYPE_BASKET_ITEM_SIMPLE:
                ((CartQuantityViewHolder) holder).bind(getBasketItem(row.groupId, row.index), getItemGroup(row.groupId));
                break;
            case VIEW_TYPE_BASKET_ITEM_COMPLEX:
                ((CartItemViewHolder) holder).bind(getBasketItem(row.groupId, row.index), getItemGroup(row.groupId));
                break;
            case VIEW_TYPE_BANNER_CATEGORY:
                ((CategoryBannerViewHolder) holder).bind(getCategory(row.index));
                break;
            case VIEW_TYPE_CATEGORY_DESCRIPTION:
                ((CategoryDescriptionViewHolder) holder).bind(header);
                break;
            case VIEW_TYPE_SUBTITLE_HEADER:
            // The subtitle header shares the default branch, so any unlisted type is bound as a
            // subtitle header.
            default:
                ((BannerSubtitleHeaderViewHolder) holder).bind(header);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    // Offsets keep item and basket line ids apart from category ids
    @Override
    public long getItemId(int position) {
        RowItem row = rows.get(position);
        switch (row.type) {
            case VIEW_TYPE_BASKET_ITEM_COMPLEX:
            case VIEW_TYPE_BASKET_ITEM_SIMPLE:
                // Basket line ids are shifted by 4294967294, which is twice Integer.MAX_VALUE, and
                // item ids by Integer.MAX_VALUE. The cast to long comes before the addition, so
                // the sum cannot wrap as an int. For id 5, an item row gets 2147483652 and a
                // basket row gets 4294967299.
                return 4294967294L + getBasketItem(row.groupId, row.index).id;
            case VIEW_TYPE_ITEM:
                return Integer.MAX_VALUE + (long) getItem(row.index).id;
            // With header id 3, the subtitle header row gets 3 and the description row gets -4.
            case VIEW_TYPE_SUBTITLE_HEADER:
                return header.id;
            case VIEW_TYPE_CATEGORY_DESCRIPTION:
                // Mapped below zero so it stays apart from the subtitle header and every other row
                return -1L - header.id;
            default:
                return getCategory(row.index).id;
        }
    }

    private Category getCategory(int index) {
        return categories[index];
    }

    private MenuItem2 getItem(int index) {
        return items[index];
    }

    /**
     * The item group is looked up by id through categoryProvider rather than taken from items.
     */
    private MenuItem2 getItemGroup(int groupId) {
        return categoryProvider.getGroup(groupId);
    }

    /**
     * Returns null when the basket has no line array for the id; an index past the end of the
     * current array throws ArrayIndexOutOfBoundsException.
     */
    private BasketLine getBasketItem(int groupId, int index) {
        BasketLine[] items = dataProvider.getLinesByItemId(groupId);
        if (items != null) return items[index];
        return null;
    }

    /**
     * Linear search that returns the position within items, not the adapter position, and -1 when
     * items is null or no id matches; with item ids [7, 9], indexOfItem(9) returns 1.
     */
    public int indexOfItem(int itemId) {
        if (items == null) return -1;
        for (int index = 0; index < items.length; index++) {
            if (items[index].id == itemId) {
                return index;
            }
        }
        return -1;
    }

    /**
     * These are the values getItemViewType returns and onCreateViewHolder switches on, so each
     * must stay distinct.
     */
    private static final int VIEW_TYPE_SUBTITLE_HEADER = 5;
    private static final int VIEW_TYPE_CATEGORY = 0;
    private static final int VIEW_TYPE_CATEGORY_DESCRIPTION = 6;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_BASKET_ITEM_SIMPLE = 2;
    private static final int VIEW_TYPE_BASKET_ITEM_COMPLEX = 3;
    private static final int VIEW_TYPE_BANNER_CATEGORY = 4;
}
