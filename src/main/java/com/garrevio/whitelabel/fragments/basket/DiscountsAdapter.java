/*
 * Shows the basket's discounts as rows, each with a name and a formatted amount. The adapter
 * starts with an empty list and changes only when refresh takes basket.discounts and redraws. A
 * caller must therefore call refresh after the basket's discounts change. Amounts are formatted
 * with the current store config and drawn in the theme's accent colour.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.Discount;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * The discounts taken off the basket, each with its name and the amount off.
 */
public class DiscountsAdapter extends RecyclerView.Adapter<DiscountsAdapter.DiscountVH> {
    @Inject BasketState basket;
    @Inject AppConfig2 themeConfig;
    @Inject OrdersState ordersState;
    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeDeliveryState;

    /**
     * Empty rather than null, so getItemCount returns zero before the first refresh.
     */
    private Discount[] discounts = new Discount[0];

    public DiscountsAdapter() {
        AppComponentHolder.getComponent().inject(this);
    }

    /**
     * Reads the basket's discounts again and redraws the list.
     */
    public void refresh() {
        Discount[] current = basket.discounts;
        // A null array on the basket becomes an empty one, so getItemCount and onBindViewHolder
        // never index into null.
        discounts = current != null ? current : new Discount[0];
        // Redraws every row, since the whole array may have been replaced.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscountVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_discount_vh, parent, false);
        return new DiscountVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountVH holder, int position) {
        Discount discount = discounts[position];
        holder.name.setText(discount.name);
        // The formatted amount fills the price_discount string resource. The false argument
        // matches the formatting of basket line prices.
        holder.amount.setText(holder.amount.getResources().getString(R.string.price_discount,
                PriceFormatter.formatPrice(discount.amount, false, storeDeliveryState.getStoreConfig())));
        // The accent colour is read again on each bind, so a changed theme shows on the next
        // redraw.
        holder.amount.setTextColor(themeConfig.accentColor.get());
    }

    @Override
    public int getItemCount() {
        return discounts.length;
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree.
     */
    static final class DiscountVH extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;

        DiscountVH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            amount = itemView.findViewById(R.id.tvPrice);
        }
    }
}
