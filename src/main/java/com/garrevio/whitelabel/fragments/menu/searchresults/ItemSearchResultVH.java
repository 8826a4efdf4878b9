/*
 * Shows one menu-item row in the search results, with a name, a price, an optional "from" label
 * and an image. bind stores the item, and the click handler later passes that item to
 * onItemSelected.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.menu.SearchResultItem;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public class ItemSearchResultVH extends RecyclerView.ViewHolder {

    private final Picasso picasso;
    private final AppStyle appStyle;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvFrom)
    TextView tvFrom;

    @BindView(R.id.tvItemPrice)
    TextView tvItemPrice;

    private final SearchResultListener listener;
    private SearchResultItem item;

    ItemSearchResultVH(View itemView, Picasso picasso, AppStyle appStyle,
                       SearchResultListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.picasso = picasso;
        this.appStyle = appStyle;
        this.listener = listener;

        itemView.setOnClickListener(clicked -> onItemClicked(listener, clicked));
    }

    private void onItemClicked(SearchResultListener listener, View view) {
        listener.onItemSelected(item);
    }

    public void bind(SearchResultItem item) {
        this.item = item;

        tvName.setText(item.name);

        boolean hasOptionsWithPrices = false;

        double displayItemPrice;

        tvItemPrice.setVisibility(View.VISIBLE);

        // The two doubles are compared exactly, and any difference shows the minimum price with
        // the "from" label. For example, price 6.00 and minPrice 4.50 display 4.50 with tvFrom
        // visible, while equal values display price and hide tvFrom.
        if (item.minPrice != item.price) {
            hasOptionsWithPrices = true;
            displayItemPrice = item.minPrice;
        } else {
            displayItemPrice = item.price;
        }


        tvItemPrice.setText(PriceFormatter.format(displayItemPrice));

        // Visibility is set both ways on every bind, so a recycled holder never keeps the label
        // from the row it showed before.
        tvFrom.setVisibility(hasOptionsWithPrices ? View.VISIBLE : View.GONE);

        // Item rows read itemImagePath, not the imagePath that category rows use. When it is null,
        // the same resource-indexed placeholder from appStyle is loaded instead.
        if (item.itemImagePath != null) {
            picasso.load(item.itemImagePath).into(ivIcon);
        } else {
            final int placeholderId = ivIcon.getResources().getInteger(R.integer.menuItemPlaceholderId);
            picasso.load(appStyle.placeholders.get(placeholderId)).into(ivIcon);
        }
    }
}
